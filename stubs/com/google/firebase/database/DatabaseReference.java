/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a path into the
 * in-memory tree.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        // This stub does no name check, unlike the real child(), which throws on characters such
        // as '.', '#', '$', '[' or ']'.
        return new DatabaseReference(database, path + "/" + pathString);
    }

    /** Replaces the value at this path, creating the nodes above it; null removes it. */
    public void setValue(Object value) {
        // Nothing is returned here, unlike the real setValue, which returns a Task<Void> that
        // completes when the server accepts the write.
        JsonElement tree = new Gson().toJsonTree(value);
        synchronized (database) {
            String[] keys = keys();
            JsonObject node = database.root;
            for (int i = 0; i < keys.length - 1; i++) {
                JsonElement next = node.get(keys[i]);
                if (!(next instanceof JsonObject)) {
                    next = new JsonObject();
                    node.add(keys[i], next);
                }
                node = (JsonObject) next;
            }
            if (tree.isJsonNull()) {
                node.remove(keys[keys.length - 1]);
            } else {
                node.add(keys[keys.length - 1], tree);
            }
        }
    }

    /** Reads the value at this path once, when the main looper runs, and hands it to the listener. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(read()));
            }
        });
    }

    private JsonElement read() {
        synchronized (database) {
            JsonElement node = database.root;
            for (String key : keys()) {
                node = node instanceof JsonObject ? ((JsonObject) node).get(key) : null;
            }
            return node == null ? null : node.deepCopy();
        }
    }

    private String[] keys() {
        return path.replaceAll("^/+|/+$", "").split("/+");
    }
}
