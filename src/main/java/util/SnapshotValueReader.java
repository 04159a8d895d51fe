/*
 * Static helper only. The private constructor prevents instances.
 */
package util;

import com.google.firebase.database.DataSnapshot;

/**
 * Reads one child of a snapshot as text.
 */
public final class SnapshotValueReader {

    private SnapshotValueReader() {
    }

    /**
     * A missing child gives the text "null", as String.valueOf does.
     */
    public static String childValueAsString(DataSnapshot snapshot, String path) {
        // Values that are not strings come back through their toString. For example, a stored 5
        // gives "5".
        return String.valueOf(snapshot.child(path).getValue());
    }
}
