package com.google.android.gms.tasks;

/**
 * Stand-in for the Play Services tasks success listener, which is not served: called with a
 * task's result once the task has succeeded (see Task).
 */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
