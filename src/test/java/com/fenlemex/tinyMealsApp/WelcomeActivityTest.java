/*
 * Robolectric tests for WelcomeActivity's three onboarding slides. Each test works on the activity
 * built in the field initializer, drives it with the next and skip buttons, and checks the page
 * and its dots through assertPage(). It reads the screen each tap started through next(). Next
 * steps forward, and on the last slide opens LoginActivity or MainActivity depending on sign-in,
 * clearing the first-time flag in PrefManager. Skip steps back, and on the first slide opens
 * LanguageActivity.
 */
package com.fenlemex.tinyMealsApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The three onboarding slides, their dots and buttons. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance per test, so each test gets its own activity. It is built
     * before the test body, so the sign-in changes in the tests happen after creation.
     */
    private WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private String next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The result is null when the activity started nothing since the last call.
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    /** The pager is on that page and the dots show it, in that page's colours. */
    private void assertPage(int page) {
        assertEquals(page, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        LinearLayout dots = activity.findViewById(R.id.layoutDots);
        int[] active = activity.getResources().getIntArray(R.array.array_dot_active);
        int[] inactive = activity.getResources().getIntArray(R.array.array_dot_inactive);
        assertEquals(3, dots.getChildCount());
        for (int i = 0; i < 3; i++) {
            // Both colour arrays are indexed by the current page, not by the dot. On page 1, dot 1
            // shows active[1] and dots 0 and 2 show inactive[1].
            assertEquals(i == page ? active[page] : inactive[page],
                    ((TextView) dots.getChildAt(i)).getCurrentTextColor());
        }
    }

    @Test
    public void nextAndSkipWalkTheSlidesThenNextOpensLoginWhenSignedOut() {
        FirebaseAuth.getInstance().signOut();
        assertPage(0);
        click(R.id.btn_next);
        assertPage(1);
        click(R.id.btn_next);
        assertPage(2);
        assertEquals("Start", ((TextView) activity.findViewById(R.id.btn_next)).getText().toString());
        // Skip moves back one slide, here from 2 to 1 and then to 0, without starting anything.
        click(R.id.btn_skip);
        assertPage(1);
        click(R.id.btn_skip);
        assertPage(0);
        assertEquals(null, next());
        // Skip on the first slide opens LanguageActivity.
        click(R.id.btn_skip);
        assertEquals(".LanguageActivity", next());
        // From slide 0, three taps on next go to 1, then 2, then finish. Signed out, that opens
        // LoginActivity and marks the first launch as done.
        for (int i = 0; i < 3; i++) {
            click(R.id.btn_next);
        }
        assertEquals(".LoginActivity", next());
        assertFalse(new PrefManager(app).isFirstTimeLaunch());
    }

    @Test
    public void lastPageOpensMainWhenSignedInAndLaterLaunchesSkipTheSlides() {
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("token", null));
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
        click(R.id.btn_next);
        assertEquals(".MainActivity", next());
        // This new WelcomeActivity finds the first-time flag already cleared and goes straight to
        // MainActivity without showing the slides.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(".MainActivity", next());
    }
}
