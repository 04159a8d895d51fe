/*
 * Passes a Mobile Ads initialization status to ProfileActivity when type is 0 and to
 * RecipeDetailsActivity for any other type; the listener holds no other state.
 */
package com.fenlemex.tinyMealsApp;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class InitCompleteListener implements OnInitializationCompleteListener {
  public final int type;

  public InitCompleteListener(int type) {
    this.type = type;
  }

  @Override
  public final void onInitializationComplete(InitializationStatus status) {
    switch (this.type) {
      case 0:
        ProfileActivity.onInitResult(status);
        return;
      default:
        RecipeDetailsActivity.onResult(status);
        return;
    }
  }
}
