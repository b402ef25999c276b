/*
 * Stand-in for the Firebase Realtime Database SDK's DatabaseReference: a path into the in-memory
 * tree of FirebaseDatabase.
 */
package com.google.firebase.database;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        String clean = pathString.replaceAll("^/+|/+$", "");
        return new DatabaseReference(database, path.isEmpty() ? clean : clean.isEmpty() ? path : path + "/" + clean);
    }

    public DatabaseReference push() {
        return child(database.pushKey());
    }

    /** Stores the value here, or removes this node for null, and tells the listeners on the main thread. */
    public void setValue(Object value) {
        database.setValue(path, value);
    }

    /** Calls the listener at once with the value here, and again after each write at, under or above this path. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        // The first call happens synchronously on the calling thread, while the Firebase SDK
        // delivers even the first value later on the main thread.
        database.addListener(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(listener);
    }
}
