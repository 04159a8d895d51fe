// Stands in for Firebase Cloud Storage's StorageReference: a path in the local storage folder.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class StorageReference {
    private final File file;

    StorageReference(File file) {
        this.file = file;
    }

    public StorageReference child(String path) {
        return new StorageReference(new File(file, path));
    }

    /** Writes the bytes to this path's file, replacing what was there. */
    public Task<UploadTask.TaskSnapshot> putBytes(byte[] bytes) {
        // Writes at once, before returning, while Firebase uploads in the background.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(new UploadTask.TaskSnapshot(this));
    }

    /** The file's Uri; fails when nothing was uploaded here. */
    public Task<Uri> getDownloadUrl() {
        if (!file.isFile()) {
            return Tasks.forException(new Exception("Object does not exist at location."));
        }
        // A file Uri here, where Firebase gives an https link.
        return Tasks.forResult(Uri.fromFile(file));
    }
}
