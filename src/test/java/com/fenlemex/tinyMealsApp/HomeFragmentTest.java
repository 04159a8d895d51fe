/*
 * Tests the home tab's category list and its diet chips, and holds the static helpers that the
 * other list tests import. The helpers start MainActivity for a user, then run the main looper and
 * force a 1080x4000 layout so the RecyclerViews create and bind every row. They read row titles,
 * tap rows and hearts, and read database values by letting a single-value listener fire during a
 * looper idle. Tests that write to the database set those paths back before they return.
 */
package com.fenlemex.tinyMealsApp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The home tab's categories and diet chips; also the helpers the list tests share.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /** Saves "userId" as LoginActivity does. */
    static void saveUserId(String userId) {
        // commit writes synchronously, so the id is stored before the activity that reads it is
        // built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("userId", userId).commit();
    }

    /** MainActivity as a signed-in user reaches it. */
    static MainActivity startMain(String userId) {
        // Creating the account also leaves it as the current user, so MainActivity starts with
        // both a signed-in user and a saved userId.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(userId + "@example.com", "secret1");
        saveUserId(userId);
        return settle(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** Runs the posted callbacks, then lays the screen out so the lists bind their rows. */
    static <A extends Activity> A settle(A activity) {
        // The first idle delivers posted callbacks, such as database results, so the adapters hold
        // their data. The exact 1080x4000 measure and layout then give each list room to create a
        // holder for every item; with a shorter height, later rows would have no holder and row()
        // would throw a NullPointerException. The second idle runs whatever the layout posted.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 4000);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The fragment's view must already exist, so the activity is set up and settled first.
     */
    static RecyclerView list(Fragment tab) {
        return tab.getView().findViewById(R.id.list);
    }

    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // then this throws; callers settle first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // The loop counts adapter items, not child views, so every item needs a laid-out holder.
        // Each row's text comes from its titleText view.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(list, i).findViewById(R.id.titleText)).getText().toString());
        }
        return titles;
    }

    /** Binds position into a holder after a second holder was made, as a RecyclerView may; the first one's title. */
    @SuppressWarnings("unchecked")
    static String boundTitle(RecyclerView list, int position) {
        // The second holder is created before the first one is bound. An adapter that wrote into
        // the holder it created last, instead of the one passed to bind, would leave the returned
        // title not matching the item at position. View type 0 is passed for every call.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.titleText)).getText().toString();
    }

    static DatabaseReference ref(String path) {
        // Every database access in these tests goes through the instance named by the
        // firebase_instance string resource.
        return FirebaseDatabase.getInstance(RuntimeEnvironment.getApplication().getString(R.string.firebase_instance)).getReference(path);
    }

    static Intent next() {
        // The idle lets work posted by a click start its activity. getNextStartedActivity removes
        // the Intent it returns, so a second call gives the next Intent or null.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Intent tapped(View view) {
        view.performClick();
        return next();
    }

    /** Taps the row's recipe and returns the "p" that RecipeDetailsActivity gets. */
    static String opened(RecyclerView list, int position) {
        Intent intent = tapped(row(list, position).findViewById(R.id.recipeLinearLayout));
        // Fails unless the tap started RecipeDetailsActivity.
        assertEquals(RecipeDetailsActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("p");
    }

    /** Taps the row's heart. */
    static void heart(Activity activity, RecyclerView list, int position) {
        row(list, position).findViewById(R.id.favorite).performClick();
        // Settling after the tap lets the database write reach the listeners and refresh the lists
        // before the caller asserts.
        settle(activity);
    }

    static Object read(String path) {
        // The one-element array lets the anonymous listener hand the value back. The value is only
        // set when next() idles the main looper and the listener fires. A missing node, a
        // cancelled read and a reply that never arrives all return null. next() also consumes one
        // pending started-activity Intent.
        final Object[] value = new Object[1];
        FirebaseDatabase.getInstance(RuntimeEnvironment.getApplication().getString(R.string.firebase_instance))
                .getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override public void onDataChange(DataSnapshot snapshot) { value[0] = snapshot.getValue(); }
                    @Override public void onCancelled(DatabaseError error) { }
                });
        next();
        return value[0];
    }

    @Test
    public void chipsGreyCategoriesWithoutMatchAndTapOpensCategory() {
        MainActivity activity = startMain("uid-hana");
        View home = activity.fragment1.getView();
        RecyclerView list = list(activity.fragment1);
        // The seeded categories are shown in this order.
        assertEquals(Arrays.asList("Starters", "Mains", "Desserts"), titles(list));
        assertEquals("Starters", boundTitle(list, 0));

        // Gluten free: no dessert passes; vegan too: only Tomato Soup (Starters) does.
        home.findViewById(R.id.chipGlutenFree).performClick();
        settle(activity);
        // Gluten free alone keeps Mains (row 1) enabled, but greys Desserts (row 2) and shows its
        // title wrapped as "<Desserts>".
        assertTrue(row(list, 1).isEnabled());
        assertFalse(row(list, 2).isEnabled());
        assertTrue(titles(list).get(2).startsWith("<Desserts>"));
        home.findViewById(R.id.chipVegan).performClick();
        settle(activity);
        // With vegan added as well, Starters still has a match and keeps its plain title, while
        // Mains is greyed.
        assertEquals("Starters", titles(list).get(0));
        assertFalse(row(list, 1).isEnabled());

        // Tapping Starters opens RecipesListActivity with extra p "1" and the category title.
        Intent intent = tapped(row(list, 0));
        assertEquals(RecipesListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("p"));
        assertEquals("Starters", intent.getStringExtra("title"));

        // With Tomato Soup no longer vegan, no recipe passes: every category greys.
        ref("Recipes/1/vegan").setValue("NO");
        // Tapping a further chip makes the filter run again, now with the changed vegan value of
        // recipe 1.
        home.findViewById(R.id.chipEggFree).performClick();
        settle(activity);
        for (int i = 0; i < 3; i++) {
            assertFalse(row(list, i).isEnabled());
        }
        // Restores the seeded value, so later reads of recipe 1 see "YES" again.
        ref("Recipes/1/vegan").setValue("YES");
    }

    @Test
    public void closedScreenLeavesTheMainThreadAndStopsListening() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("uid-zoe@example.com", "secret1");
        saveUserId("uid-zoe");
        // The controller is kept, rather than only the activity, so the test can drive pause, stop
        // and destroy itself.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = settle(screen.get());
        final List<String> heard = new ArrayList<>();
        // One observer on each of the four tab adapters records any change or insert that arrives
        // after the screen closes.
        for (Fragment tab : Arrays.asList(activity.fragment1, activity.fragment4, activity.fragment5, activity.fragment6)) {
            list(tab).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override public void onChanged() { heard.add("changed"); }
                @Override public void onItemRangeInserted(int start, int count) { heard.add("inserted"); }
            });
        }
        screen.pause().stop();
        // Thread.interrupted also clears the flag, so a failure here does not carry over into the
        // calls that follow.
        assertFalse(Thread.interrupted());
        screen.destroy();

        // These writes touch a category, a chef and a favourite of uid-zoe, one for each kind of
        // list. Any entry in heard after the idle means a listener outlived the destroyed screen.
        ref("Categories/4/t").setValue("Drinks");
        ref("Chefs/3/t").setValue("Mia Stone");
        ref("Recipes/10/favorite/uid-zoe/is_favorite").setValue("YES");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), heard);
        // Removes the nodes written above so the seed is as before.
        ref("Categories/4").setValue(null);
        ref("Chefs/3").setValue(null);
        ref("Recipes/10").setValue(null);
    }
}
