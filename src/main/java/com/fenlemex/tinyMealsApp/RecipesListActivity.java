/*
 * Shows a two-column grid of recipes from a Firebase Realtime Database "Recipes" node, in one of
 * three modes chosen from intent extras: one chef's recipes, one category's recipes, or a text
 * search. Chef and category modes feed a FirebaseRecyclerAdapter built on a query and read its
 * positions in reverse, while search mode downloads all recipes once and fills a RecipesAdapter
 * list by hand. Seven diet chips form a filter whose state is kept in the App object and reapplied
 * on resume; recipes that fail it stay in the grid but are greyed out and made unclickable.
 * Tapping a card reads that recipe again by the key stored in the card's tag, then starts
 * RecipeDetailsActivity with its fields as extras. A banner ad loads as personalized or
 * non-personalized according to the "ads" preference.
 */
package com.fenlemex.tinyMealsApp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlemex.tinyMealsApp.favorite.RecipesAdapter;
import com.fenlemex.tinyMealsApp.favorite.TVShow;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.chip.Chip;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecipesListActivity extends AppCompatActivity {

    RecyclerView mRecipesList;
    RecipesAdapter adapter;
    ProgressBar listprogressBar;
    /**
     * Both come from the launching intent's extras; title names the screen in category mode, and
     * chef_name replaces it in chef mode.
     */
    String title, chef_name;
    ImageView noData;

    AdView mAdView;

    /**
     * These launch values are static, so they outlive this instance and the static view holder
     * code can reach them; when a launch has no extras, the previous launch's values stay in
     * place.
     */
    static String orderBy;
    static int chef_id;
    /**
     * Database key of the recipe last tapped, written by openRecipe just before firebaseRetrive
     * builds its path from it.
     */
    public static String currentPosition;
    static final String TAG = "RecipesListActivity";
    /**
     * Set in getItem to the current item count so positions can be reversed.
     */
    static int allNods;
    static String p, queryText, firebase_instance;
    /**
     * Static so the view holder's static methods can read the stored userId when they look up
     * favorites.
     */
    static SharedPreferences preferences;

    static Typeface typeface, typefaceHeader;

    //chips
    private Chip chipGlutenFree;
    private Chip chipDairyFree;

    /**
     * Working copies of the chip states as "YES" or "NO"; filterRecipe rewrites all seven from the
     * chips on every call, so they always follow the chips at filtering time.
     */
    public String YesNoGlutenFree="NO";
    public String YesNoNutFree="NO";
    public String YesNoSoyaFree="NO";
    public String YesNoDairyFree="NO";
    public String YesNoVegetarian="NO";
    public String YesNoVegan="NO";
    public String YesNoEggFree="NO";

    private Chip chipNutFree;
    private Chip chipSoyaFree;
    private Chip chipVegetarian;
    private Chip chipVegan;
    private Chip chipEggFree;
    // search
    final ArrayList<TVShow> tvShows = new ArrayList<>();
    final List<String> storesCodes = new ArrayList<>();
    static Query query2;
    /**
     * In chef and category modes this query drives the list adapter; recipesListener is the child
     * listener added to it, kept so onDestroy can remove it.
     */
    Query query;
    ChildEventListener recipesListener;
    /**
     * Created only when queryText is null; onResume and onChipCheckedChanged check the same
     * condition before touching it, and onDestroy checks for null.
     */
    FirebaseRecyclerAdapter<RecipesModelClass, RecipesViewHolder> firebaseRecyclerAdapter2;

    // Int. Ads
    static InterstitialAd mInterstitialAd;
    static int AdThreshold;
    static int AdCounter;

    /**
     * Returns true when a recipe passes every checked chip. It first copies each chip into its
     * YES/NO field, then for each of the seven attributes accepts either an unchecked chip or a
     * recipe value equal to "YES"; the parameters are the recipe's own values. Example: with only
     * Vegan checked, a recipe with vegan "NO" gives false, while one with vegan "YES" and
     * glutenfree "NO" gives true. A null value, or the text "null" from search, fails a checked
     * chip.
     */
    public boolean filterRecipe(String YesNoGlutenFreeFilter, String YesNoNutFreeFilter,
                                 String YesNoSoyaFreeFilter, String YesNoDairyFreeFilter,
                                 String YesNoVegetarianFilter, String YesNoVeganFilter, String YesNoEggFreeFilter) {

        if (chipGlutenFree.isChecked()) {
            YesNoGlutenFree = "YES";
        }else
            YesNoGlutenFree="NO";
        if (chipNutFree.isChecked()) {
            YesNoNutFree = "YES";
        }else
            YesNoNutFree="NO";
        if (chipSoyaFree.isChecked()) {
            YesNoSoyaFree = "YES";
        }else
            YesNoSoyaFree="NO";

        if (chipDairyFree.isChecked()) {
            YesNoDairyFree = "YES";
        }else
            YesNoDairyFree="NO";

        if (chipVegetarian.isChecked()) {
            YesNoVegetarian = "YES";
        }else
            YesNoVegetarian="NO";

        if (chipVegan.isChecked()) {
            YesNoVegan = "YES";
        }else
            YesNoVegan="NO";

        if (chipEggFree.isChecked()) {
            YesNoEggFree = "YES";
        }else
            YesNoEggFree="NO";

        if ((YesNoGlutenFree.equals(YesNoGlutenFreeFilter)
                || YesNoGlutenFree.equals("NO"))
                && (YesNoNutFree.equals(YesNoNutFreeFilter)
                || YesNoNutFree.equals("NO"))
                && (YesNoSoyaFree.equals(YesNoSoyaFreeFilter)
                || YesNoSoyaFree.equals("NO"))
                && (YesNoDairyFree.equals(YesNoDairyFreeFilter)
                || YesNoDairyFree.equals("NO"))
                && (YesNoVegetarian.equals(YesNoVegetarianFilter)
                || YesNoVegetarian.equals("NO"))
                && (YesNoVegan.equals(YesNoVeganFilter)
                || YesNoVegan.equals("NO"))
                && (YesNoEggFree.equals(YesNoEggFreeFilter)
                || YesNoEggFree.equals("NO")))

            return true;
        else
            return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned first because the ad choice below and the favorite lookups depend on these
        // preferences.
        preferences = PreferenceManager.getDefaultSharedPreferences(RecipesListActivity.this);
        CheckSetLanguage.checkSetLanguage(RecipesListActivity.this);
        setContentView(R.layout.activity_list);

        // Every FirebaseDatabase.getInstance call in this class, including those in the view
        // holder, uses this static instance name.
        firebase_instance = getString(R.string.firebase_instance);
        // Held statically and used by the view holder's setTitle and by setActionBarTitle, so it
        // must be loaded before any row binds or any title is set.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/KaranoFree-Regular.otf");
        // Navigation bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setNavigationBarColor exists only from API 21, which is why the version check is
            // needed.
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            p = extras.getString("p");
            title = extras.getString("title");
            orderBy = extras.getString("orderBy");
            chef_name = extras.getString("chef_name");
            chef_id = extras.getInt("chef_id");
            queryText = extras.getString("queryText");
        }

        chipGlutenFree = findViewById(R.id.chipGlutenFree);
        chipNutFree = findViewById(R.id.chipNutFree);
        chipSoyaFree = findViewById(R.id.chipSoyaFree);
        chipDairyFree = findViewById(R.id.chipDairyFree);
        chipVegetarian = findViewById(R.id.chipVegetarian);
        chipVegan = findViewById(R.id.chipVegan);
        chipEggFree = findViewById(R.id.chipEggFree);


        chipGlutenFree.setTypeface(typeface);
        chipNutFree.setTypeface(typeface);
        chipSoyaFree.setTypeface(typeface);
        chipDairyFree.setTypeface(typeface);
        chipVegetarian.setTypeface(typeface);
        chipVegan.setTypeface(typeface);
        chipEggFree.setTypeface(typeface);

        // States are restored before the listener is attached, so this restore does not trigger
        // onChipCheckedChanged or write back to App.
        chipGlutenFree.setChecked(((App) this.getApplicationContext()).getChipChecked("chipGlutenFree") == true);
        chipNutFree.setChecked(((App) this.getApplicationContext()).getChipChecked("chipNutFree") == true);
        chipSoyaFree.setChecked(((App) this.getApplicationContext()).getChipChecked("chipSoyaFree") == true);
        chipDairyFree.setChecked(((App) this.getApplicationContext()).getChipChecked("chipDairyFree") == true);
        chipVegetarian.setChecked(((App) this.getApplicationContext()).getChipChecked("chipVegetarian") == true);
        chipVegan.setChecked(((App) this.getApplicationContext()).getChipChecked("chipVegan") == true);
        chipEggFree.setChecked(((App) this.getApplicationContext()).getChipChecked("chipEggFree") == true);

        // One listener serves all seven chips; onChipCheckedChanged tells them apart by view id.
        CompoundButton.OnCheckedChangeListener chipCheckedListener = this::onChipCheckedChanged;

        chipGlutenFree.setOnCheckedChangeListener(chipCheckedListener);
        chipNutFree.setOnCheckedChangeListener(chipCheckedListener);
        chipSoyaFree.setOnCheckedChangeListener(chipCheckedListener);
        chipDairyFree.setOnCheckedChangeListener(chipCheckedListener);
        chipVegetarian.setOnCheckedChangeListener(chipCheckedListener);
        chipVegan.setOnCheckedChangeListener(chipCheckedListener);
        chipEggFree.setOnCheckedChangeListener(chipCheckedListener);

        mAdView = findViewById(R.id.adView);
        // The banner listener only logs ad events and changes no state.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                Log.d(TAG, "AD click");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                Log.d(TAG, "AD ERROR " + adError);
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.d(TAG, "AD LOADED");
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                Log.d(TAG, "AD open");
            }
        });

        // A stored "ads" value of "p" loads a personalized banner and "n" loads a non-personalized
        // one; any other value, or no value, leaves the banner unloaded.
        if (preferences.getString("ads","").equals("p"))
        {
            showPersonalizedAds();
            Log.d(TAG, "Check admob - showPersonalizedAds");
        }
        else if (preferences.getString("ads","").equals("n"))
        {
            showNonPersonalizedAds();
            Log.d(TAG, "Check admob - showNonPersonalizedAds");
        }

        noData = findViewById(R.id.noData);
        listprogressBar = findViewById(R.id.listProgressBar);
        mRecipesList = findViewById(R.id.list);
        preferences = PreferenceManager.getDefaultSharedPreferences(RecipesListActivity.this);

        // Category mode keeps this title; the chef and search branches below call
        // setActionBarTitle again, and the later call replaces it.
        setActionBarTitle(title);

        mRecipesList.setHasFixedSize(false);
        // Two columns per row; setHasFixedSize(false) lets the grid resize as items change.
        mRecipesList.setLayoutManager(new GridLayoutManager(this, 2));
        // Built in every mode but attached only in search mode, where retrieveSearch fills
        // tvShows.
        adapter = new RecipesAdapter(RecipesListActivity.this, tvShows);

        // An orderBy of "chef" takes priority over any search text; otherwise a non-null queryText
        // selects search mode, and without one the screen runs in category mode.
        if (orderBy != null && orderBy.equals("chef")) {
            // Matches recipes whose "cn" child equals chef_id as a number.
            query = FirebaseDatabase.getInstance(firebase_instance)
                    .getReference("Recipes").orderByChild("cn").equalTo(chef_id);
            setActionBarTitle(chef_name);
        } else {
            if (queryText != null) {
                query = FirebaseDatabase.getInstance(firebase_instance)
                        .getReference("Recipes").orderByChild("t").startAt(queryText).endAt(queryText + "\uf8ff");
                setActionBarTitle(getString(R.string.searchResulte) + " " + queryText);
                retrieveSearch();
            } else {
                // In category mode p must be a decimal integer string; Integer.parseInt throws
                // NumberFormatException on null or on other text.
                query = FirebaseDatabase.getInstance(firebase_instance)
                        .getReference("Recipes").orderByChild("c").equalTo(Integer.parseInt(p));

            }
        }

        // Firebase query read - json
        if (queryText == null) {
            // The adapter keeps its own listener on query; the two listeners added below only
            // switch the empty-state image and force redraws.
            firebaseRecyclerAdapter2 = new FirebaseRecyclerAdapter<RecipesModelClass, RecipesViewHolder>(RecipesModelClass.class, R.layout.recipes_list_item_layout, RecipesViewHolder.class, query) {
                @Override
                public RecipesModelClass getItem(int position) {
                    // Positions are read in reverse: with 10 items, position 0 returns item 9 and
                    // position 9 returns item 0, so the query's last results appear first.
                    allNods = getItemCount();
                    return super.getItem(allNods - position - 1);
                }

                @Override
                public void populateViewHolder(RecipesViewHolder viewHolder, RecipesModelClass model, int position) {
                    // hideItem, setFavorite, the badge and the chef image change views with no
                    // matching reset, so holders are not recycled; otherwise a greyed or favorite
                    // state could appear on another recipe.
                    viewHolder.setIsRecyclable(false);

                    if (model.getImage() != null) {
                        // Only the first of the comma-separated image URLs is drawn.
                        viewHolder.setImage(getApplicationContext(), model.getImage().split(","),
                                model.getChefKey(), model.getispopular());
                    }

                    viewHolder.setTitle(model.getTitle());
                    viewHolder.setRate(model.getRate(), model.getnumRate());

                    // favorites
                    if (model.favorite.containsKey(preferences.getString("userId", "")))
                        viewHolder.setFavorite();

                    // The tag holds the database key at the same reversed index that getItem uses,
                    // so a tap opens or favorites the recipe actually shown; openRecipe and
                    // toggleFavorite read it. After this, recipes failing filterRecipe are greyed
                    // in place rather than removed.
                    viewHolder.itemView.setTag(firebaseRecyclerAdapter2.getRef(firebaseRecyclerAdapter2.getItemCount() - viewHolder.getLayoutPosition() - 1).getKey());

                    // Filtering
                    if (!filterRecipe(model.getYesNoGlutenFree() , model.getYesNoNutFree(),
                            model.getYesNoSoyaFree(), model.getYesNoDairyFree(),
                            model.getYesNoVegetarian(), model.getYesNoVegan(), model.getYesNoEggFree()))
                        viewHolder.hideItem();
                }
            };

            // A one-time read that shows the noData image when the query matches nothing and hides
            // it otherwise.
            query.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        noData.setVisibility(View.GONE);
                        firebaseRecyclerAdapter2.notifyDataSetChanged();
                    } else {
                        noData.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onCancelled(DatabaseError error) {
                }
            });

            // Forces a full redraw on every add, change or removal so filtering and favorites are
            // worked out again; the handle is kept for onDestroy.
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
                public void onCancelled(DatabaseError error) {
                }
            });

            // The adapter is attached after both listeners are registered.
            firebaseRecyclerAdapter2.notifyDataSetChanged();
            mRecipesList.setAdapter(firebaseRecyclerAdapter2);
        }
    }

    /**
     * Search mode: downloads the whole Recipes node once and keeps each child whose title,
     * directions or ingredients contain queryText, ignoring case, and that passes filterRecipe;
     * the matches are then shown in reverse key order. Clearing the lists and rebinding first
     * empties the grid while the read is pending.
     */
    private void retrieveSearch() {
        tvShows.clear();
        storesCodes.clear();
        mRecipesList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Get list of titles and appending to list
        Log.d(TAG, "firebase_instanceSearch: " + firebase_instance);
        FirebaseDatabase.getInstance(firebase_instance)
                .getReference("Recipes")
                .orderByKey()
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        for (DataSnapshot h : dataSnapshot.getChildren()) {
                            // Each child key must parse as an int; a non-numeric key throws
                            // NumberFormatException inside the callback.
                            int i = Integer.parseInt(h.getKey());
                            // String.valueOf turns a missing child into the text "null", and the
                            // TVShow fields and the filter receive that text as it is.
                            String chefKey = String.valueOf(dataSnapshot.child(Integer.parseInt(String.valueOf(i)) + "/cn").getValue());
                            String showName = String.valueOf(dataSnapshot.child(Integer.parseInt(String.valueOf(i)) + "/t").getValue());
                            String showImageUrl = String.valueOf(dataSnapshot.child(Integer.parseInt(String.valueOf(i)) + "/i").getValue());
                            // Reads the favorite entry stored under the current userId for this
                            // recipe.
                            String Favorite = String.valueOf(dataSnapshot.child(Integer.parseInt(String.valueOf(i)) + "/favorite/" + preferences.getString("userId", "")).getValue());
                            String Rate = String.valueOf(dataSnapshot.child(Integer.parseInt(String.valueOf(i)) + "/r").getValue());
                            String numRate = String.valueOf(dataSnapshot.child(Integer.parseInt(String.valueOf(i)) + "/nr").getValue());
                            String randomKey = String.valueOf(i);
                            String ingredients = String.valueOf(dataSnapshot.child(Integer.parseInt(String.valueOf(i)) + "/ing").getValue());
                            String direction = String.valueOf(dataSnapshot.child(Integer.parseInt(String.valueOf(i)) + "/dir").getValue());
                            String YesNoGlutenFree = String.valueOf(dataSnapshot.child(Integer.parseInt(String.valueOf(i)) + "/glutenfree").getValue());
                            String YesNoNutFree = String.valueOf(dataSnapshot.child(Integer.parseInt(String.valueOf(i)) + "/nutfree").getValue());
                            String YesNoSoyaFree = String.valueOf(dataSnapshot.child(Integer.parseInt(String.valueOf(i)) + "/soyafree").getValue());
                            String YesNoDairyFree = String.valueOf(dataSnapshot.child(Integer.parseInt(String.valueOf(i)) + "/dairyfree").getValue());
                            String YesNoVegetarian = String.valueOf(dataSnapshot.child(Integer.parseInt(String.valueOf(i)) + "/vegetarian").getValue());
                            String YesNoVegan = String.valueOf(dataSnapshot.child(Integer.parseInt(String.valueOf(i)) + "/vegan").getValue());
                            String YesNoEggFree = String.valueOf(dataSnapshot.child(Integer.parseInt(String.valueOf(i)) + "/eggfree").getValue());
                            String isPopular = String.valueOf(dataSnapshot.child(Integer.parseInt(String.valueOf(i)) + "/ispopular").getValue());

                            TVShow tvShow = new TVShow();
                            tvShow.setName(showName);
                            tvShow.setImageUrl(showImageUrl);
                            tvShow.setKey(randomKey);
                            tvShow.setFavorite(Favorite);
                            tvShow.setRate(Rate);
                            tvShow.setnumRate(numRate);
                            tvShow.setChefKey(chefKey);
                            tvShow.setIsPopular (isPopular);

                            // Matching is case-insensitive and by substring: "egg" matches a title
                            // such as "Scrambled Eggs" and also any recipe whose directions or
                            // ingredients mention eggs.
                            if (showName.toLowerCase().contains(queryText.toLowerCase())
                                    || direction.toLowerCase().contains(queryText.toLowerCase())
                                    || ingredients.toLowerCase().contains(queryText.toLowerCase()))
                                if (filterRecipe(YesNoGlutenFree, YesNoNutFree,
                                        YesNoSoyaFree, YesNoDairyFree, YesNoVegetarian , YesNoVegan ,YesNoEggFree))
                                    tvShows.add(tvShow);
                        }

                        // Children arrive in ascending key order, so reversing puts the highest
                        // key first, matching the list modes' reversed positions.
                        Collections.reverse(tvShows);
                        mRecipesList.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
    }

    private void showNonPersonalizedAds() {

        Log.d(TAG, "Show nonPersonalizedAds");
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // The bundle's "npa" value of "1" is the AdMob network extra that requests
        // non-personalized ads.
        adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle());
        final AdRequest adRequest = adRequestBuilder.build();

        // Load an ad into the AdMob banner view.
        mAdView.loadAd(adRequest);

    }

    private void showPersonalizedAds() {

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        final AdRequest adRequest = adRequestBuilder.build();

        // Load an ad into the AdMob banner view.
        mAdView.loadAd(adRequest);
    }

    /**
     * Gets a Bundle containing the required arguments to request a non-personalized ads.
     */
    public Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }

    /**
     * Sets the matching YES/NO field and stores the new state in the App object under the chip's
     * name, where onCreate and onResume read it back. It then refreshes the current mode: a redraw
     * in list mode, or a fresh download in search mode.
     */
    private void onChipCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && buttonView.getId() == R.id.chipGlutenFree) {
            YesNoGlutenFree = "YES";
            ((App) this.getApplicationContext()).setChipChecked("chipGlutenFree",isChecked);
        } else if (!isChecked && buttonView.getId() == R.id.chipGlutenFree) {
            YesNoGlutenFree = "NO";
            ((App) this.getApplicationContext()).setChipChecked("chipGlutenFree",isChecked);
        } else if (isChecked && buttonView.getId() == R.id.chipNutFree) {
            YesNoNutFree = "YES";
            ((App) this.getApplicationContext()).setChipChecked("chipNutFree",isChecked);
        } else if (!isChecked && buttonView.getId() == R.id.chipNutFree) {
            YesNoNutFree = "NO";
            ((App) this.getApplicationContext()).setChipChecked("chipNutFree",isChecked);
        } else if (isChecked && buttonView.getId() == R.id.chipSoyaFree) {
            YesNoSoyaFree = "YES";
            ((App) this.getApplicationContext()).setChipChecked("chipSoyaFree",isChecked);
        } else if (!isChecked && buttonView.getId() == R.id.chipSoyaFree) {
            YesNoSoyaFree = "NO";
            ((App) this.getApplicationContext()).setChipChecked("chipSoyaFree",isChecked);
        } else if (isChecked && buttonView.getId() == R.id.chipDairyFree) {
            YesNoDairyFree = "YES";
            ((App) this.getApplicationContext()).setChipChecked("chipDairyFree",isChecked);
        } else if (!isChecked && buttonView.getId() == R.id.chipDairyFree) {
            YesNoDairyFree = "NO";
            ((App) this.getApplicationContext()).setChipChecked("chipDairyFree",isChecked);
        } else if (isChecked && buttonView.getId() == R.id.chipVegetarian) {
            YesNoVegetarian = "YES";
            ((App) this.getApplicationContext()).setChipChecked("chipVegetarian",isChecked);
        } else if (!isChecked && buttonView.getId() == R.id.chipVegetarian) {
            YesNoVegetarian = "NO";
            ((App) this.getApplicationContext()).setChipChecked("chipVegetarian",isChecked);
        } else if (isChecked && buttonView.getId() == R.id.chipVegan) {
            YesNoVegan = "YES";
            ((App) this.getApplicationContext()).setChipChecked("chipVegan",isChecked);
        } else if (!isChecked && buttonView.getId() == R.id.chipVegan) {
            YesNoVegan = "NO";
            ((App) this.getApplicationContext()).setChipChecked("chipVegan",isChecked);
        } else if (isChecked && buttonView.getId() == R.id.chipEggFree) {
            YesNoEggFree = "YES";
            ((App) this.getApplicationContext()).setChipChecked("chipEggFree",isChecked);
        } else if (!isChecked && buttonView.getId() == R.id.chipEggFree) {
            YesNoEggFree = "NO";
            ((App) this.getApplicationContext()).setChipChecked("chipEggFree",isChecked);
        }

        // In search mode every chip change repeats the full download in retrieveSearch.
        if (queryText == null) {
            firebaseRecyclerAdapter2.notifyDataSetChanged();
        } else {
            retrieveSearch();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow enabled in setActionBarTitle closes this screen.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /** In list mode (the only one with the adapter) the list stops listening when the screen goes. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (firebaseRecyclerAdapter2 != null) {
            // The child listener added in onCreate is removed here, and cleanup detaches the
            // adapter's own listener.
            query.removeEventListener(recipesListener);
            firebaseRecyclerAdapter2.cleanup();
        }
    }

    @Override
    public void onResume() {
        // Stored chip states are applied again; the listener is attached by now, so each chip
        // whose state differs fires onChipCheckedChanged, which refreshes the list or reruns the
        // search. List mode then redraws so the filter follows the chips.
        chipGlutenFree.setChecked(((App) this.getApplicationContext()).getChipChecked("chipGlutenFree") == true);
        chipNutFree.setChecked(((App) this.getApplicationContext()).getChipChecked("chipNutFree") == true);
        chipSoyaFree.setChecked(((App) this.getApplicationContext()).getChipChecked("chipSoyaFree") == true);
        chipDairyFree.setChecked(((App) this.getApplicationContext()).getChipChecked("chipDairyFree") == true);
        chipVegetarian.setChecked(((App) this.getApplicationContext()).getChipChecked("chipVegetarian") == true);
        chipVegan.setChecked(((App) this.getApplicationContext()).getChipChecked("chipVegan") == true);
        chipEggFree.setChecked(((App) this.getApplicationContext()).getChipChecked("chipEggFree") == true);

        if (queryText == null) {
            firebaseRecyclerAdapter2.notifyDataSetChanged();
        }
        super.onResume();
    }

    /**
     * Holder for one recipe card; FirebaseRecyclerAdapter builds it from the class passed in
     * onCreate, using this single-View constructor.
     */
    public static class RecipesViewHolder extends RecyclerView.ViewHolder {

        /**
         * Static, so it refers to the card created most recently; firebaseRetrive and
         * toggleFavorite use it only to get a Context.
         */
        static View mView;
        static final List<String> recipesCodes = new ArrayList<>();
        final TextView favoriteButton;
        static MainActivity ma = new MainActivity();


        public RecipesViewHolder(View itemView) {
            super(itemView);
            mView = itemView;

            favoriteButton = mView.findViewById(R.id.favorite);

            // Both handlers receive the card's itemView, whose tag holds the recipe key set in
            // populateViewHolder.
            favoriteButton.setOnClickListener(view -> toggleFavorite(itemView, view));

            final LinearLayout linearLayout = mView.findViewById(R.id.recipeLinearLayout);
            linearLayout.setOnClickListener(view -> openRecipe(itemView, view));
        }

        /**
         * Reads one recipe under Recipes/currentPosition once and opens RecipeDetailsActivity with
         * its fields as string extras; missing fields arrive as the text "null". currentPosition
         * is copied first, so the "p" extra keeps the key that was tapped even if the static
         * changes before the read returns.
         */
        public static void firebaseRetrive() {
            final String position = currentPosition;
            query2 = FirebaseDatabase.getInstance(RecipesListActivity.firebase_instance)
                    .getReference("Recipes/" + currentPosition)
                    .orderByKey();

            query2.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    String imageUrl = String.valueOf(dataSnapshot.child("/i").getValue());
                    String title = String.valueOf(dataSnapshot.child("/t").getValue());
                    String ingredients = String.valueOf(dataSnapshot.child("/ing").getValue());
                    String direction = String.valueOf(dataSnapshot.child("/dir").getValue());
                    String recommendations = String.valueOf(dataSnapshot.child("/rec").getValue());
                    String rate = String.valueOf(dataSnapshot.child("/r").getValue());
                    String numberRate = String.valueOf(dataSnapshot.child("/nr").getValue());
                    String recipeUid = String.valueOf(dataSnapshot.child("/recipeuid").getValue());
                    String check_favorite = String.valueOf(dataSnapshot.child("/favorite/" + preferences.getString("userId", "")).getValue());

                    // The code passes all the data per intent to RecipeDetailsActivity
                    Intent intent = new Intent(mView.getContext(), RecipeDetailsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("image_url", imageUrl);
                    intent.putExtra("title", title);
                    intent.putExtra("ingredients", ingredients);
                    intent.putExtra("direction", direction);
                    intent.putExtra("recommendations", recommendations);
                    intent.putExtra("rating", rate);
                    intent.putExtra("num_rating", numberRate);
                    intent.putExtra("p", position);
                    intent.putExtra("recipe_uid", recipeUid);
                    intent.putExtra("favorite", check_favorite);
                    mView.getContext().startActivity(intent);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            });
        }

        static void toggleFavorite(View v, View view) {
            // The recipe key comes from the card's tag, and the context comes from the shared
            // mView.
            FavoriteAdapter.addRemoveFavorite(mView.getContext(), String.valueOf(v.getTag()), "AUTO", firebase_instance);
        }

        static void openRecipe(View v, View view) {
            final ConnectivityManager connectivityManager = (ConnectivityManager) view.getContext().getSystemService(CONNECTIVITY_SERVICE);
            // With no active network, or one that is neither connected nor connecting, only the
            // checkInternet toast is shown and nothing is read.
            if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting()) {

                // firebaseRetrive builds its path from this static, so it has to be set before the
                // call.
                currentPosition = v.getTag().toString();
                firebaseRetrive();
            } else {
                Toast.makeText(view.getContext(), view.getContext().getString(R.string.checkInternet) + "", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Darkens the image, greys the title and layout with 0xFF888888, hides the favorite button
         * and turns off clicks on the layout and card, so a recipe that fails the filter can't be
         * opened or favorited.
         */
        public void hideItem() {
            ImageView recipeImage = (ImageView) itemView.findViewById(R.id.image);
            recipeImage.setColorFilter(0xFF888888, PorterDuff.Mode.DARKEN);
            TextView cardTextTitle = (TextView) itemView.findViewById(R.id.titleText);
            cardTextTitle.setBackgroundColor(0xFF888888);
            LinearLayout linearLayout = itemView.findViewById(R.id.recipeLinearLayout);
            linearLayout.setClickable(false);
            linearLayout.setBackgroundColor(0xFF888888);
            favoriteButton.setClickable(false);
            favoriteButton.setVisibility(View.INVISIBLE);
            CardView cardView    = itemView.findViewById(R.id.recipeCardView);
            cardView.setClickable(false);
        }

        /**
         * Switches the favorite button to its pressed background; nothing in this holder switches
         * it back.
         */
        public void setFavorite() {
            TextView favoriteButton = itemView.findViewById(R.id.favorite);
            favoriteButton.setBackgroundResource(R.drawable.favorite_item_pressed);
        }

        public void setImage(Context ctx, String[] image, int chef_id, String is_popular) {
            ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
            // Loads only the given first image; the popular badge shows only for the exact text
            // "YES".
            Glide.with(ctx).load(image[0]).into(imageView);

            // is popular badge
            if (is_popular != null)
                if (is_popular.equals("YES"))
                    ((ImageView) itemView.findViewById(R.id.is_popular_badge)).setVisibility(View.VISIBLE);

            // Chef image

            if (chef_id != 1) {
                ImageView chefImage = itemView.findViewById(R.id.chef_image);
                // chef_id counts from 1 into App.chefImageList: chef_id 3 loads entry 2 and needs
                // at least 3 entries. Chef 1 gets no chef image, and an id past the end of the
                // list is skipped.
                if (App.chefImageList.size() >= chef_id) {
                    String chefImageUrl = App.chefImageList.get(chef_id - 1);
                    Glide.with(ctx).load(chefImageUrl).into(chefImage);
                    chefImage.setVisibility(View.VISIBLE);
                }
            }
        }
        /**
         * rate is a total and numberRate a count, so the stars show their average: a rate of 14
         * over 4 ratings gives 3.5 stars. A rate of 0 or less hides the bar.
         */
        public void setRate(int rate, int numberRate) {
            RatingBar ratingStars = (RatingBar) itemView.findViewById(R.id.rating);
            if (rate > 0) {
                ratingStars.setRating(Float.parseFloat(String.valueOf(rate)) / Float.parseFloat(String.valueOf(numberRate)));
                ratingStars.invalidate();
            } else {
                ratingStars.setVisibility(View.GONE);
            }
        }

        public void setTitle(String recipeTitle) {
            TextView title = (TextView) itemView.findViewById(R.id.titleText);
            title.setText(recipeTitle);
            title.setTypeface(typeface);
        }
    }

    /**
     * A null title is ignored and the current title stays. Otherwise the up arrow is enabled and
     * the whole title is set in a bold form of the loaded font through CustomTypefaceSpan, so
     * typeface must already be loaded.
     */
    public void setActionBarTitle(String title) {
        if (title != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            typefaceHeader = Typeface.create(typeface, Typeface.BOLD);
            SpannableString spannableString = new SpannableString(title);
            spannableString.setSpan(new CustomTypefaceSpan("", typefaceHeader), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            getSupportActionBar().setTitle(spannableString);
        }
    }
}
