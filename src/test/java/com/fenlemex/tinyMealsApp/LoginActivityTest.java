/*
 * Exercises LoginActivity's e-mail sign-up and sign-in forms and its Google button against one
 * shared FirebaseAuth. Screens are opened through open(), which records their controllers so the
 * @After step can pause and stop them, sign out and drain the looper. account() prepares a
 * verified, signed-out account that the sign-in tests rely on. Assertions read toasts, field
 * errors, the current user, saved preferences and the next started activity.
 */
package com.fenlemex.tinyMealsApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Sign-up, sign-in and Google sign-in on LoginActivity, with the auth stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * A single instance is shared by every test in the class, which is why stopScreens signs it
     * out after each one.
     */
    static final FirebaseAuth AUTH = FirebaseAuth.getInstance();
    /**
     * Holds the controllers of every screen opened in the current test, in opening order.
     */
    final List<ActivityController<LoginActivity>> screens = new ArrayList<>();

    /** Stops the screens, so that no auth listener outlives its test, and signs out. */
    @After
    public void stopScreens() {
        for (ActivityController<LoginActivity> screen : screens) {
            // Screens are only paused and stopped; destroy is not called.
            screen.pause().stop();
        }
        screens.clear();
        AUTH.signOut();
        // The idle lets callbacks posted by the sign-out run before the next test begins.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    LoginActivity open(Intent intent) {
        // setup runs create through resume; the idle then delivers callbacks posted while the
        // screen started.
        screens.add(Robolectric.buildActivity(LoginActivity.class, intent).setup());
        idle();
        return screens.get(screens.size() - 1).get();
    }

    /** Opens the form of formButton, types the fields and taps done. */
    static void send(LoginActivity activity, int formButton, String name, String email, String password) {
        // formButton chooses the sign-up or the sign-in form. The name field is filled either way;
        // sign-in callers pass "".
        activity.findViewById(formButton).performClick();
        ((EditText) activity.findViewById(R.id.name)).setText(name);
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.done).performClick();
        idle();
    }

    /** Leaves a verified, signed-out account with password secret1. */
    static String account(String email) {
        AUTH.createUserWithEmailAndPassword(email, "secret1");
        // Verification is sent while the user is still signed in, so it comes before signOut.
        AUTH.getCurrentUser().sendEmailVerification();
        // The uid is read before sign-out, because getCurrentUser is null afterwards.
        String uid = AUTH.getCurrentUser().getUid();
        AUTH.signOut();
        idle();
        return uid;
    }

    @Test
    public void signUpSendsVerificationSignsOutAndRestartsLogin() {
        LoginActivity activity = open(new Intent());
        send(activity, R.id.email_sign_up_button, "Ann", "ann@meals.example", "secret1");
        // A successful sign-up shows the verification toast, leaves no current user, and restarts
        // LoginActivity with FLAG_ACTIVITY_CLEAR_TASK, having saved the name under userName.
        assertEquals(activity.getString(R.string.verification), ShadowToast.getTextOfLatestToast());
        assertNull(AUTH.getCurrentUser());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("Ann", PreferenceManager.getDefaultSharedPreferences(activity).getString("userName", ""));

        // Signing in to an account not yet verified keeps the name given at sign-up.
        stopScreens();
        AUTH.createUserWithEmailAndPassword("bea@meals.example", "secret1");
        AUTH.signOut();
        // The name field is empty on sign-in, yet userName must still read "Ann".
        send(open(new Intent()), R.id.email_sign_in_button, "", "bea@meals.example", "secret1");
        assertEquals("Ann", PreferenceManager.getDefaultSharedPreferences(activity).getString("userName", ""));
    }

    @Test
    public void signUpRefusesEmptyFieldsAndShowsFirebaseFailures() {
        account("used@meals.example");
        // Each row holds name, email, password and the name of the expected message string. The
        // first two rows leave a field empty. The last row uses the account made above, so sign-up
        // fails as already in use.
        String[][] cases = {
                {"", "x@meals.example", "secret1", "enterName"},
                {"Bo", "", "secret1", "enterEmail"},
                {"Bo", "not-an-email", "secret1", "sign_bad_email_format"},
                {"Bo", "bo@meals.example", "abc", "sign_pass_too_short"},
                {"Bo", "used@meals.example", "secret1", "sign_email_already_in_use"}};
        for (String[] c : cases) {
            LoginActivity activity = open(new Intent());
            send(activity, R.id.email_sign_up_button, c[0], c[1], c[2]);
            // The message name is resolved to its resource id at run time so the table can hold
            // names. c[3] is also passed as the assertion message, to say which row failed.
            int message = activity.getResources().getIdentifier(c[3], "string", activity.getPackageName());
            assertEquals(c[3], activity.getString(message), ShadowToast.getTextOfLatestToast());
            assertNull(AUTH.getCurrentUser());
            // No row may start another screen.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void verifiedAccountOpensMainOrTheSharedRecipe() {
        String uid = account("cy@meals.example");
        // With no recipe_uid extra the sign-in opens MainActivity; with "101" it opens
        // SplashActivity carrying "101" as recipe_id. stopScreens between the runs signs the
        // account out again.
        for (String recipe : new String[]{null, "101"}) {
            stopScreens();
            LoginActivity activity = open(new Intent().putExtra("recipe_uid", recipe));
            send(activity, R.id.email_sign_in_button, "", "cy@meals.example", "secret1");
            Intent next = shadowOf(activity).getNextStartedActivity();
            Class<?> screen = recipe == null ? MainActivity.class : SplashActivity.class;
            assertEquals(screen.getName(), next.getComponent().getClassName());
            assertEquals(recipe, next.getStringExtra("recipe_id"));
            // The uid returned by account() must be saved as userId.
            assertEquals(uid, PreferenceManager.getDefaultSharedPreferences(activity).getString("userId", ""));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void wrongPasswordClearsTheFieldAndEmptyFieldsAreRefused() {
        account("di@meals.example");
        LoginActivity activity = open(new Intent());
        send(activity, R.id.email_sign_in_button, "", "di@meals.example", "wrong12");
        EditText password = activity.findViewById(R.id.password);
        assertEquals(activity.getString(R.string.checkEmailPassword), ShadowToast.getTextOfLatestToast());
        // A wrong password empties the password field, shows checkEmailPassword as a toast and
        // sets it as the field's error.
        assertEquals("", password.getText().toString());
        assertEquals(activity.getString(R.string.checkEmailPassword), password.getError().toString());

        EditText email = activity.findViewById(R.id.email);
        // The password is already empty, so clearing the email leaves both fields empty. Tapping
        // done then marks both with the empty error and signs no one in.
        email.setText("");
        activity.findViewById(R.id.done).performClick();
        idle();
        assertEquals(activity.getString(R.string.empty), email.getError().toString());
        assertEquals(activity.getString(R.string.empty), password.getError().toString());
        assertNull(AUTH.getCurrentUser());
    }

    @Test
    public void googleTokenSignsInToFirebaseAndGoesOn() throws Exception {
        LoginActivity activity = open(new Intent());
        activity.findViewById(R.id.googleButton).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The Google button starts the sign-in Intent of mGoogleSignInClient for a result, with
        // request code 9001.
        assertEquals(9001, request.requestCode);
        assertTrue(request.intent.filterEquals(activity.mGoogleSignInClient.getSignInIntent()));

        // Builds, from a JSON string, an account that carries an id token, as passed back in the
        // result extra googleSignInAccount.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"tokenId\":\"google-token\","
                + "\"obfuscatedIdentifier\":\"g1\",\"expirationTime\":\"4102444800\",\"grantedScopes\":[]}");
        // The result is handed straight to onActivityResult. The token must produce a signed-in
        // user with a verified e-mail, which leads on to MainActivity.
        activity.onActivityResult(9001, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        idle();
        assertTrue(AUTH.getCurrentUser().isEmailVerified());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
