/*
 * Forwards a finished Task to a handler chosen by type: 0 Google credential, 1 sign-in, 2 account
 * creation and 3 relaunch on LoginActivity, any other value ProfileActivity. The target is typed
 * as AppCompatActivity so both activities fit, and each branch casts it, so a type paired with the
 * wrong activity throws ClassCastException when the task completes.
 */
package com.fenlemex.tinyMealsApp;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class LoginCompleteListener implements OnCompleteListener {
  public final int type;
  public final AppCompatActivity target;

  public LoginCompleteListener(AppCompatActivity target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void onComplete(Task task) {
    switch (this.type) {
      case 0:
        ((LoginActivity) this.target).handleGoogleCredentialResult(task);
        return;
      case 1:
        ((LoginActivity) this.target).handleSignInResult(task);
        return;
      case 2:
        ((LoginActivity) this.target).handleCreateAccountResult(task);
        return;
      case 3:
        ((LoginActivity) this.target).relaunchLogin(task);
        return;
      default:
        ProfileActivity.onTaskComplete((ProfileActivity) this.target, task);
        return;
    }
  }
}
