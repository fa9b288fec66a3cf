package com.google.android.gms.tasks;

/**
 * Stand-in for the Play Services tasks complete listener, which is not served: called once a task
 * has finished, whether it succeeded or failed.
 */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
