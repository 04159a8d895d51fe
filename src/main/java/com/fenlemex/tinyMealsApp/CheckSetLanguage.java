package com.fenlemex.tinyMealsApp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.Locale;

public class CheckSetLanguage extends App {
  static final String TAG = "CheckSetLanguage";
  static SharedPreferences preferences;
  static SharedPreferences.Editor editor;
  static String lang;

  /**
   * Picks one of three paths. With no saved choice and a system language outside the list, it
   * opens the picker. With no saved choice and a listed system language, it saves that language.
   * With a saved choice different from the system locale, it applies that choice to the resources.
   */
  public static void checkSetLanguage(Context ctx) {
    preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
    editor = preferences.edit();
    lang = preferences.getString("lang", "");

    Resources res = ctx.getResources();
    Configuration conf = res.getConfiguration();
    Locale locale = conf.locale;

    // If user has not selected a language of preference and the system language is not "bg" or "ro" or "ru",
    // then take user to LanguageActivity to select the language.
    if (lang.equals("") & !("bg, ro, ru".contains(locale.getLanguage()))) {
      Log.d("CheckSetLanguage", "Choose your language. System lang:" + locale.getLanguage());
      String ynUserInvoked = "YES";
      Intent i = new Intent(ctx, LanguageActivity.class);
      i.putExtra("ynUserInvoked", ynUserInvoked);
      // NEW_TASK is needed when ctx is not an Activity, and CLEAR_TASK drops the current task so
      // the picker becomes the only screen.
      i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
          Intent.FLAG_ACTIVITY_CLEAR_TASK);
      ctx.startActivity(i);

    // If user has not selected a language and system lang is "bg" or "ro" or "ru"
    } else if (lang.equals("") & "bg, ro, ru".contains(locale.getLanguage())) {
      Log.d("CheckSetLanguage", "Setting lang pref to " + locale.getLanguage() + ", based on system lang.");
      // Only the preference is saved here; the locale is left alone because it already matches the
      // system language.
      editor.putString("lang", locale.getLanguage());
      editor.apply();

    // if system language is not the language set in app setting
    } else if (!locale.getLanguage().equals(lang)) {
      Log.d("CheckSetLanguage", "Setting language to " + lang + " based on the app setting.");
      Locale myLocale = new Locale(lang);
      Resources resources = ctx.getResources();
      DisplayMetrics dm = resources.getDisplayMetrics();
      Configuration confg = resources.getConfiguration();
      confg.locale = myLocale;
      // Changes the configuration of this Resources object in place, so only text loaded
      // afterwards uses the new locale.
      resources.updateConfiguration(confg, dm);
    }
  }
}
