package com.fenlemex.tinyMealsApp;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.firebase.storage.UploadTask;

/**
 * The result's runtime type depends on type: 0 expects an UploadTask.TaskSnapshot and 1 a Uri,
 * both for a ProfileActivity target. Other types pass the target and result to
 * InAppMessageStreamManager.m.
 */
public final class SuccessListener implements OnSuccessListener {
  public final int type;
  public final Object target;

  public SuccessListener(Object obj, int i) {
    this.type = i;
    this.target = obj;
  }

  @Override // com.google.android.gms.tasks.OnSuccessListener
  public final void onSuccess(Object obj) {
    int i = this.type;
    Object obj2 = this.target;
    switch (i) {
      case 0:
        ProfileActivity.onUploadSuccess((ProfileActivity) obj2, (UploadTask.TaskSnapshot) obj);
        return;
      case 1:
        ProfileActivity.onUriReady((ProfileActivity) obj2, (Uri) obj);
        return;
      default:
        InAppMessageStreamManager.m((g4.i_2) obj2, obj);
        return;
    }
  }
}
