/*
 * Runs the main screen: four tab fragments in a ViewPager, switched by a bottom navigation bar,
 * with a banner and an interstitial ad whose requests follow a stored consent choice. onCreate
 * sets the shared preferences, starts two one-time Firebase reads (chef images into the App list,
 * and the "adthreshold" value), builds and loads the ads, and then starts the consent check.
 * Consent results are written to the "ads" preference as "p" or "n", and buildNewAdRequest reads
 * that preference on every request, so a result affects only later requests. The banner request in
 * onCreate is built before this launch's consent check, so it uses the value stored earlier.
 * Static fields hold the preferences, the latest ad request, the loaded interstitial and the
 * database, and they are shared by every instance.
 */
package com.fenlemex.tinyMealsApp;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.firebase.client.Firebase;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.internal.BaselineLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class MainActivity extends BaseActivity {

    /**
     * The four fragments are created once with the activity and added to the pager in this order,
     * which matches the page indices 0 to 3 used by the navigation handlers: home, recent,
     * favorite, chefs.
     */
    final Fragment fragment1 = new HomeFragment();                                  // First Tab Fragments.
    final Fragment fragment4 = new RecentFragment();                                  // Recents Tab Fragments.
    final Fragment fragment5 = new FavoriteFragment();                                  // Favorite Tab Fragments.
    final Fragment fragment6 = new ChefsFragment();                                  // Chefs Tab Fragments.
    final FragmentManager fm = getSupportFragmentManager();       // Make an instance of the Framentmanager.
    BottomNavigationView bottomNavigationView;
    /**
     * The menu item checked by the last onPageSelected; it is null until the first page change,
     * and in that case item 0 is unchecked instead.
     */
    MenuItem prevMenuItem;


    static FirebaseDatabase database;


    private static final String TAG = "MainActivity";
    /**
     * Null until a load succeeds, and set back to null after an ad is dismissed, fails to show or
     * fails to load; ShowAd checks it before showing.
     */
    static InterstitialAd mInterstitialAd;
    /**
     * Replaced by every buildNewAdRequest call; the banner and the interstitial both use whichever
     * request was built last.
     */
    static AdRequest adRequest;
    /**
     * Filled from the "adthreshold" node by the one-time read in onCreate; it stays null until
     * that read returns.
     */
    Integer AdThreshold;

    // GDPR
    static SharedPreferences preferences;
    private ConsentForm consentForm;
    private ConsentInformation consentInformation;

    // For Sharing language Prefs With Activities
    SharedPreferences.Editor editor;
    String lang;
    static String isRefreshed;
    // For Checking if User is Logged in

    FirebaseUser user;
    String userName;
    private static final int SELECT_PICTURE = 100;
    FirebaseAnalytics mFirebaseAnalytics;
    private ViewPager viewPager;

    /**
     * Stores "n" under "ads". buildNewAdRequest treats every value other than "p" alike, so "n"
     * and a missing key both give non-personalized requests.
     */
    private void PrefNonPersonalizedAds() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("ads", "n");
        editor.apply();
    }

    /**
     * Stores "p", the only value for which buildNewAdRequest builds a request without the
     * non-personalized extra.
     */
    private void PrefPersonalizedAds() {

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("ads", "p");
        editor.apply();
    }

    /**
     * Built in requestConsent and shown by showForm once it has loaded.
     */
    ConsentForm form;



    /**
     * Asks the consent SDK for the status of the publisher id held in resources. The answer comes
     * later in the listener, so the stored preference changes after onCreate has already built the
     * banner request.
     */
    private void checkForConsent() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {getString(AppResources.string.pub_id)};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {

                // PERSONALIZED stores "p" and NON_PERSONALIZED stores "n"; both take effect at the
                // next buildNewAdRequest.
                switch (consentStatus) {
                    case PERSONALIZED:
                        PrefPersonalizedAds();
                        break;
                    case NON_PERSONALIZED:
                        PrefNonPersonalizedAds();
                        break;
                    // With an UNKNOWN status the form is requested when isRequestLocationInEeaOrUnknown() is
                    // true; otherwise personalized ads are stored.
                    case UNKNOWN:
                        ConsentInformation consentInformation = ConsentInformation.getInstance(getBaseContext());
                        if (consentInformation.isRequestLocationInEeaOrUnknown()) {
                            requestConsent();
                        } else {
                            PrefPersonalizedAds();
                        }
                        break;
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // Nothing is stored on failure, so "ads" keeps its earlier value, and an empty
                // value gives non-personalized requests.
                Log.d(TAG, "User consent status failed to update due to:" + errorDescription);
            }
        });
    }

    /**
     * Always returns false, so the bottom bar does not mark the tapped item itself; the check mark
     * moves in onPageSelected once the pager changes page. The banner is hidden on the home and
     * chefs tabs.
     */
    private  boolean onNavigationItemSelected(AdView mAdView, MenuItem item) {
        // Any other item id changes neither the page nor the banner.
        switch (item.getItemId()) {
            case R.id.navigation_home:
                mAdView.setVisibility(View.GONE);
                viewPager.setCurrentItem(0);
                break;

            case R.id.navigation_recent:
                mAdView.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(1);
                break;

            case R.id.navigation_favorite:
                mAdView.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(2);

                break;

            case R.id.navigation_chefs:
                mAdView.setVisibility(View.GONE);
                viewPager.setCurrentItem(3);
                break;
        }

        return false;
    }

    /**
     * Static bridge that lets the navigation lambda in onCreate reach the private handler; it
     * passes on that handler's result.
     */
    public static boolean dispatchNavigationItemSelected(MainActivity mainActivity, AdView mAdView, MenuItem item) {
        return mainActivity.onNavigationItemSelected( mAdView, item);

    }

    /**
     * Extra "npa" = "1", attached for the AdMob adapter in buildNewAdRequest, marks a request as
     * non-personalized.
     */
    public static Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }





    /**
     * Static bridge for the offline snackbar's action; the view argument is passed through and not
     * used by openSplash.
     */
    public static void restartSplash(MainActivity mainActivity, View v) {
        mainActivity.openSplash(v);
    }

    /**
     * Starts SplashActivity as the root of a new task, with the flags below clearing the current
     * task.
     */
    private void openSplash(View v) {
        Intent intent = new Intent(this, SplashActivity.class);
// Closes all the Activities.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

    }

    /**
     * Builds a consent form that links the privacy policy URL from resources and loads it; the
     * listener shows the form once loading finishes.
     */
    private void requestConsent() {

        // Stays null when the resource string is not a valid URL; the exception is printed and the
        // builder still receives null.
        URL privacyUrl = null;
        try {
            Log.d(TAG, getString(AppResources.string.gdpr_privacypolicy));
            Log.d(TAG, new URL(getString(AppResources.string.gdpr_privacypolicy)).toString());

            privacyUrl = new URL(getString(AppResources.string.gdpr_privacypolicy));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        ConsentForm.Builder builder = new ConsentForm.Builder(this, privacyUrl);
        form = builder.withListener(new ConsentFormListener() {
            @Override
            public void onConsentFormLoaded() {
                // Loading finishes asynchronously, so the activity may already be closing; in that
                // case the form is not shown.
                if (!isFinishing()) {
                    showForm();
                }
            }

            @Override
            public void onConsentFormOpened() {
            }

            @Override
            public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                // When the ad-free choice is made, the quit message is shown and this activity
                // finishes, and no ads preference is stored.
                if (userPrefersAdFree) {
                    Toast.makeText(MainActivity.this, getString(AppResources.string.quit), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // After the form, UNKNOWN is stored as non-personalized, whereas in
                    // checkForConsent an UNKNOWN status outside the EEA is stored as personalized.
                    switch (consentStatus) {
                        case PERSONALIZED:
                            PrefPersonalizedAds();
                            break;
                        case NON_PERSONALIZED:
                            PrefNonPersonalizedAds();
                            break;
                        case UNKNOWN:
                            PrefNonPersonalizedAds();
                            break;
                    }
                }
            }

            @Override
            public void onConsentFormError(String errorDescription) {
            }
        }).withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption().build();
        // Loading is asynchronous; the form appears from onConsentFormLoaded, not here.
        form.load();
    }

    // We set adapter to the ViewPager
    private void setupViewPager(ViewPager viewPager) {
        // Adds the fragments in the same order as the page indices used by
        // onNavigationItemSelected and onPageSelected, so a change to this order must change both.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        adapter.addFragment(fragment1);
        adapter.addFragment(fragment4);
        adapter.addFragment(fragment5);
        adapter.addFragment(fragment6);

        viewPager.setAdapter(adapter);



    }

    /**
     * Does nothing when no form has been built.
     */
    private void showForm() {
        if (form != null) {
            form.show();
        }
    }

    // Shows the interstitial if one has been loaded.
    public void ShowAd(Activity activity) {
        if (mInterstitialAd != null) {
            Log.d(TAG, "The interstitial WAS loaded in:" + activity);

            // Shows the ad over the activity that was passed in. The callback set in
            // loadInterstitialAd then clears the field and starts loading the next ad.
            mInterstitialAd.show(activity);
        } else {
            Log.d(TAG, "The interstitial wasn't loaded yet.");

        }
    }

    /**
     * Reads "ads" with an empty default. For example, "p" gives a plain request, while "n", "" or
     * any other value gives a request that carries the npa bundle. The result replaces the static
     * adRequest.
     */
    public void buildNewAdRequest() {

        String ads = preferences.getString("ads", "");
        if (ads.equals("p"))

        {
            AdRequest.Builder builder = new AdRequest.Builder();
            adRequest = builder.build();
        } else {
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle());
            adRequest = builder.build();
        }
    }

    /**
     * Returns false when there is no active network; otherwise returns whether that network is
     * connected or connecting.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /**
     * Builds a fresh request first, so the current consent preference applies. On success it keeps
     * the ad and adds a callback that reloads after the ad is dismissed or fails to show, so the
     * activity holds at most one loaded interstitial.
     */
    public void loadInterstitialAd() {
        buildNewAdRequest();
        // Load an ad
        InterstitialAd.load(this, getString(AppResources.string.admob_interstitial_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");

                // Set full screen content callback
                // Be sure to set a new one after the previous ad is shown
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        // Called when a click is recorded for an ad.
                        Log.d(TAG, "Ad was clicked.");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Set the ad reference to null so you don't show the ad a second time.
                        Log.d(TAG, "Ad dismissed fullscreen content.");

                        mInterstitialAd = null;
                        // The reload calls buildNewAdRequest again, so a consent change made since
                        // the last load is picked up.
                        loadInterstitialAd();

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        Log.e(TAG, "Ad failed to show fullscreen content.");

                        mInterstitialAd = null;
                        // Same reload as after dismissal, so a failed show does not leave the
                        // activity without an interstitial.
                        loadInterstitialAd();
                    }

                    @Override
                    public void onAdImpression() {
                        // Called when an impression is recorded for an ad.
                        Log.d(TAG, "Ad recorded an impression.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        Log.d(TAG, "Ad showed fullscreen content.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                Log.i(TAG, "onAdFailedToLoad");
                Log.d(TAG, loadAdError.toString());

                // This callback does not retry, so the field stays null until loadInterstitialAd
                // is called again.
                mInterstitialAd = null;

            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Every method that reads preferences, such as buildNewAdRequest and the consent handlers,
        // depends on this assignment having run.
        preferences =
                PreferenceManager.getDefaultSharedPreferences(this);
        editor = preferences.edit();
        CheckSetLanguage.checkSetLanguage(this);


        App globalVariable = (App) getApplicationContext();
        List ChefImageList = globalVariable.chefImageList;

            // Cleared before the refill below, so running onCreate again does not append a second
            // copy of the chef images.
            ChefImageList.clear();

        FirebaseDatabase mainDatabase3 = FirebaseDatabase.getInstance(getString(AppResources.string.firebase_instance));
        DatabaseReference myRef3 = mainDatabase3.getReference("Chefs");
        // orderByKey with a single read gives the children in key order, so list positions follow
        // key order. The list stays empty until the callback runs.
        myRef3.orderByKey().addListenerForSingleValueEvent(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot snapshot) {

                Iterable<DataSnapshot> children = snapshot.getChildren();
                for (DataSnapshot child : children) {

                    // Looks up the child's "i" value through the parent snapshot; a chef with no
                    // "i" adds the text "null". For example, a has i "x" and b has none, which
                    // gives ["x", "null"].
                    String symbol = String.valueOf(snapshot.child(child.getKey() + "/i").getValue());
                    ChefImageList.add(symbol);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

                // On cancellation the list is left empty.
                Log.d(TAG, "databaseError: " + databaseError);

            }

        });


        // The layout must be set before findViewById below; the banner request is then built from
        // the preference stored before this launch's consent check.
        setContentView(AppResources.layout.activity_main);
        AdView mAdView = findViewById(AppResources.id.adView);
        buildNewAdRequest();
        mAdView.loadAd(adRequest);
        loadInterstitialAd();



        // Color the navigation bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = getWindow();
            // finally change the color
            window.setNavigationBarColor(getResources().getColor(AppResources.color.colorPrimary));
        }
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Stored name, read with an empty default.
        userName = preferences.getString("userName", "");
        user = FirebaseAuth.getInstance().getCurrentUser();

        if (user != null) {

            // Sets a display name and placeholder photo only when "firstTime" is empty, the
            // account has no display name, and the stored name is neither empty nor the text
            // "null". The result of the update is ignored.
            if (preferences.getString("firstTime", "").equals("") && user.getDisplayName() == null && !(userName.equals("")) & !(userName.equals("null"))) {

                UserProfileChangeRequest profileUpdates = new UserProfileChangeRequest.Builder()
                        .setDisplayName(userName)
                        .setPhotoUri(Uri.parse(getString(AppResources.string.profilePlaceholderURL)))
                        .build();

                user.updateProfile(profileUpdates)
                        .addOnCompleteListener(task -> {
                        });
            }


        }

        // Gives the legacy Firebase client its context.
        Firebase.setAndroidContext(this);
        database = FirebaseDatabase.getInstance(getString(AppResources.string.firebase_instance));
        // Runs after the ads above are already requested, so its result applies only to later
        // requests.
        checkForConsent();
        DatabaseReference root = database.getReference();


        // One-time read of the ad threshold from the database root.
        DatabaseReference databaseReference = root.child("adthreshold");

       ValueEventListener eventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // The App threshold is set to this value and the counter one below it; for
                // example, 5 gives threshold 5 and counter 4.
                AdThreshold = dataSnapshot.getValue(Integer.class);


                        App globalVariable = (App) getApplicationContext();
                        globalVariable.setThreshold(AdThreshold);

                        globalVariable.setCounter(AdThreshold -1);

                    }



            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        databaseReference.addListenerForSingleValueEvent(eventListener);
        viewPager = (ViewPager) findViewById(AppResources.id.viewpager);
        // A limit of 3 covers all four pages, so no tab fragment is destroyed while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(3);
        bottomNavigationView = findViewById(AppResources.id.navigation);
        // Needs bottomNavigationView, so it must follow the findViewById above.
        setNavigationTypeface();
        // Every tap goes through the static bridge to onNavigationItemSelected, which returns
        // false.
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> MainActivity.dispatchNavigationItemSelected(MainActivity.this, mAdView, item));




        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Unchecks the previous item, or item 0 on the first change, and then checks the
                // item at the page's position; the position is used as a menu index, so the menu
                // order must match the pager order.
                if (prevMenuItem != null) {
                    prevMenuItem.setChecked(false);
                } else {
                    bottomNavigationView.getMenu().getItem(0).setChecked(false);
                }

                bottomNavigationView.getMenu().getItem(position).setChecked(true);
                prevMenuItem = bottomNavigationView.getMenu().getItem(position);



                // Same rule as onNavigationItemSelected: the banner shows on pages 1 and 2 and is
                // hidden on pages 0 and 3.
                if (position == 1 || position == 2){
                    // VISIBLE and GONE are the View constants, reached here through the pager
                    // instance.
                    mAdView.setVisibility(viewPager.VISIBLE);

                } else {
                    mAdView.setVisibility(viewPager.GONE);
                }

            }


            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The adapter is set after the page listener is added.
        setupViewPager(viewPager);

        // When offline, a snackbar offers to restart from the splash screen, which also clears the
        // task.
        if (!isOnline()) {

            View parentLayout = findViewById(android.R.id.content);
            Snackbar snackbar =
                    Snackbar.make(parentLayout, getString(AppResources.string.checkInternet), Snackbar.LENGTH_LONG);
            snackbar.setAction(getString(AppResources.string.try_again),
                    v -> restartSplash(this, v));
            // Replaces the LENGTH_LONG passed to make with 30000 ms, which is 30 seconds.
            snackbar.setDuration(30000);
            snackbar.show();
        }


    }


    /**
     * Inflates the search menu and ties the SearchView to this activity's searchable
     * configuration.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(AppResources.menu.search_menu, menu);
        // Associate searchable configuration with the SearchView
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView =
                (SearchView) menu.findItem(AppResources.id.action_search).getActionView();
        if (searchView != null) {
            searchView.setSearchableInfo(
                    searchManager.getSearchableInfo(getComponentName()));
            searchView.setIconifiedByDefault(false);
        }


        // Submitting a query opens RecipesListActivity with the text under "queryText".
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                Intent intent1 = new Intent(MainActivity.this, RecipesListActivity.class);
                intent1.putExtra("queryText", query);

                startActivity(intent1);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Text changes are consumed and start nothing; only a submit starts a search.
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume");

        super.onResume();

    }



    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Walks three levels down from the navigation bar's first child, through each item and each
     * BaselineLayout in it, and sets the asset font on every TextView found there.
     */
    public void setNavigationTypeface() {

        // The font is loaded from the assets each time this method runs.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/KaranoFree-Regular.otf");

        ViewGroup v = (ViewGroup) bottomNavigationView.getChildAt(0);
        for (int j = 0; j < v.getChildCount(); j++) {
            ViewGroup v3 = (ViewGroup) v.getChildAt(j);
            for (int k = 0; k < v3.getChildCount(); k++) {
                View v4 = v3.getChildAt(k);
                if (v4 instanceof BaselineLayout) {
                    BaselineLayout itemView = (BaselineLayout) v4;
                    for (int u = 0; u < itemView.getChildCount(); u++) {
                        View view = itemView.getChildAt(u);
                        if (view instanceof TextView) {
                            TextView tv = (TextView) view;
                            tv.setTypeface(tf);

                        }

                    }

                }
            }
        }

    }
}
