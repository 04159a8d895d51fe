/*
 * Forwards a successful task result to a handler chosen by type, casting both target and result to
 * what that handler takes: 0 an upload snapshot for ProfileActivity, 1 a Uri for ProfileActivity,
 * and any other value passes the raw result with a g4.i_2 target to InAppMessageStreamManager.m. A
 * result or target of the wrong class for its type throws ClassCastException.
 */
package com.fenlemex.tinyMealsApp;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.firebase.storage.UploadTask;

public final class SuccessListener implements OnSuccessListener {
  public final int type;
  public final Object target;

  public SuccessListener(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void onSuccess(Object result) {
    switch (this.type) {
      case 0:
        ProfileActivity.onUploadSuccess((ProfileActivity) this.target, (UploadTask.TaskSnapshot) result);
        return;
      case 1:
        ProfileActivity.onUriReady((ProfileActivity) this.target, (Uri) result);
        return;
      default:
        InAppMessageStreamManager.m((g4.i_2) this.target, result);
        return;
    }
  }
}
