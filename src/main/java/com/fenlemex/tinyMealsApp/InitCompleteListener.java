package com.fenlemex.tinyMealsApp;

import O1.b_2;

/**
 * No target is held because both handlers are static. Type 0 goes to ProfileActivity; any other
 * type goes to RecipeDetailsActivity.
 */
public final class InitCompleteListener implements O1.c_2 {
  public final int type;

  public InitCompleteListener(int i) {
    this.type = i;
  }

  @Override // O1.c_2
  public final void onInitializationComplete(b_2 status) {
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
