/*
 * Opens ProfileActivity for a newly created, signed-in e-mail account named Fay and kept in the
 * static user field. The tests check the shown name and e-mail, renaming through the change
 * dialog, uploading a picked picture, and deleting the account through a long press on the e-mail.
 * Each step idles the main looper so that asynchronous callbacks finish before the asserts.
 */
package com.fenlemex.tinyMealsApp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The profile screen of a signed-in e-mail account.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    /**
     * Set by open(), so each test reads the account it has just created.
     */
    static FirebaseUser user;

    static ProfileActivity open(String email) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
        user = FirebaseAuth.getInstance().getCurrentUser();
        // The display name is set before the screen is built, so the profile shows "Fay".
        user.updateProfile(new UserProfileChangeRequest.Builder().setDisplayName("Fay").build());
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps change, types name into the dialog and taps its done button. */
    static Dialog rename(ProfileActivity activity, String name) {
        activity.findViewById(R.id.change).performClick();
        // The change button opens this dialog, and getLatestDialog is how the test reaches it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.nameFiled)).setText(name);
        dialog.findViewById(R.id.done).performClick();
        idle();
        return dialog;
    }

    @Test
    public void showsTheAccountAndSavesANewName() {
        ProfileActivity activity = open("fay@meals.example");
        TextView name = activity.findViewById(R.id.profile_name);
        assertEquals("Fay", name.getText().toString());
        assertEquals("fay@meals.example", ((TextView) activity.findViewById(R.id.profile_email)).getText().toString());

        // A name of only spaces is refused: the enterName toast appears, the dialog stays open and
        // the display name stays "Fay".
        Dialog dialog = rename(activity, "  ");
        assertEquals(activity.getString(R.string.enterName), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("Fay", user.getDisplayName());

        // A real name updates the user and the shown name, shows nameChanged and closes the
        // dialog.
        dialog = rename(activity, "Faye");
        assertEquals("Faye", user.getDisplayName());
        assertEquals("Faye", name.getText().toString());
        assertEquals(activity.getString(R.string.nameChanged), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aPickedPictureIsUploadedAndBecomesThePhoto() throws Exception {
        ProfileActivity activity = open("gus@meals.example");
        File picture = new File(activity.getCacheDir(), "picked.jpg");
        // These four bytes must reach the photo URL unchanged, which the final comparison checks.
        byte[] bytes = {1, 2, 3, 4};
        Files.write(picture.toPath(), bytes);
        activity.findViewById(R.id.upload_image).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // receiveResult hands the file Uri back as the result of the picker request, as a real
        // pick would.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();
        // The photo URL must be a file Uri whose file holds exactly the picked bytes.
        assertArrayEquals(bytes, Files.readAllBytes(new File(user.getPhotoUrl().getPath()).toPath()));
        assertEquals(activity.getString(R.string.imageUploaded), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingTheAccountSignsOutToLogin() {
        ProfileActivity activity = open("hal@meals.example");
        // A long press on the e-mail opens the confirmation dialog; its positive button deletes
        // the account.
        activity.findViewById(R.id.profile_email).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // A later sign-in with the old password must fail, which shows the account was deleted and
        // not only signed out.
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword("hal@meals.example", "secret1")
                .getException() != null);
    }
}
