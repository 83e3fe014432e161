/*
 * Lists user records from the Users node of the Firebase Realtime Database in a RecyclerView, with
 * a count line above it, and lets nine cards switch the filter and the sort order. Each card
 * method sets the shared LinearLayoutManager direction, resets loadCount, shows the progress
 * dialog, builds a Query and hands it to listen_users, which keeps a single live
 * ValueEventListener. Every onDataChange clears the shared onlineCheckerModels list and refills it
 * from the full snapshot. The first delivery after a tap installs a new adapter, and later
 * realtime deliveries only refresh it. onCreate opens on the online-now view, and onDestroy
 * detaches the last listener.
 */
package com.talsavio.kosakataquran;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.talsavio.kosakataquran.adapters.OnlineCheckerAdapter;
import com.talsavio.kosakataquran.models.OnlineCheckerModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Its fields are shared by all nine card handlers, so at any moment the list, the dialog and the
 * count label belong to the card tapped last.
 */
public class OnlineChecker extends AppCompatActivity {

    RecyclerView recyclerView;
    /**
     * Stays null until the first onDataChange after a tap creates it. Later deliveries of the same
     * listener only notify it, and the next tap replaces it again.
     */
    OnlineCheckerAdapter onlineCheckerAdapter;
    /**
     * One list instance is reused by every filter. Each onDataChange clears it before refilling,
     * so results of two cards never mix, and each new adapter is built over this same instance.
     */
    List<OnlineCheckerModel> onlineCheckerModels;
    /**
     * Created at construction with the activity as context; initrecyclerview attaches it and every
     * card sets its two flags. With reverse layout and stack-from-end both true, the last list
     * element is drawn at the top, so an ascending Firebase order reads descending on screen;
     * by_name_users turns both off.
     */
    LinearLayoutManager layoutManager= new LinearLayoutManager(this);

    /**
     * Default Realtime Database instance; every query in this class starts from its Users
     * reference.
     */
    FirebaseDatabase database= FirebaseDatabase.getInstance();
    /**
     * One dialog for the whole screen: shown on each card tap, dismissed on that query's first
     * delivery or on its cancellation.
     */
    ProgressDialog pd;

    /**
     * Receives the number of list entries followed by a label that names the active filter.
     */
    TextView text_top_count;
    MaterialCardView online_users_card,by_name_users_card,all_users_card,last_online_users_card,online_today_users_card
            ,pro_users_card,today_register_users_card,active30_card,active7_card;

    /**
     * Counts onDataChange calls since the last card tap. A value of 0 selects the branch that
     * builds and installs a fresh adapter, and anything higher only notifies the existing one.
     * Each card resets it before attaching its listener, so a tap always starts with a new
     * adapter.
     */
    int loadCount=0;
    /**
     * The query and the listener attached to it are stored as a pair, so remove_users_listener
     * detaches the listener from exactly the query it was added to.
     */
    Query usersQuery;
    ValueEventListener usersListener;
    /**
     * Builds the screen, wires the nine cards and starts the default online-now query.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_checker);

        set_app_life_cycle();

        // Binds the count label and the nine filter cards; every card handler's callback writes to
        // text_top_count.
        text_top_count=findViewById(R.id.text_top_count);
        all_users_card=findViewById(R.id.all_users_card);
        online_users_card=findViewById(R.id.online_users_card);
        last_online_users_card=findViewById(R.id.last_online_users_card);
        by_name_users_card=findViewById(R.id.by_name_users_card);
        online_today_users_card=findViewById(R.id.online_today_users_card);
        pro_users_card=findViewById(R.id.pro_users_card);
        today_register_users_card=findViewById(R.id.today_register_users_card);
        active30_card=findViewById(R.id.active30_card);
        active7_card=findViewById(R.id.active7_card);

        // A single dialog instance that every card reuses with the same loading message.
        pd=new ProgressDialog(this,R.style.AppCompatAlertDialogStyle);

        // Bar colors are applied from the saved UI preference before any data arrives.
        navstatbarcolor();
        initrecyclerview();
        // The list is created before the first query is attached, since every listener clears and
        // fills this instance.
        onlineCheckerModels=new ArrayList<>();
        // The online-now view is the one shown when the screen opens.
        get_online_list();

        // Each tap goes through listen_users with a new listener and loadCount 0. Tapping the same
        // card again therefore reloads it from scratch, with a new adapter.
        all_users_card.setOnClickListener(v -> get_all_users_list());
        online_users_card.setOnClickListener(v -> get_online_list());
        last_online_users_card.setOnClickListener(v -> get_all_last_online_users());
        by_name_users_card.setOnClickListener(v -> by_name_users());
        online_today_users_card.setOnClickListener(v -> online_today_users());
        pro_users_card.setOnClickListener(v -> pro_users());
        today_register_users_card.setOnClickListener(v -> today_register_users());
        active30_card.setOnClickListener(v -> active30_card_users());
        active7_card.setOnClickListener(v -> active7_card_users());



    }


    /**
     * Detaches the last card's listener before the activity is destroyed, so no further realtime
     * update reaches its views or its dialog.
     */
    @Override
    protected void onDestroy() {
        remove_users_listener();
        super.onDestroy();
    }

    // one filter at a time: the card chosen last replaces the listener of the one before
    private void listen_users(Query query, ValueEventListener listener) {
        // Detaching first keeps the fields pointing at the live pair. addValueEventListener
        // returns the listener it was given, and that returned reference is what the next removal
        // uses.
        remove_users_listener();
        usersQuery = query;
        usersListener = query.addValueEventListener(listener);
    }

    /**
     * Does nothing until some card has attached a listener. The fields keep their values after
     * removal and are overwritten by the next listen_users call.
     */
    private void remove_users_listener() {
        if (usersListener != null) {
            usersQuery.removeEventListener(usersListener);
        }
    }

    /**
     * Constructs an AppLifecycleObserver, and adds it to the process-wide lifecycle only while the
     * static flag AppLifecycleObserver.fresh is true. Any exception from this is ignored, so the
     * activity still opens.
     */
    private void set_app_life_cycle() {
        try {
            AppLifecycleObserver appLifecycleObserver = new AppLifecycleObserver();
            if (AppLifecycleObserver.fresh) {
                ProcessLifecycleOwner.get().getLifecycle().addObserver(appLifecycleObserver);
            }
        }catch (Exception ignored){}
    }

    /**
     * Colors the status and navigation bars from the uistatus preference in modeuidata. When
     * nothing is saved, the system night mode decides.
     */
    private void navstatbarcolor() {
        SharedPreferences modeuidata = getSharedPreferences("modeuidata", MODE_PRIVATE);
        String editor_uistatus=modeuidata.getString("uistatus","");
        // The window bar color setters exist from API 21, so older devices keep the theme's bar
        // colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // Masking uiMode keeps only the night-mode bits. An undefined night mode matches
            // neither case and leaves the bars unchanged.
            switch (this.getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                // In system night mode, DARK and no saved value give black bars and LIGHT gives
                // colorPrimary. Any other stored value changes nothing.
                case Configuration.UI_MODE_NIGHT_YES:
                    if (editor_uistatus.equals("DARK")){
                        this.getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorBlack));
                        this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorBlack));
                    }else if (editor_uistatus.equals("LIGHT")){
                        this.getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    }else if (editor_uistatus.equals("")){
                        this.getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorBlack));
                        this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorBlack));
                    }
                    break;
                // In system day mode only DARK gives black bars; LIGHT and no saved value both
                // give colorPrimary.
                case Configuration.UI_MODE_NIGHT_NO:
                    if (editor_uistatus.equals("DARK")){
                        this.getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorBlack));
                        this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorBlack));
                    }else if (editor_uistatus.equals("LIGHT")){
                        this.getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    }else if (editor_uistatus.equals("")){
                        this.getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    }
                    break;
            }
        }

    }


    /**
     * Binds the list view and attaches the shared layout manager with its default reversed
     * orientation.
     */
    private void initrecyclerview() {
        recyclerView=findViewById(R.id.onlinechecker_rv);
        // Tells RecyclerView that content changes do not alter its own size, so adapter updates
        // need no full relayout of the view.
        recyclerView.setHasFixedSize(true);
        // The next setLayoutManager call replaces this one, so the shared field is the manager
        // that every card later reconfigures.
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setLayoutManager(layoutManager);

        // Starts in the reversed orientation used by the default online-now view.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
    }

    /**
     * Lists users whose online_status is the text online and whose online_status_day falls on
     * today, in online_status_day order.
     */
    private void get_online_list() {
        // Orientation is set on every tap because by_name_users may have turned it off.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        // Zero makes the first delivery of the new listener build and install a fresh adapter.
        loadCount=0;
        pd.setMessage("Loading server data..");
        pd.show();
        // Today's date in the device time zone as dd/MM/yy, matching the day part of stored
        // values. It is computed once per tap, so later realtime updates on this listener keep
        // comparing against the day of the tap.
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTimeInMillis(Long.parseLong(String.valueOf(System.currentTimeMillis())));
        String date = DateFormat.format("dd/MM/yy", cal).toString();
        getSharedPreferences("modeuidata", MODE_PRIVATE);
        // Firebase orders string values lexicographically, so the order is that of the stored
        // online_status_day text.
        Query query =database.getReference("Users").orderByChild("online_status_day");
        // keepSynced makes Firebase keep this query's data downloaded and current locally, even
        // when no listener is attached.
        query.keepSynced(true);
        listen_users(query, new ValueEventListener() {
            // Rebuilds the whole list from the full snapshot on every delivery rather than merging
            // single changes.
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                onlineCheckerModels.clear();
                // Both branches apply the same filter; they differ only in whether a new adapter
                // is created or the existing one is notified.
                if (loadCount==0){
                    for (DataSnapshot dss: snapshot.getChildren()){
                        // Records without account_created are left out, and the status check below
                        // requires online_status to be present on the rest.
                        if (dss.child("account_created").getValue()!=null){
                            if (dss.child("online_status").getValue().equals("online")){
                                // The stored value is parsed with the full date-time pattern and
                                // reformatted to its day alone, so the hour is ignored: today's
                                // day at any time yields the same dd/MM/yy text as date.
                                String DateToStr = dss.child("online_status_day").getValue().toString();
                                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yy HH:mm:ss");
                                SimpleDateFormat dateformat = new SimpleDateFormat("dd/MM/yy");
                                try {
                                    String set_formdate = dateformat.format(format.parse(DateToStr));
                                    if (date.equals(set_formdate)){
                                        OnlineCheckerModel onlineCheckerModel = dss.getValue(OnlineCheckerModel.class);
                                        onlineCheckerModels.add(onlineCheckerModel);
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // The new adapter replaces whichever adapter the previously tapped card
                    // installed.
                    onlineCheckerAdapter=new OnlineCheckerAdapter(getApplicationContext(),onlineCheckerModels);
                    recyclerView.setAdapter(onlineCheckerAdapter);

                    text_top_count.setText(String.valueOf(onlineCheckerModels.size())+" Users Online");
                }else {
                    // Later deliveries come from realtime changes under Users and rebuild the list
                    // with the same filter.
                    for (DataSnapshot dss: snapshot.getChildren()) {
                        if (dss.child("account_created").getValue() !=null) {
                            if (dss.child("online_status").getValue().equals("online")){
                                String DateToStr = dss.child("online_status_day").getValue().toString();
                                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yy HH:mm:ss");
                                SimpleDateFormat dateformat = new SimpleDateFormat("dd/MM/yy");
                                try {
                                    String set_formdate = dateformat.format(format.parse(DateToStr));
                                    if (date.equals(set_formdate)){
                                        OnlineCheckerModel onlineCheckerModel = dss.getValue(OnlineCheckerModel.class);
                                        onlineCheckerModels.add(onlineCheckerModel);
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }
                    // Refreshes the adapter created on the first delivery instead of replacing it.
                    onlineCheckerAdapter.notifyDataSetChanged();
                    text_top_count.setText(String.valueOf(onlineCheckerModels.size())+" Users Online");
                }
                // Incremented after the list is built, so the adapter exists before any later
                // delivery takes the notify branch.
                loadCount++;
                // Ends the loading state shown at the tap; later deliveries find the dialog
                // already hidden.
                pd.dismiss();
            }

            // On a cancelled or denied read the dialog closes and the list keeps whatever it
            // showed before.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                pd.dismiss();
            }
        });

    }
    /**
     * Lists every child of Users, ordered by account_created; with the reversed layout, higher
     * account_created values appear first.
     */
    private void get_all_users_list() {
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        loadCount=0;
        pd.setMessage("Loading server data..");
        pd.show();
        SharedPreferences modeuidata = getSharedPreferences("modeuidata", MODE_PRIVATE);
        String selectedlanguage=modeuidata.getString("languagetabel","Tabel");
        // No filter is applied here, so users without account_created are included too. Firebase
        // places children missing the ordering key before all others, and the reversed layout then
        // shows them at the bottom.
        Query query =database.getReference("Users").orderByChild("account_created");
        query.keepSynced(true);
        listen_users(query, new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // With account_created values 100, 200 and 300, the snapshot and the list hold
                // them in that order, and the reversed layout shows 300 at the top.
                onlineCheckerModels.clear();
                if (loadCount==0){
                    for (DataSnapshot dss: snapshot.getChildren()){
                        OnlineCheckerModel onlineCheckerModel = dss.getValue(OnlineCheckerModel.class);
                        onlineCheckerModels.add(onlineCheckerModel);
                    }
                    onlineCheckerAdapter=new OnlineCheckerAdapter(getApplicationContext(),onlineCheckerModels);
                    recyclerView.setAdapter(onlineCheckerAdapter);

                    // The label counts every child of Users, including those without
                    // account_created.
                    text_top_count.setText("All "+String.valueOf(onlineCheckerModels.size())+" Users");
                }else {
                    for (DataSnapshot dss: snapshot.getChildren()){
                        OnlineCheckerModel onlineCheckerModel = dss.getValue(OnlineCheckerModel.class);
                        onlineCheckerModels.add(onlineCheckerModel);
                    }
                    // Same refresh path as the other cards: the list is refilled and the existing
                    // adapter notified.
                    onlineCheckerAdapter.notifyDataSetChanged();
                    text_top_count.setText("All "+String.valueOf(onlineCheckerModels.size())+" Users");
                }
                loadCount++;
                pd.dismiss();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                pd.dismiss();
            }
        });

    }
    /**
     * Unlike get_online_list there is no online_status check, so every user whose
     * online_status_day falls on today counts, whatever their current status.
     */
    private void online_today_users() {
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);

        // Captured by the listener below, so a listener still attached after midnight keeps
        // filtering by the day of the tap.
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTimeInMillis(Long.parseLong(String.valueOf(System.currentTimeMillis())));
        String date = DateFormat.format("dd/MM/yy", cal).toString();

        loadCount=0;
        pd.setMessage("Loading server data..");
        pd.show();
        SharedPreferences modeuidata = getSharedPreferences("modeuidata", MODE_PRIVATE);
        String selectedlanguage=modeuidata.getString("languagetabel","Tabel");
        Query query =database.getReference("Users").orderByChild("online_status_day");
        query.keepSynced(true);
        listen_users(query, new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                onlineCheckerModels.clear();
                if (loadCount==0){
                    for (DataSnapshot dss: snapshot.getChildren()){
                        if (dss.child("account_created").getValue() !=null) {
                            // Every user with account_created is expected to carry
                            // online_status_day here, because its value is dereferenced directly.
                            String DateToStr = dss.child("online_status_day").getValue().toString();
                            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yy HH:mm:ss");
                            SimpleDateFormat dateformat = new SimpleDateFormat("dd/MM/yy");
                            try {
                                // Parsing with dd/MM/yy HH:mm:ss and formatting with dd/MM/yy
                                // drops the time part, so only the calendar day is compared with
                                // date.
                                String set_formdate = dateformat.format(format.parse(DateToStr));
                                if (date.equals(set_formdate)){
                                    OnlineCheckerModel onlineCheckerModel = dss.getValue(OnlineCheckerModel.class);
                                    onlineCheckerModels.add(onlineCheckerModel);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }


                    onlineCheckerAdapter=new OnlineCheckerAdapter(getApplicationContext(),onlineCheckerModels);
                    recyclerView.setAdapter(onlineCheckerAdapter);

                    // The count covers only users whose last online day is the day of the tap.
                    text_top_count.setText("All "+String.valueOf(onlineCheckerModels.size())+" Online Today");
                }else {
                    // Realtime update path: same day filter, existing adapter.
                    for (DataSnapshot dss: snapshot.getChildren()){
                        if (dss.child("account_created").getValue() !=null) {
                            String DateToStr = dss.child("online_status_day").getValue().toString();
                            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yy HH:mm:ss");
                            SimpleDateFormat dateformat = new SimpleDateFormat("dd/MM/yy");
                            try {
                                String set_formdate = dateformat.format(format.parse(DateToStr));
                                if (date.equals(set_formdate)){
                                    OnlineCheckerModel onlineCheckerModel = dss.getValue(OnlineCheckerModel.class);
                                    onlineCheckerModels.add(onlineCheckerModel);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    onlineCheckerAdapter.notifyDataSetChanged();
                    text_top_count.setText("All "+String.valueOf(onlineCheckerModels.size())+" Online Today");
                }
                loadCount++;
                pd.dismiss();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                pd.dismiss();
            }
        });


    }
    /**
     * Lists every user unfiltered, sorted by the text of online_status_day; the reversed layout
     * shows the greatest value first.
     */
    private void get_all_last_online_users() {
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        loadCount=0;
        pd.setMessage("Loading server data..");
        pd.show();
        SharedPreferences modeuidata = getSharedPreferences("modeuidata", MODE_PRIVATE);
        String selectedlanguage=modeuidata.getString("languagetabel","Tabel");
        Query query =database.getReference("Users").orderByChild("online_status_day");
        query.keepSynced(true);
        listen_users(query, new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Children without online_status_day are kept and, as Firebase sorts missing keys
                // first, end up at the bottom of the reversed list.
                onlineCheckerModels.clear();
                if (loadCount==0){
                    for (DataSnapshot dss: snapshot.getChildren()){
                            OnlineCheckerModel onlineCheckerModel = dss.getValue(OnlineCheckerModel.class);
                            onlineCheckerModels.add(onlineCheckerModel);
                    }
                    onlineCheckerAdapter=new OnlineCheckerAdapter(getApplicationContext(),onlineCheckerModels);
                    recyclerView.setAdapter(onlineCheckerAdapter);

                    text_top_count.setText("All "+String.valueOf(onlineCheckerModels.size())+" Users by last online");
                }else {
                    for (DataSnapshot dss: snapshot.getChildren()){
                            OnlineCheckerModel onlineCheckerModel = dss.getValue(OnlineCheckerModel.class);
                            onlineCheckerModels.add(onlineCheckerModel);
                    }
                    // The count label is rewritten on every delivery, so it follows the realtime
                    // size of Users.
                    onlineCheckerAdapter.notifyDataSetChanged();
                    text_top_count.setText("All "+String.valueOf(onlineCheckerModels.size())+" Users by last online");
                }
                loadCount++;
                pd.dismiss();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                pd.dismiss();
            }
        });

    }
    /**
     * The only card that turns off reverse layout and stack-from-end, so names read top-down in
     * Firebase's ascending lexicographic order: a name starting with a is shown above one starting
     * with b.
     */
    private void by_name_users() {
        layoutManager.setReverseLayout(false);
        layoutManager.setStackFromEnd(false);
        loadCount=0;
        pd.setMessage("Loading server data..");
        pd.show();
        SharedPreferences modeuidata = getSharedPreferences("modeuidata", MODE_PRIVATE);
        String selectedlanguage=modeuidata.getString("languagetabel","Tabel");
        // Firebase sorts by the name child; users without it come first in the snapshot and
        // therefore at the top of this forward layout.
        Query query =database.getReference("Users").orderByChild("name");
        query.keepSynced(true);
        listen_users(query, new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                onlineCheckerModels.clear();
                if (loadCount==0){
                    for (DataSnapshot dss: snapshot.getChildren()){
                            OnlineCheckerModel onlineCheckerModel = dss.getValue(OnlineCheckerModel.class);
                            onlineCheckerModels.add(onlineCheckerModel);
                    }
                    // A new adapter is needed here as well, since the previous card's adapter was
                    // built while the layout was reversed.
                    onlineCheckerAdapter=new OnlineCheckerAdapter(getApplicationContext(),onlineCheckerModels);
                    recyclerView.setAdapter(onlineCheckerAdapter);

                    text_top_count.setText("All "+String.valueOf(onlineCheckerModels.size())+" Users by name");
                }else {
                    for (DataSnapshot dss: snapshot.getChildren()){
                            OnlineCheckerModel onlineCheckerModel = dss.getValue(OnlineCheckerModel.class);
                            onlineCheckerModels.add(onlineCheckerModel);
                    }
                    onlineCheckerAdapter.notifyDataSetChanged();
                    text_top_count.setText("All "+String.valueOf(onlineCheckerModels.size())+" Users by name");
                }
                loadCount++;
                pd.dismiss();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                pd.dismiss();
            }
        });

    }
    /**
     * Keeps only users whose app_status equals pro, in account_created order with the newest at
     * the top.
     */
    private void pro_users() {
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        loadCount=0;
        pd.setMessage("Loading server data..");
        pd.show();
        SharedPreferences modeuidata = getSharedPreferences("modeuidata", MODE_PRIVATE);
        String selectedlanguage=modeuidata.getString("languagetabel","Tabel");
        Query query =database.getReference("Users").orderByChild("account_created");
        query.keepSynced(true);
        listen_users(query, new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                onlineCheckerModels.clear();
                if (loadCount==0){
                    for (DataSnapshot dss: snapshot.getChildren()){
                        // The model is deserialized for every child but added only when app_status
                        // is pro; the null check skips users with no app_status.
                        OnlineCheckerModel onlineCheckerModel = dss.getValue(OnlineCheckerModel.class);
                        if (dss.child("app_status").getValue()!=null){
                            if (dss.child("app_status").getValue().equals("pro")){
                                onlineCheckerModels.add(onlineCheckerModel);
                            }
                        }

                    }
                    onlineCheckerAdapter=new OnlineCheckerAdapter(getApplicationContext(),onlineCheckerModels);
                    recyclerView.setAdapter(onlineCheckerAdapter);

                    // The label counts only pro users, not all loaded children.
                    text_top_count.setText("All "+String.valueOf(onlineCheckerModels.size())+" Pro Users");
                }else {
                    for (DataSnapshot dss: snapshot.getChildren()){
                        OnlineCheckerModel onlineCheckerModel = dss.getValue(OnlineCheckerModel.class);
                        // Realtime update path with the same pro filter as the first delivery.
                        if (dss.child("app_status").getValue()!=null){
                            if (dss.child("app_status").getValue().equals("pro")){
                                onlineCheckerModels.add(onlineCheckerModel);
                            }
                        }
                    }
                    onlineCheckerAdapter.notifyDataSetChanged();
                    text_top_count.setText("All "+String.valueOf(onlineCheckerModels.size())+" Pro Users");
                }
                loadCount++;
                pd.dismiss();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                pd.dismiss();
            }
        });
    }
    /**
     * Keeps users whose account was created on the day of the tap, judged in the device time zone.
     */
    private void today_register_users() {
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);

        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTimeInMillis(Long.parseLong(String.valueOf(System.currentTimeMillis())));
        String date = DateFormat.format("dd/MM/yy", cal).toString();

        loadCount=0;
        pd.setMessage("Loading server data..");
        pd.show();
        SharedPreferences modeuidata = getSharedPreferences("modeuidata", MODE_PRIVATE);
        String selectedlanguage=modeuidata.getString("languagetabel","Tabel");
        Query query =database.getReference("Users").orderByChild("account_created");
        query.keepSynced(true);
        listen_users(query, new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                onlineCheckerModels.clear();
                if (loadCount==0){
                    for (DataSnapshot dss: snapshot.getChildren()){
                        if (dss.child("account_created").getValue() !=null) {
                            // account_created is turned into text and then parsed as a long, so a
                            // number or a numeric string both work. DateFormat.format then reads
                            // it as milliseconds since the epoch and yields a dd/MM/yy day to
                            // compare with date.
                            String DateCeated = DateFormat.format("dd/MM/yy", Long.parseLong(dss.child("account_created").getValue().toString())).toString();
                            try {
                                if (date.equals(DateCeated)){
                                    OnlineCheckerModel onlineCheckerModel = dss.getValue(OnlineCheckerModel.class);
                                    onlineCheckerModels.add(onlineCheckerModel);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }
                    }
                    onlineCheckerAdapter=new OnlineCheckerAdapter(getApplicationContext(),onlineCheckerModels);
                    recyclerView.setAdapter(onlineCheckerAdapter);

                    // The count covers only users whose creation day equals date.
                    text_top_count.setText("All "+String.valueOf(onlineCheckerModels.size())+" Registered Today");
                }else {
                    for (DataSnapshot dss: snapshot.getChildren()){
                        if (dss.child("account_created").getValue() !=null) {
                            // The realtime update path applies the same creation-day test against
                            // the date captured at the tap.
                            String DateCeated = DateFormat.format("dd/MM/yy", Long.parseLong(dss.child("account_created").getValue().toString())).toString();
                            try {
                                if (date.equals(DateCeated)){
                                    OnlineCheckerModel onlineCheckerModel = dss.getValue(OnlineCheckerModel.class);
                                    onlineCheckerModels.add(onlineCheckerModel);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }

                    }
                    onlineCheckerAdapter.notifyDataSetChanged();
                    text_top_count.setText("All "+String.valueOf(onlineCheckerModels.size())+" Registered Today");
                }
                loadCount++;
                pd.dismiss();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                pd.dismiss();
            }
        });

    }
    /**
     * Runs two checks on each child: the last online day is at most 30 days from today, or the
     * status is online with online_status_day on today. Each check adds the user on its own.
     */
    private void active30_card_users() {
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);

        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTimeInMillis(Long.parseLong(String.valueOf(System.currentTimeMillis())));
        String date = DateFormat.format("dd/MM/yy", cal).toString();

        loadCount=0;
        pd.setMessage("Loading server data..");
        pd.show();
        SharedPreferences modeuidata = getSharedPreferences("modeuidata", MODE_PRIVATE);
        String selectedlanguage=modeuidata.getString("languagetabel","Tabel");
        // Firebase sorts numeric values before strings, so users with a numeric online_status
        // precede those holding the text online, which the reversed layout shows nearer the top.
        Query query =database.getReference("Users").orderByChild("online_status");
        query.keepSynced(true);
        listen_users(query, new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                onlineCheckerModels.clear();
                if (loadCount==0){
                    for (DataSnapshot dss: snapshot.getChildren()){

                        // A ParseException from either date parse ends only this first check; the
                        // second check below still runs for the same child.
                        try {
                            if (dss.child("account_created").getValue() !=null) {
                                // online_status holds the last-online time in epoch millis
                                String DateToStr="";
                                try {
                                     // When online_status is not a number, for instance the text
                                     // online, the exception is swallowed and DateToStr keeps its
                                     // initial value.
                                     DateToStr = DateFormat.format("dd/MM/yy", Long.parseLong(dss.child("online_status").getValue().toString())).toString();
                                }catch (Exception e){

                                }

                                // Days between the last-online day and today
                                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yy");
                                Date server_date = format.parse(DateToStr);
                                Date now_date = format.parse(date);

                                // Both strings parse to local midnight, so the difference is a
                                // whole number of days. A last-online day three days before today
                                // gives a diff of minus three days in milliseconds, diffDays of -3
                                // and daysBetween of 3, which passes.
                                long diff = server_date.getTime() - now_date.getTime();
                                // 24*60*60*1000 is 86,400,000 ms, one day. The int product fits
                                // without overflow, and long division truncates toward zero.
                                long diffDays = diff / (24 * 60 * 60 * 1000);
                                // Taking the absolute value makes the window two-sided, so a date
                                // up to 30 days after today also passes.
                                long daysBetween = Math.abs(diffDays);

                                // The bound is inclusive: a last-online day exactly 30 days away
                                // still counts, while 31 does not.
                                if (daysBetween<=30){
                                    OnlineCheckerModel onlineCheckerModel = dss.getValue(OnlineCheckerModel.class);
                                    onlineCheckerModels.add(onlineCheckerModel);
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // Second check, independent of the first: a user whose online_status is
                        // the text online counts when online_status_day is today, using the same
                        // day comparison as get_online_list. Putting the constant first in equals
                        // lets a missing online_status simply fail the test.
                        if (dss.child("account_created").getValue() !=null && "online".equals(dss.child("online_status").getValue())) {
                            String DateToStr = dss.child("online_status_day").getValue().toString();
                            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yy HH:mm:ss");
                            SimpleDateFormat dateformat = new SimpleDateFormat("dd/MM/yy");
                            try {
                                String set_formdate = dateformat.format(format.parse(DateToStr));
                                if (date.equals(set_formdate)){
                                    OnlineCheckerModel onlineCheckerModel = dss.getValue(OnlineCheckerModel.class);
                                    onlineCheckerModels.add(onlineCheckerModel);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }


                    // The count is the size of the list after both checks have run on every child.
                    onlineCheckerAdapter=new OnlineCheckerAdapter(getApplicationContext(),onlineCheckerModels);
                    recyclerView.setAdapter(onlineCheckerAdapter);

                    text_top_count.setText(String.valueOf(onlineCheckerModels.size())+" Active for last 30 "+"days");
                }else {
                    // Realtime update path repeating both checks against the date captured at the
                    // tap.
                    for (DataSnapshot dss: snapshot.getChildren()){
                        try {
                            if (dss.child("account_created").getValue() !=null) {
                                // online_status holds the last-online time in epoch millis
                                String DateToStr="";
                                try {
                                    DateToStr = DateFormat.format("dd/MM/yy", Long.parseLong(dss.child("online_status").getValue().toString())).toString();
                                }catch (Exception e){

                                }

                                // Days between the last-online day and today
                                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yy");
                                Date server_date = format.parse(DateToStr);
                                Date now_date = format.parse(date);

                                long diff = server_date.getTime() - now_date.getTime();
                                long diffDays = diff / (24 * 60 * 60 * 1000);
                                long daysBetween = Math.abs(diffDays);

                                if (daysBetween<=30){
                                    OnlineCheckerModel onlineCheckerModel = dss.getValue(OnlineCheckerModel.class);
                                    onlineCheckerModels.add(onlineCheckerModel);
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        if (dss.child("account_created").getValue() !=null && "online".equals(dss.child("online_status").getValue())) {
                            String DateToStr = dss.child("online_status_day").getValue().toString();
                            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yy HH:mm:ss");
                            SimpleDateFormat dateformat = new SimpleDateFormat("dd/MM/yy");
                            try {
                                String set_formdate = dateformat.format(format.parse(DateToStr));
                                if (date.equals(set_formdate)){
                                    OnlineCheckerModel onlineCheckerModel = dss.getValue(OnlineCheckerModel.class);
                                    onlineCheckerModels.add(onlineCheckerModel);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    onlineCheckerAdapter.notifyDataSetChanged();
                    text_top_count.setText(String.valueOf(onlineCheckerModels.size())+" Active for last 30 "+"days");
                }
                loadCount++;
                pd.dismiss();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                pd.dismiss();
            }
        });
    }
    /**
     * Applies the same two checks as active30_card_users, with the day window narrowed to 7.
     */
    private void active7_card_users() {
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);

        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTimeInMillis(Long.parseLong(String.valueOf(System.currentTimeMillis())));
        String date = DateFormat.format("dd/MM/yy", cal).toString();

        loadCount=0;
        pd.setMessage("Loading server data..");
        pd.show();
        SharedPreferences modeuidata = getSharedPreferences("modeuidata", MODE_PRIVATE);
        String selectedlanguage=modeuidata.getString("languagetabel","Tabel");
        Query query =database.getReference("Users").orderByChild("online_status");
        query.keepSynced(true);
        listen_users(query, new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                onlineCheckerModels.clear();
                if (loadCount==0){
                    for (DataSnapshot dss: snapshot.getChildren()){

                        try {
                            if (dss.child("account_created").getValue() !=null) {
                                // online_status holds the last-online time in epoch millis
                                String DateToStr="";
                                try {
                                    // A non-numeric online_status leaves DateToStr at its initial
                                    // value, and the outer parse then decides whether the window
                                    // check runs.
                                    DateToStr = DateFormat.format("dd/MM/yy", Long.parseLong(dss.child("online_status").getValue().toString())).toString();
                                }catch (Exception e){

                                }

                                // Days between the last-online day and today
                                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yy");
                                Date server_date = format.parse(DateToStr);
                                Date now_date = format.parse(date);

                                // Both dates are local midnights, so dividing by one day's
                                // milliseconds gives whole days between them.
                                long diff = server_date.getTime() - now_date.getTime();
                                long diffDays = diff / (24 * 60 * 60 * 1000);
                                long daysBetween = Math.abs(diffDays);
                                // An inclusive 7-day bound: exactly 7 days away from today passes,
                                // 8 does not, and Math.abs above lets future days pass too.
                                if (daysBetween<=7){
                                    OnlineCheckerModel onlineCheckerModel = dss.getValue(OnlineCheckerModel.class);
                                    onlineCheckerModels.add(onlineCheckerModel);
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // A user marked online whose online_status_day falls on today is added by
                        // this second check.
                        if (dss.child("account_created").getValue() !=null && "online".equals(dss.child("online_status").getValue())) {
                            String DateToStr = dss.child("online_status_day").getValue().toString();
                            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yy HH:mm:ss");
                            SimpleDateFormat dateformat = new SimpleDateFormat("dd/MM/yy");
                            try {
                                String set_formdate = dateformat.format(format.parse(DateToStr));
                                if (date.equals(set_formdate)){
                                    OnlineCheckerModel onlineCheckerModel = dss.getValue(OnlineCheckerModel.class);
                                    onlineCheckerModels.add(onlineCheckerModel);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }


                    // A first delivery installs a fresh adapter over the shared list, replacing
                    // the previous card's.
                    onlineCheckerAdapter=new OnlineCheckerAdapter(getApplicationContext(),onlineCheckerModels);
                    recyclerView.setAdapter(onlineCheckerAdapter);

                    text_top_count.setText(String.valueOf(onlineCheckerModels.size())+" Active for last 7 "+"days");
                }else {
                    for (DataSnapshot dss: snapshot.getChildren()){
                        try {
                            if (dss.child("account_created").getValue() !=null) {
                                // online_status holds the last-online time in epoch millis
                                String DateToStr="";
                                try {
                                    DateToStr = DateFormat.format("dd/MM/yy", Long.parseLong(dss.child("online_status").getValue().toString())).toString();
                                }catch (Exception e){

                                }

                                // Days between the last-online day and today
                                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yy");
                                Date server_date = format.parse(DateToStr);
                                Date now_date = format.parse(date);

                                long diff = server_date.getTime() - now_date.getTime();
                                long diffDays = diff / (24 * 60 * 60 * 1000);
                                long daysBetween = Math.abs(diffDays);


                                // Same inclusive 7-day window in the update path.
                                if (daysBetween<=7){
                                    OnlineCheckerModel onlineCheckerModel = dss.getValue(OnlineCheckerModel.class);
                                    onlineCheckerModels.add(onlineCheckerModel);
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // Same online-today check in the update path, against the day captured
                        // when the card was tapped.
                        if (dss.child("account_created").getValue() !=null && "online".equals(dss.child("online_status").getValue())) {
                            String DateToStr = dss.child("online_status_day").getValue().toString();
                            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yy HH:mm:ss");
                            SimpleDateFormat dateformat = new SimpleDateFormat("dd/MM/yy");
                            try {
                                String set_formdate = dateformat.format(format.parse(DateToStr));
                                if (date.equals(set_formdate)){
                                    OnlineCheckerModel onlineCheckerModel = dss.getValue(OnlineCheckerModel.class);
                                    onlineCheckerModels.add(onlineCheckerModel);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The adapter from the first delivery is notified instead of being replaced.
                    onlineCheckerAdapter.notifyDataSetChanged();
                    text_top_count.setText(String.valueOf(onlineCheckerModels.size())+" Active for last 7 "+"days");
                }
                // Counting the delivery keeps later realtime updates on the notify branch until
                // the next tap resets it.
                loadCount++;
                pd.dismiss();
            }

            // On cancellation only the dialog is closed, and the list keeps its last contents.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                pd.dismiss();
            }
        });
    }

}
