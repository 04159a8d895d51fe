/*
 * Shows the current user's favorite recipes in a two-column grid that stays in sync with Firebase
 * Realtime Database, and opens a detail screen when a row is tapped. onCreateView reads the stored
 * user id and queries Recipes for entries whose favorite/<userId>/is_favorite equals "YES". It
 * binds that query through a FirebaseRecyclerAdapter whose getItem reverses the order. A one-time
 * value listener switches the empty-state icon, and a child listener refreshes the grid until
 * onDestroyView removes it. The font, preferences, user id, database instance, progress bar and
 * tapped key are static and shared with the static view holder, so onCreateView must run before
 * any holder is built or clicked.
 */
package com.fenlemex.tinyMealsApp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.chip.ChipGroup;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import util.SnapshotValueReader;

import java.util.ArrayList;
import java.util.List;

public class FavoriteFragment extends Fragment {

    static final String TAG = "FavoriteFragment";

    /**
     * Key of the most recently tapped recipe, copied from the row tag in onRecipeClick and read by
     * firebaseRetrive; being static, it is shared by every holder.
     */
    public static String currentPosition;

    FirebaseRecyclerAdapter<RecipesModelClass, RecipesViewHolder> firebaseRecyclerAdapter2;
    RecyclerView mRecipesList;

    /**
     * Replaced on every recipe tap with a query for that one recipe node.
     */
    static Query query2;
    static ProgressBar listprogressBar;
    static Typeface typeface;
    static String chef_image_url;
    static SharedPreferences preferences;
    private static String userId;
    /**
     * Written on every getItem call with the current item count; nothing else in this class reads
     * it.
     */
    static int allNods;
    ImageView noData;

    static InterstitialAd mInterstitialAd;

    // Query database and keep synchronise
    Query query;
    /**
     * Kept so onDestroyView can remove exactly this listener from the query.
     */
    ChildEventListener favoritesListener;
    /**
     * Value of R.string.firebase_instance, passed to FirebaseDatabase.getInstance; static so the
     * holder's static click methods can reach it.
     */
    static String firebase_instance;

    public FavoriteFragment(){
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_home, container, false);

        // Loaded again on each view creation and applied to every title by setTitle.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/KaranoFree-Regular.otf");

        noData = view.findViewById(R.id.noData);
        listprogressBar = view.findViewById(R.id.listProgressBar);

        mRecipesList = view.findViewById(R.id.list);

        // Kept static because firebaseRetrive reads userId from it again when building the detail
        // intent.
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Get local user id
        userId = preferences.getString("userId", "");

        firebase_instance = getString(R.string.firebase_instance);

        ChipGroup c = view.findViewById(R.id.cgFilter);
        // The inflated layout has a filter chip group that this list does not use, so it is
        // hidden.
        c.setVisibility(View.GONE);

        // Stays visible until the first view holder is constructed, or until the one-time check
        // finds no favorites.
        listprogressBar.setVisibility(View.VISIBLE);

        // Set the language configuration
        CheckSetLanguage.checkSetLanguage(getContext());

        // Set layout for the list
        mRecipesList.setHasFixedSize(false);
        mRecipesList.setLayoutManager(new GridLayoutManager(getContext(), 2));

        // Setup and Bind the FirebaseRecyclerAdapter to the RecyclerView.
        query = FirebaseDatabase.getInstance(firebase_instance).getReference("Recipes").orderByChild("favorite/" + userId + "/is_favorite").equalTo("YES");
        // Uses the adapter constructor that takes the model class, row layout, holder class and
        // the query, so the adapter listens to the query itself.
        firebaseRecyclerAdapter2 = new FirebaseRecyclerAdapter<RecipesModelClass, RecipesViewHolder>(
                RecipesModelClass.class,
                R.layout.recipes_list_item_layout,
                RecipesViewHolder.class,
                query
        ) {
            @Override
            public RecipesModelClass getItem(int position) {
                allNods = getItemCount();
                // Serves rows in reverse query order: with 5 results, position 0 reads index 4 and
                // position 4 reads index 0.
                return super.getItem(allNods - position - 1);
            }

            //Bind the RecipesModelClass object to the RecipesViewHolder
            @Override
            public void populateViewHolder(final RecipesViewHolder recipesViewHolder, RecipesModelClass model, final int i) {
                // Stops this holder from being reused for other rows, since the setters below
                // only ever add their look to the holder's own item view.
                recipesViewHolder.setIsRecyclable(false);

                // The image field holds comma-separated URLs; setImage loads only the first.
                if (model.getImage() != null) {
                    recipesViewHolder.setImage(getContext(), model.getImage().split(","), model.getChefKey(), model.getispopular());
                }
                recipesViewHolder.setTitle(model.getTitle());
                recipesViewHolder.setRate(model.getRate(), model.getnumRate());

                // The favorite map is keyed by user id, so a present key marks the heart as
                // pressed.
                if (model.favorite.containsKey(userId)) {
                    recipesViewHolder.setFavorite();
                }

                // The tag is the recipe key, found with the same reversal as getItem: with 5
                // items, layout position 1 maps to ref index 3. Both click handlers read this tag.
                recipesViewHolder.itemView.setTag(firebaseRecyclerAdapter2.getRef(firebaseRecyclerAdapter2.getItemCount() - recipesViewHolder.getLayoutPosition() - 1).getKey());
                Log.d(TAG, "SET TAG: " + firebaseRecyclerAdapter2.getRef(firebaseRecyclerAdapter2.getItemCount() - recipesViewHolder.getLayoutPosition() - 1).getKey());
            }
        };

        mRecipesList.setAdapter(firebaseRecyclerAdapter2);
        // Asks the grid to rebind right after the adapter is attached.
        firebaseRecyclerAdapter2.notifyDataSetChanged();

        // Check if there are no favorite recipes then display a no data icon
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataIndex) {
                // A non-empty result hides the icon; the progress bar is then hidden by the first
                // holder's constructor instead of here.
                if(dataIndex.exists()) {
                    noData.setVisibility(View.GONE);
                    firebaseRecyclerAdapter2.notifyDataSetChanged();
                }else {
                    noData.setVisibility(View.VISIBLE);
                    listprogressBar.setVisibility(View.GONE);
                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A cancelled read is shown the same way as an empty result.
                noData.setVisibility(View.VISIBLE);
                listprogressBar.setVisibility(View.GONE);
            }
        });

        // Child listener to detect changes on the database
        favoritesListener = query.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
                firebaseRecyclerAdapter2.notifyDataSetChanged();
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {
                firebaseRecyclerAdapter2.notifyDataSetChanged();
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                firebaseRecyclerAdapter2.notifyDataSetChanged();
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) { }
        });

        return view;
    }

    /** The grid stops listening with its view; onCreateView listens again. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed before the adapter's cleanup so that neither keeps calling
        // notifyDataSetChanged after the view is gone.
        query.removeEventListener(favoritesListener);
        firebaseRecyclerAdapter2.cleanup();
    }

    // Provide a reference to the views for each data item
    public static class RecipesViewHolder extends RecyclerView.ViewHolder {
        /**
         * Static, so it holds the view of the most recently constructed holder; the static click
         * paths use it to get a Context.
         */
        static View mView;
        final TextView favoriteButton;
        static MainActivity ma = new MainActivity();
        static final List<String> recipesCodes = new ArrayList<>();

        public RecipesViewHolder(View view) {
            super(view);

            mView = view;

            favoriteButton = mView.findViewById(R.id.favorite);
            // The holder's own view is passed in so the handler reads that row's recipe key from
            // its tag.
            favoriteButton.setOnClickListener(clicked -> onFavoriteClick(view, clicked));

            LinearLayout recipeLinearLayout = mView.findViewById(R.id.recipeLinearLayout);
            recipeLinearLayout.setOnClickListener(clicked -> onRecipeClick(view, clicked));

            // Hides the list progress bar as soon as any row is created.
            listprogressBar.setVisibility(View.GONE);
        }

        static void onRecipeClick(View view ,View rowView) {
            // Reads the key that populateViewHolder stored on the row before any network check.
            currentPosition = view.getTag().toString();
            // Check connection to network
            final ConnectivityManager connMgr = (ConnectivityManager) rowView.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            // A missing or disconnected network only shows a toast; otherwise the recipe is
            // fetched and opened.
            if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
                Toast.makeText(rowView.getContext(), "" + rowView.getContext().getString(R.string.checkInternet), Toast.LENGTH_SHORT).show();
            } else {
                firebaseRetrive();
            }
        }

        public static void firebaseRetrive(){
            // Captured before the asynchronous read, so the "p" extra carries the key that was
            // current when the read began.
            final String position = currentPosition;
            // Reads the whole node for that recipe key once.
            query2 = FirebaseDatabase.getInstance(firebase_instance).getReference("Recipes/" + currentPosition).orderByKey();
            query2.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataIndex) {
                    Log.d(TAG, "Current position: " + currentPosition + "-" + dataIndex.child("/t").getValue());

                    // String.valueOf turns a missing image child into the text "null".
                    String image_url = String.valueOf(dataIndex.child("/i").getValue());
                    String title = SnapshotValueReader.childValueAsString(dataIndex, "/t");
                    String ingredients = SnapshotValueReader.childValueAsString(dataIndex, "/ing");
                    String direction = SnapshotValueReader.childValueAsString(dataIndex, "/dir");
                    String recommendations = SnapshotValueReader.childValueAsString(dataIndex, "/rec");
                    String video_url = SnapshotValueReader.childValueAsString(dataIndex, "/v");
                    String rating = SnapshotValueReader.childValueAsString(dataIndex, "/r");
                    String num_rating = SnapshotValueReader.childValueAsString(dataIndex, "/nr");
                    String recipe_uid = SnapshotValueReader.childValueAsString(dataIndex, "/recipeuid");
                    // Reads this user's favorite entry for the recipe, with the user id taken
                    // fresh from preferences.
                    String favorite= String.valueOf(dataIndex.child("/favorite/" + preferences.getString("userId", "")).getValue());

                    // Intent on to recipe activity and view it
                    Intent recipeIntent = new Intent(mView.getContext(), RecipeDetailsActivity.class);
                    // Needed because the start uses a plain view Context rather than an Activity.
                    recipeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    recipeIntent.putExtra("image_url", image_url);
                    recipeIntent.putExtra("title", title);
                    recipeIntent.putExtra("ingredients", ingredients);
                    recipeIntent.putExtra("direction", direction);
                    recipeIntent.putExtra("recommendations", recommendations);
                    recipeIntent.putExtra("video_url", video_url);
                    recipeIntent.putExtra("rating", rating);
                    recipeIntent.putExtra("num_rating", num_rating);
                    recipeIntent.putExtra("p", position);
                    recipeIntent.putExtra("recipe_uid", recipe_uid);
                    recipeIntent.putExtra("favorite", favorite);

                    // Start the recipes intent
                    mView.getContext().startActivity(recipeIntent);
                }
                @Override
                public void onCancelled(DatabaseError databaseError) { }

            });
        }

        static void onFavoriteClick(View view ,View rowView) {
            Log.d(TAG, "TAG: " + mView.getTag());
            // Passes the row's recipe key and the database instance to
            // FavoriteAdapter.addRemoveFavorite.
            FavoriteAdapter.addRemoveFavorite(mView.getContext(),String.valueOf(view.getTag()), "AUTO", firebase_instance);
        }

        // Set favorite image
        public void setFavorite(){
            TextView favorite_button = itemView.findViewById(R.id.favorite);
            // Swaps the heart background to the pressed drawable.
            favorite_button.setBackgroundResource(R.drawable.favorite_item_pressed);
        }

        // Set image
        public void setImage(final Context context, String images[], int chefKey, String ispopular) {
            // The popular badge is shown only for the exact value "YES"; null is checked first.
            if(ispopular != null && ispopular.equals("YES")){
                final ImageView popularImage = itemView.findViewById(R.id.is_popular_badge);
                popularImage.setVisibility(View.VISIBLE);
            }

            // A chef key of 1 never shows a chef image. Other keys index App.chefImageList at key
            // minus one: key 3 reads index 2 if the list has at least 3 entries, and key 0 gives
            // -1 and is skipped.
            if(chefKey != 1){
                ImageView chefImage = itemView.findViewById(R.id.chef_image);
                // Only load the chef image when the key points inside the list
                if((chefKey - 1) >= 0 && App.chefImageList.size()>(chefKey-1)) {
                    Glide.with(context).load(App.chefImageList.get(chefKey - 1)).into(chefImage);
                    chefImage.setVisibility(View.VISIBLE);
                }
            }

            final ImageView image = itemView.findViewById(R.id.image);
            // Only the first URL of the split list is loaded.
            Glide.with(context).load(images[0]).into(image);
        }

        // Set Title
        public void setTitle(String title){
            final TextView field = itemView.findViewById(R.id.titleText);
            field.setText(title);
            field.setTypeface(typeface);
        }

        // Set Rate
        public void setRate(int rate, int numRate) {
            RatingBar field =  itemView.findViewById(R.id.rating);
            // The shown rating is rate divided by numRate: 18 and 4 give 4.5 stars. A rate of zero
            // or less hides the bar.
            if(rate > 0){
                float r = Float.parseFloat(String.valueOf(rate))/Float.parseFloat(String.valueOf(numRate));
                field.setRating(r);
                field.invalidate();
            } else {
                field.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume");
        // Rebinds the grid whenever the fragment comes back into view.
        firebaseRecyclerAdapter2.notifyDataSetChanged();
        super.onResume();
    }
}
