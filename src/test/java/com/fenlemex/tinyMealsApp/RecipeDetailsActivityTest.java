/*
 * Robolectric tests for RecipeDetailsActivity. Each test stores a user id in the default shared
 * preferences, builds an intent with the extras the recipe lists pass, starts the activity and
 * drains the main looper before checking the header, image pager, text tabs, rating, chef and
 * share action. Favourite taps are checked by reading the database back through read(), which
 * idles the looper once before and once after its single-value listener. That way both the tap's
 * pending write and the read's callback have run. The second test edits the chef entry before the
 * activity opens, so the chef is loaded only after those writes.
 */
package com.fenlemex.tinyMealsApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The recipe screen as the lists open it (seed: recipe 1 with chef 1, recipe 2 with chef 2). */
@RunWith(RobolectricTestRunner.class)
public class RecipeDetailsActivityTest {

    /** The extras RecentFragment.RecipesViewHolder.firebaseRetrive puts for recipe key p. */
    static Intent recipeIntent(String p, String images, String rating, String numRating, String uid) {
        // The three text extras carry HTML tags, so the tab checks below show that the markup is
        // stripped: "<b>Eggs</b>" is shown as "Eggs". favorite is the text "null", which the first
        // test treats as nothing saved yet: its first heart tap adds the favourite.
        return new Intent(RuntimeEnvironment.getApplication(), RecipeDetailsActivity.class).putExtra("p", p)
                .putExtra("image_url", images).putExtra("title", "Recipe " + p).putExtra("ingredients", "<b>Eggs</b>")
                .putExtra("direction", "<i>Chop</i>").putExtra("recommendations", "<p>Warm</p>").putExtra("rating", rating)
                .putExtra("num_rating", numRating).putExtra("recipe_uid", uid).putExtra("favorite", "null");
    }

    static RecipeDetailsActivity open(Intent intent) {
        // setup() takes the activity through create, start, resume and visible. The idle
        // afterwards runs posted work, such as database callbacks that fill the chef views, before
        // the test reads any view.
        RecipeDetailsActivity activity = Robolectric.buildActivity(RecipeDetailsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The value at path once pending work has run. */
    static Object read(String path) {
        // Idling first applies any write queued by an earlier tap, so the read sees the state
        // after that tap.
        shadowOf(Looper.getMainLooper()).idle();
        // A one-element array lets the anonymous listener hand back a value. It stays null when
        // the path holds nothing or the read is cancelled, which the assertNull checks rely on.
        final Object[] value = new Object[1];
        FirebaseDatabase.getInstance(RuntimeEnvironment.getApplication().getString(R.string.firebase_instance))
                .getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override public void onDataChange(DataSnapshot snapshot) { value[0] = snapshot.getValue(); }
                    @Override public void onCancelled(DatabaseError error) { }
                });
        // The listener's callback runs on the main looper, so this idle is what fills value[0]
        // before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return value[0];
    }

    /** Opens the recipe with userId saved as LoginActivity saves it. */
    private static RecipeDetailsActivity open(String userId, Intent intent) {
        // The id must be stored before the activity is built, because the favourite writes are
        // keyed by it, as in Recipes/1/favorite/uid-carol.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("userId", userId).commit();
        return open(intent);
    }

    /** The url Glide was asked to load into the view. */
    private static Object glideUrl(View view) throws Exception {
        // Glide keeps its request in this view tag, and the request's private field "model" holds
        // what was passed to load(). getDeclaredField only finds a field declared on the request's
        // own class, not one inherited from a superclass.
        Object request = view.getTag(R.id.glide_custom_view_target_tag);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    private static String text(View parent, int id) {
        // trim() drops line breaks that HTML conversion leaves, such as those after the paragraph
        // in "<p>Warm</p>", so the text compares equal to "Warm".
        return ((TextView) parent.findViewById(id)).getText().toString().trim();
    }

    /**
     * performIdentifierAction runs the menu item through the same options-item handling a tap on
     * the heart would.
     */
    private static void tapHeart(RecipeDetailsActivity activity) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.saved, 0);
    }

    @Test
    public void showsRecipeTogglesFavouriteAndShares() throws Exception {
        RecipeDetailsActivity activity = open("uid-carol", recipeIntent("1", "http://localhost/a.jpg,http://localhost/b.jpg", "9", "2", "101"));

        assertEquals("Recipe 1", ((CollapsingToolbarLayout) activity.findViewById(R.id.collapsing_toolbar)).getTitle());
        // The image_url extra holds two comma-separated URLs, so the image pager has two pages.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
        ViewPager tabs = activity.findViewById(R.id.pager2);
        // Children 0 to 2 of the second pager are the ingredients, direction and recommendations
        // tabs, each showing its extra without tags.
        assertEquals("Eggs", text(tabs.getChildAt(0), R.id.textView));
        assertEquals("Chop", text(tabs.getChildAt(1), R.id.textView));
        assertEquals("Warm", text(tabs.getChildAt(2), R.id.textView));
        // The rating extra "9" spread over num_rating "2" gives the 4.5 average shown, 9 / 2 =
        // 4.5.
        assertEquals(4.5f, ((RatingBar) activity.findViewById(R.id.rating)).getRating(), 0.01f);
        assertEquals("(2)", text(activity.getWindow().getDecorView(), R.id.ratingCounter));
        TextView chef = activity.findViewById(R.id.chef_name);
        assertEquals("Anna Petrova", chef.getText().toString());
        // The chef name is a link whose first URL span points at recipe 1's chef page.
        assertEquals("http://localhost/chefs/anna", chef.getUrls()[0].getURL());
        assertEquals("http://localhost/img/chef1.jpg", glideUrl(activity.findViewById(R.id.chef_image)));

        // The first tap saves is_favorite "YES" under the signed-in user. The second tap removes
        // that user's whole entry, so read() returns null.
        tapHeart(activity);
        assertEquals("YES", read("Recipes/1/favorite/uid-carol/is_favorite"));
        tapHeart(activity);
        assertNull(read("Recipes/1/favorite/uid-carol"));

        ArrayList<View> share = new ArrayList<>();
        // The share button is matched by its content description rather than its text, hence the
        // FIND_VIEWS_WITH_CONTENT_DESCRIPTION flag.
        activity.getWindow().getDecorView().findViewsWithText(share, activity.getString(R.string.share_nav), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        share.get(0).performClick();
        // The started activity is a chooser, and the share intent travels in its EXTRA_INTENT. The
        // text ends with a blank line and the link whose query is the recipe_uid extra, 101.
        Intent sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n\nhttp://meals.example/tinymealsapp?101"));
    }

    @Test
    public void savedFavouriteIsRemovedFirstAndChefWithoutUrlIsPlainText() {
        FirebaseDatabase database = FirebaseDatabase.getInstance(RuntimeEnvironment.getApplication().getString(R.string.firebase_instance));
        // Clearing these two fields of chef 2 before the activity opens leaves only a name. The
        // checks below expect plain text, no link and no Glide request on chef_image.
        database.getReference("Chefs/2/url").setValue(null);
        database.getReference("Chefs/2/i").setValue(null);
        // favorite holds a saved entry with is_favorite=YES, so the first heart tap removes the
        // favourite instead of adding it. recommendations is the text "null", which leaves the
        // third tab empty.
        RecipeDetailsActivity activity = open("uid-alice", recipeIntent("2", "http://localhost/c.jpg", "0", "0", "102")
                .putExtra("favorite", "{added_on=202601011200, is_favorite=YES}").putExtra("recommendations", "null"));

        assertEquals("", text(((ViewPager) activity.findViewById(R.id.pager2)).getChildAt(2), R.id.textView));
        TextView chef = activity.findViewById(R.id.chef_name);
        assertEquals("Ion Popescu", chef.getText().toString());
        assertEquals(0, chef.getUrls().length);
        // The tag itself is checked rather than using glideUrl(), because with no load at all the
        // tag is null.
        assertNull(activity.findViewById(R.id.chef_image).getTag(R.id.glide_custom_view_target_tag));

        tapHeart(activity);
        assertNull(read("Recipes/2/favorite/uid-alice"));
    }
}
