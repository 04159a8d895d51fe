/*
 * Adds or removes the current user's favorite mark on a recipe at
 * Recipes/<recipeId>/favorite/<userId>, after one read of that recipe's favorite node. The user id
 * comes from default shared preferences. ADD only adds and REMOVE only removes, while AUTO
 * toggles: it adds when no entry exists and removes one that does. The write happens in the read
 * callback, so it lands after addRemoveFavorite has returned.
 */
package com.fenlemex.tinyMealsApp;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FavoriteAdapter {

    private static String userId;
    private static SharedPreferences preferences;
    private static DatabaseReference mFavoriteReference;
    private static String TAG = "FavoriteAdapter";

    public static void addRemoveFavorite(Context ctx, String recipeId, final String operation, String firebase_instance) {
        preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        userId = preferences.getString("userId", "");
        Log.d(TAG, "addRemoveFavorite - "+ recipeId +" - "+userId);

        String reference = "Recipes/"+recipeId+"/favorite/";
        mFavoriteReference = FirebaseDatabase.getInstance(firebase_instance).getReference(reference);
        mFavoriteReference.addListenerForSingleValueEvent(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        Log.d(TAG, "child_key:"+dataSnapshot.getValue());

                        if (dataSnapshot.child(userId).getValue() == null && (operation == "ADD" || operation == "AUTO")) {

                            // Local time to the minute as twelve digits with the year first, so
                            // string order follows time order.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
                            String dateFavorite = sdf.format(new Date());

                            // Two separate writes, so a reader may see is_favorite before added_on
                            // exists. Both go to the recipe this read was for, whatever a later
                            // call has set mFavoriteReference to.
                            dataSnapshot.getRef().child(userId).child("is_favorite").setValue("YES");
                            dataSnapshot.getRef().child(userId).child("added_on").setValue(dateFavorite);
                        } else if (dataSnapshot.child(userId).getValue() != null && (operation == "REMOVE" || operation == "AUTO")) {
                            // Writing null deletes the user's whole entry, both is_favorite and
                            // added_on.
                            dataSnapshot.getRef().child(userId).setValue(null);
                        }
                    }

                    // A failed read is dropped: nothing is written and nothing is reported.
                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                }
        );
    }
}
