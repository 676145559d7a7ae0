/* Stand-in for Firebase Realtime Database's DatabaseReference; see FirebaseDatabase. */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DatabaseReference {
    private final JsonObject root;
    private final String path;

    DatabaseReference(JsonObject root, String path) {
        this.root = root;
        this.path = path;
    }

    /**
     * No key check here, unlike Firebase, which throws on '.', '#', '$', '[' or ']'.
     */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(root, path + "/" + pathString);
    }

    /** Replaces the value at this path; null removes it. */
    public void setValue(Object value) {
        // Writes at once and returns nothing, unlike Firebase, whose setValue returns a Task.
        String[] keys = keys();
        JsonObject node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            JsonElement next = node.get(keys[i]);
            if (next == null || !next.isJsonObject()) {
                next = new JsonObject();
                node.add(keys[i], next);
            }
            node = next.getAsJsonObject();
        }
        if (value == null) {
            node.remove(keys[keys.length - 1]);
        } else {
            node.add(keys[keys.length - 1], new Gson().toJsonTree(value));
        }
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        JsonElement value = root;
        for (String key : keys()) {
            value = value != null && value.isJsonObject() ? value.getAsJsonObject().get(key) : null;
        }
        DataSnapshot snapshot = new DataSnapshot(value);
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    private String[] keys() {
        return path.replaceAll("/+", "/").replaceAll("^/|/$", "").split("/");
    }
}
