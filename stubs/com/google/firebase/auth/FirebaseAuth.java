// Stands in for Firebase Authentication's FirebaseAuth: accounts kept in memory for the process.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Patterns;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * E-mail and Google accounts live in static maps; failures carry Firebase's own messages.
 * Auth state listeners hear, on the main looper, when they are added and on each sign-in or
 * sign-out.
 */
public class FirebaseAuth {

    /** Called with the FirebaseAuth whose signed-in user changed. */
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final Map<String, FirebaseUser> EMAIL_ACCOUNTS = new HashMap<>();
    private static final Map<String, FirebaseUser> GOOGLE_ACCOUNTS = new HashMap<>();

    private final List<AuthStateListener> listeners = new ArrayList<>();
    /**
     * Kept only in memory, so every process starts signed out, unlike Firebase, which restores the
     * last signed-in user.
     */
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        setCurrentUser(null);
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        notifyListener(listener);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    /** Creates an unverified account and signs it in. */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return Tasks.forException(new Exception("The email address is badly formatted."));
        }
        if (password.length() < 6) {
            return Tasks.forException(new Exception(
                    "The given password is invalid. [ Password should be at least 6 characters ]"));
        }
        String key = email.toLowerCase(Locale.ROOT);
        if (EMAIL_ACCOUNTS.containsKey(key)) {
            return Tasks.forException(
                    new Exception("The email address is already in use by another account."));
        }
        FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString(), email, false);
        user.password = password;
        EMAIL_ACCOUNTS.put(key, user);
        return signIn(user);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return Tasks.forException(new Exception("The email address is badly formatted."));
        }
        FirebaseUser user = EMAIL_ACCOUNTS.get(email.toLowerCase(Locale.ROOT));
        if (user == null) {
            return Tasks.forException(new Exception("There is no user record corresponding to this "
                    + "identifier. The user may have been deleted."));
        }
        if (!user.password.equals(password)) {
            return Tasks.forException(new Exception(
                    "The password is invalid or the user does not have a password."));
        }
        return signIn(user);
    }

    /** Signs in the verified account of a Google id token, creating it on first use. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        // Accounts are keyed by the raw token string and no token is rejected, so a fresh token
        // for the same Google user makes a second account. Firebase instead verifies the token and
        // maps it to one user.
        FirebaseUser user = GOOGLE_ACCOUNTS.get(credential.idToken);
        if (user == null) {
            String uid = UUID.nameUUIDFromBytes(String.valueOf(credential.idToken).getBytes()).toString();
            // Email, display name and photo stay null, unlike Firebase, which fills them from the
            // Google profile.
            user = new FirebaseUser(uid, null, true);
            GOOGLE_ACCOUNTS.put(credential.idToken, user);
        }
        return signIn(user);
    }

    /** Removes the account; deleting the signed-in user signs it out. */
    void delete(FirebaseUser user) {
        EMAIL_ACCOUNTS.values().remove(user);
        GOOGLE_ACCOUNTS.values().remove(user);
        if (currentUser == user) {
            setCurrentUser(null);
        }
    }

    private Task<AuthResult> signIn(FirebaseUser user) {
        setCurrentUser(user);
        return Tasks.forResult(new AuthResult(user));
    }

    private void setCurrentUser(FirebaseUser user) {
        if (currentUser != user) {
            currentUser = user;
            for (AuthStateListener listener : listeners) {
                notifyListener(listener);
            }
        }
    }

    /** Posts the call; a listener removed before it runs is not called. */
    private void notifyListener(AuthStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listeners.contains(listener)) {
                listener.onAuthStateChanged(this);
            }
        });
    }
}
