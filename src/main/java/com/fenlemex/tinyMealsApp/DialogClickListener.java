/*
 * Routes a view click to one of two static ProfileActivity dialog handlers, picked by the type
 * fixed at construction: 0 goes to the confirm handler and any other value to the cancel handler,
 * each given the stored Dialog and the clicked view.
 */
package com.fenlemex.tinyMealsApp;

import android.app.Dialog;
import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
  public final int type;
  public final Dialog target;

  public DialogClickListener(Dialog dialog, int type) {
    this.type = type;
    this.target = dialog;
  }

  @Override
  public final void onClick(View view) {
    switch (this.type) {
      case 0:
        ProfileActivity.onConfirmDialogClick(this.target, view);
        return;
      default:
        ProfileActivity.onCancelDialogClick(this.target, view);
        return;
    }
  }
}
