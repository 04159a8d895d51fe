// Stands in for Firebase Realtime Database's DatabaseReference: a location in the in-memory tree.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(List<String> path) {
        super(path, null, null, null);
    }

    /** The location below this one; the path may hold several keys separated by '/'. */
    public DatabaseReference child(String pathString) {
        // Keys containing '.', '#', '$', '[' or ']' are accepted here, unlike Firebase, which
        // throws a DatabaseException for them.
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(segments(pathString));
        return new DatabaseReference(childPath);
    }

    /** The last key of the path, null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** Stores a string, number, boolean, map or bean here; null deletes the location. */
    public void setValue(Object value) {
        FirebaseDatabase.write(path, value);
    }
}
