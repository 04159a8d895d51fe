/*
 * Tests the recent tab (fragment4) as uid-rita and uid-rolf: newest-first order, taps that open
 * the recipe details, and hearts that write favorite nodes, which the favourites tab (fragment5)
 * follows. It also checks that diet chips disable failing rows and that recipe keys are ordered as
 * numbers. It uses the helpers imported from HomeFragmentTest.
 */
package com.fenlemex.tinyMealsApp;

import static com.fenlemex.tinyMealsApp.HomeFragmentTest.*;
import static org.junit.Assert.*;
import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The recent tab, newest recipe first, with its chips, taps and hearts.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentFragmentTest {

    @Test
    public void newestFirstTapOpensRecipeAndHeartTogglesFavourite() {
        MainActivity activity = startMain("uid-rita");
        RecyclerView list = list(activity.fragment4);
        RecyclerView favourites = list(activity.fragment5);
        // In the seeded list, row 1 (Beef Stew) opens recipe "5" and row 5 (Tomato Soup) is recipe
        // 1.
        assertEquals(asList("Chocolate Cake", "Beef Stew", "Pancakes", "Chicken Salad", "Cheese Omelette", "Tomato Soup"), titles(list));
        assertEquals("Chocolate Cake", boundTitle(list, 0));
        assertEquals("5", opened(list, 1));

        // The first heart writes is_favorite "YES", and the favourites list shows the recipe. The
        // second heart deletes the user's whole favorite node, leaving the favourites list empty.
        heart(activity, list, 5);
        assertEquals("YES", read("Recipes/1/favorite/uid-rita/is_favorite"));
        assertEquals(singletonList("Tomato Soup"), titles(favourites));
        heart(activity, list, 5);
        assertNull(read("Recipes/1/favorite/uid-rita"));
        assertEquals(0, favourites.getAdapter().getItemCount());

        // Two hearts tapped before the database answers each mark their own recipe.
        row(list, 0).findViewById(R.id.favorite).performClick();
        // The row 0 tap is not settled, so both writes are pending when heart settles. Row 0 must
        // mark recipe 6 and row 1 recipe 5.
        heart(activity, list, 1);
        assertEquals("YES", read("Recipes/6/favorite/uid-rita/is_favorite"));
        assertEquals("YES", read("Recipes/5/favorite/uid-rita/is_favorite"));
    }

    @Test
    public void chipsGreyFailingRecipesAndKeysRunNumerically() {
        MainActivity activity = startMain("uid-rolf");
        View recent = activity.fragment4.getView();
        RecyclerView list = list(activity.fragment4);
        recent.findViewById(R.id.chipDairyFree).performClick();
        settle(activity);
        // Dairy free: Chocolate Cake, Pancakes and Cheese Omelette (rows 0, 2, 4) fail.
        for (int i = 0; i < 6; i++) {
            // Odd rows pass the filter and stay clickable with a visible heart; even rows lose
            // both.
            assertEquals(i % 2 == 1, row(list, i).findViewById(R.id.recipeLinearLayout).isClickable());
            assertEquals(i % 2 == 1, row(list, i).findViewById(R.id.favorite).getVisibility() == View.VISIBLE);
        }

        // Key 10 is newer than 6, though "10" < "6" as text.
        DatabaseReference recipe10 = FirebaseDatabase.getInstance(activity.getString(R.string.firebase_instance)).getReference("Recipes/10");
        // The new node holds only a title, yet it must sort ahead of key 6.
        recipe10.setValue(Collections.singletonMap("t", "Pea Soup"));
        settle(activity);
        assertEquals(asList("Pea Soup", "Chocolate Cake"), titles(list).subList(0, 2));
        // Deletes the added recipe so the seed is as before.
        recipe10.setValue(null);
    }
}
