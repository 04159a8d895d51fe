/*
 * Shows a three-slide introduction on first launch, then sends the user to MainActivity if signed
 * in or LoginActivity if not, each as a new task. onCreate reads the first-launch flag from
 * PrefManager and calls launchHomeScreen when it is already cleared; otherwise it builds the
 * pager, dots and buttons. Page changes recolor the navigation bar, redraw the dots and relabel
 * the next button. The next button advances, or past the last slide clears the flag and leaves;
 * the skip button steps back, and from the first slide opens LanguageActivity. The slide count 3
 * recurs in the adapter, the dot array and the bounds checks, so these must change together.
 */
package com.fenlemex.tinyMealsApp;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class WelcomeActivity extends AppCompatActivity {

    private static final String TAG = "WelcomeActivity";
    /**
     * Source of the first-launch flag, read in onCreate and cleared in launchHomeScreen.
     */
    private PrefManager prefManager;
    private ViewPager viewPager;
    private LinearLayout dotsLayout;
    private Button btnSkip, btnNext;
    /**
     * Reassigned by the adapter for every inflated slide, so these point at the views of the most
     * recently created slide, which is not always the visible one.
     */
    TextView textView;
    LinearLayout linearLayout;
    /**
     * Refreshed from FirebaseAuth each time launchHomeScreen runs.
     */
    FirebaseUser user;

    /**
     * Keeps the dots, navigation bar and next-button label in step with the visible slide; the
     * scroll callbacks are left empty.
     */
    final ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            addBottomDots(position);

            // Each slide's navigation bar color matches the background the adapter gives that
            // slide; any other position leaves the color unchanged.
            switch (position) {
                case 0:
                    // setNavigationBarColor exists only from API 21 (Lollipop), hence the version
                    // check here and elsewhere.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().setNavigationBarColor(getResources().getColor(R.color.background1));
                    }
                    break;
                case 1:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().setNavigationBarColor(getResources().getColor(R.color.background2));
                    }
                    break;
                case 2:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().setNavigationBarColor(getResources().getColor(R.color.background3));
                    }
                    break;
            }

            // Changing the button text
            if (position == 2) {
                btnNext.setText(getString(R.string.start));
            } else {
                btnNext.setText(getString(R.string.next));
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    /**
     * Rebuilds all three dots on every call: each dot gets the inactive color for the current page
     * and the selected dot the active one, both from per-page color arrays. For page 1, dots 0 and
     * 2 use array_dot_inactive[1] and dot 1 uses array_dot_active[1]. currentPage must be 0 to 2
     * and each array needs at least three entries, or the indexing throws.
     */
    private void addBottomDots(int currentPage) {
        TextView[] dots = new TextView[3];

        int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);

        // Clearing first keeps exactly three dots however often the page changes.
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            // The HTML entity renders as a bullet character.
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(colorsInactive[currentPage]);
            dotsLayout.addView(dots[i]);
        }

        dots[currentPage].setTextColor(colorsActive[currentPage]);
    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect; with the
     * fullscreen layout flags from onCreate the slide background shows through the transparent
     * bar.
     */
    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Static entry points through which WelcomeClickListener reaches the private page methods.
     */
    public static void onNextClick(WelcomeActivity activity, View view) {
        activity.onNextPage(view);
    }

    /**
     * Wired to the skip button in onCreate, so skip steps back a slide.
     */
    public static void onBackClick(WelcomeActivity activity, View view) {
        activity.onBackPage(view);
    }

    /**
     * Returns the current pager index plus i without clamping; callers check the bounds
     * themselves.
     */
    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

    /**
     * From slide 0 or 1 moves one slide on; from slide 2 the computed index is 3, past the last
     * slide, so the introduction ends through launchHomeScreen.
     */
    private void onNextPage(View view) {
        int current = getItem(+1);
        if (current < 3) {
            // move to next screen
            viewPager.setCurrentItem(current);
        } else {
            launchHomeScreen();
        }
    }

    /**
     * On slide 0 there is no earlier slide, so LanguageActivity is opened instead; this activity
     * is not finished and stays beneath it.
     */
    private void onBackPage(View view) {
        int current = getItem(+0);
        if (current == 0) {
            startActivity(new Intent(this, LanguageActivity.class));
            overridePendingTransition(R.anim.goup, R.anim.godown);
        } else {
            viewPager.setCurrentItem(current - 1);
        }
    }

    /**
     * Clears the first-launch flag before leaving, so later launches skip the slides, then starts
     * MainActivity for a signed-in user or LoginActivity otherwise. NEW_TASK with CLEAR_TASK makes
     * the started screen the root of a fresh task, so back cannot return here.
     */
    private void launchHomeScreen() {
        prefManager.setFirstTimeLaunch(false);
        user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            Intent mainActivity = new Intent(this, MainActivity.class);
            mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mainActivity);
            overridePendingTransition(R.anim.goup, R.anim.godown);

        } else {
            Intent loginActivity = new Intent(this, LoginActivity.class);
            loginActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(loginActivity);
            overridePendingTransition(R.anim.goup, R.anim.godown);

        }
        finish();
    }

    /**
     * Shows the action bar hidden in onCreate, lets the default back handling run, then opens
     * LanguageActivity, so back from the slides returns to language choice.
     */
    @Override
    public void onBackPressed() {
        getSupportActionBar().show();
        super.onBackPressed();
        startActivity(new Intent(this, LanguageActivity.class));
        overridePendingTransition(R.anim.goup, R.anim.godown);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts with slide 0's navigation color, since onPageSelected is not called for the
        // initial page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.background1));
        }

        // The slides run without an action bar; onBackPressed shows it again.
        getSupportActionBar().hide();

        // Checking for first time launch - before calling setContentView()
        prefManager = new PrefManager(this);
        // A device that has already finished the slides goes straight on to the home or login
        // screen.
        if (!prefManager.isFirstTimeLaunch()) {
            launchHomeScreen();
            finish();
        } else {
            // The swipe tip is shown only when the slides will actually be used.
            Toast.makeText(this, getString(R.string.swipe_tip),
                    Toast.LENGTH_SHORT).show();

        }

        // Making notification bar transparent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lays content out under the status bar so the transparent bar from
            // changeStatusBarColor shows the slide color.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        setContentView(R.layout.activity_welcome);

        viewPager = findViewById(R.id.view_pager);
        dotsLayout = findViewById(R.id.layoutDots);
        btnSkip = findViewById(R.id.btn_skip);
        btnNext = findViewById(R.id.btn_next);
        //Set font
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/KaranoFree-Regular.otf");
        // The buttons use the same asset font as the slide text.
        btnSkip.setTypeface(typeface);
        btnNext.setTypeface(typeface);

        // adding bottom dots
        addBottomDots(0);

        // making notification bar transparent
        changeStatusBarColor();

        // The adapter creates slide views on demand; its count of 3 bounds every page index used
        // above.
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        // Added after the adapter, so only later page changes reach the listener, which is why
        // onCreate draws the first dots itself.
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
        // Type 0 reaches onNextPage and type 1 onBackPage through WelcomeClickListener.
        btnNext.setOnClickListener(new WelcomeClickListener(this, 0));

        btnSkip.setOnClickListener(new WelcomeClickListener(this, 1));
    }

    /**
     * View pager adapter
     */
    public class MyViewPagerAdapter extends PagerAdapter {

        public MyViewPagerAdapter() {
        }

        /**
         * Inflates a fresh slide for each position, sets its text and background by position, adds
         * it to the container and returns the view itself as the page key that isViewFromObject
         * compares against.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.welcome_slide, container, false);

            textView = (TextView) view.findViewById(R.id.textView);
            linearLayout = (LinearLayout) view.findViewById(R.id.parent);

            //Set font
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/KaranoFree-Regular.otf");
            textView.setTypeface(typeface);

            switch (position) {
                case 0:
                    textView.setText(getString(R.string.slide_1_desc));
                    linearLayout.setBackgroundColor(getResources().getColor(R.color.background1));
                    break;
                case 1:
                    textView.setText(getString(R.string.slide_2_desc));
                    linearLayout.setBackgroundColor(getResources().getColor(R.color.background2));
                    break;
                case 2:
                    textView.setText(getString(R.string.slide_3_desc));
                    linearLayout.setBackgroundColor(getResources().getColor(R.color.background3));

                    break;
            }
            // ViewPager shows only what instantiateItem puts into the container, so the view must
            // be added here.
            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            // Must stay equal to the three dots and the index limits in onNextPage and
            // onPageSelected.
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their own views, so identity comparison matches a page to its
            // view.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned for this page.
            View view = (View) object;
            container.removeView(view);
        }
    }
}
