// Stands in for Firebase Cloud Storage's FirebaseStorage: files kept in a local folder.
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    /** Where the uploaded bytes are written, one file per storage path. */
    final File root = new File(System.getProperty("java.io.tmpdir"), "firebase-storage");

    private FirebaseStorage() {
    }

    /**
     * Needs no initialized FirebaseApp here, unlike Firebase, where this throws when there is no
     * default app.
     */
    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference(root);
    }
}
