/*
 * Robolectric tests of MainActivity's ads. Each test starts the activity and drains the main
 * looper so queued callbacks have run. The tests check the "npa" extra and the saved "ads"
 * preference for each consent status, the banner's visibility on each bottom tab, and the App
 * counter's cycle, which decides when the interstitial is used up and replaced.
 */
package com.fenlemex.tinyMealsApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Consent, the banner's tabs, and the interstitial every adthreshold (seed: 3) openings. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the tasks and listener callbacks that setup posted, so the screen has
        // settled before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Starts MainActivity with the consent SDK holding status; returns the npa extra of a new request. */
    private static String npaWith(ConsentStatus status) throws Exception {
        // The private field is written by reflection on the shared ConsentInformation instance,
        // which the newly started MainActivity then reads.
        Field field = ConsentInformation.class.getDeclaredField("consentStatus");
        field.setAccessible(true);
        field.set(ConsentInformation.getInstance(RuntimeEnvironment.getApplication()), status);
        startMain().buildNewAdRequest();
        // Either no AdMob extras bundle or no "npa" key yields null, which the tests treat as a
        // personalised request.
        Bundle extras = MainActivity.adRequest.getNetworkExtrasBundle(AdMobAdapter.class);
        return extras == null ? null : extras.getString("npa");
    }

    @Test
    public void consentStatusDecidesPersonalisedAds() throws Exception {
        assertEquals("1", npaWith(ConsentStatus.NON_PERSONALIZED));
        assertEquals("n", MainActivity.preferences.getString("ads", ""));
        assertEquals(null, npaWith(ConsentStatus.PERSONALIZED));
        assertEquals("p", MainActivity.preferences.getString("ads", ""));
        // A non-personalised state is set first, so the UNKNOWN check shows the new status
        // replaced it and the result is not a leftover.
        npaWith(ConsentStatus.NON_PERSONALIZED);
        assertEquals(null, npaWith(ConsentStatus.UNKNOWN));
    }

    @Test
    public void bannerShowsOnRecentAndFavouriteTabsOnly() {
        MainActivity activity = startMain();
        View banner = activity.findViewById(R.id.adView);
        assertEquals(View.GONE, banner.getVisibility());
        int[] tabs = {R.id.navigation_recent, R.id.navigation_home, R.id.navigation_favorite, R.id.navigation_chefs};
        int[] shown = {View.VISIBLE, View.GONE, View.VISIBLE, View.GONE};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(shown[i], banner.getVisibility());
        }
    }

    @Test
    public void interstitialShowsEveryThresholdOpenings() {
        startMain();
        App app = (App) RuntimeEnvironment.getApplication();
        // After MainActivity starts, the counter reads 2. Each recipe opening then moves it
        // through 3, 1, 2, 3, 1, wrapping from the threshold 3 back to 1.
        assertEquals(2, app.getCounter());
        for (int counter : new int[] {3, 1, 2, 3, 1}) {
            Object loaded = MainActivity.mInterstitialAd;
            // The same recipe intent is opened each time. Only the counter and the interstitial
            // instance are checked.
            RecipeDetailsActivityTest.open(RecipeDetailsActivityTest.recipeIntent("3", "c.jpg", "3", "1", "103"));
            assertEquals(counter, app.getCounter());
            // A shown interstitial is used up and a fresh one loaded in its place.
            if (counter == 1) {
                assertNotSame(loaded, MainActivity.mInterstitialAd);
            } else {
                assertSame(loaded, MainActivity.mInterstitialAd);
            }
        }
    }
}
