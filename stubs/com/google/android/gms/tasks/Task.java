// Stand-in for Firebase/Play services' Task, written for this project: an already successful result.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {
    private final TResult result;

    /**
     * Public here, while Play services' Task is abstract.
     */
    public Task(TResult result) {
        this.result = result;
    }

    /** Calls the listener with the result on the main looper, after this call returns. */
    public Task<TResult> addOnSuccessListener(final OnSuccessListener<? super TResult> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(result);
            }
        });
        return this;
    }

    /** The in-memory work never fails, so the listener is kept and never called. */
    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return this;
    }
}
