// Stands in for Firebase In-App Messaging's InAppMessageStreamManager: no in-app messages here.
package com.google.firebase.inappmessaging.internal;

import g4.i_2;

/** The task callbacks FailureListener and SuccessListener forward to; nothing is listening. */
public class InAppMessageStreamManager {

    private InAppMessageStreamManager() {
    }

    public static void f(i_2 target, Exception exception) {
    }

    public static void m(i_2 target, Object result) {
    }
}
