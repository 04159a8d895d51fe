/*
 * Holds the views of one recipe row, looked up once when the row is inflated so that binding and
 * click handling can use them directly. RecipesAdapter fills them, and ClickListener reads the
 * itemView tag for the recipe key and the favorite view's tag for its toggle state.
 */
package com.fenlemex.tinyMealsApp.favorite;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlemex.tinyMealsApp.AppResources;

public final class RecipeViewHolder extends RecyclerView.ViewHolder {
     public final ImageView image;
     public final TextView title;
     public final TextView favorite;
     public final ImageView chefImage;
     public final ImageView popularBadge;
     public final LinearLayout recipeLayout;
     public final RatingBar ratingBar;

    public RecipeViewHolder(View view) {
        super(view);
        // findViewById returns null for an id missing from the inflated layout.
        this.image = view.findViewById(AppResources.id.image);
        this.title = view.findViewById(AppResources.id.titleText);
        this.favorite = view.findViewById(AppResources.id.favorite);
        this.chefImage = view.findViewById(AppResources.id.chef_image);
        this.recipeLayout = view.findViewById(AppResources.id.recipeLinearLayout);
        this.popularBadge = view.findViewById(AppResources.id.is_popular_badge);
        this.ratingBar = view.findViewById(AppResources.id.rating);
    }
}
