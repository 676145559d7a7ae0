/*
 * Stand-in for Firebase Realtime Database (com.google.firebase.database), a hosted service that can't
 * be had here: one in-memory JSON tree for the process, addressed by paths split on "/".
 */
package com.google.firebase.database;

import com.google.gson.JsonObject;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    final JsonObject root = new JsonObject();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(root, "").child(path);
    }
}
