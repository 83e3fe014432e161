// Stand-in for Firebase Realtime Database's DatabaseReference, written for this project.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase db, List<String> path) {
        super(db, path, null);
    }

    /** A "/" in the path descends a level. */
    public DatabaseReference child(String pathString) {
        // Keys holding . # $ [ ] are accepted here; Firebase throws on them.
        List<String> p = new ArrayList<>(path);
        p.addAll(FirebaseDatabase.split(pathString));
        return new DatabaseReference(db, p);
    }

    /** Replaces the value here; null deletes it. */
    public Task<Void> setValue(Object value) {
        db.write(path, value);
        return new Task<Void>(null);
    }

    /** Sets each key (itself a path below this one) to its value, leaving other children alone. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        db.update(path, update);
        return new Task<Void>(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }
}
