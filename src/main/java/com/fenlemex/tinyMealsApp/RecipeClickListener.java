/*
 * Dispatches clicks to static handlers on three view holder classes, passing the stored target
 * view and the clicked view: 0 and 1 are the favorite and open handlers in FavoriteFragment, 2 and
 * 3 the same pair in RecentFragment, 4 toggles a favorite and any other value opens a recipe in
 * RecipesListActivity.
 */
package com.fenlemex.tinyMealsApp;

import android.view.View;

public final class RecipeClickListener implements View.OnClickListener {
  public final int type;
  public final View target;

  public RecipeClickListener(View target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (this.type) {
      case 0:
        FavoriteFragment.RecipesViewHolder.onFavoriteClick(this.target, view);
        return;
      case 1:
        FavoriteFragment.RecipesViewHolder.onRecipeClick(this.target, view);
        return;
      case 2:
        RecentFragment.RecipesViewHolder.onFavoriteClick(this.target, view);
        return;
      case 3:
        RecentFragment.RecipesViewHolder.onRecipeClick(this.target, view);
        return;
      case 4:
        RecipesListActivity.RecipesViewHolder.toggleFavorite(this.target, view);
        return;
      default:
        RecipesListActivity.RecipesViewHolder.openRecipe(this.target, view);
        return;
    }
  }
}
