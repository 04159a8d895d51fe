/*
 * Sends a click to one of four LanguageActivity language selectors by the type fixed at
 * construction: 0 Bulgarian, 1 Russian, 2 Romanian, and any other value English, so an unexpected
 * type falls back to English without error.
 */
package com.fenlemex.tinyMealsApp;

import android.view.View;

public final class LanguageClickListener implements View.OnClickListener {
  public final int type;
  public final LanguageActivity target;

  public LanguageClickListener(LanguageActivity target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (this.type) {
      case 0:
        LanguageActivity.selectBulgarianLanguage(this.target, view);
        return;
      case 1:
        LanguageActivity.selectRussianLanguage(this.target, view);
        return;
      case 2:
        LanguageActivity.selectRomanianLanguage(this.target, view);
        return;
      default:
        LanguageActivity.selectEnglishLanguage(this.target, view);
        return;
    }
  }
}
