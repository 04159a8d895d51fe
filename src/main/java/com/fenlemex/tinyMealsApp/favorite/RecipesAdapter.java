/*
 * Feeds a RecyclerView of recipe rows from a list of TVShow items, inflating one RecipeViewHolder
 * per row and filling it on each bind. Binding sets the popular badge, chef picture, star rating,
 * first image, title and favorite state, then stores the recipe key on the row's tag and attaches
 * two ClickListener instances: kind 0 for the row and kind 1 for the favorite button. The adapter
 * also carries state the listeners share: the list activity as context, and preferences that a row
 * click sets for RecipeValueListener.
 */
package com.fenlemex.tinyMealsApp.favorite;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlemex.tinyMealsApp.App;
import com.fenlemex.tinyMealsApp.AppResources;
import com.fenlemex.tinyMealsApp.RecipesListActivity;

import java.util.ArrayList;
import java.util.List;

public final class RecipesAdapter extends RecyclerView.Adapter {

    public final RecipesListActivity activity;
    public final ArrayList<TVShow> items;
    public static Typeface typeface;
    /**
     * Null until the first row click; ClickListener sets it before starting the query whose
     * callback reads it.
     */
    public SharedPreferences preferences;
    /**
     * rate and numRate hold the values of the row bound most recently.
     */
    public String rate;
    public String numRate;

    public RecipesAdapter(RecipesListActivity recipesListActivity, ArrayList<TVShow> items) {
        this.activity = recipesListActivity;
        this.items = items;
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecipeViewHolder recipeViewHolder = (RecipeViewHolder) holder;
        List<String> chefNames;

        if (items.get(position).getIsPopular() != null && items.get(position).getIsPopular().equals("YES")) {
            recipeViewHolder.popularBadge.setVisibility(View.VISIBLE);
        } else {
            recipeViewHolder.popularBadge.setVisibility(View.GONE);
        }

        // chefKey is a 1-based index into App.chefImageList: with key "3" and five pictures, the
        // check 5 > 2 passes and index 2 is loaded. Key "1", or a key past the end of the list,
        // hides the picture.
        if (!this.items.get(position).getChefKey().equals("1") && App.chefImageList.size() >
                Integer.valueOf(this.items.get(position).getChefKey()) - 1) {
            chefNames = App.chefImageList;
            Glide.with(this.activity).load(chefNames.get(Integer.valueOf(this.items.get(position)
                    .getChefKey()) - 1)).into(recipeViewHolder.chefImage);
            recipeViewHolder.chefImage.setVisibility(View.VISIBLE);
        } else {
            recipeViewHolder.chefImage.setVisibility(View.GONE);
        }


        rate = items.get(position).getRate();
        numRate = items.get(position).getnumRate();
        // The stars show rate divided by numRate, so "18" and "4" give 4.5. The text "null" shows
        // no stars.
        if (!rate.equals("null")) {
             recipeViewHolder.ratingBar.setRating(Float.parseFloat(rate) / Float.parseFloat(numRate));
           recipeViewHolder.ratingBar.invalidate();
        } else {
            recipeViewHolder.ratingBar.setRating(0);
        }


        // Only the first entry of a comma-separated imageUrl is shown, so "a.jpg,b.jpg" loads
        // a.jpg.
        Glide.with(this.activity).load(this.items.get(position).getImageUrl().split(",")[0]).into(recipeViewHolder.image);
        // The typeface is loaded from assets on every bind and stored in a static field shared by
        // all adapters.
        RecipesAdapter.typeface = Typeface.createFromAsset(recipeViewHolder.itemView.getContext().getAssets(), "fonts/KaranoFree-Regular.otf");
        TextView title = recipeViewHolder.title;
        title.setText(this.items.get(position).getName());
        title.setTypeface(RecipesAdapter.typeface);
        recipeViewHolder.itemView.setTag(this.items.get(position).getKey());

        Log.d("MyAdapter", "Position: " + position + " Key: " + this.items.get(position).getKey() +
                " Name: " + this.items.get(position).getName());

        // The text "null" marks a recipe that is not a favorite. A Java null leaves both
        // background and tag as they were, so a reused row keeps its earlier state.
        if (this.items.get(position).getFavorite() != null && this.items.get(position).getFavorite().equals("null")) {
            recipeViewHolder.favorite.setBackgroundResource(AppResources.drawable.favorite_item);
            recipeViewHolder.favorite.setTag("NOTPRESSED");
        } else if (this.items.get(position).getFavorite() != null) {
            recipeViewHolder.favorite.setBackgroundResource(AppResources.drawable.favorite_item_pressed);
            recipeViewHolder.favorite.setTag("PRESSED");
        }
        ClickListener rowItemClickListener = new ClickListener(0, this, recipeViewHolder);
        recipeViewHolder.recipeLayout.setOnClickListener(rowItemClickListener);

        ClickListener favoriteClickListener = new ClickListener(1, this, recipeViewHolder);
        recipeViewHolder.favorite.setOnClickListener(favoriteClickListener);
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(AppResources.layout.recipes_list_item_layout, viewGroup, false);
        return new RecipeViewHolder(view);
    }
}
