/*
 * Starts MainActivity while the shadow ConnectivityManager reports no active network. The screen
 * must show a snackbar with the checkInternet message and a try_again action, and tapping the
 * action must restart the app at SplashActivity with FLAG_ACTIVITY_CLEAR_TASK. The snackbar's
 * views are found through the Material library's own ids.
 */
package com.fenlemex.tinyMealsApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * MainActivity started without a network.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityOfflineTest {

    @Test
    public void offlineSnackbarsActionRestartsAtTheSplash() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active NetworkInfo is how the shadow reports that there is no network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The idle runs the posted work that puts the snackbar on screen, so its views can be
        // found.
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.checkInternet), text.getText().toString());
        TextView action = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals(activity.getString(R.string.try_again), action.getText().toString());
        action.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK means the splash starts a fresh task, so the offline
        // MainActivity is not left behind it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
