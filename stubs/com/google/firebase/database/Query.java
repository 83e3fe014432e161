// Stand-in for Firebase Realtime Database's Query, written for this project.
package com.google.firebase.database;

import java.util.List;

public class Query {
    final FirebaseDatabase db;
    final List<String> path;
    final String orderBy;

    Query(FirebaseDatabase db, List<String> path, String orderBy) {
        this.db = db;
        this.path = path;
        this.orderBy = orderBy;
    }

    /** The same location, its children ordered by the value of their child at childPath. */
    public Query orderByChild(String childPath) {
        return new Query(db, path, childPath);
    }

    /** Everything is in memory and always in sync. */
    public void keepSynced(boolean keepSynced) {
    }

    /** Calls the listener now (posted to the main looper) and again after every write that touches it. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        db.listen(this, listener, true);
        return listener;
    }

    /** Stops the calls to a listener that addValueEventListener added at this location. */
    public void removeEventListener(ValueEventListener listener) {
        db.unlisten(this, listener);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        db.listen(this, listener, false);
    }
}
