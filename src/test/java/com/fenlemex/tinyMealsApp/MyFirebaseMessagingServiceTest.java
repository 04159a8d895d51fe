/*
 * Creates the messaging service, hands it push messages directly and inspects the
 * NotificationManager shadow. Two messages in a row leave one notification, with the later title,
 * so a new message replaces the earlier one. The notification's PendingIntent is unwrapped to its
 * Intent, which then starts SplashActivity for a signed-in user; the splash must forward to
 * RecipeDetailsActivity with that recipe's title. A message carrying only data must also post a
 * notification.
 */
package com.fenlemex.tinyMealsApp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** A push message shows a notification whose tap opens its recipe through the splash. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void tappingTheNotificationOpensTheRecipe() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("id", "106"), "New", "Cake"));
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("id", "105"), "Today", "Stew"));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Size 1 after two messages shows that the second replaced the first.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Today", shadowOf(notification).getContentTitle().toString());

        // getSavedIntent returns the Intent wrapped in the notification's PendingIntent; it names
        // SplashActivity and carries the message's id "105" as recipe_id.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("105", tap.getStringExtra("recipe_id"));

        // The splash is given a saved language and a signed-in user, the state in which it is
        // expected to forward to the recipe.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("lang", "en").commit();
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("token", null));
        Robolectric.buildActivity(SplashActivity.class, tap).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(RecipeDetailsActivity.class.getName(), details.getComponent().getClassName());
        // recipe_id "105" must resolve to the seeded recipe titled "Beef Stew".
        assertEquals("Beef Stew", details.getStringExtra("title"));

        // A data-only message shows too, and its tap carries its own recipe.
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("id", "104")));
        // Index 0 again, because only the latest notification is kept.
        Notification dataOnly = shadowOf(manager).getNotification(0);
        assertEquals("104", shadowOf(dataOnly.contentIntent).getSavedIntent().getStringExtra("recipe_id"));
    }
}
