// Replacement for Firebase Realtime Database's DataSnapshot (a server that can't be had here):
// the JSON a path held, mapped back onto a class.
package com.google.firebase.database;

import com.google.gson.Gson;

public class DataSnapshot {
    private final String json;

    DataSnapshot(String json) {
        this.json = json;
    }

    public <T> T getValue(Class<T> valueType) {
        return json == null ? null : new Gson().fromJson(json, valueType);
    }
}
