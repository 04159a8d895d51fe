/*
 * Turns a one-time Firebase read of a recipe into an intent for RecipeDetailsActivity and starts
 * it from the clicked row. ClickListener creates it with the adapter, the row's holder and the
 * recipe key, after setting the adapter's preferences, which this class needs to find the user's
 * favorite entry. Each recipe field is read as a string from a short child name and copied to a
 * named extra.
 */
package com.fenlemex.tinyMealsApp.favorite;

import android.content.Intent;

import com.fenlemex.tinyMealsApp.RecipeDetailsActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import util.SnapshotValueReader;

public final class RecipeValueListener implements ValueEventListener {

    public final RecipesAdapter adapter;
    public final RecipeViewHolder holder;
    public final String key;

    public RecipeValueListener(RecipesAdapter adapter, RecipeViewHolder holder, String key) {
        this.adapter = adapter;
        this.holder = holder;
        this.key = key;
    }

    public final void onDataChange(DataSnapshot dataSnapshot) {

        String imageUrl = SnapshotValueReader.childValueAsString(dataSnapshot, "/i");
        String titleStr = SnapshotValueReader.childValueAsString(dataSnapshot, "/t");
        String ingredients = SnapshotValueReader.childValueAsString(dataSnapshot, "/ing");
        String directions = SnapshotValueReader.childValueAsString(dataSnapshot, "/dir");
        String reccomendations = SnapshotValueReader.childValueAsString(dataSnapshot, "/rec");
        String videoUrl = SnapshotValueReader.childValueAsString(dataSnapshot, "/v");

        String rating = SnapshotValueReader.childValueAsString(dataSnapshot, "/r");
        String numRating = SnapshotValueReader.childValueAsString(dataSnapshot, "/nr");
        String recipeUid = SnapshotValueReader.childValueAsString(dataSnapshot, "/recipeuid");

        // The favorite entry sits under favorite/<userId>, with userId taken from shared
        // preferences or left empty. String.valueOf turns a missing value into the text "null",
        // the same marker RecipesAdapter treats as not a favorite.
        String favorite = String.valueOf(dataSnapshot.child("/favorite/" +
                adapter.preferences.getString("userId", "")).getValue());

        Intent intent = new Intent(holder.itemView.getContext(), RecipeDetailsActivity.class);
        // The row view's context need not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Each extra key has to match the name under which the receiving activity looks the value
        // up.
        intent.putExtra("image_url", imageUrl);
        intent.putExtra("title", titleStr);
        intent.putExtra("ingredients", ingredients);
        intent.putExtra("direction", directions);
        intent.putExtra("recommendations", reccomendations);

        intent.putExtra("video_url", videoUrl);
        intent.putExtra("rating", rating);
        intent.putExtra("num_rating", numRating);
        intent.putExtra("favorite", favorite);
        intent.putExtra("p",key);
        intent.putExtra("recipe_uid",recipeUid);

        holder.itemView.getContext().startActivity(intent);
    }

    public final void onCancelled(DatabaseError databaseError) {
    }

}
