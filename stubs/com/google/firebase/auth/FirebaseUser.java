package com.google.firebase.auth;

/**
 * Stand-in for the Firebase Auth user, which is not served: the account that is signed in, with its uid and e-mail address.
 */
public class FirebaseUser {

    private final String uid;
    private final String email;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    /** The account's uid. */
    public String getUid() {
        return uid;
    }

    /** The account's e-mail address. */
    public String getEmail() {
        return email;
    }
}
