/*
 * Opens MainActivity as uid-alice and checks that fragment5's list shows that user's seeded
 * favourites, and that tapping row 1 opens recipe "2". It then taps the heart on row 0 and checks
 * that both the database node and the list lose that recipe.
 */
package com.fenlemex.tinyMealsApp;

import static com.fenlemex.tinyMealsApp.HomeFragmentTest.*;
import static org.junit.Assert.*;
import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The favourites tab of uid-alice (recipes 2 and 5 in the seed).
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteFragmentTest {

    @Test
    public void listsOwnFavouritesTapOpensAndHeartRemoves() {
        MainActivity activity = startMain("uid-alice");
        RecyclerView list = list(activity.fragment5);
        assertEquals(asList("Beef Stew", "Cheese Omelette"), titles(list));
        assertEquals("Beef Stew", boundTitle(list, 0));
        assertEquals("2", opened(list, 1));

        heart(activity, list, 0);
        // Un-hearting deletes the whole favorite/uid-alice node of recipe 5, so read returns null
        // rather than a "NO" value.
        assertNull(read("Recipes/5/favorite/uid-alice"));
        assertEquals(singletonList("Cheese Omelette"), titles(list));
    }
}
