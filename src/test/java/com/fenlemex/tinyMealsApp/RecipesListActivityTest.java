/*
 * Robolectric tests for RecipesListActivity, started through start() with one string extra: "p"
 * for a category's recipes or "queryText" for a search. They check row titles, which recipe a row
 * opens, favouriting and the diet chips, using helpers imported from HomeFragmentTest. A search
 * matches titles, directions and ingredients. A chip greys out failing rows in a category list
 * (they stop being clickable), but drops them from a search result. One test reaches the list
 * through MainActivity's toolbar search instead, replaying the intent MainActivity started.
 */
package com.fenlemex.tinyMealsApp;

import static com.fenlemex.tinyMealsApp.HomeFragmentTest.*;
import static org.junit.Assert.*;
import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;

import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;

import java.util.HashMap;
import java.util.Map;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A category's recipes, and search from MainActivity's toolbar.
 */
@RunWith(RobolectricTestRunner.class)
public class RecipesListActivityTest {

    static RecipesListActivity start(Intent intent) {
        return settle(Robolectric.buildActivity(RecipesListActivity.class, intent).setup().get());
    }

    /**
     * Both kinds of list take one string extra, "p" with a category key or "queryText" with the
     * search words.
     */
    static RecipesListActivity start(String extra, String value) {
        return start(new Intent(RuntimeEnvironment.getApplication(), RecipesListActivity.class).putExtra(extra, value));
    }

    static RecyclerView list(RecipesListActivity activity) {
        return activity.findViewById(R.id.list);
    }

    @Test
    public void categoryListsItsRecipesChipsGreyOpenAndFavouriteWork() {
        saveUserId("uid-lena");
        RecipesListActivity activity = start("p", "2");
        RecyclerView list = list(activity);
        assertEquals(asList("Beef Stew", "Cheese Omelette"), titles(list));
        // The second row, Cheese Omelette, opens recipe key "2".
        assertEquals("2", opened(list, 1));
        heart(activity, list, 0);
        // Row 0, Beef Stew, is stored under recipe key 5, and the favourite is keyed by the saved
        // user id.
        assertEquals("YES", read("Recipes/5/favorite/uid-lena/is_favorite"));

        // Egg free: Cheese Omelette fails.
        activity.findViewById(R.id.chipEggFree).performClick();
        settle(activity);
        // The failing row stays in the list but is no longer clickable, while the passing row
        // stays clickable.
        assertTrue(row(list, 0).findViewById(R.id.recipeLinearLayout).isClickable());
        assertFalse(row(list, 1).findViewById(R.id.recipeLinearLayout).isClickable());
    }

    @Test
    public void searchFromToolbarFindsByTitleOpensAndFavourites() {
        MainActivity main = startMain("uid-sam");
        SearchView search = (SearchView) ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        // Passing true submits the query. Robolectric does not launch started activities itself,
        // so the list is built from the intent MainActivity started.
        search.setQuery("soup", true);
        RecipesListActivity activity = start(next());
        RecyclerView list = list(activity);
        assertEquals(singletonList("Tomato Soup"), titles(list));
        assertEquals("1", opened(list, 0));
        heart(activity, list, 0);
        assertEquals("YES", read("Recipes/1/favorite/uid-sam/is_favorite"));
    }

    @Test
    public void searchMatchesDirectionsAndIngredientsThenChips() {
        // "whisk" appears only in a recipe's directions and "walnuts" only in another's
        // ingredients, so each search finds exactly one title.
        assertEquals(singletonList("Cheese Omelette"), titles(list(start("queryText", "whisk"))));
        assertEquals(singletonList("Chicken Salad"), titles(list(start("queryText", "walnuts"))));
        assertEquals("Beef Stew", boundTitle(list(start("p", "2")), 0));
        RecipesListActivity activity = start("queryText", "Flour");
        // "Flour" matches two recipes; the dairy-free chip then removes Pancakes from the result
        // instead of greying it out.
        assertEquals(asList("Beef Stew", "Pancakes"), titles(list(activity)));
        activity.findViewById(R.id.chipDairyFree).performClick();
        settle(activity);
        assertEquals(singletonList("Beef Stew"), titles(list(activity)));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void searchRowReusedForAnotherRecipeDropsBadgeAndStars() {
        // A temporary Recipes/10 entry with only these two fields matches "soup". It is cleared at
        // the end so other tests see the usual data.
        Map<String, Object> pea = new HashMap<>();
        pea.put("t", "Pea Soup");
        pea.put("cn", 1);
        DatabaseReference recipe10 = ref("Recipes/10");
        recipe10.setValue(pea);
        RecyclerView list = list(start("queryText", "soup"));
        // The new recipe is listed before Tomato Soup, so it sits at position 0.
        assertEquals(asList("Pea Soup", "Tomato Soup"), titles(list));

        // One holder shows Tomato Soup (popular, 9 stars over 2), then Pea Soup (neither).
        RecyclerView.Adapter adapter = list.getAdapter();
        // Binding one holder to two positions in turn mimics RecyclerView reusing a row. The
        // second bind must clear the badge and stars the first one set.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.is_popular_badge).getVisibility());
        // Tomato Soup's 9 stars over 2 ratings give 4.5.
        assertEquals(4.5f, ((RatingBar) holder.itemView.findViewById(R.id.rating)).getRating(), 0.01f);
        adapter.bindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.is_popular_badge).getVisibility());
        assertEquals(0f, ((RatingBar) holder.itemView.findViewById(R.id.rating)).getRating(), 0.01f);
        recipe10.setValue(null);
    }
}
