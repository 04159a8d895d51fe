// Stands in for Firebase Authentication's AuthCredential (here only Google's).
package com.google.firebase.auth;

/** The Google id token FirebaseAuth.signInWithCredential signs in with. */
public class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
