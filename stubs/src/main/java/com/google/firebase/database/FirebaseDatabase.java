// Replacement for Firebase Realtime Database (a server that can't be had here): one database per
// process, holding each path's value as JSON.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private final Map<String, String> values = new HashMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    synchronized String read(String path) {
        return values.get(path);
    }

    synchronized void write(String path, String json) {
        values.put(path, json);
    }
}
