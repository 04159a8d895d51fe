/*
 * Handles clicks for recipe rows bound by RecipesAdapter and for a wrapped Snackbar action,
 * choosing the work by the kind fixed at construction. The recipe key travels through the row's
 * itemView tag, which onBindViewHolder sets before the row can be clicked. Kind 0 reads that
 * recipe once from Firebase and hands the snapshot to RecipeValueListener, which opens the details
 * screen. Kind 1 keeps the favorite state on the favorite view's tag and shows it through that
 * view's background.
 */
package com.fenlemex.tinyMealsApp.favorite;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;

import com.fenlemex.tinyMealsApp.AppResources;
import com.fenlemex.tinyMealsApp.FavoriteAdapter;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import com.google.android.material.snackbar.Snackbar;

/**
 * One listener for three click kinds. Kind 0 opens a recipe's details, 1 toggles its favorite, and
 * any other value wraps a Snackbar action. adapter and holder are cast per kind, so they must
 * match it.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object adapter;
    public final Object holder;

    public ClickListener(int kind, Object adapter, Object holder) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                final RecipesAdapter adapter = (RecipesAdapter) this.adapter;
                Context context = adapter.activity;
                // Stored on the shared adapter before the query starts, because
                // RecipeValueListener reads userId from these preferences when the data arrives.
                adapter.preferences = PreferenceManager.getDefaultSharedPreferences(context);
                final RecipeViewHolder holder = (RecipeViewHolder) this.holder;
                final String key = holder.itemView.getTag().toString();
                // The database instance is named by a string resource, and the path Recipes/<key>
                // limits the read to this one recipe.
                final DatabaseReference mRef = FirebaseDatabase.getInstance(context.
                        getString(AppResources.string.firebase_instance)).getReference("Recipes/" + key);
                mRef.orderByKey().addListenerForSingleValueEvent(new RecipeValueListener(adapter, holder, key));
                break;
            }
            case 1: {
                final RecipesAdapter adapter = (RecipesAdapter) this.adapter;
                final RecipeViewHolder holder = (RecipeViewHolder) this.holder;

                // The tag is the toggle state: PRESSED means the recipe is a favorite, so a click
                // removes it and switches the tag and background to the unpressed form; any other
                // tag adds it instead.
                if (holder.favorite.getTag().toString().equals("PRESSED")) {
                    FavoriteAdapter.addRemoveFavorite(adapter.activity, String.valueOf(holder.itemView.getTag())
                            , "REMOVE", adapter.activity.getString(AppResources.string.firebase_instance));
                    holder.favorite.setTag("NOTPRESSED");
                    holder.favorite.setBackgroundResource(AppResources.drawable.favorite_item);
                } else {
                    FavoriteAdapter.addRemoveFavorite(adapter.activity, String.valueOf(holder.itemView.getTag())
                            , "ADD", adapter.activity.getString(AppResources.string.firebase_instance));
                    holder.favorite.setTag("PRESSED");
                    holder.favorite.setBackgroundResource(AppResources.drawable.favorite_item_pressed);
                }

                new DatabaseHelper(holder.itemView.getContext());
                break;
            }
            default: {
                // Forwards the click to the wrapped listener, then dismisses the bar
                final Snackbar adapter = (Snackbar) this.adapter;
                ((View.OnClickListener) this.holder).onClick(view);
                adapter.dismiss();
            }
        }
    }
}
