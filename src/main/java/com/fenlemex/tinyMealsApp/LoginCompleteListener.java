package com.fenlemex.tinyMealsApp;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Types 0–3 route task results to LoginActivity handlers, so the target must be a LoginActivity
 * for them. Any other type expects a ProfileActivity, or the cast fails.
 */
public final class LoginCompleteListener implements OnCompleteListener {
  public final int type;
  public final AppCompatActivity target;

  public LoginCompleteListener(AppCompatActivity activity, int i) {
    this.type = i;
    this.target = activity;
  }

  @Override // com.google.android.gms.tasks.OnCompleteListener
  public final void onComplete(Task task) {
    int i = this.type;
    AppCompatActivity activity = this.target;
    switch (i) {
      case 0:
        ((LoginActivity) activity).handleGoogleCredentialResult(task);
        return;
      case 1:
        ((LoginActivity) activity).handleSignInResult(task);
        return;
      case 2:
        ((LoginActivity) activity).handleCreateAccountResult(task);
        return;
      case 3:
        ((LoginActivity) activity).relaunchLogin(task);
        return;
      default:
        ProfileActivity.onTaskComplete((ProfileActivity) activity, task);
        return;
    }
  }
}
