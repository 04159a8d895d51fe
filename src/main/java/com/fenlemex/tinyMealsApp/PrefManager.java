/*
 * Stores one boolean in the private "welcome" preferences file. It reads true until
 * setFirstTimeLaunch(false) has been saved, so a fresh install or cleared app data starts the
 * slides again.
 */
package com.fenlemex.tinyMealsApp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the first-launch flag, so the onboarding slides show until they are finished once.
 */
public class PrefManager {
    private static final String PREF_NAME = "welcome";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private final SharedPreferences pref;

    public PrefManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean isFirstTimeLaunch() {
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // read right after already sees the new flag.
        pref.edit().putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime).apply();
    }
}
