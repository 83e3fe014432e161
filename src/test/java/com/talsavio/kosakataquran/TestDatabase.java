package com.talsavio.kosakataquran;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/** Reads values of the database back, as the app's listeners do, and writes them, as another device does. */
final class TestDatabase {

    private TestDatabase() {
    }

    static Object read(String path) {
        // A one-slot array lets the callback of the anonymous class set the result.
        final Object[] out = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot s) { out[0] = s.getValue(); }
            @Override public void onCancelled(DatabaseError e) { }
        });
        // If the callback has not run by now, or the path holds nothing, the result is null.
        shadowOf(Looper.getMainLooper()).idle();
        return out[0];
    }

    /** Writes a value, as another device would, and lets the listeners that it calls run. */
    static void write(String path, Object value) {
        // A null value deletes the node at path.
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
        shadowOf(Looper.getMainLooper()).idle();
    }

}
