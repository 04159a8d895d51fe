/*
 * Runs the sign-in screen, where a user picks sign-up or sign-in, fills an email form or takes the
 * Google flow, and Firebase Auth checks the credentials. Button clicks arrive in onClick, which
 * keeps the chosen mode in code. createAccount, signIn and firebaseAuthWithGoogle start Firebase
 * tasks and hand each one to a LoginCompleteListener with a different number. Moving on into the
 * app happens in the auth state listener, which is registered in onStart and removed in onStop. It
 * sends a verified user onward and mails an unverified one a verification link. The result
 * handlers restore the form and report errors when a task fails.
 */
package com.fenlemex.tinyMealsApp;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenlemex.tinyMealsApp.R.anim;
import com.fenlemex.tinyMealsApp.R.color;
import com.fenlemex.tinyMealsApp.R.drawable;
import com.fenlemex.tinyMealsApp.R.id;
import com.fenlemex.tinyMealsApp.R.layout;
import com.fenlemex.tinyMealsApp.R.string;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

import java.util.Objects;

/**
 * Handles every click itself; onClick tells the sources apart by view id.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "LoginActivity";

    /**
     * Set to "google" when the Google button is pressed; no other value is assigned here.
     */
    String loginBy;

    boolean doubleBackToExitPressedOnce = false;
    FirebaseUser user;
    GoogleSignInClient mGoogleSignInClient;
    SignInButton signInButton;
    /**
     * Connector word placed between the two links of the agreement text; its length feeds the span
     * offsets.
     */
    String str_and;
    SharedPreferences sharedPreferences;
    /**
     * The listener and the user check in onCreate use a local editor of the same name, not this
     * field.
     */
    SharedPreferences.Editor editor;
    /**
     * Form mode: 0 until a button is pressed, 1 for sign-up and 2 for sign-in. Both the done
     * button and the auth listener read it.
     */
    int code;
    Button signIn;
    Button signUp;
    Button googleButton;
    Button back;
    private EditText mEmailField;
    private EditText mPasswordField;
    private LinearLayout linearLayout;
    private EditText mNameField;
    private TextInputLayout mName;
    private View mLoginFormView;
    public View mProgressView;
    /**
     * Request code that onActivityResult matches to pick out the Google sign-in result.
     */
    private static final int RC_SIGN_IN = 9001;
    private FirebaseAuth.AuthStateListener mAuthListener;
    private FirebaseAuth mAuth;
    TextView userAgreement;
    String userAgreement1;
    String userAgreement2;
    String userAgreement3;
    /**
     * Recipe id passed in through the "recipe_uid" extra. It is forwarded after login so the user
     * can land on that recipe.
     */
    String recipe_uid;
    boolean visible;
    PendingIntent pendingIntent;
    /**
     * Set by the auth listener just before it starts the next screen.
     */
    Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireNonNull throws if the theme provides no action bar, so this layout assumes one
        // exists.
        Objects.requireNonNull(getSupportActionBar()).hide();

        // Navigation bar colouring needs API 21 or higher, so older devices skip it.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(color.colorPrimary));
        }
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras, recipe_uid stays null and a verified login leads to MainActivity.
        if (bundle != null) {
            recipe_uid = bundle.getString("recipe_uid");
        }
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // This local editor shadows the field. Because it is effectively final, the auth listener
        // lambda can capture it.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();

        setContentView(layout.activity_login);


        // Being offline only shows a toast; the form still loads, and Firebase calls will fail
        // later with their own errors.
        if (!isOnline()) {
            Toast.makeText(LoginActivity.this, getString(string.checkInternet), Toast.LENGTH_SHORT).show();
        }
        // Views

        mProgressView = findViewById(R.id.login_progress);
        mLoginFormView = findViewById(R.id.login_form);


        mEmailField = (EditText) findViewById(id.email);
        mPasswordField = (EditText) findViewById(id.password);
        mName = (TextInputLayout) findViewById(id.name_layout);
        TextInputLayout email_layout = (TextInputLayout) findViewById(id.email_layout);
        TextInputLayout password_layout = (TextInputLayout) findViewById(id.password_layout);

        mNameField = (EditText) findViewById(id.name);


        signIn = (Button) findViewById(id.email_sign_in_button);
        signIn.setOnClickListener(this);

        signUp = (Button) findViewById(id.email_sign_up_button);
        signUp.setOnClickListener(this);

        googleButton = (Button) findViewById(id.googleButton);
        googleButton.setOnClickListener(this);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/KaranoFree-Regular.otf");

        signIn.setTypeface(typeface);
        signUp.setTypeface(typeface);
        googleButton.setTypeface(typeface);

        mNameField.setTypeface(typeface);
        mEmailField.setTypeface(typeface);
        mPasswordField.setTypeface(typeface);
        mName.setTypeface(typeface);
        email_layout.setTypeface(typeface);
        password_layout.setTypeface(typeface);
        userAgreement = (TextView) findViewById(id.userAgreement);

        userAgreement1 = getString(string.userAgreement1);
        userAgreement2 = getString(string.userAgreement2);
        userAgreement3 = getString(string.userAgreement3);
        str_and = getString(string.and);

        // Span offsets follow the text built below, "u1 u2 and u3", with single spaces. With
        // lengths 8, 5, 3 and 7 they give start1=9, end1=14, start2=14+3+2=19 and end2=26, which
        // covers exactly the second and fourth words.
        int start1 = userAgreement1.length() + 1;
        int end1 = start1 + userAgreement2.length();
        int start2 = end1 + str_and.length() + 2;
        int end2 = start2 + userAgreement3.length();

        // The offsets assume this exact layout. Changing a separator or the order of the parts
        // makes the clickable ranges drift.
        Spannable WordtoSpan = SpannableStringBuilder.valueOf(userAgreement1 + " " + userAgreement2 + " " + getString(string.and) + " " + userAgreement3);
        WordtoSpan.setSpan(new MyClickableSpan(), start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        WordtoSpan.setSpan(new MyClickableSpan2(), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        userAgreement.setText(WordtoSpan);
        // LinkMovementMethod is what sends taps on the text to the ClickableSpans; without it the
        // spans would not react.
        userAgreement.setMovementMethod(LinkMovementMethod.getInstance());


        back = (Button) findViewById(R.id.back);
        back.setOnClickListener(this);

        signInButton = (SignInButton) findViewById(id.sign_in_button);
        signInButton.setOnClickListener(this);

        FloatingActionButton done = (FloatingActionButton) findViewById(R.id.done);
        done.setOnClickListener(this);

        linearLayout = (LinearLayout) findViewById(id.input_fields);

        mAuth = FirebaseAuth.getInstance();


        // Firebase calls this listener once when it is registered and again on every sign-in or
        // sign-out. An already verified session therefore skips the form as soon as onStart runs.
        mAuthListener = firebaseAuth -> {
            user = firebaseAuth.getCurrentUser();

            if (user != null) {
                boolean emailVerified = user.isEmailVerified();

                // Only verified accounts enter the app. The uid is saved under "userId" in the
                // default preferences before leaving.
                if (emailVerified) {

                    editor.putString("userId", user.getUid());
                    editor.apply();

                    // A pending recipe goes through SplashActivity under the extra key
                    // "recipe_id", which differs from the incoming "recipe_uid".
                    if(recipe_uid != null){
                        this.intent = new Intent(LoginActivity.this, SplashActivity.class);
                        this.intent.putExtra("recipe_id", recipe_uid);

                    }else{
                        this.intent = new Intent(this, MainActivity.class);
                    }

                    // NEW_TASK with CLEAR_TASK drops this activity from the back stack, so Back
                    // cannot return to the login screen.
                    this.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(this.intent);
                    overridePendingTransition(anim.goup, anim.godown);
                    finish();

                } else {
                    // The name typed in the sign-up form is stored now, because the account itself
                    // is only used after the email is verified. The sign-in form has no name.
                    if (code == 1) {
                        editor.putString("userName", mNameField.getText().toString());
                        editor.apply();
                    }

                    // Each unverified sign-in triggers another verification email. The completion
                    // is passed to LoginCompleteListener with the number 3.
                    user.sendEmailVerification()

                            .addOnCompleteListener(new LoginCompleteListener(LoginActivity.this, 3));

                }
            }
        };

        // Loads any user who is already signed in, so handleCreateAccountResult's null check can
        // see them before the listener fires.
        user = FirebaseAuth.getInstance().getCurrentUser();

        if (user != null) {
            user.getDisplayName();
            user.getEmail();
            user.getPhotoUrl();
            user.getUid();
            editor.apply();
        }


        // Configure Google Sign In: request an ID token and the email scope
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(string.default_web_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        // Replaces the label of the TextView inside the Google SignInButton. The return leaves
        // onCreate at the first TextView found, which is safe only because this loop is the last
        // step.
        for (int i = 0; i < signInButton.getChildCount(); i++) {
            View v = signInButton.getChildAt(i);

            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                tv.setPaddingRelative(0, 0, 20, 0);
                tv.setText(getString(string.signin_by_google));
                tv.setTextSize(16);
                return;
            }
        }

    }



    @Override
    public void onStart() {
        super.onStart();
        // Registering here and removing in onStop keeps exactly one registration while the
        // activity is visible and stops callbacks while it is stopped.
        mAuth.addAuthStateListener(mAuthListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mAuthListener != null) {
            mAuth.removeAuthStateListener(mAuthListener);
        }
    }

    private void createAccount(String email, String password) {


        // validateForm also shows the progress view when it passes, so a failure handler must
        // restore the form.
        if (!validateForm()) {
            return;
        }

        // The completion is handed to LoginCompleteListener with the number 2. A new account
        // counts as signed in, so the auth listener then sends the verification email.
        mAuth.createUserWithEmailAndPassword(email, password)

                .addOnCompleteListener(this, new LoginCompleteListener(LoginActivity.this, 2));
    }

    protected void handleCreateAccountResult(Task<AuthResult> task) {
        // Acts only on failure when no user is known yet. Success needs no step here because the
        // auth listener takes over.
        if (!task.isSuccessful() && (user == null)) {
            mProgressView.setVisibility(View.GONE);
            mLoginFormView.setVisibility(View.VISIBLE);

            // Firebase error messages are matched by their exact English text. Any other wording
            // falls through to the generic toast below.
            if (task.getException().getMessage().equals("The email address is badly formatted.")) {
                Toast.makeText(LoginActivity.this, getString(R.string.sign_bad_email_format), Toast.LENGTH_LONG).show();
                mEmailField.setError(getString(R.string.sign_bad_email_format));
            } else if (task.getException().getMessage().contains("The given password is invalid")) {
                Toast.makeText(LoginActivity.this, getString(R.string.sign_pass_too_short), Toast.LENGTH_LONG).show();
                mPasswordField.setError(getString(R.string.sign_pass_too_short));
            } else if (task.getException().getMessage().equals("The email address is already in use by another account.")) {
                Toast.makeText(LoginActivity.this, getString(R.string.sign_email_already_in_use), Toast.LENGTH_LONG).show();
                mEmailField.setError(getString(R.string.sign_email_already_in_use));
            } else {
                Toast.makeText(LoginActivity.this, task.getException().getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * On success the auth state listener performs the navigation. On failure the exception message
     * is shown as it is.
     */
    protected void handleGoogleCredentialResult(Task<AuthResult> task) {
        if (task.isSuccessful()) {

            mAuth.getCurrentUser();
        } else {
            Toast.makeText(LoginActivity.this, task.getException().getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public boolean isOnline() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // No active network gives null; any network that is connected or still connecting counts
        // as online.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Results with other request codes are left to the superclass call above.
        if (requestCode == RC_SIGN_IN) {

            // Read the sign-in result delivered by the Google Sign-In activity. A missing account
            // or a failed status makes getResult rethrow the status as an ApiException.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.getResult(ApiException.class);

                firebaseAuthWithGoogle(account);

            } catch (ApiException e) {

                // A cancelled or failed Google sign-in is only logged; the user sees no message.
                Log.w(TAG, "Google sign in failed", e);

            }
        }


    }

    /**
     * Turns the Google ID token into a Firebase credential. Its completion goes to
     * LoginCompleteListener with the number 0, and a successful sign-in reaches the auth state
     * listener.
     */
    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {

        // The account's ID token is passed on. No access token is supplied.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);

        mAuth.signInWithCredential(credential)

                .addOnCompleteListener(this, new LoginCompleteListener(LoginActivity.this, 0));
    }

    /**
     * Clickable span over the second word range; it opens the terms-of-use address from resources
     * in a browser.
     */
    public class MyClickableSpan extends ClickableSpan {
        @Override
        public void onClick(View tv) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(string.termOfUseURL)));
            startActivity(intent);
        }
    }

    /**
     * Clickable span over the last word range; it opens the privacy policy address from resources.
     */
    public class MyClickableSpan2 extends ClickableSpan {
        @Override
        public void onClick(View tv) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(string.gdpr_privacypolicy)));
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // One of the two buttons is hidden while a form is open, and this collapses it. The same
        // press still arms the exit check below, so a second press within two seconds closes the
        // screen.
        if (signUp.getVisibility() == View.GONE || signIn.getVisibility() == View.GONE) {
            linearLayout.setVisibility(View.GONE);
            signIn.setVisibility(View.VISIBLE);
            signUp.setVisibility(View.VISIBLE);
            back.setVisibility(View.GONE);
            signUp.setEnabled(true);
            signUp.setClickable(true);
            signIn.setEnabled(true);
            signIn.setClickable(true);
            signUp.setBackground(getResources().getDrawable(drawable.pressed_no_corners));
            signUp.setTextColor(getResources().getColor(color.white));
            signIn.setBackground(getResources().getDrawable(drawable.pressed_no_corners));
            signIn.setTextColor(getResources().getColor(color.white));
            TransitionManager.beginDelayedTransition((ViewGroup) mLoginFormView);
        }
        // Double-press exit: the first press sets the flag and shows a toast, and a second press
        // within 2000 ms finishes the activity. For example, presses at 0 s and 1.5 s exit, while
        // a press at 2.5 s only shows the toast again.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;

        Toast.makeText(this, getString(string.click_Exsit), Toast.LENGTH_SHORT).show();

        // The reset runs on the main thread after 2000 ms and turns the next press back into a
        // first press.
        new Handler().postDelayed(() -> {
            LoginActivity.this.resetBackPressState();

        }, 2000);
    }

    private void resetBackPressState() {
        this.doubleBackToExitPressedOnce = false;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Sign-up shows the name field and the sign-in form hides it. Each mode hides the other
        // button and turns its own button into a disabled, transparent label.
        if (i == id.email_sign_up_button) {
            code = 1;

            back.setVisibility(View.VISIBLE);

            linearLayout.setVisibility(View.VISIBLE);
            mName.setVisibility(View.VISIBLE);

            signIn.setVisibility(View.GONE);

            signUp.setEnabled(false);
            signUp.setClickable(false);
            signUp.setBackgroundColor(Color.TRANSPARENT);
            signUp.setTextColor(getResources().getColor(color.colorPrimaryDark));
            // Starting the delayed transition after the visibility changes animates them on the
            // next layout pass.
            TransitionManager.beginDelayedTransition((ViewGroup) mLoginFormView);

        } else if (i == id.email_sign_in_button) {

            code = 2;
            back.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.VISIBLE);
            mName.setVisibility(View.GONE);
            signUp.setVisibility(View.GONE);
            signIn.setEnabled(false);
            signIn.setClickable(false);
            signIn.setBackgroundColor(Color.TRANSPARENT);
            signIn.setTextColor(getResources().getColor(color.colorPrimaryDark));
            TransitionManager.beginDelayedTransition((ViewGroup) mLoginFormView);

        }  else if (i == id.back) {
            mNameField.setError(null);
            mEmailField.setError(null);
            mPasswordField.setError(null);
            linearLayout.setVisibility(View.GONE);
            signIn.setVisibility(View.VISIBLE);
            signUp.setVisibility(View.VISIBLE);
            signUp.setEnabled(true);
            signUp.setClickable(true);
            signIn.setEnabled(true);
            signIn.setClickable(true);
            back.setVisibility(View.GONE);

            signUp.setBackground(getResources().getDrawable(drawable.pressed_no_corners));
            signUp.setTextColor(getResources().getColor(color.white));
            signIn.setBackground(getResources().getDrawable(drawable.pressed_no_corners));
            signIn.setTextColor(getResources().getColor(color.white));
            TransitionManager.beginDelayedTransition((ViewGroup) mLoginFormView);

        } else if (i == id.done) {

            // With code 0 nothing was chosen, so done does nothing. Sign-up checks the name and
            // email first; the password is checked later in validateForm.
            if (code == 1) {

                if (mNameField.getText().toString().trim().equals("")) {
                    Toast.makeText(this, getString(string.enterName), Toast.LENGTH_SHORT).show();
                    mNameField.setError(getString(string.enterName));
                } else if (mEmailField.getText().toString().trim().equals("")) {
                    Toast.makeText(this, getString(string.enterEmail), Toast.LENGTH_SHORT).show();
                    mEmailField.setError(getString(string.enterEmail));

                } else {
                    createAccount(mEmailField.getText().toString().trim(), mPasswordField.getText().toString().trim());

                }

            } else if (code == 2) {
                // Sign-in skips the name and email checks here and relies on validateForm inside
                // signIn.
                signIn(mEmailField.getText().toString().trim(), mPasswordField.getText().toString().trim());
            }

        } else if (i == id.googleButton) {
            // Only googleButton starts the Google flow; the SignInButton's id is not handled in
            // this method.
            loginBy = "google";
            signInG();
        }
    }

    /**
     * Same flow as createAccount but for existing accounts. The completion goes to
     * LoginCompleteListener with the number 1.
     */
    private void signIn(String email, String password) {

        if (!validateForm()) {
            return;
        }

        mAuth.signInWithEmailAndPassword(email, password)

                .addOnCompleteListener(this, new LoginCompleteListener(LoginActivity.this, 1));
    }

    protected void handleSignInResult(Task<AuthResult> task) {
        // A failed sign-in restores the form, clears the password and shows one message whatever
        // the cause. A successful one is handled by the auth listener.
        if (!task.isSuccessful()) {
            Log.w(TAG, "signInWithEmail", task.getException());
            mProgressView.setVisibility(View.GONE);
            mLoginFormView.setVisibility(View.VISIBLE);
            mPasswordField.setText("");
            mPasswordField.setError(getString(string.checkEmailPassword));
            Toast.makeText(LoginActivity.this, getString(string.checkEmailPassword),
                    Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Takes the task of the verification email. Both outcomes sign out, so the user must log in
     * again after verifying, and both restart this activity as a fresh task. Only success tells
     * the user to check their mail.
     */
    protected void relaunchLogin(Task<Void> task) {

        if (task.isSuccessful()) {

            FirebaseAuth.getInstance().signOut();

            Toast.makeText(LoginActivity.this, getString(string.verification),
                    Toast.LENGTH_LONG).show();
            Intent intent = new Intent(LoginActivity.this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(anim.goup, anim.godown);

        } else {
            FirebaseAuth.getInstance().signOut();
            Intent intent = new Intent(LoginActivity.this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(anim.goup, anim.godown);
        }
    }



    private void signInG() {

        // Build the sign-in intent for the Google Sign-In implementation in use
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // The result comes back in onActivityResult under RC_SIGN_IN.
        startActivityForResult(signInIntent, RC_SIGN_IN);


    }

    /**
     * Returns false if the email or password is empty, marking each empty field. The trimmed email
     * is written back into its field.
     */
    private boolean validateForm() {
        boolean valid = true;

        String email = mEmailField.getText().toString().trim();

        if (TextUtils.isEmpty(email)) {
            mEmailField.setError(getString(string.empty));

            valid = false;
        } else {
            mEmailField.setText(email);
            mEmailField.setError(null);

        }

        // The password is checked without trimming, so one made only of spaces passes here even
        // though callers pass it trimmed.
        String password = mPasswordField.getText().toString();

        if (TextUtils.isEmpty(password)) {
            mPasswordField.setError(getString(string.empty));

            valid = false;
        } else {
            mPasswordField.setError(null);
            // Here valid reflects only the email check. The progress view replaces the form only
            // when both fields are present, and it stays until a handler or a new screen changes
            // it.
            if (valid) {
                mProgressView.setVisibility(View.VISIBLE);
                mLoginFormView.setVisibility(View.GONE);
            }
        }

        return valid;
    }
}
