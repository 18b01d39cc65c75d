/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): the value read at a
 * path, or none.
 */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {
    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    /** The value mapped to valueType with Gson, or null where the path holds nothing. */
    public <T> T getValue(Class<T> valueType) {
        // Values are mapped with Gson by field. The real client maps values through getters,
        // setters and public fields.
        return value == null ? null : new Gson().fromJson(value, valueType);
    }
}
