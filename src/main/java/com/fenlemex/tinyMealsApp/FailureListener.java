/*
 * Forwards a task failure to one of two handlers picked by the type fixed at construction: 0 casts
 * target to ProfileActivity for its failure handler, and any other value casts it to g4.i_2 and
 * passes it to InAppMessageStreamManager.f.
 */
package com.fenlemex.tinyMealsApp;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;

public final class FailureListener implements OnFailureListener {
  public final int type;
  /**
   * Kept as Object because its class depends on type; a target that does not match its type throws
   * ClassCastException on the first failure.
   */
  public final Object target;

  public FailureListener(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void onFailure(Exception exc) {
    switch (this.type) {
      case 0:
        ProfileActivity.onTaskFailure((ProfileActivity) this.target, exc);
        return;
      default:
        InAppMessageStreamManager.f((g4.i_2) this.target, exc);
        return;
    }
  }
}
