package com.google.firebase.database;

/**
 * Stand-in for the Firebase realtime database error, which is not served (the callers name it by
 * its letter name): why a read was cancelled.
 */
public class b_2 {

    private final String message;

    public b_2(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
