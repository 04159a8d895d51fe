/*
 * Shows the children of the "Recipes" node of a Firebase Realtime Database as a two-column grid in
 * descending key order, with seven dietary filter chips that grey out and disable cards that do
 * not match instead of removing them. onCreateView restores the chip states from the App object,
 * builds a FirebaseRecyclerAdapter whose getItem reverses positions, and adds a one-shot value
 * listener and a child listener that refresh the list. Chip changes go through handleChipChecked
 * to onChipChecked, which stores the state in App and rebinds, and filterRecipe reads the chips
 * again on every bind. The view holder shares static state with the fragment (preferences,
 * typeface, database string, clicked key, last built view). Tapping a card reads its key from the
 * item tag, fetches that recipe once and starts RecipeDetailsActivity with its fields as extras.
 */
package com.fenlemex.tinyMealsApp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import util.SnapshotValueReader;

public class RecentFragment extends Fragment {
    static final String TAG = "RecentFragment";
    FirebaseRecyclerAdapter<RecipesModelClass, RecipesViewHolder> firebaseRecyclerAdapter2;
    RecyclerView mRecipesList;
    /**
     * Key of the recipe last tapped. handleRecipeClick sets it and firebaseRetrive reads it, and
     * being static it is shared by every holder and fragment instance.
     */
    static public String currentPosition;
    /**
     * Static fields from here on are set in onCreateView and read by the static holder code, so a
     * holder must not be built or clicked before onCreateView has run.
     */
    static SharedPreferences preferences;
    static Typeface typeface;
    static String chef_image_url;
    /**
     * Item count that getItem records on each call. Nothing shown reads it back.
     */
    static int allNods;
    static Query query2;
    /**
     * Shown while loading and hidden by the first RecipesViewHolder that is constructed, or by the
     * value listener when the query is empty or fails.
     */
    static ProgressBar listprogressBar;
    private Chip chipGlutenFree;
    private Chip chipNutFree;
    private Chip chipSoyaFree;
    private Chip chipDairyFree;
    private Chip chipVegetarian;
    private Chip chipVegan;
    private Chip chipEggFree;
    /**
     * "YES" while the matching chip is checked and "NO" otherwise. filterRecipe compares them with
     * the recipe's own flags.
     */
    public String YesNoGlutenFree = "NO", YesNoNutFree = "NO", YesNoSoyaFree = "NO", YesNoDairyFree = "NO", YesNoVegetarian = "NO", YesNoVegan = "NO", YesNoEggFree = "NO";
    /**
     * Kept invisible until the first holder is constructed, so the chips only appear once a card
     * exists.
     */
    static ChipGroup cgFilter;
    /**
     * String passed to FirebaseDatabase.getInstance for both the list query and the single-recipe
     * read.
     */
    static String firebase_instance;
    Query query;
    /**
     * Kept so onDestroyView can detach exactly this listener.
     */
    ChildEventListener recipesListener;
    MainActivity ma;
    ImageView noData;
    static int AdThreshold;
    static int AdCounter;

    /**
     * Static bridge used by the chip listener lambda to reach the instance method for the given
     * fragment.
     */
    static public void handleChipChecked(RecentFragment rF, CompoundButton chip, boolean isChecked) {
        rF.onChipChecked(chip, isChecked);
    }

    /**
     * Each of the seven chip ids has a checked and an unchecked branch that sets the matching
     * field and saves the state in App under the chip's id name, which onCreateView and onResume
     * read back. An id outside the seven changes no field but still reaches the redraw below.
     */
    private void onChipChecked(CompoundButton chip, boolean isChecked) {
        if (isChecked && chip.getId() == R.id.chipGlutenFree) {
            YesNoGlutenFree = "YES";
            ((App) getContext().getApplicationContext()).setChipChecked("chipGlutenFree", isChecked);
        } else if (!isChecked && chip.getId() == R.id.chipGlutenFree) {
            YesNoGlutenFree = "NO";
            ((App) getContext().getApplicationContext()).setChipChecked("chipGlutenFree", isChecked);
        } else if (isChecked && chip.getId() == R.id.chipNutFree) {
            YesNoNutFree = "YES";
            ((App) getContext().getApplicationContext()).setChipChecked("chipNutFree", isChecked);
        } else if (!isChecked && chip.getId() == R.id.chipNutFree) {
            YesNoNutFree = "NO";
            ((App) getContext().getApplicationContext()).setChipChecked("chipNutFree", isChecked);
        } else if (isChecked && chip.getId() == R.id.chipSoyaFree) {
            YesNoSoyaFree = "YES";
            ((App) getContext().getApplicationContext()).setChipChecked("chipSoyaFree", isChecked);
        } else if (!isChecked && chip.getId() == R.id.chipSoyaFree) {
            YesNoSoyaFree = "NO";
            ((App) getContext().getApplicationContext()).setChipChecked("chipSoyaFree", isChecked);
        } else if (isChecked && chip.getId() == R.id.chipDairyFree) {
            YesNoDairyFree = "YES";
            ((App) getContext().getApplicationContext()).setChipChecked("chipDairyFree", isChecked);
        } else if (!isChecked && chip.getId() == R.id.chipDairyFree) {
            YesNoDairyFree = "NO";
            ((App) getContext().getApplicationContext()).setChipChecked("chipDairyFree", isChecked);
        } else if (isChecked && chip.getId() == R.id.chipVegetarian) {
            YesNoVegetarian = "YES";
            ((App) getContext().getApplicationContext()).setChipChecked("chipVegetarian", isChecked);
        } else if (!isChecked && chip.getId() == R.id.chipVegetarian) {
            YesNoVegetarian = "NO";
            ((App) getContext().getApplicationContext()).setChipChecked("chipVegetarian", isChecked);
        } else if (isChecked && chip.getId() == R.id.chipVegan) {
            YesNoVegan = "YES";
            ((App) getContext().getApplicationContext()).setChipChecked("chipVegan", isChecked);
        } else if (!isChecked && chip.getId() == R.id.chipVegan) {
            YesNoVegan = "NO";
            ((App) getContext().getApplicationContext()).setChipChecked("chipVegan", isChecked);
        } else if (isChecked && chip.getId() == R.id.chipEggFree) {
            YesNoEggFree = "YES";
            ((App) getContext().getApplicationContext()).setChipChecked("chipEggFree", isChecked);
        } else if (!isChecked && chip.getId() == R.id.chipEggFree) {
            YesNoEggFree = "NO";
            ((App) getContext().getApplicationContext()).setChipChecked("chipEggFree", isChecked);
        }
        // Rebinds the cards so populateViewHolder runs filterRecipe again with the new chip state.
        firebaseRecyclerAdapter2.notifyDataSetChanged();
    }

    /**
     * Parameters are the recipe's own flags. The fields are refreshed from the chips first, so the
     * result follows the chips even if onChipChecked was skipped.
     */
    public boolean filterRecipe(String YG, String YN, String YS, String YD, String YVegetarian, String YVegan, String YEgg) {
        if (chipGlutenFree.isChecked()) {
            YesNoGlutenFree = "YES";
        } else {
            YesNoGlutenFree = "NO";
        }
        if (chipNutFree.isChecked()) {
            YesNoNutFree = "YES";
        } else {
            YesNoNutFree = "NO";
        }
        if (chipSoyaFree.isChecked()) {
            YesNoSoyaFree = "YES";
        } else {
            YesNoSoyaFree = "NO";
        }
        if (chipDairyFree.isChecked()) {
            YesNoDairyFree = "YES";
        } else {
            YesNoDairyFree = "NO";
        }
        if (chipVegetarian.isChecked()) {
            YesNoVegetarian = "YES";
        } else {
            YesNoVegetarian = "NO";
        }
        if (chipVegan.isChecked()) {
            YesNoVegan = "YES";
        } else {
            YesNoVegan = "NO";
        }
        if (chipEggFree.isChecked()) {
            YesNoEggFree = "YES";
        } else {
            YesNoEggFree = "NO";
        }

        // A checked chip ("YES") rejects any recipe whose flag is not exactly "YES", and an
        // unchecked chip never rejects. Example: Vegan checked and recipe Vegan flag "NO" gives
        // "YES".equals("NO") false and "YES".equals("NO") false, so false is returned. A null flag
        // is rejected the same way, and a recipe passes only if it has "YES" for every checked
        // chip.
        if (!(YesNoGlutenFree.equals(YG) || YesNoGlutenFree.equals("NO")))
            return false;
        else if (!(YesNoNutFree.equals(YN) || YesNoNutFree.equals("NO")))
            return false;
        else if (!(YesNoSoyaFree.equals(YS) || YesNoSoyaFree.equals("NO")))
            return false;
        else if (!(YesNoDairyFree.equals(YD) || YesNoDairyFree.equals("NO")))
            return false;
        else if (!(YesNoVegetarian.equals(YVegetarian) || YesNoVegetarian.equals("NO")))
            return false;
        else if (!(YesNoVegan.equals(YVegan) || YesNoVegan.equals("NO")))
            return false;
        else if (!(YesNoEggFree.equals(YEgg) || YesNoEggFree.equals("NO")))
            return false;
        else
            return true;
    }

    /**
     * Fragments need a public no-argument constructor so the framework can create them again.
     */
    public RecentFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View col = inflater.inflate(R.layout.fragment_home, container, false);
        // Loaded on every view creation and kept static, because setTitle in the static holder
        // class applies it.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/KaranoFree-Regular.otf");
        noData = (ImageView) col.findViewById(R.id.noData);
        mRecipesList = (RecyclerView) col.findViewById(R.id.list);
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        //Sound OFF
        MobileAds.setAppMuted(true);
        listprogressBar = (ProgressBar) col.findViewById(R.id.listProgressBar);
        cgFilter = (ChipGroup) col.findViewById(R.id.cgFilter);
        // Spinner on and filter chips hidden until data arrives. The holder constructor reverses
        // both.
        listprogressBar.setVisibility(View.VISIBLE);
        cgFilter.setVisibility(View.INVISIBLE);
        col.findViewById(R.id.cgFilter).setVisibility(View.INVISIBLE);
        firebase_instance = getString(R.string.firebase_instance);
        CheckSetLanguage.checkSetLanguage(getContext());

        chipGlutenFree = (Chip) col.findViewById(R.id.chipGlutenFree);
        chipNutFree = (Chip) col.findViewById(R.id.chipNutFree);
        chipSoyaFree = (Chip) col.findViewById(R.id.chipSoyaFree);
        chipDairyFree = (Chip) col.findViewById(R.id.chipDairyFree);
        chipVegetarian = (Chip) col.findViewById(R.id.chipVegetarian);
        chipVegan = (Chip) col.findViewById(R.id.chipVegan);
        chipEggFree = (Chip) col.findViewById(R.id.chipEggFree);

        chipGlutenFree.setTypeface(typeface);
        chipNutFree.setTypeface(typeface);
        chipSoyaFree.setTypeface(typeface);
        chipDairyFree.setTypeface(typeface);
        chipVegetarian.setTypeface(typeface);
        chipVegan.setTypeface(typeface);
        chipEggFree.setTypeface(typeface);

        // Chip states come back before the listener is attached a few lines below, so no callback
        // fires here. Otherwise onChipChecked would call notifyDataSetChanged while
        // firebaseRecyclerAdapter2 is still null.
        chipGlutenFree.setChecked(((App) getContext().getApplicationContext()).getChipChecked("chipGlutenFree"));
        chipNutFree.setChecked(((App) getContext().getApplicationContext()).getChipChecked("chipNutFree"));
        chipSoyaFree.setChecked(((App) getContext().getApplicationContext()).getChipChecked("chipSoyaFree"));
        chipDairyFree.setChecked(((App) getContext().getApplicationContext()).getChipChecked("chipDairyFree"));
        chipVegetarian.setChecked(((App) getContext().getApplicationContext()).getChipChecked("chipVegetarian"));
        chipVegan.setChecked(((App) getContext().getApplicationContext()).getChipChecked("chipVegan"));
        chipEggFree.setChecked(((App) getContext().getApplicationContext()).getChipChecked("chipEggFree"));

        // One lambda serves all seven chips, and onChipChecked tells them apart by view id.
        CompoundButton.OnCheckedChangeListener chipCheckedListener = (buttonView, isChecked) -> handleChipChecked(RecentFragment.this, buttonView, isChecked);
        chipGlutenFree.setOnCheckedChangeListener(chipCheckedListener);
        chipNutFree.setOnCheckedChangeListener(chipCheckedListener);
        chipSoyaFree.setOnCheckedChangeListener(chipCheckedListener);
        chipDairyFree.setOnCheckedChangeListener(chipCheckedListener);
        chipVegetarian.setOnCheckedChangeListener(chipCheckedListener);
        chipVegan.setOnCheckedChangeListener(chipCheckedListener);
        chipEggFree.setOnCheckedChangeListener(chipCheckedListener);
        mRecipesList.setHasFixedSize(false);
        mRecipesList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // All children of "Recipes" ordered by key. getItem below turns the order around for
        // display.
        query = FirebaseDatabase
                .getInstance(firebase_instance)
                .getReference("Recipes")
                .orderByKey();
        // Takes the model class, the item layout, the holder class and the query to bind one card
        // per child.
        firebaseRecyclerAdapter2 = new FirebaseRecyclerAdapter<RecipesModelClass, RecipesViewHolder>(
                RecipesModelClass.class,
                R.layout.recipes_list_item_layout,
                RecipesViewHolder.class,
                query) {
            @Override
            public RecipesModelClass getItem(int position) {
                // Maps positions from the end, so with 5 items position 0 shows item 4 and
                // position 4 shows item 0, and the largest key comes first.
                allNods = getItemCount();
                return super.getItem(allNods - position - 1);
            }

            @Override
            public void populateViewHolder(RecipesViewHolder viewHolder, RecipesModelClass recipesModelClass, int position) {
                // hideItem's grey styling and setFavorite's background are never reset in this
                // method, so a reused holder would carry them to another recipe. Making holders
                // non-recyclable keeps each card's look bound to its own recipe.
                viewHolder.setIsRecyclable(false);
                // The image field holds comma-joined URLs, and setImage loads only the first.
                if (recipesModelClass.getImage() != null) {
                    viewHolder.setImage(getContext(), recipesModelClass.getImage().split(","), recipesModelClass.getChefKey(), recipesModelClass.getispopular());
                }
                viewHolder.setTitle(recipesModelClass.getTitle());
                viewHolder.setRate(recipesModelClass.getRate(), recipesModelClass.getnumRate());
                // favorite is keyed by user id, and the id comes from preferences with "" when
                // none is stored.
                if (recipesModelClass.favorite.containsKey(preferences.getString("userId", ""))) {
                    viewHolder.setFavorite();
                }

                //Set Tag
                viewHolder.itemView.setTag(getRef(getItemCount() - viewHolder.getLayoutPosition() - 1).getKey());
                // The tag set above is the recipe's database key. The index getItemCount() -
                // layoutPosition - 1 mirrors getItem, so layout position 0 of 5 uses ref 4. Both
                // click handlers read this tag.
                Log.d(TAG, "SET TAG: " + getRef(getItemCount() - viewHolder.getLayoutPosition() - 1).getKey());

                // A card that fails the filter stays in the grid, greyed and unclickable, so
                // positions and tags stay aligned with the data.
                if (!(filterRecipe(recipesModelClass.getYesNoGlutenFree(), recipesModelClass.getYesNoNutFree(), recipesModelClass.getYesNoSoyaFree(), recipesModelClass.getYesNoDairyFree(), recipesModelClass.getYesNoVegetarian(), recipesModelClass.getYesNoVegan(), recipesModelClass.getYesNoEggFree()))) {
                    viewHolder.hideItem();
                }
            }
        };

        mRecipesList.setAdapter(firebaseRecyclerAdapter2);
        firebaseRecyclerAdapter2.notifyDataSetChanged();
        // One-shot check for data. An empty node or a failed read shows the noData image and stops
        // the spinner, and when data exists the spinner is left for the holder constructor to
        // hide.
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (!dataSnapshot.exists()) {
                    noData.setVisibility(View.VISIBLE);
                    listprogressBar.setVisibility(View.GONE);
                } else {
                    noData.setVisibility(View.GONE);
                    firebaseRecyclerAdapter2.notifyDataSetChanged();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                noData.setVisibility(View.VISIBLE);
                listprogressBar.setVisibility(View.GONE);
            }
        });

        // Refreshes the whole list on any add, change or removal. Moves and cancellations are
        // ignored, and the returned listener is kept for onDestroyView.
        recipesListener = query.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                firebaseRecyclerAdapter2.notifyDataSetChanged();
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                firebaseRecyclerAdapter2.notifyDataSetChanged();
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                firebaseRecyclerAdapter2.notifyDataSetChanged();
            }


            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        return col;


    }

    /** The list stops listening with its view; onCreateView listens again. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the child listener and stops the adapter's own listening, so no callbacks reach
        // a view that is gone. The one-shot listener ends by itself after firing.
        query.removeEventListener(recipesListener);
        firebaseRecyclerAdapter2.cleanup();
    }

    @Override
    public void onResume() {
        // Applies the chip states saved in App again. The listener is attached by now, so a chip
        // whose state changes fires onChipChecked, which writes the same value back to App.
        chipGlutenFree.setChecked(((App) getContext().getApplicationContext()).getChipChecked("chipGlutenFree"));
        chipNutFree.setChecked(((App) getContext().getApplicationContext()).getChipChecked("chipNutFree"));
        chipSoyaFree.setChecked(((App) getContext().getApplicationContext()).getChipChecked("chipSoyaFree"));
        chipDairyFree.setChecked(((App) getContext().getApplicationContext()).getChipChecked("chipDairyFree"));
        chipVegetarian.setChecked(((App) getContext().getApplicationContext()).getChipChecked("chipVegetarian"));
        chipVegan.setChecked(((App) getContext().getApplicationContext()).getChipChecked("chipVegan"));
        chipEggFree.setChecked(((App) getContext().getApplicationContext()).getChipChecked("chipEggFree"));
        firebaseRecyclerAdapter2.notifyDataSetChanged();
        super.onResume();
    }

    /**
     * Static mView always points at the view of the holder constructed last. firebaseRetrive and
     * handleFavoriteClick use it only as a source of a Context.
     */
    public static class RecipesViewHolder extends RecyclerView.ViewHolder {
        final TextView favoriteButton;
        static View mView;
        static final List<String> recipesCodes = new ArrayList<>();

        public RecipesViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            favoriteButton = mView.findViewById(R.id.favorite);
            // Both click lambdas capture this holder's itemView, so the handlers read the tag of
            // the card that was tapped.
            favoriteButton.setOnClickListener(clickedView -> onFavoriteClick(itemView, clickedView));
            LinearLayout rl = itemView.findViewById(R.id.recipeLinearLayout);
            rl.setOnClickListener(clickedView -> onRecipeClick(itemView, clickedView));
            // Building any holder means data has arrived, so it hides the shared spinner and shows
            // the filter chips. This relies on onCreateView having set both static views.
            listprogressBar.setVisibility(View.GONE);
            cgFilter.setVisibility(View.VISIBLE);
        }

        /**
         * Static wrapper so the lambda can call the private handler.
         */
        public static void onRecipeClick(View itemView, View clickedView) { //This is Static
            RecipesViewHolder.handleRecipeClick(itemView, clickedView);
        }

        public static void onFavoriteClick(View itemView, View clickedView) { //This is Static
            RecipesViewHolder.handleFavoriteClick(itemView, clickedView);
        }

        public static void firebaseRetrive() {
            // Copied at call time so the "p" extra names the key that was requested, even if
            // another tap changes currentPosition before the read returns.
            final String position = currentPosition;
            // Reads only the tapped recipe's subtree, once, using the key taken from the card tag.
            query2 = FirebaseDatabase
                    .getInstance(firebase_instance)
                    .getReference("Recipes/" + currentPosition)
                    .orderByKey();
            query2.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    Log.d(TAG, "Current position: " + currentPosition + "-" + dataSnapshot.child("/t").getValue());

                    String image_url, title, ingredients, direction, recommendations, video_url, rating, num_rating, p, recipe_uid, favorite;

                    // String.valueOf turns an absent image into the text "null" instead of a null
                    // extra.
                    image_url = String.valueOf(dataSnapshot.child("/i").getValue());
                    title = SnapshotValueReader.childValueAsString(dataSnapshot,"/t");
                    ingredients = SnapshotValueReader.childValueAsString(dataSnapshot,"/ing");
                    direction = SnapshotValueReader.childValueAsString(dataSnapshot,"/dir");
                    recommendations = SnapshotValueReader.childValueAsString(dataSnapshot,"/rec");
                    video_url = SnapshotValueReader.childValueAsString(dataSnapshot,"/v");
                    rating = SnapshotValueReader.childValueAsString(dataSnapshot,"/r");
                    num_rating = SnapshotValueReader.childValueAsString(dataSnapshot,"/nr");
                    recipe_uid = SnapshotValueReader.childValueAsString(dataSnapshot,"/recipeuid");
                    // Value under favorite/<userId>. When the user has no entry it becomes the
                    // text "null", which tells the details screen the recipe is not a favorite.
                    favorite = String.valueOf(dataSnapshot.child("/favorite/" + preferences.getString("userId", "")).getValue());
                    p = position;
                    Intent postIntent = new Intent(mView.getContext(), RecipeDetailsActivity.class);
                    // With FLAG_ACTIVITY_NEW_TASK, startActivity works whatever kind of Context
                    // mView holds.
                    postIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    postIntent.putExtra("image_url", image_url);
                    postIntent.putExtra("title", title);
                    postIntent.putExtra("ingredients", ingredients);
                    postIntent.putExtra("direction", direction);
                    postIntent.putExtra("recommendations", recommendations);
                    postIntent.putExtra("video_url", video_url);
                    postIntent.putExtra("rating", rating);
                    postIntent.putExtra("num_rating", num_rating);
                    postIntent.putExtra("p", p);
                    postIntent.putExtra("recipe_uid", recipe_uid);
                    postIntent.putExtra("favorite", favorite);
                    mView.getContext().startActivity(postIntent);
                }

                // When the read fails, no screen opens and no message is shown.
                @Override
                public void onCancelled(DatabaseError error) {

                }
            });

        }

        /**
         * The recipe key comes from the tapped card's tag and the Context from mView. "AUTO" and
         * the database string are passed through to FavoriteAdapter unchanged.
         */
        private static void handleFavoriteClick(View itemView, View clickedView) {
            Log.d(TAG, "TAG: " + mView.getTag());
            FavoriteAdapter.addRemoveFavorite(mView.getContext(), String.valueOf(itemView.getTag()), "AUTO", firebase_instance);
        }

        private static void handleRecipeClick(View itemView, View clickedView) {
            // Stores the key first, because firebaseRetrive reads it from the static field rather
            // than from a parameter.
            currentPosition = itemView.getTag().toString();

            ConnectivityManager cm = (ConnectivityManager) clickedView.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            // Fetches only when a network is connected or connecting, and shows the checkInternet
            // text otherwise, so nothing is read while offline.
            if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting()) {
                firebaseRetrive();
            } else {
                Toast.makeText(clickedView.getContext(), "" + clickedView.getContext().getString(R.string.checkInternet), Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Greys the image, the title and the layout, makes the layout and the card unclickable,
         * and hides the favorite button. Nothing in this class undoes these changes, which is why
         * holders are not recycled.
         */
        public void hideItem() {
            ImageView imageView = itemView.findViewById(R.id.image);
            TextView textture = itemView.findViewById(R.id.titleText);
            imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.DARKEN);
            textture.setBackgroundColor(Color.GRAY);
            LinearLayout linearLayout = itemView.findViewById(R.id.recipeLinearLayout);
            linearLayout.setClickable(false);
            linearLayout.setBackgroundColor(Color.GRAY);
            favoriteButton.setClickable(false);
            favoriteButton.setVisibility(View.INVISIBLE);
            CardView cv = itemView.findViewById(R.id.recipeCardView);
            cv.setClickable(false);
        }


        /***
         * method to show favorite
         */
        public void setFavorite() {
            TextView favoriteBtn = itemView.findViewById(R.id.favorite);
            favoriteBtn.setBackgroundResource(R.drawable.favorite_item_pressed);
        }

        /***
         * Method to place the Recipe image
         * The Firebase image is a string made up of 2 images joined by a comma (,)
         * eg https:url1.jpeg,https:url2.jpeg
         * We have to split to get the actual urls
         */
        public void setImage(Context ctx, String[] images, int chef, String isPopular) {
            // The popular badge shows only for the exact value "YES", and a null value leaves it
            // hidden.
            if (isPopular != null && isPopular.equals("YES")) {
                ImageView imgIsPopularBadge = itemView.findViewById(R.id.is_popular_badge);
                imgIsPopularBadge.setVisibility(View.VISIBLE);
            }
            // Chef 1 gets no chef image. Other values are 1-based indexes into App.chefImageList,
            // and an image loads only when the list is long enough, so chef 3 needs size 3 or more
            // and loads index 2.
            if (chef != 1) {
                ImageView chefImage = itemView.findViewById(R.id.chef_image);
                if (App.chefImageList.size() > chef - 1) {
                    Glide.with(ctx).load(App.chefImageList.get(chef - 1)).into(chefImage);
                    chefImage.setVisibility(View.VISIBLE);
                }
            }
            ImageView recipeImage = itemView.findViewById(R.id.image);
            Glide.with(ctx).load(images[0]).into(recipeImage);


        }

        /**
         * rateStar is a total and numberRate is a count, so the bar shows their average. Example:
         * 14 stars from 4 ratings gives 3.5.
         */
        public void setRate(int rateStar, int numberRate) {
            RatingBar rate = (RatingBar) itemView.findViewById(R.id.rating);
            float sTotalRateStars;
            sTotalRateStars = Float.parseFloat(String.valueOf(rateStar));
            float sNumberRate;
            sNumberRate = Float.parseFloat(String.valueOf(numberRate));
            // A total of zero or less hides the bar, so a recipe with no ratings never divides by
            // a zero count.
            if (rateStar > 0) {
                float fRate = sTotalRateStars / sNumberRate;
                rate.setRating(fRate);
                rate.invalidate();
            } else {
                rate.setVisibility(View.GONE);
            }
        }

        /**
         * Uses the static typeface loaded in onCreateView, so it needs that to have run first.
         */
        public void setTitle(String Title) {
            TextView post_title = (TextView) itemView.findViewById(R.id.titleText);
            post_title.setText(Title);
            post_title.setTypeface(typeface);
        }


    }
}
