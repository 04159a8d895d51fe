/*
 * Robolectric tests for SplashActivity's routing. splash() starts it with a given intent, idles
 * the main looper and returns the last activity it started, judged by the short class name. The
 * @Before method signs out and leaves only lang "en" in the preferences, so each test begins with
 * a language chosen and no user. Within a test, later steps rely on state left by earlier ones
 * (saved language, sign-in, the first-launch flag), so their order matters. Shared links carry a
 * recipe id after "?", and a signed-out link passes that id on to LoginActivity, which reopens the
 * splash after sign-in.
 */
package com.fenlemex.tinyMealsApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The start-up screen, and a shared recipe opened through the splash. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private final FirebaseAuth auth = FirebaseAuth.getInstance();

    @Before
    public void signOut() {
        auth.signOut();
        prefs.edit().clear().putString("lang", "en").commit();
    }

    /** Starts the splash; returns the last screen opened (the one a cleared task keeps). */
    private Intent splash(Intent intent) {
        // setClass points the intent at SplashActivity while keeping its action, data and extras.
        Robolectric.buildActivity(SplashActivity.class, intent.setClass(app, SplashActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent last = null;
        // Draining the whole queue also keeps screens started here out of the next splash() call's
        // result.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            last = i;
        }
        // The result is null when nothing was started, and screen() would then throw.
        return last;
    }

    private static String screen(Intent intent) {
        // The short class name is relative to the package, such as ".LanguageActivity".
        return intent.getComponent().getShortClassName();
    }

    private static Intent link(String uid) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("http://meals.example/tinymealsapp?" + uid));
    }

    @Test
    public void startUpRoutesByLanguageUserAndFirstLaunch() {
        // With no lang saved and the locale set to en, the splash asks for a language and saves
        // none.
        prefs.edit().clear().commit();
        RuntimeEnvironment.setQualifiers("en");
        assertEquals(".LanguageActivity", screen(splash(new Intent())));
        assertEquals("", prefs.getString("lang", ""));

        // Under the ro locale with a signed-in user, the splash stores "ro" itself and goes on to
        // the welcome slides, since this is still a first launch.
        RuntimeEnvironment.setQualifiers("ro");
        auth.signInWithCredential(GoogleAuthProvider.getCredential("token", null));
        assertEquals(".WelcomeActivity", screen(splash(new Intent())));
        assertEquals("ro", prefs.getString("lang", ""));
        // Once the first launch is over, a signed-in user goes straight to MainActivity; after
        // signing out, the welcome screen is shown again.
        new PrefManager(app).setFirstTimeLaunch(false);
        assertEquals(".MainActivity", screen(splash(new Intent())));
        auth.signOut();
        assertEquals(".WelcomeActivity", screen(splash(new Intent())));
    }

    @Test
    public void sharedLinkOpensTheRecipeWhenSignedIn() {
        // The app's manifest routes the link's view action to SplashActivity.
        assertEquals(SplashActivity.class.getName(),
                app.getPackageManager().resolveActivity(link("102"), 0).activityInfo.name);
        auth.signInWithCredential(GoogleAuthProvider.getCredential("token", null));
        Intent details = splash(link("102"));
        assertEquals(".RecipeDetailsActivity", screen(details));
        // Recipe 102 is Cheese Omelette, and the details intent carries the same recipe_uid it was
        // opened with.
        assertEquals("Cheese Omelette", details.getStringExtra("title"));
        assertEquals("102", details.getStringExtra("recipe_uid"));

        // A second link to the running splash opens its own recipe.
        ActivityController<SplashActivity> running = Robolectric.buildActivity(SplashActivity.class, link("102").setClass(app, SplashActivity.class)).setup();
        // newIntent hands a second link to the same running splash. Every started intent is
        // collected, since other screens may start as well, and the list is printed if the check
        // fails.
        running.newIntent(link("101"));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> titles = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            titles.add(i.getStringExtra("title"));
        }
        assertTrue(titles.toString(), titles.contains("Tomato Soup"));

        // A link without a whole-number id opens the start-up screen.
        assertEquals(".WelcomeActivity", screen(splash(link("abc"))));
        assertEquals(".WelcomeActivity", screen(splash(new Intent(Intent.ACTION_VIEW, Uri.parse("http://meals.example/tinymealsapp")))));
    }

    @Test
    public void signedOutLinkOrExtraGoesToLoginWhichOpensTheRecipeAfterSignIn() {
        assertEquals("103", splash(link("103")).getStringExtra("recipe_uid"));
        // A "recipe_id" extra is accepted too, and is passed on to LoginActivity as recipe_uid.
        Intent login = splash(new Intent().putExtra("recipe_id", "104"));
        assertEquals(".LoginActivity", screen(login));
        assertEquals("104", login.getStringExtra("recipe_uid"));

        // The account is created and then signed out, so LoginActivity has to sign it in with the
        // typed email and password.
        auth.createUserWithEmailAndPassword("ann@example.com", "secret1");
        auth.getCurrentUser().sendEmailVerification();
        auth.signOut();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        activity.findViewById(R.id.email_sign_in_button).performClick();
        ((EditText) activity.findViewById(R.id.email)).setText("ann@example.com");
        ((EditText) activity.findViewById(R.id.password)).setText("secret1");
        activity.findViewById(R.id.done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After sign-in, LoginActivity restarts the splash with the recipe, and running that
        // intent opens recipe 104, Pancakes.
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(".SplashActivity", screen(again));
        assertEquals("Pancakes", splash(again).getStringExtra("title"));
    }
}
