/*
 * Drives MainActivity, signed in as uid-cleo, to the chefs tab through the bottom navigation and
 * checks the chef list in fragment6. It then taps a chef row and builds RecipesListActivity from
 * the Intent that tap started, so the chef's recipes are checked on the real next screen. It uses
 * the static helpers imported from HomeFragmentTest and relies on the seeded database contents.
 */
package com.fenlemex.tinyMealsApp;

import static com.fenlemex.tinyMealsApp.HomeFragmentTest.*;
import static org.junit.Assert.*;
import static java.util.Arrays.asList;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The chefs tab, and the recipes (cn = chef id) a chef opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ChefsFragmentTest {

    @Test
    public void chefsTabTapOpensThatChefsRecipes() {
        MainActivity activity = startMain("uid-cleo");
        activity.findViewById(R.id.navigation_chefs).performClick();
        // The click only switches tabs; settle runs the posted work and lays the screen out.
        // Without it the pager item (3) and the list rows would be read before they exist.
        settle(activity);
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        RecyclerView list = list(activity.fragment6);
        assertEquals(asList("Anna Petrova", "Ion Popescu"), titles(list));
        // boundTitle also checks that binding a reused holder shows position 0, not only the row
        // that layout created.
        assertEquals("Anna Petrova", boundTitle(list, 0));

        // Row 1 is the second chef, so the Intent carries orderBy "chef", chef_id 2 and that
        // chef's name.
        Intent intent = tapped(row(list, 1));
        assertEquals("chef", intent.getStringExtra("orderBy"));
        assertEquals(2, intent.getIntExtra("chef_id", 0));
        assertEquals("Ion Popescu", intent.getStringExtra("chef_name"));
        // The recipes screen is built from the tapped Intent and settled, so its list is filled
        // and laid out before it is read.
        RecipesListActivity recipes = settle(Robolectric.buildActivity(RecipesListActivity.class, intent).setup().get());
        assertEquals("Ion Popescu", recipes.getSupportActionBar().getTitle().toString());
        assertEquals(asList("Chocolate Cake", "Pancakes", "Cheese Omelette"), titles((RecyclerView) recipes.findViewById(R.id.list)));
    }
}
