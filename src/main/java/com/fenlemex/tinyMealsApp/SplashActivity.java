package com.fenlemex.tinyMealsApp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Locale;

public class SplashActivity extends Activity {

    String recipe_uid;

    Runnable runnable;
    Intent intent;
    private static final String TAG = "SplashActivity";
    private PrefManager prefManager;
    FirebaseUser user;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    FirebaseAnalytics mFirebaseAnalytics;

    ImageView imageView, animatedBackground;
    TextView title_ln1, title_ln2;

    String activityToRun, lang;

    /**
     * A new intent on a running instance replaces the launch intent and goes through the same
     * recipe handling as onCreate; the start-screen choice is not repeated here.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        checkIntent();
    }

    /**
     * Returns false when there is neither a deep link nor a "recipe_id" extra, or the id is no
     * whole number, so onCreate goes on to pick a start screen. Otherwise this activity finishes
     * and the recipe flow takes over. The language is applied first so the screens started from
     * here use it.
     */
    private boolean checkIntent() {
        CheckSetLanguage.checkSetLanguage(this);

        //get the data from the intent
        Intent intent = getIntent();
        Uri data = intent.getData();
        // String.valueOf turns a null Uri into "null", so this string is only used after data has
        // been checked to be non-null.
        String string_recipe_uid = String.valueOf(data);

        //method #1, get the recipe_uid from the extras bundle
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            recipe_uid = bundle.getString("recipe_id");
        }

        if (data == null && recipe_uid == null) {
            //nothing to open without a deep link or a recipe id
            return false;
        }

        // A deep link overrides the extra. Everything after the first "?" becomes the id: "...?42"
        // gives "42". With no "?", indexOf returns -1 and the whole URI string is kept.
        if (data != null) {
            //method #2, take the recipe_uid from the deep link query
            recipe_uid = string_recipe_uid.substring(string_recipe_uid.indexOf("?") + 1);
        }

        // Recipes are matched by their number, so an id that is none names no recipe.
        try {
            Integer.parseInt(recipe_uid);
        } catch (NumberFormatException e) {
            return false;
        }

        //if there was a successful extraction of the recipe_id via either method
        if (recipe_uid != null) {
            // Signed-in users go straight to the recipe. Anyone else goes to login, which receives
            // the id as "recipe_uid".
            user = FirebaseAuth.getInstance().getCurrentUser();
            if (user != null) {
                firebaseRetrieve(recipe_uid);
            } else {
                Intent intent_login = new Intent(this, LoginActivity.class);
                intent_login.putExtra("recipe_uid", recipe_uid);
                // CLEAR_TASK with NEW_TASK leaves login as the only activity in the task.
                intent_login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent_login);
                overridePendingTransition(R.anim.goup, R.anim.godown);
                finish();
            }
        }
        finish();
        return true;

    }

    /**
     * Matches recipes whose "recipeuid" equals the id as an int (checkIntent lets only whole
     * numbers through). Each match starts one RecipeDetailsActivity. With no match nothing is
     * started; a failed read says to try again.
     */
    public void firebaseRetrieve(String recipe_uid) {
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        Log.d(TAG, "Current language is set to  " + preferences.getString("lang", ""));
        Log.d(TAG, "Firebase string is  " + getString(R.string.firebase_instance));
        FirebaseDatabase.getInstance(getString(R.string.firebase_instance)).getReference("Recipes").orderByChild("recipeuid").equalTo(Integer.parseInt(recipe_uid)).addListenerForSingleValueEvent(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                for (DataSnapshot singleSnapShot : dataSnapshot.getChildren()) {

                    // Fields are read by "<key>/<field>" paths from the parent snapshot. A missing
                    // field becomes the string "null".
                    String img_url = String.valueOf(dataSnapshot.child(singleSnapShot.getKey() + "/i").getValue());
                    String recipe_title = String.valueOf(dataSnapshot.child(singleSnapShot.getKey() + "/t").getValue());
                    String ingredients = String.valueOf(dataSnapshot.child(singleSnapShot.getKey() + "/ing").getValue());
                    String direction = String.valueOf(dataSnapshot.child(singleSnapShot.getKey() + "/dir").getValue());
                    String recommendations = String.valueOf(dataSnapshot.child(singleSnapShot.getKey() + "/rec").getValue());
                    String rating = String.valueOf(dataSnapshot.child(singleSnapShot.getKey() + "/r").getValue());
                    String num_rating = String.valueOf(dataSnapshot.child(singleSnapShot.getKey() + "/nr").getValue());
                    String name = String.valueOf(singleSnapShot.getKey());
                    // The favorite value is read under the "userId" saved in preferences.
                    String favorite = String.valueOf(dataSnapshot.child(singleSnapShot.getKey() + "/favorite/" + preferences.getString("userId", "")).getValue());

                    //pass on the values to the next activity
                    Intent to_recipe_details = new Intent(SplashActivity.this, RecipeDetailsActivity.class);
                    to_recipe_details.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    to_recipe_details.putExtra("image_url", img_url);
                    to_recipe_details.putExtra("title", recipe_title);
                    to_recipe_details.putExtra("ingredients", ingredients);
                    to_recipe_details.putExtra("direction", direction);
                    to_recipe_details.putExtra("recommendations", recommendations);
                    to_recipe_details.putExtra("rating", rating);
                    to_recipe_details.putExtra("num_rating", num_rating);
                    to_recipe_details.putExtra("p", name);
                    to_recipe_details.putExtra("recipe_uid", recipe_uid);
                    to_recipe_details.putExtra("favorite", favorite);

                    startActivity(to_recipe_details);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(SplashActivity.this, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // True means a recipe id was found and handled, so the start screen below is skipped.
        boolean intentDone = checkIntent();

        if (!intentDone) {
            App appCont = (App) getApplication();
            // The counter is set only on a normal launch, never when opening a recipe.
            appCont.setCounter(1);

            prefManager = new PrefManager(this);
            preferences = PreferenceManager.getDefaultSharedPreferences(this);
            editor = preferences.edit();

            lang = preferences.getString("lang", "");
            Locale locale = getResources().getConfiguration().locale;

            // "bg, ro, ru".contains is a substring test on this literal. With no saved language
            // and a system language outside the list, the user picks a language. With no saved
            // language and a system language in the list, that language is saved. A saved language
            // that differs from the system one is set on the resources configuration.
            if (lang.equals("") & !"bg, ro, ru".contains(locale.getLanguage())) {
                Log.d(TAG, "Choose your language. System lang:" + locale.getLanguage());
                activityToRun = "Language";
            } else if ((lang.equals("")) & "bg, ro, ru".contains(locale.getLanguage())) {
                Log.d(TAG, "Setting lang pref to " + locale.getLanguage() + ", based on system lang.");
                editor.putString("lang", locale.getLanguage());
                editor.apply();
                activityToRun = "Main";
            } else if (!locale.getLanguage().equals(lang)) {
                Log.d(TAG, "Setting language to " + lang + " based on the app setting.");
                locale = new Locale(lang);

                Resources res = this.getResources();
                DisplayMetrics dm = res.getDisplayMetrics();
                Configuration conf = res.getConfiguration();
                conf.setLocale(locale);
                activityToRun = "Main";
            } else {
                activityToRun = "Main";
            }

            // MainActivity needs a signed-in user, a settled language and a completed first
            // launch. Every other case lands on WelcomeActivity.
            user = FirebaseAuth.getInstance().getCurrentUser();
            if (activityToRun.equals("Language")) {
                intent = new Intent(this, LanguageActivity.class);
            } else if (user != null && activityToRun.equals("Main") && !prefManager.isFirstTimeLaunch()) {
                intent = new Intent(this, MainActivity.class);
            } else {
                //return to welcome slider awaiting user login if it's a new device/session
                intent = new Intent(this, WelcomeActivity.class);
            }

            // Clearing the task keeps Back from returning to the splash.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

    }
}
