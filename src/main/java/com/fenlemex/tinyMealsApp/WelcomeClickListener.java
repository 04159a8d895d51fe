package com.fenlemex.tinyMealsApp;

import android.view.View;

/**
 * Type 0 moves to the next onboarding page. Any other value goes back through onBackClick, which
 * is how btnSkip is wired.
 */
public final class WelcomeClickListener implements View.OnClickListener {
  public final int type;
  public final WelcomeActivity target;

  public WelcomeClickListener(WelcomeActivity welcomeActivity, int i) {
    this.type = i;
    this.target = welcomeActivity;
  }

  @Override
  public final void onClick(View view) {
    int i = this.type;
    WelcomeActivity welcomeActivity = this.target;
    switch (i) {
      case 0:
        WelcomeActivity.onNextClick(welcomeActivity, view);
        return;
      default:
        WelcomeActivity.onBackClick(welcomeActivity, view);
        return;
    }
  }
}
