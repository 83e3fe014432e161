/*
 * Mirrors the app's foreground state into the Realtime Database node Users/<uid> of the signed-in
 * user. A start event sets online_status to "online", and a stop event overwrites it with the
 * current time in milliseconds as a string, so readers can tell the two states apart by whether
 * the value is "online". Both writes also store a readable local timestamp under
 * online_status_day. Both are skipped when no user is signed in.
 */
package com.talsavio.kosakataquran;

import android.text.format.DateFormat;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

class AppLifecycleObserver implements LifecycleObserver {
    public static final String TAG = AppLifecycleObserver.class.getName();
    /**
     * Starts true and becomes false after the first start or stop event, once that event's status
     * write has been issued.
     */
    public static boolean fresh = true;
    FirebaseAuth mAuth = FirebaseAuth.getInstance();



    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onEnterForeground() {
        Log.v(TAG, "Foreground");
        make_user_online();
        fresh = false;

    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onEnterBackground() {
        Log.v(TAG, "Background");
        make_user_offline();
        fresh = false;

    }

    private void make_user_online() {
        FirebaseUser user = mAuth.getCurrentUser();
        if(user!=null){
            Calendar calendar  = Calendar.getInstance(Locale.getDefault());
            // Sets the calendar to the current moment; a calendar from getInstance uses the
            // default time zone, so the formatted text shows device-local time.
            calendar.setTimeInMillis(Long.parseLong(String.valueOf(System.currentTimeMillis())));

            String datedetails = DateFormat.format("dd/MM/yy HH:mm:ss",calendar).toString();

            HashMap<String,Object> statusupdatemap = new HashMap<>();
            statusupdatemap.put("online_status","online");
            statusupdatemap.put("online_status_day",datedetails);
            // updateChildren changes only the two keys in the map and leaves other fields under
            // the user's node as they are; the write is not awaited.
            FirebaseDatabase.getInstance().getReference("Users").child(user.getUid()).updateChildren(statusupdatemap);
        }
    }
    private void make_user_offline() {
        FirebaseUser user = mAuth.getCurrentUser();
        if(user!=null){

            Calendar calendar  = Calendar.getInstance(Locale.getDefault());
            calendar.setTimeInMillis(Long.parseLong(String.valueOf(System.currentTimeMillis())));

            String datedetails = DateFormat.format("dd/MM/yy HH:mm:ss",calendar).toString();

            HashMap<String,Object> statusupdatemap = new HashMap<>();
            // when offline, the status holds the last-seen time in milliseconds
            statusupdatemap.put("online_status",String.valueOf(System.currentTimeMillis()));
            statusupdatemap.put("online_status_day",datedetails);
            FirebaseDatabase.getInstance().getReference("Users").child(user.getUid()).updateChildren(statusupdatemap);
        }
    }
    }
