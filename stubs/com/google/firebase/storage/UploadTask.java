// Stands in for Firebase Cloud Storage's UploadTask; only its TaskSnapshot is used.
package com.google.firebase.storage;

/**
 * Not a Task here, unlike Firebase's UploadTask.
 */
public class UploadTask {

    private UploadTask() {
    }

    /** The result of StorageReference.putBytes. */
    public static class TaskSnapshot {
        private final StorageReference storage;

        TaskSnapshot(StorageReference storage) {
            this.storage = storage;
        }

        public StorageReference getStorage() {
            return storage;
        }
    }
}
