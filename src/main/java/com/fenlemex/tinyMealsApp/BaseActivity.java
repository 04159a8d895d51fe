/*
 * Supplies the shared frame for activities that extend it: a drawer layout with a toolbar and a
 * navigation drawer, with each screen's own layout inflated inside it. setContentView builds that
 * frame, applies a bundled font to every menu title, sets up the toolbar and then calls
 * setUpNavView, so the drawer, toolbar and preference fields exist only after a subclass calls it.
 * Drawer picks are passed on to onOptionsItemSelected, so drawer and toolbar items share one set
 * of routes to the main, profile, language, login and splash screens, plus share, rate, email and
 * privacy-policy actions. useToolbar and useDrawerToggle are hooks that choose how the frame is
 * set up.
 */
package com.fenlemex.tinyMealsApp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.ads.consent.ConsentInformation;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;

public class BaseActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Static, so all screens share one value; it is set to 0 before the profile or language screen
     * is opened.
     */
    public static int refreshed = 0;

    /**
     * Read once when the activity object is constructed, so a later sign-in or sign-out does not
     * change this field.
     */
    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
    private NavigationView navigationView;
    private DrawerLayout fullLayout;
    private Toolbar toolbar;
    /**
     * preferences and editor are filled in by setContentView with the default shared preferences
     * and an editor over them, and stay null until then.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    /**
     * Loads the font from assets on each call and spans it over the whole title;
     * INCLUSIVE_INCLUSIVE means text later added at either end also takes the font.
     */
    private void applyFontToMenuItem(MenuItem mi) {
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/KaranoFree-Regular.otf");
        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        mNewTitle.setSpan(new CustomTypefaceSpan("", font), 0, mNewTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
    }

    private void shareTextUrl() {
        // The shared text joins the app name with the store page for this package name, so it
        // follows whatever package the app is installed under.
        String appPackageName = getPackageName();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        share.putExtra(Intent.EXTRA_TEXT, getString(AppResources.string.app_name) + ":  https://play.google.com/store/apps/details?id=" + appPackageName);
        startActivity(Intent.createChooser(share, getString(AppResources.string.share_title)));
    }

    /**
     * Resets the consent information, then restarts the app at the splash screen.
     */
    public void adsSettings() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        consentInformation.reset();
        Intent splashScreenIntent = new Intent(this, SplashActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so Back cannot
        // return to the screen that reset consent.
        splashScreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(splashScreenIntent);
    }

    @Override 
    public void onBackPressed() {
        // activity_container is the drawer from the base layout, so this lookup only finds it
        // after setContentView has installed that frame.
        DrawerLayout drawer = findViewById(AppResources.id.activity_container);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // The drawer is closed first, then the item takes the same routes as a toolbar menu item.
        this.fullLayout.closeDrawers();
        return onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == AppResources.id.main) {
            // Main is started with no flags, so the current screen stays on the back stack under
            // it.
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(AppResources.anim.goup, AppResources.anim.godown);
            return true;
        } else if (itemId == AppResources.id.profile) {
            refreshed = 0;
            Intent profileActivityIntent = new Intent(this, ProfileActivity.class);
            // The cleared task makes the profile screen the only one left, so Back leaves the app
            // instead of returning here.
            profileActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(profileActivityIntent);
            overridePendingTransition(AppResources.anim.goup, AppResources.anim.godown);
            return true;
        } else if (itemId == AppResources.id.share) {
            shareTextUrl();
            return true;
        } else if (itemId == AppResources.id.rate) {
            String appPackageName = getPackageName();
            // ACTION_VIEW on the store page hands the link to whichever installed app handles it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            return true;
        } else if (itemId == AppResources.id.contact_us) {
            Intent emailIntent = new Intent(Intent.ACTION_VIEW);
            // A mailto: URI built from the resource address opens a mail app with that recipient
            // filled in.
            emailIntent.setData(Uri.parse("mailto:" + getString(AppResources.string.contact_us_email)));
            startActivity(emailIntent);
            return true;
        } else if (itemId == AppResources.id.privacypolicy) {
            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(AppResources.string.gdpr_privacypolicy)));
            startActivity(in);
            return true;
        } else if (itemId == AppResources.id.logout) {
            // Sign-out happens before the login screen starts, and no clear flags are set, so
            // earlier screens remain on the back stack.
            FirebaseAuth.getInstance().signOut();
            Toast.makeText(this, getString(AppResources.string.signedout), Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class));
            return true;
        } else if (itemId == AppResources.id.resetAds) {
            adsSettings();
            return true;
        } else if (itemId == AppResources.id.language) {
            refreshed = 0;
            Intent languageActivityIntent = new Intent(this, LanguageActivity.class);
            languageActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            languageActivityIntent.putExtra("ynUserInvoked", "YES");
            startActivity(languageActivityIntent);
            overridePendingTransition(AppResources.anim.goup, AppResources.anim.godown);
            return true;
        } else {
            // Any other id falls back to the framework's handling.
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent because the drawer becomes the whole content view further down.
        this.fullLayout = (DrawerLayout) getLayoutInflater().inflate(AppResources.layout.activity_base, null);
        FrameLayout activityContainer = this.fullLayout.findViewById(AppResources.id.activity_content);
        // attachToRoot true places the screen's own layout inside the frame's content area.
        getLayoutInflater().inflate(layoutResID, activityContainer, true);
        // This must run before the findViewById calls below, which only search the installed
        // content.
        super.setContentView(this.fullLayout);
        this.toolbar = findViewById(AppResources.id.toolbar);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        this.editor = this.preferences.edit();
        this.navigationView = findViewById(AppResources.id.navigationView);
        Menu m = this.navigationView.getMenu();
        // Every top-level item and every submenu item gets the font; an item that has a submenu
        // has its own title styled after its children.
        for (int i = 0; i < m.size(); i++) {
            MenuItem mi = m.getItem(i);
            SubMenu subMenu = mi.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem mSubMenuItem = subMenu.getItem(j);
                    applyFontToMenuItem(mSubMenuItem);
                }
            }
            applyFontToMenuItem(mi);
        }
        // The toolbar becomes the action bar only when the hook allows it; otherwise it is set to
        // GONE and takes no space.
        if (useToolbar()) {
            setSupportActionBar(this.toolbar);
        } else {
            this.toolbar.setVisibility(View.GONE);
        }
        // Called last because it needs navigationView, fullLayout and toolbar, which are all
        // assigned above.
        setUpNavView();
    }

    /**
     * Runs at the end of setContentView. Only a screen that uses the toolbar has an action bar to
     * show.
     */
    public void setUpNavView() {
        if (useToolbar()) {
            // Uses the same useToolbar test as setContentView, since an action bar exists here
            // only when the toolbar was installed as one.
            getSupportActionBar().show();
        }
        this.navigationView.setNavigationItemSelectedListener(this);
        // With the toggle on, the method returns inside this branch, so the up arrow below is
        // shown only when a subclass turns the toggle off but keeps the toolbar.
        if (useDrawerToggle()) {
            ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, this.fullLayout, this.toolbar, AppResources.string.nav_drawer_opened, AppResources.string.nav_drawer_closed);
            // The toggle is added as a drawer listener so it tracks drawer slides, then its
            // indicator is synced with whether the drawer is open now.
            this.fullLayout.addDrawerListener(mDrawerToggle);
            mDrawerToggle.syncState();
            return;
        } else if (!useToolbar() || getSupportActionBar() == null) {
            return;
        } else {
            // Shows the up arrow where the drawer icon would be.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ContextCompat.getDrawable(this, 2131230783);
            return;
        }
    }

    /**
     * Public and returning a constant, so a subclass can override it to drop the drawer icon.
     */
    public boolean useDrawerToggle() {
        return true;
    }

    /**
     * Public and returning a constant, so a subclass can override it to hide the toolbar.
     */
    public boolean useToolbar() {
        return true;
    }
}
