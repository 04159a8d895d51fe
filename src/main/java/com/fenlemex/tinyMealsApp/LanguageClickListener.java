package com.fenlemex.tinyMealsApp;

import android.view.View;

/**
 * Type 0 selects Bulgarian, 1 Russian and 2 Romanian. Any other value, including unknown ones,
 * selects English.
 */
public final class LanguageClickListener implements View.OnClickListener {
  public final int type;
  public final LanguageActivity target;

  public LanguageClickListener(LanguageActivity languageActivity, int i) {
    this.type = i;
    this.target = languageActivity;
  }

  @Override
  public final void onClick(View view) {
    int i = this.type;
    LanguageActivity languageActivity = this.target;
    switch (i) {
      case 0:
        LanguageActivity.selectBulgarianLanguage(languageActivity, view);
        return;
      case 1:
        LanguageActivity.selectRussianLanguage(languageActivity, view);
        return;
      case 2:
        LanguageActivity.selectRomanianLanguage(languageActivity, view);
        return;
      default:
        LanguageActivity.selectEnglishLanguage(languageActivity, view);
        return;
    }
  }
}
