/*
 * Displays the current user's display name, e-mail and photo, taken from the inherited user field.
 * A new photo goes through the picker, onActivityResult reading the bytes, a Storage upload,
 * onUploadSuccess fetching the download Uri, and onUriReady saving it to the profile. A new name
 * goes through the dialog and onDialogPositiveClick. Both profile updates register a
 * LoginCompleteListener. onTaskComplete redraws a finished update and uses shownName to tell a
 * name change from a photo change.
 */
package com.fenlemex.tinyMealsApp;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.UploadTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the signed-in user's name, e-mail and photo. The photo and the name can be changed, and a
 * long press on the e-mail offers to delete the account.
 */
public class ProfileActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches, so it only acts on the image picker's result.
     */
    private static final int SELECT_PICTURE = 100;
    ImageView profileImage;
    TextView profileName, profileEmail;
    /**
     * The display name the screen shows, to tell a saved name from a saved photo.
     */
    String shownName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_profile);
        setTitle(AppResources.string.profile);
        MobileAds.initialize(this, new InitCompleteListener(0));

        profileImage = findViewById(AppResources.id.profile_image);
        profileName = findViewById(AppResources.id.profile_name);
        profileEmail = findViewById(AppResources.id.profile_email);
        // Type 0 changes the photo, type 1 the name.
        profileImage.setOnClickListener(new ProfileClickListener(this, 0));
        findViewById(AppResources.id.upload_image).setOnClickListener(new ProfileClickListener(this, 0));
        profileName.setOnClickListener(new ProfileClickListener(this, 1));
        findViewById(AppResources.id.change).setOnClickListener(new ProfileClickListener(this, 1));
        // Returning true from showDeleteDialog marks the long press as consumed.
        profileEmail.setOnLongClickListener(v -> showDeleteDialog());
        // The views must be found first, because showProfile writes into them.
        showProfile();
    }

    private void showProfile() {
        // showProfile runs again after each saved update, so shownName always equals the name on
        // screen.
        shownName = user.getDisplayName();
        profileName.setText(shownName);
        profileEmail.setText(user.getEmail());
        Glide.with(this).load(user.getPhotoUrl()).placeholder(AppResources.drawable.profile).into(profileImage);
    }

    /**
     * Asks before deleting the account. The buttons are given the confirm and cancel handlers
     * once shown, so the dialog stays open until a handler closes it.
     */
    private boolean showDeleteDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(AppResources.string.delete_title)
                .setMessage(AppResources.string.delete_message)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(AppResources.string.cancelButton, null)
                .create();
        // onConfirmDialogClick gets the activity back from the dialog's owner. The owner must be
        // set before any button can be tapped.
        dialog.setOwnerActivity(this);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DialogClickListener(dialog, 0));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new DialogClickListener(dialog, 1));
        return true;
    }

    /**
     * Reads the picked image and uploads it as "profile/<uid>"; onUploadSuccess follows.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a missing result or a different request code leaves the profile
        // untouched.
        if (requestCode != SELECT_PICTURE || resultCode != RESULT_OK || data == null) {
            return;
        }
        // try-with-resources closes the stream even when reading fails. An IOException gives the
        // same toast as a failed upload.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies the whole image in 8192-byte chunks. read returns -1 at the end and may fill
            // less than the buffer, so only n bytes are written each pass.
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            // There is one object per user under profile/, so a new upload replaces the previous
            // photo at the same path.
            FirebaseStorage.getInstance().getReference().child("profile/" + user.getUid()).putBytes(bytes.toByteArray())
                    .addOnSuccessListener(new SuccessListener(this, 0)).addOnFailureListener(new FailureListener(this, 0));
        } catch (IOException e) {
            onTaskFailure(this, e);
        }
    }

    public static void onInitResult(InitializationStatus status) {
        // Nothing to do once the ads have started.
    }

    /**
     * Picks an image for the photo.
     */
    public static void onProfileViewClick(ProfileActivity activity, View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The picked image comes back to onActivityResult under SELECT_PICTURE.
        activity.startActivityForResult(intent, SELECT_PICTURE);
    }

    /**
     * Opens the dialog that asks for the new name.
     */
    public static void onProfileActionClick(ProfileActivity activity, View view) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(AppResources.layout.change_name_dialog_layout);
        EditText nameField = dialog.findViewById(AppResources.id.nameFiled);
        Button done = dialog.findViewById(AppResources.id.done);
        Button back = dialog.findViewById(AppResources.id.back);
        // Both handlers get the field and the dialog, so they can read the typed text and dismiss
        // the dialog themselves.
        done.setOnClickListener(new ProfileDialogClickListener(activity, done, nameField, dialog, 0));
        back.setOnClickListener(new ProfileDialogClickListener(activity, back, nameField, dialog, 1));
        dialog.show();
    }

    /**
     * Saves the typed name as the display name; an empty one is refused and the dialog stays.
     */
    public static void onDialogPositiveClick(ProfileActivity activity, Button button, EditText nameField, Dialog dialog, View view) {
        // The name is trimmed, so a name of only spaces counts as empty and surrounding spaces are
        // never saved.
        String name = nameField.getText().toString().trim();
        if (name.equals("")) {
            Toast.makeText(activity, activity.getString(AppResources.string.enterName), Toast.LENGTH_SHORT).show();
            nameField.setError(activity.getString(AppResources.string.enterName));
            return;
        }
        activity.user.updateProfile(new UserProfileChangeRequest.Builder().setDisplayName(name).build())
                .addOnCompleteListener(new LoginCompleteListener(activity, 4));
        // The dialog closes at once, before the update finishes. The outcome shows later through
        // the completion listener.
        dialog.dismiss();
    }

    public static void onDialogNegativeClick(ProfileActivity activity, Button button, EditText nameField, Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Deletes the account; on success the user is signed out and login is the only screen left.
     */
    public static void onConfirmDialogClick(Dialog dialog, View view) {
        // Relies on showDeleteDialog having set this activity as the dialog's owner.
        ProfileActivity activity = (ProfileActivity) dialog.getOwnerActivity();
        dialog.dismiss();
        activity.user.delete().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Toast.makeText(activity, activity.getString(AppResources.string.accountDeleted), Toast.LENGTH_SHORT).show();
                // After a successful delete, signing out clears the local session before
                // LoginActivity starts.
                FirebaseAuth.getInstance().signOut();
                Intent intent = new Intent(activity, LoginActivity.class);
                // Clearing the task stops Back from returning to the profile of a deleted account.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else {
                // On failure the user stays signed in and on this screen, and sees a long toast.
                Toast.makeText(activity, activity.getString(AppResources.string.signoutAndTryagain), Toast.LENGTH_LONG).show();
            }
        });
    }

    public static void onCancelDialogClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * The uploaded photo's download Uri is fetched next; onUriReady follows.
     */
    public static void onUploadSuccess(ProfileActivity activity, UploadTask.TaskSnapshot snapshot) {
        // The snapshot's storage reference is the uploaded object, so its download Uri is the
        // address saved as the photo. A failure here uses the same handler and toast as a failed
        // upload.
        snapshot.getStorage().getDownloadUrl()
                .addOnSuccessListener(new SuccessListener(activity, 1)).addOnFailureListener(new FailureListener(activity, 0));
    }

    public static void onUriReady(ProfileActivity activity, Uri uri) {
        // Only the photo Uri is set and the display name stays the same. onTaskComplete relies on
        // this to pick its message.
        activity.user.updateProfile(new UserProfileChangeRequest.Builder().setPhotoUri(uri).build())
                .addOnCompleteListener(new LoginCompleteListener(activity, 4));
    }

    public static void onTaskFailure(ProfileActivity activity, Exception e) {
        // The exception is not shown. Every failure gives the same image-not-uploaded toast,
        // including a read error in onActivityResult.
        Toast.makeText(activity, activity.getString(AppResources.string.imageNotUploaded), Toast.LENGTH_SHORT).show();
    }

    /**
     * A saved update shows on the screen. Each update changes either the name or the photo, so a
     * name that differs from the shown one tells which message to give.
     */
    public static void onTaskComplete(ProfileActivity activity, Task task) {
        // A failed update leaves the old values on screen and shows no message.
        if (!task.isSuccessful()) {
            return;
        }
        // Compared before showProfile overwrites shownName. Example: the screen shows "Ann" and
        // the saved name is "Anna", so nameChanged is true and the name message shows. After a
        // photo update both are still "Ann", so it is false and the photo message shows.
        // TextUtils.equals treats two nulls as equal.
        boolean nameChanged = !TextUtils.equals(activity.shownName, activity.user.getDisplayName());
        activity.showProfile();
        Toast.makeText(activity, activity.getString(nameChanged ? AppResources.string.nameChanged : AppResources.string.imageUploaded), Toast.LENGTH_SHORT).show();
    }
}
