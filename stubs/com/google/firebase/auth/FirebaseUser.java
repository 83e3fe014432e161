// Stand-in for Firebase Auth's FirebaseUser, written for this project.
package com.google.firebase.auth;

/**
 * Only getUid here, unlike Firebase's abstract FirebaseUser.
 */
public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
