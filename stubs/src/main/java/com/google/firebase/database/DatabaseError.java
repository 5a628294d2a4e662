// Replacement for Firebase Realtime Database's DatabaseError (a server that can't be had here).
package com.google.firebase.database;

public class DatabaseError {
}
