package com.google.firebase.auth;

/**
 * Stand-in for the Firebase Auth sign-in result, which is not served: holds the user that a
 * create-account or sign-in call has signed in.
 */
public class AuthResult {

    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}
