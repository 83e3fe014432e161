// Stand-in for Firebase Realtime Database's DatabaseError, written for this project
// (the in-memory database never cancels a listener, so nothing creates one).
package com.google.firebase.database;

public class DatabaseError {
    private String message;

    public String getMessage() {
        // Always null here; Firebase's errors carry a message and a code.
        return message;
    }
}
