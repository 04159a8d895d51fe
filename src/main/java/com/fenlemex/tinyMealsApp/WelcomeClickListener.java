/*
 * Routes clicks on the welcome screen buttons to WelcomeActivity: type 0 calls onNextClick and any
 * other value onBackClick; onCreate wires the next button with 0 and the skip button with 1.
 */
package com.fenlemex.tinyMealsApp;

import android.view.View;

public final class WelcomeClickListener implements View.OnClickListener {
  public final int type;
  public final WelcomeActivity target;

  public WelcomeClickListener(WelcomeActivity target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (this.type) {
      case 0:
        WelcomeActivity.onNextClick(this.target, view);
        return;
      default:
        WelcomeActivity.onBackClick(this.target, view);
        return;
    }
  }
}
