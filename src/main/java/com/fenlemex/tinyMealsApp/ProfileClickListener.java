/*
 * Routes a click to ProfileActivity's static profile handlers: type 0 goes to the view-click
 * handler and any other value to the action-click handler, each given the target activity and the
 * clicked view.
 */
package com.fenlemex.tinyMealsApp;

import android.view.View;

public final class ProfileClickListener implements View.OnClickListener {
  public final int type;
  public final ProfileActivity target;

  public ProfileClickListener(ProfileActivity target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (this.type) {
      case 0:
        ProfileActivity.onProfileViewClick(this.target, view);
        return;
      default:
        ProfileActivity.onProfileActionClick(this.target, view);
        return;
    }
  }
}
