package com.fenlemex.tinyMealsApp;

import android.view.View;

/**
 * Type 0 handles the profile view click. Any other value runs the profile action handler.
 */
public final class ProfileClickListener implements View.OnClickListener {
  public final int type;
  public final ProfileActivity target;

  public ProfileClickListener(ProfileActivity profileActivity, int i) {
    this.type = i;
    this.target = profileActivity;
  }

  @Override
  public final void onClick(View view) {
    int i = this.type;
    ProfileActivity profileActivity = this.target;
    switch (i) {
      case 0:
        ProfileActivity.onProfileViewClick(profileActivity, view);
        return;
      default:
        ProfileActivity.onProfileActionClick(profileActivity, view);
        return;
    }
  }
}
