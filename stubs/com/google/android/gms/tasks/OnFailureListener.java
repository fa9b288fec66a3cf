package com.google.android.gms.tasks;

/**
 * Stand-in for the Play Services tasks failure listener, which is not served: called with the
 * exception of a task that failed.
 */
public interface OnFailureListener {
    void onFailure(Exception e);
}
