/*
 * Bundles a ProfileActivity with a Button, an EditText and a Dialog so a static handler can act on
 * all of them when a dialog button is clicked: type 0 calls the positive handler, any other value
 * the negative one. All four references are captured at construction and passed unchanged,
 * together with the clicked view, on every click.
 */
package com.fenlemex.tinyMealsApp;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public final class ProfileDialogClickListener implements View.OnClickListener {
  public final int type;
  public final ProfileActivity activity;
  public final Button button;
  public final EditText editText;
  public final Dialog dialog;

  public ProfileDialogClickListener(ProfileActivity activity, Button button, EditText editText, Dialog dialog, int type) {
    this.type = type;
    this.activity = activity;
    this.button = button;
    this.editText = editText;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    switch (this.type) {
      case 0:
        ProfileActivity.onDialogPositiveClick(this.activity, this.button, this.editText, this.dialog, view);
        return;
      default:
        ProfileActivity.onDialogNegativeClick(this.activity, this.button, this.editText, this.dialog, view);
        return;
    }
  }
}
