// Stand-in for Firebase/Play services' OnSuccessListener, written for this project.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
