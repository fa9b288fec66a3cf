package com.google.firebase.auth;

/**
 * Stand-in for the Firebase Auth user, which is not served (the callers name it by its letter
 * name): the account that is signed in, with its uid and e-mail address.
 */
public class j {

    private final String uid;
    private final String email;

    j(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    /** The account's uid. */
    public String a() {
        return uid;
    }

    /** The account's e-mail address. */
    public String e() {
        return email;
    }
}
