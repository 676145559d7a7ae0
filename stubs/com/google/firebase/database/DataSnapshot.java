/* Stand-in for Firebase Realtime Database's DataSnapshot; see FirebaseDatabase. */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {
    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    /** The value converted to the given class, or null where the path holds none. */
    public <T> T getValue(Class<T> valueType) {
        return value == null || value.isJsonNull() ? null : new Gson().fromJson(value, valueType);
    }
}
