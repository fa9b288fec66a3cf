package com.google.android.gms.c;

/**
 * Stand-in for the Play Services tasks success listener, which is not served: called with a
 * task's result once the task has succeeded (see com.google.android.gms.tasks.Task).
 */
public interface a_2<T> {
    void a(T result);
}
