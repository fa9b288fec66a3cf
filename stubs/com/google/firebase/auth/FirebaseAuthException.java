package com.google.firebase.auth;

/**
 * Stand-in for the Firebase Auth failure, which is not served: the exception a failed auth task
 * carries, with an error code such as ERROR_WRONG_PASSWORD.
 */
public class FirebaseAuthException extends Exception {

    private final String errorCode;

    public FirebaseAuthException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
