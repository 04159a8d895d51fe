/*
 * Robolectric tests of the recipe comments sheet. Each test signs in a new user and opens
 * RecipeDetailsActivity through RecipeDetailsActivityTest's helpers. They check the listed
 * comments, how a submitted rating changes the stored rating sum r, the count nr and the shown
 * average, that a repeat rating replaces the user's earlier one, that zero stars is refused, and
 * that live database changes refresh the list.
 */
package com.fenlemex.tinyMealsApp;

import static com.fenlemex.tinyMealsApp.RecipeDetailsActivityTest.open;
import static com.fenlemex.tinyMealsApp.RecipeDetailsActivityTest.read;
import static com.fenlemex.tinyMealsApp.RecipeDetailsActivityTest.recipeIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The comments sheet (seed: recipe 1 has r 9, nr 2 and two comments; recipe 2 no ratings). */
@RunWith(RobolectricTestRunner.class)
public class BottomSheetFragmentTest {
    private String uid;

    @Before
    public void signIn() {
        // nanoTime makes each e-mail unique, so every test gets a new account, its own uid and its
        // own comment path.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(System.nanoTime() + "@example.com", "secret1");
        shadowOf(Looper.getMainLooper()).idle();
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    /** Taps the recipe's comments button and returns the sheet's view. */
    private static View openComments(RecipeDetailsActivity activity) {
        activity.findViewById(R.id.btComments).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        // The sheet is the last fragment added, once the click's transaction has run on idle.
        return ((BottomSheetFragment) shown.get(shown.size() - 1)).getView();
    }

    /** Sets the stars (0 = none), types the comment and taps the add button. */
    private static void submit(View sheet, int stars, String text) {
        ((RatingBar) sheet.findViewById(R.id.add_rating)).setRating(stars);
        ((TextView) sheet.findViewById(R.id.yourComment)).setText(text);
        sheet.findViewById(R.id.addComment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsCommentsAndAddsARating() {
        RecipeDetailsActivity activity = open(recipeIntent("1", "a.jpg", "9", "2", "101"));
        View sheet = openComments(activity);
        ListView list = sheet.findViewById(R.id.userComments);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Bob", ((TextView) row.findViewById(R.id.nameTextView)).getText().toString());
        assertEquals("Lovely and simple", ((TextView) row.findViewById(R.id.messageTextView)).getText().toString());

        submit(sheet, 3, "Nice");
        // The seed r of 9 plus 3 stars gives 12, and nr goes from 2 to 3. The screen then shows
        // (3) and the average 12 / 3 = 4.
        assertEquals(12L, read("Recipes/1/r"));
        assertEquals(3L, read("Recipes/1/nr"));
        assertEquals("Nice", read("Recipes/1/comments/" + uid + "/text"));
        assertEquals("(3)", ((TextView) activity.findViewById(R.id.ratingCounter)).getText().toString());
        assertEquals(4f, ((RatingBar) activity.findViewById(R.id.rating)).getRating(), 0.01f);
        // The list follows the database, so the new user's comment appears as a third row.
        assertEquals(3, list.getAdapter().getCount());

        // Bob edits his comment and drops his photo: every comment stays, and his row, reused,
        // shows no photo.
        ImageView photo = row.findViewById(R.id.photoImageView);
        // A drawable is put on the reused row first, so a cleared photo can be told apart from one
        // that was never set.
        photo.setImageResource(R.drawable.profile);
        HomeFragmentTest.ref("Recipes/1/comments/uid-bob/text").setValue("Even better");
        HomeFragmentTest.ref("Recipes/1/comments/uid-bob/photoUrl").setValue(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getAdapter().getCount());
        // Passing row as convertView makes the adapter rebind the existing view, as a scrolling
        // list would.
        list.getAdapter().getView(0, row, list);
        assertEquals("Even better", ((TextView) row.findViewById(R.id.messageTextView)).getText().toString());
        assertNull(photo.getDrawable());
    }

    @Test
    public void firstRatingThenRepeatReplacesItAndNoRatingIsRefused() {
        RecipeDetailsActivity activity = open(recipeIntent("2", "b.jpg", "0", "0", "102"));
        View sheet = openComments(activity);
        submit(sheet, 4, "Good");
        // With no earlier ratings, the first rating sets r to its stars and nr to 1.
        assertEquals(4L, read("Recipes/2/r"));
        assertEquals(1L, read("Recipes/2/nr"));

        submit(sheet, 2, "Less good");
        // The same user's second rating replaces the 4: r drops to 2 and nr stays 1, so each user
        // counts once.
        assertEquals(2L, read("Recipes/2/r"));
        assertEquals(1L, read("Recipes/2/nr"));

        submit(sheet, 0, "No stars");
        assertEquals(activity.getString(R.string.emptyReview), ShadowToast.getTextOfLatestToast());
        // The refused submit leaves the earlier comment text in place.
        assertEquals("Less good", read("Recipes/2/comments/" + uid + "/text"));

        // A sheet closed before the database answers still saves the rating.
        ((RatingBar) sheet.findViewById(R.id.add_rating)).setRating(5);
        sheet.findViewById(R.id.addComment).performClick();
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        // commitNow removes the sheet synchronously, before idling delivers the database's reply.
        activity.getSupportFragmentManager().beginTransaction().remove(shown.get(shown.size() - 1)).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5L, read("Recipes/2/r"));
    }
}
