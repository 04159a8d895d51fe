/*
 * Robolectric tests of the shared drawer screen, using MainActivity with a newly created user. One
 * test taps every drawer item in order and checks the intent each starts, then the side effects of
 * the last two: consent reset and sign-out. The others check a subclass that turns off the
 * toolbar, and that Back closes an open drawer before it finishes the activity.
 */
package com.fenlemex.tinyMealsApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The drawer of a BaseActivity screen (MainActivity), each item as onOptionsItemSelected
 * routes it.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    static MainActivity open() {
        // Creating the account also signs it in, so the profile and logout items have a user. Its
        // result arrives when the looper is idled below.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("eve@meals.example", "secret1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Clears the starts made during setup, so the first getNextStartedActivity belongs to the
        // first drawer item.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return activity;
    }

    @Test
    public void eachDrawerItemStartsItsScreen() throws Exception {
        MainActivity activity = open();
        String pkg = activity.getPackageName();
        String play = "https://play.google.com/store/apps/details?id=" + pkg;
        // id, then the started intent's component or action, then its "ynUserInvoked", data or text.
        Object[][] items = {
                {R.id.main, MainActivity.class.getName(), null},
                {R.id.profile, ProfileActivity.class.getName(), null},
                {R.id.share, Intent.ACTION_CHOOSER, activity.getString(R.string.app_name) + ":  " + play},
                {R.id.rate, Intent.ACTION_VIEW, play},
                {R.id.contact_us, Intent.ACTION_VIEW, "mailto:" + activity.getString(R.string.contact_us_email)},
                {R.id.privacypolicy, Intent.ACTION_VIEW, activity.getString(R.string.gdpr_privacypolicy)},
                {R.id.language, LanguageActivity.class.getName(), "YES"},
                {R.id.resetAds, SplashActivity.class.getName(), null},
                {R.id.logout, LoginActivity.class.getName(), null}};
        // Consent is set to PERSONALIZED beforehand, so finding UNKNOWN after the loop shows that
        // resetAds cleared it.
        Field status = ConsentInformation.class.getDeclaredField("consentStatus");
        status.setAccessible(true);
        status.set(ConsentInformation.getInstance(activity), ConsentStatus.PERSONALIZED);
        NavigationView drawer = activity.findViewById(R.id.navigationView);
        // Items run in array order. Logout comes last, so the sign-out checks after the loop see
        // its effect and no other item runs after the user is signed out.
        for (Object[] item : items) {
            assertTrue(drawer.getMenu().performIdentifierAction((Integer) item[0], 0));
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Explicit intents carry a component and are checked by class and the "ynUserInvoked"
            // extra. Implicit ones are checked by action: the share chooser gives the text of its
            // wrapped intent, and the others give their data Uri.
            if (started.getComponent() != null) {
                assertEquals(item[1], started.getComponent().getClassName());
                assertEquals(item[2], started.getStringExtra("ynUserInvoked"));
            } else {
                assertEquals(item[1], started.getAction());
                Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT);
                String data = inner != null ? inner.getStringExtra(Intent.EXTRA_TEXT) : started.getDataString();
                assertEquals(item[2], data);
            }
        }
        assertEquals(ConsentStatus.UNKNOWN, status.get(ConsentInformation.getInstance(activity)));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(activity.getString(R.string.signedout), ShadowToast.getTextOfLatestToast());
    }

    /** A drawer screen that opts out of the toolbar. */
    public static class NoToolbarActivity extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme without an action bar is set before super.onCreate, because the theme must
            // be in place before the window is built.
            setTheme(R.style.AppTheme_NoActionBar);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.text_item);
        }

        @Override
        public boolean useToolbar() {
            return false;
        }
    }

    @Test
    public void screenWithoutToolbarHidesIt() {
        NoToolbarActivity activity = Robolectric.buildActivity(NoToolbarActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());
    }

    @Test
    public void backClosesAnOpenDrawerFirst() {
        MainActivity activity = open();
        DrawerLayout layout = activity.findViewById(R.id.activity_container);
        layout.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The first Back only closes the drawer and leaves the activity running. The second Back
        // finishes it.
        activity.onBackPressed();
        // 60 frames of 16 ms add up to about 0.96 s, enough for the close animation to end.
        for (int frame = 0; frame < 60; frame++) {
            // Nothing draws here: each frame's scroll step of the closing drawer is run by hand.
            layout.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertFalse(layout.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
