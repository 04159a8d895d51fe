/*
 * Shows one recipe. Its title, photos, rating and tab texts come from the launching intent's
 * extras, and the chef's name and picture are fetched from Firebase after the layout is built.
 * onCreate stores the extras in fields, some of them static so the tab fragments can read them,
 * then builds a photo pager from a comma-separated URL list and a three-tab text pager, and
 * finally starts the chef lookup. It also counts openings through the App object to space out
 * interstitial ads. Its menu toggles the recipe as a favorite, using the menu icon itself as the
 * record of the current state.
 */
package com.fenlemex.tinyMealsApp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import util.SnapshotValueReader;

public class RecipeDetailsActivity extends AppCompatActivity {
    /**
     * Static so that tab fragments such as RecommendationsFragment can read the text without a
     * reference to this activity; onCreate assigns them before the tab pager exists, and each
     * newly opened details screen overwrites them.
     */
    public static String ingredients;
    public static String direction;
    public static String recommendations;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    ImageView imageView;
    ImageView chefImageView;
    ViewPager mViewPager;
    ViewPager mViewPager2;
    CustomPagerAdapter mCustomPagerAdapter;
    CustomPagerAdapter2 mCustomPagerAdapter2;
    /**
     * Key of this recipe under the Recipes node, used for the chef lookup and for favorite
     * add/remove.
     */
    static String id;
    static String recipe_uid;
    String title;
    String image_url;
    SharedPreferences preferences;
    /**
     * Raw string extras: rating is a total score and num_rating a vote count, and for both the
     * literal text "null" means no value; favorite is tested against "null" the same way.
     */
    String rating;
    String num_rating;
    String favorite;
    /**
     * Copied from the App object in onCreate; the values persist across screens only through App,
     * not through these fields.
     */
    static int AdCounter;
    static int AdThreshold;
    public static String video_url;
    public static RatingBar ratingBar;
    public static TextView ratingCounter;
    TextView chefName;
    static Typeface tf;
    final String TAG = "RecipeDetailsActivity";

    /**
     * Colours the collapsing toolbar's scrims, shown once it folds, with the theme's primary
     * colours.
     */
    private void dynamicToolbarColor() {

        collapsingToolbarLayout.setContentScrimColor(ContextCompat.getColor(getBaseContext(),R.color.colorPrimary));
        collapsingToolbarLayout.setStatusBarScrimColor(ContextCompat.getColor(getBaseContext(),R.color.colorPrimaryDark));

    }


    /**
     * Supplies the ingredients, instructions and recommendations fragments for the lower pager,
     * with one title per position.
     */
    public class CustomPagerAdapter2 extends FragmentPagerAdapter {

        final int mNumOfTabs;
        final Context mContext;
        final LayoutInflater mLayoutInflater;

        /**
         * Filled through the outer activity's getString when the adapter is built; index order
         * must match the cases in getItem.
         */
        final String[] tabs = {getString(R.string.ingredients), getString(R.string.Instructions), getString(R.string.Recommendations)};

        public CustomPagerAdapter2(FragmentManager fm, int NumOfTabs, Context context) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
            this.mContext = context;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs[position];
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:

                    return new IngredientsFragment();
                case 1:

                    return new DirectionsFragment();
                case 2:

                    return new RecommendationsFragment();
                default:
                    // Only positions 0 to 2 have a fragment and a title, which is why onCreate
                    // passes a tab count of 3.
                    return null;
            }
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }

    /**
     * Builds one photo page per comma-separated URL in image_url, so it must be constructed after
     * onCreate has read that extra.
     */
    public class CustomPagerAdapter extends PagerAdapter {

        final String[] image_urls;
        final Context mContext;
        final LayoutInflater mLayoutInflater;

        public CustomPagerAdapter(Context context) {
            // For example, "a.jpg,b.jpg" gives two pages; a value with no comma gives a single
            // page.
            image_urls = image_url.split(",");
            mContext = context;
            mLayoutInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return image_urls.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key object, so plain identity
            // matches a page to its view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            @SuppressLint("InflateParams") View itemView = mLayoutInflater.inflate(R.layout.pager_item,
                    container, false);

            // Reassigns the activity-wide field, so it ends up holding the image of the most
            // recently created page, which the pager may create ahead of the one on screen.
            imageView = itemView.findViewById(R.id.imageView);
            if (image_urls.length > 0) {
                Glide.with(RecipeDetailsActivity.this)
                        .load(image_urls[position])
                        .into(imageView);
            } else {
                int galleryImages = R.mipmap.ic_launcher;
                imageView.setBackgroundResource(galleryImages);
                Bitmap b = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                imageView.setImageBitmap(b);
                imageView.setImageAlpha(3);
            }


            // The page must be added to the container here, because the pager does not attach
            // views that instantiateItem returns.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast assumes the root of pager_item is a LinearLayout.
            container.removeView((LinearLayout) object);
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_menu, menu);
        MenuItem item =menu.findItem(R.id.saved);
        // The string "null" marks a recipe that is not a favorite, so it gets the empty icon; any
        // other value gets the filled icon.
        if (favorite.equals("null"))
            item.setIcon(R.drawable.favorite_item);
        else
            item.setIcon(R.drawable.favorite_item_pressed_white);

        return true;
    }

    /**
     * The View parameter gives it the signature Android requires for click handlers named in
     * layout XML.
     */
    public void fab(View view) {
        shareText();
    }

    private void shareText(){

        String packageName = getPackageName();

        try
        {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);


            sharingIntent.setAction(Intent.ACTION_SEND);


            // The shared text is the recipe title between quotes, the app name, and a link whose
            // query string is recipe_uid.
            sharingIntent.putExtra(Intent.EXTRA_TEXT,  getString(R.string.recipe_share_text_ln1) + " \"" + title + "\" "
                    + getString(R.string.recipe_share_text_ln2) + " " + getString(R.string.app_name) +"\n\n" + "http://meals.example/tinymealsapp?"+recipe_uid );

            sharingIntent.setType("text/plain");

            startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_nav)));

        }
        catch (Exception e)
        {

        }

    }
    /**
     * Writes the image view's bitmap to a new PNG file in the app's external Pictures folder and
     * returns a file URI for it. It returns null when the drawable is not a bitmap or the write
     * fails. The timestamp in the name makes each call create a separate file.
     */
    public Uri getLocalBitmapUri(ImageView imageView) {
        // Extract Bitmap from ImageView drawable
        Drawable drawable = imageView.getDrawable();
        Bitmap bmp = null;
        if (drawable instanceof BitmapDrawable){
            bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        } else {
            return null;
        }
        // Store image in the app's external pictures directory
        Uri bmpUri = null;
        try {
            // Use methods on Context to access package-specific directories on external storage.
            // This way, you don't need to request external read/write permission.
            File file =  new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 90 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_details);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Replaces the process VM policy with one that has no checks enabled, so file URIs like
        // those from getLocalBitmapUri are not flagged when placed in intents.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // This instance is used only to call ShowAd below.
        MainActivity ml = new MainActivity();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        }

        // The initialization result is not used
        MobileAds.initialize(this, initializationStatus -> { });
        AdView mAdView = findViewById(R.id.adView);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        mAdView.loadAd(adRequestBuilder.build());
        //--------------Interstitial ad
        AdCounter=((App) this.getApplicationContext()).getCounter();
        AdThreshold=((App) this.getApplicationContext()).getThreshold();
        Log.d("RecipeDetailsActivity", "AdCounter:" + AdCounter + " AdThreshold:" + AdThreshold);
        // With a threshold of 3, the counter goes 1 to 2 and 2 to 3 on successive openings, and at
        // 3 an ad shows and the counter resets to 1, so every third opening shows an ad; a counter
        // above the threshold is left unchanged.
        if(AdCounter==AdThreshold){
            ((App) this.getApplicationContext()).setCounter(1);
            ml.ShowAd(this);
        }
        else if(AdCounter<AdThreshold) {
            ((App) this.getApplicationContext()).setCounter(AdCounter+1);
        }

        // Without extras the instance fields stay null, while the static ones keep whatever the
        // previous details screen stored.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            id = extras.getString("p");
            recipe_uid = extras.getString("recipe_uid");
            title = extras.getString("title");
            ingredients = extras.getString("ingredients");
            direction = extras.getString("direction");
            recommendations = extras.getString("recommendations");
            image_url = extras.getString("image_url");
            rating = extras.getString("rating");
            num_rating = extras.getString("num_rating");
            favorite = extras.getString("favorite");
        }
        Log.d("RecipeDetailsActivity", "Extras:" + id + title);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        //----------------------------------------------------------------
         tf = Typeface.createFromAsset(getAssets(), "fonts/KaranoFree-Regular.otf");
        //---------------------------------------------------------------

        Button btComments =findViewById(R.id.btComments);
        // tf must be loaded first, since the toolbar title and tab styling below also reuse it.
        btComments.setTypeface(tf);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ratingBar = findViewById(R.id.rating);
        ratingCounter =  findViewById(R.id.ratingCounter);
        chefName=findViewById(R.id.chef_name);
        chefName.setTypeface(tf);
        chefImageView=findViewById(R.id.chef_image);
        collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setTitle(title);
        dynamicToolbarColor();
        toolbarTextAppernce();

        // The photo adapter reads image_url in its constructor, so it has to be created after the
        // extras are read.
        mCustomPagerAdapter = new CustomPagerAdapter(this);
        mViewPager = findViewById(R.id.pager);
        mViewPager.setAdapter(mCustomPagerAdapter);

        TabLayout tabLayout2 = findViewById(R.id.tabDots);
        tabLayout2.setupWithViewPager(mViewPager,false);

        mCustomPagerAdapter2 = new CustomPagerAdapter2(getSupportFragmentManager(), 3,this);
        mViewPager2 = findViewById(R.id.pager2);
        mViewPager2.setAdapter(mCustomPagerAdapter2);
        TabLayout tabLayout3 = findViewById(R.id.tab2);
        tabLayout3.setupWithViewPager(mViewPager2,false);
        mViewPager2.setCurrentItem(0);
        // A limit of 3 keeps all three text tabs alive, so switching tabs never recreates their
        // fragments.
        mViewPager2.setOffscreenPageLimit(3);


        Typeface tf3 = Typeface.create(tf, Typeface.BOLD);


        // Relies on TabLayout's internal layout: its first child holds one view per tab, and child
        // 1 of each is the label TextView; the loop covers exactly the three tabs.
        for (int i = 0; i < 3; i++) {
            LinearLayout layout2 = ((LinearLayout) ((LinearLayout) tabLayout3.getChildAt(0)).getChildAt(i));
            TextView tab22 = (TextView)layout2.getChildAt(1);
            tab22.setAllCaps(true);
            tab22.setTypeface(tf3);
        }


        // The stars show the average score, for example rating "14" and num_rating "4" display 3.5
        // stars.
        if (!rating.equals("null")) {
            ratingBar.setRating(Float.parseFloat(rating) / (Float.parseFloat(num_rating)));
            ratingBar.invalidate();
        }
        if (!num_rating.equals("null")) {
            ratingCounter.setText("(" + num_rating + ")");
        }
        DatabaseReference mfirebaseDatabase2;
        FirebaseDatabase mfirebaseInstance2;
        ValueEventListener eventListener2;


        mfirebaseInstance2 = FirebaseDatabase.getInstance(getString(R.string.firebase_instance));
        // The recipe is read once from Recipes/<id>, and its chef key leads to a second read under
        // Chefs.
        mfirebaseDatabase2 = mfirebaseInstance2.getReference("Recipes/"+id);
        eventListener2 = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The presence of child "c" gates the lookup, but the chef key itself is read from
                // child "cn".
                if(dataSnapshot.child("c").getValue() != null){
                    String fKey= SnapshotValueReader.childValueAsString(dataSnapshot, "cn");

                    DatabaseReference mfirebaseDatabase3;
                    FirebaseDatabase mfirebaseInstance3 = FirebaseDatabase.getInstance(getString(R.string.firebase_instance));

                    mfirebaseDatabase3 = mfirebaseInstance3.getReference("Chefs/"+fKey);
                    mfirebaseDatabase3.addListenerForSingleValueEvent(
                            new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {

                                    if( dataSnapshot.child("t").getValue() != null && dataSnapshot.child("url").getValue() != null){
                                        // With both a name and a url, the name becomes an HTML
                                        // link, and LinkMovementMethod makes it open on tap.
                                        String chef_name= "<a href=\"" + dataSnapshot.child("url").getValue()+"\">"+
                                        dataSnapshot.child("t").getValue()+"</a>";
                                        chefName.setText(Html.fromHtml(chef_name));
                                        chefName.setMovementMethod(LinkMovementMethod.getInstance());
                                    }
                                    else{
                                        // Without a url, the plain name is shown and the movement
                                        // method is cleared so the text is not clickable.
                                        if( dataSnapshot.child("t").getValue() != null){
                                        chefName.setText(String.valueOf(dataSnapshot.child("t").getValue()));
                                        chefName.setMovementMethod(null);
                                        }
                                    }
                                    // The chef picture loads independently of the name whenever an
                                    // image URL ("i") exists.
                                    if( dataSnapshot.child("i").getValue() != null) {
                                        Glide.with(RecipeDetailsActivity.this)
                                                .load(String.valueOf(dataSnapshot.child("i").getValue()))
                                                .into(chefImageView);
                                    }
                                }
                                @Override public void onCancelled(DatabaseError databaseError) { }
                            });

                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) { }
        };//eventListener

        // A single-value listener reads once and then detaches, so later database edits do not
        // update this screen.
        mfirebaseDatabase2.addListenerForSingleValueEvent(eventListener2);

    }
    private void toolbarTextAppernce(){
        collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.collapsedappbar);
        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.expandedappbar);
        collapsingToolbarLayout.setCollapsedTitleTypeface(tf);
        collapsingToolbarLayout.setExpandedTitleTypeface(tf);
    }


    public boolean onOptionsItemSelected(MenuItem item) {
       switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                break;
            }
            case R.id.saved: {
                // The current favorite state is not stored in a field; it is worked out by
                // comparing the icon's drawable state with the filled heart, then the record is
                // updated in Firebase and the icon flipped to match.
                if (item.getIcon().getConstantState().equals(getResources().getDrawable(R.drawable.favorite_item_pressed_white).getConstantState())) {
                    FavoriteAdapter.addRemoveFavorite(getApplicationContext(), id, "REMOVE",getString(R.string.firebase_instance));
                    item.setIcon(R.drawable.favorite_item);
                } else {
                    FavoriteAdapter.addRemoveFavorite(getApplicationContext(), id, "ADD",getString(R.string.firebase_instance));
                    item.setIcon(R.drawable.favorite_item_pressed_white);
                }
                break;
            }

        }

        // Both handled cases fall through to the default handling, so the return value comes from
        // the superclass for every item.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Ads start-up result for InitCompleteListener; nothing here depends on it.
     */
    public static void onResult(InitializationStatus status) {
    }

    /**
     * Opens the comments sheet; showComments takes a View so layout XML can name it as a click
     * handler.
     */
    public void showBottomSheetDialog() {
        BottomSheetFragment bottomSheetFragment = new BottomSheetFragment();
        bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
    }
    public void showComments(View view) {
        showBottomSheetDialog();

    }
}
