/*
 * Stand-in for the Firebase Realtime Database client, which no registry here serves: a small
 * working in-memory database, one tree of values by path for the whole process, with no server.
 * Values are mapped in and out with Gson; listeners are called on the main looper.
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
        return new DatabaseReference(this, path);
    }
}
