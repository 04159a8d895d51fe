/*
 * Shows four language rows and marks the one saved under "lang" in the default preferences. A tap
 * saves the tapped code, rewrites the locale of this activity's Resources and the application's
 * Resources, then restarts the task on the next screen. The intent extra "ynUserInvoked" decides
 * two things: whether the drawer toggle shows, and whether the next screen is MainActivity or
 * WelcomeActivity.
 */
package com.fenlemex.tinyMealsApp;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import java.util.Locale;

/**
 * Language picker. A tapped row saves its language as "lang", applies it and goes on: to the
 * welcome slides at start-up, or to main when opened from the app ("ynUserInvoked" "YES").
 */
public class LanguageActivity extends BaseActivity {

    /**
     * Rows in LanguageClickListener's type order: 0 bg, 1 ru, 2 ro, 3 en.
     */
    private static final String[] LANGS = {"bg", "ru", "ro", "en"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_language);
        setTitle(AppResources.string.language_nav);
        // rows, checks and LANGS share one index. Adding a language means adding it at the same
        // position in all three arrays.
        int[] rows = {AppResources.id.language_bg, AppResources.id.language_ru, AppResources.id.language_ro, AppResources.id.language_en};
        int[] checks = {AppResources.id.language_check_bg, AppResources.id.language_check_ru, AppResources.id.language_check_ro, AppResources.id.language_check_en};
        // Read once at creation. A choice made here restarts the task instead of updating the
        // marks on this screen.
        String lang = PreferenceManager.getDefaultSharedPreferences(this).getString("lang", "");
        // Only the saved language's row shows its check mark.
        for (int i = 0; i < LANGS.length; i++) {
            findViewById(rows[i]).setOnClickListener(new LanguageClickListener(this, i));
            findViewById(checks[i]).setVisibility(LANGS[i].equals(lang) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The drawer toggle only when opened from inside the app; start-up gets none.
     */
    @Override
    public boolean useDrawerToggle() {
        // Comparing from the constant keeps a missing extra (null) as false instead of throwing.
        return "YES".equals(getIntent().getStringExtra("ynUserInvoked"));
    }

    public static void selectBulgarianLanguage(LanguageActivity activity, View view) {
        activity.setLanguage("bg");
    }

    public static void selectRussianLanguage(LanguageActivity activity, View view) {
        activity.setLanguage("ru");
    }

    public static void selectRomanianLanguage(LanguageActivity activity, View view) {
        activity.setLanguage("ro");
    }

    public static void selectEnglishLanguage(LanguageActivity activity, View view) {
        activity.setLanguage("en");
    }

    /**
     * Saves the choice, sets it on this screen's and the application's resources as
     * CheckSetLanguage does, then opens the next screen as the only one in the task.
     */
    private void setLanguage(String lang) {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("lang", lang).apply();
        // Both Resources are rewritten so that strings loaded through this activity and through
        // the application context follow the new locale.
        for (Resources resources : new Resources[]{getResources(), getApplicationContext().getResources()}) {
            Configuration confg = resources.getConfiguration();
            confg.locale = new Locale(lang);
            resources.updateConfiguration(confg, resources.getDisplayMetrics());
        }
        Intent intent = new Intent(this, useDrawerToggle() ? MainActivity.class : WelcomeActivity.class);
        // CLEAR_TASK with NEW_TASK drops every earlier screen. None of them keeps text in the old
        // language, and Back cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(AppResources.anim.goup, AppResources.anim.godown);
    }
}
