/*
 * Checks LanguageActivity in its two entry modes. At first start, tapping Romanian saves "ro"
 * under "lang" and moves on to WelcomeActivity, whose texts then come out in Romanian. Reopened
 * through the drawer's language item, the screen marks the saved language, and choosing English
 * saves "en" and goes to MainActivity. Both tests use the default shared preferences as the store
 * for the choice.
 */
package com.fenlemex.tinyMealsApp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tapped language is saved, applied, and the app goes on. */
@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Test
    public void choosingRomanianAtStartUpShowsTheSlidesInRomanian() {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        activity.findViewById(AppResources.id.language_ro).performClick();
        assertEquals("ro", prefs.getString("lang", ""));
        // getNextStartedActivity removes the Intent it returns, so this is the screen started by
        // the tap.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // WelcomeActivity is built from that Intent, so its button and slide text show whether the
        // saved language reaches the next screen's resources.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        assertEquals("Înainte", ((TextView) welcome.findViewById(R.id.btn_next)).getText().toString());
        assertEquals("Găsiți mese rapide și sănătoase pentru cei mici.",
                ((TextView) welcome.findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void reopenedFromTheDrawerMarksTheSavedLanguageAndGoesToMain() {
        // "bg" is saved before any activity is built, so the drawer-launched instance finds it.
        prefs.edit().putString("lang", "bg").commit();
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        ((NavigationView) activity.findViewById(AppResources.id.navigationView)).getMenu()
                .performIdentifierAction(AppResources.id.language, 0);
        Intent drawer = shadowOf(app).getNextStartedActivity();
        // The second instance gets the Intent started by the drawer item, which is what puts it in
        // its reopened mode.
        activity = Robolectric.buildActivity(LanguageActivity.class, drawer).setup().get();
        // The check views are in the order bg, en, ro, ru, so only index 0, the saved "bg", may be
        // visible.
        int[] checks = {AppResources.id.language_check_bg, AppResources.id.language_check_en,
                AppResources.id.language_check_ro, AppResources.id.language_check_ru};
        for (int i = 0; i < checks.length; i++) {
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, activity.findViewById(checks[i]).getVisibility());
        }
        activity.findViewById(AppResources.id.language_en).performClick();
        assertEquals("en", prefs.getString("lang", ""));
        assertEquals(MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // After choosing English, the activity's own resources return the English text.
        assertEquals("Next", activity.getString(R.string.next));
    }
}
