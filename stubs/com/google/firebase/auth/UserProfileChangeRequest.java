// Stands in for Firebase Authentication's UserProfileChangeRequest.
package com.google.firebase.auth;

import android.net.Uri;

/** The new display name and photo for FirebaseUser.updateProfile; null means unchanged. */
public class UserProfileChangeRequest {
    final String displayName;
    final Uri photoUri;

    private UserProfileChangeRequest(String displayName, Uri photoUri) {
        this.displayName = displayName;
        this.photoUri = photoUri;
    }

    public static class Builder {
        private String displayName;
        private Uri photoUri;

        /**
         * This stub cannot tell an explicit null from an unset value, while Firebase's builder
         * treats an explicit null as a removal.
         */
        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder setPhotoUri(Uri photoUri) {
            this.photoUri = photoUri;
            return this;
        }

        public UserProfileChangeRequest build() {
            return new UserProfileChangeRequest(displayName, photoUri);
        }
    }
}
