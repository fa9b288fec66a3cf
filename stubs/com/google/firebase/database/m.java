package com.google.firebase.database;

/**
 * Stand-in for the Firebase realtime database value listener, which is not served (the callers
 * name it by its letter name): given the snapshot of a location, or the error that stopped the
 * read.
 */
public interface m {

    /** The data at the location, read once. */
    void a(a_2 snapshot);

    /** The read was refused or cancelled. */
    void a(b_2 error);
}
