package com.fenlemex.tinyMealsApp;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Types 0–3 route task results to LoginActivity handlers, so the target must be a LoginActivity
 * for them. Any other type expects a ProfileActivity, or the cast fails.
 */
public final class LoginCompleteListener implements OnCompleteListener {
  public final int type;
  public final f.o target;

  public LoginCompleteListener(f.o activity, int i) {
    this.type = i;
    this.target = activity;
  }

  @Override // com.google.android.gms.tasks.OnCompleteListener
  public final void onComplete(Task task) {
    int i = this.type;
    f.o activity = this.target;
    switch (i) {
      case 0:
        LoginActivity.onGoogleCredentialResult((LoginActivity) activity, task);
        return;
      case 1:
        LoginActivity.onSignInResult((LoginActivity) activity, task);
        return;
      case 2:
        LoginActivity.onCreateAccountResult((LoginActivity) activity, task);
        return;
      case 3:
        LoginActivity.onLoginRelaunch((LoginActivity) activity, task);
        return;
      default:
        ProfileActivity.onTaskComplete((ProfileActivity) activity, task);
        return;
    }
  }
}
