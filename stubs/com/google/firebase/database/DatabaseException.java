package com.google.firebase.database;

/**
 * Stand-in for the Firebase realtime database exception, which is not served: a refused write or
 * a value that cannot be stored or converted.
 */
public class DatabaseException extends RuntimeException {

    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
