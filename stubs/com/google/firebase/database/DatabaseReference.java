package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Firebase realtime database reference, which is not served: one location (path)
 * in the FirebaseDatabase stand-in's tree. Writes apply at once and return a finished task; a
 * one-shot value listener is posted to the main looper and gets the value as it is then.
 */
public class DatabaseReference {

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = Collections.unmodifiableList(path);
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(FirebaseDatabase.split(pathString));
        return new DatabaseReference(database, childPath);
    }

    public Task<Void> setValue(Object value) {
        if (FirebaseDatabase.isLicenceKeyPath(path)) {
            return Task.forException(new DatabaseException("Permission denied"));
        }
        try {
            database.write(path, value);
        } catch (DatabaseException e) {
            return Task.forException(e);
        }
        return Task.forResult(null);
    }

    /** Each key (a child path) gets its value; a null value removes that child. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        List<List<String>> targets = new ArrayList<>();
        for (String key : update.keySet()) {
            List<String> target = new ArrayList<>(path);
            target.addAll(FirebaseDatabase.split(key));
            if (FirebaseDatabase.isLicenceKeyPath(target)) {
                return Task.forException(new DatabaseException("Permission denied"));
            }
            targets.add(target);
        }
        try {
            int i = 0;
            for (Object value : update.values()) {
                database.write(targets.get(i++), value);
            }
        } catch (DatabaseException e) {
            return Task.forException(e);
        }
        return Task.forResult(null);
    }

    public void addListenerForSingleValueEvent(final m listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Object value = FirebaseDatabase.isLicenceKeyPath(path) ? null : database.read(path);
                listener.a(new a_2(value));
            }
        });
    }
}
