/*
 * Shows one word category as a scrollable list read from Firebase Realtime Database, with buttons
 * that reload it in other display modes, two text searches and switches that save display
 * preferences. onCreate reads the category name and other settings from the "modeuidata"
 * SharedPreferences and builds the views, then getAllList fills studyListModel and hands it, with
 * the current status string, to a new VariasiListAdapter_coordinator. The mode buttons and both
 * searches reuse the same studyListModel: each clears it, refills it from a single-value read and
 * replaces the adapter, so status and reverse_status decide what the next adapter is given. Each
 * switch saves a preference and then restarts the activity, so the new value is read during
 * creation. Banner and interstitial ads are gated by the "appalias" and "appprostatus"
 * preferences, and the same gate decides whether mInterstitialAd exists before it is used.
 */
package com.talsavio.kosakataquran;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.talsavio.kosakataquran.adapters.VariasiListAdapter_coordinator;
import com.talsavio.kosakataquran.models.StudyListModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Variasi_coordinator extends AppCompatActivity {


    //main variables
    RecyclerView recyclerView;
    /**
     * Row that wraps the local search field; initviews hides it and only the searchfrombelowlist
     * handler shows it again.
     */
    LinearLayout linearsearch;
    /**
     * searchedittext filters the current category on every keystroke, while searchalledittext
     * queries the Tabel_all node 800 ms after the last edit. Both start hidden and are cleared by
     * the reset methods.
     */
    EditText searchedittext, searchalledittext;
    /**
     * Card buttons for the list modes and for the preference switches; round_corner_component_list
     * turns all eleven into pill shapes.
     */
    MaterialCardView reset, random, wordseparator, searchactivity, reverse, show_def, show_all, hidenumber, defaulthighlight, harakat, playmatching;
    TextView kategori_tabel,ribbon_arrow;
    LinearLayoutManager layoutManager;

    LinearLayout layoutbuttons;
    /**
     * Mode flags kept as strings. status goes to each new adapter: "default", "reverse", "show
     * def", "show all" and their "reverse" forms, or a search value set in the search callbacks.
     * reverse_status is "default" or "reverse" and picks which form later buttons use;
     * search_status is "hidden" or "show". kategori_intent_lempar is the category name, used both
     * as the title and as a database child key.
     */
    String search_status, status, header_status, kategori_intent_lempar, reverse_status, search_all_status;
    Button exitbutton, searchfrombelowlist;
    ScrollView scrollviewlist;
    FloatingActionButton floatingtotop, floatingtobottom;
    RelativeLayout loadinglist;
    SwitchMaterial hidenumber_switch, defaulthighlight_switch, random_switch, harakat_switch, wordseparator_switch;
    /**
     * Updated from layoutManager on every onScrolled call; both stay 0 until the list has
     * scrolled.
     */
    int lastrecyclerposition = 0;
    int toprecyclerposition = 0;
    ProgressBar progressbar;
    AppBarLayout appbarlayout;

    //declare loading notification dialog
    ProgressDialog pd;

    //declare firebase
    FirebaseDatabase database;
    /**
     * Replaced by a new instance on every reload; nothing reuses an older adapter.
     */
    VariasiListAdapter_coordinator studyListAdapter;
    /**
     * One list, created in onCreate; every load clears and refills this same object and passes it
     * to the new adapter.
     */
    List<StudyListModel> studyListModel;
    HorizontalScrollView horizontallinear;
    LinearLayout linearcard;
    private AdView mAdView;
    /**
     * Set only by admobprepare for "free" under the "pub" or "intnoinpt" alias; the ad methods
     * read it only under those same two conditions.
     */
    private InterstitialAd mInterstitialAd;


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide every view ID looked up in initviews, initrecyclerview and
        // admobprepare, including both banner views.
        setContentView(R.layout.activity_study_list_coordinator_with_banner);

        //set aplikasi masuk foreground / background
        set_app_life_cycle();
        //preparing admob banner ads
        admobprepare();

        // initviews must run before any listener or loader below, since they all use these fields,
        // and getAllList needs pd to exist already.
        initviews();
        navstatbarcolor();

        //membuat shared preference
        SharedPreferences uidata = getSharedPreferences("modeuidata", MODE_PRIVATE);

        // The category is stored under "turunankata"; with nothing stored the title reads "none"
        // and that same string is the database key queried.
        kategori_intent_lempar = uidata.getString("turunankata", "none");
        kategori_tabel.setText(kategori_intent_lempar);

        // recyclerView is assigned here, so layoutmanagermethod, which sets its layout manager and
        // scroll listener, must come after.
        initrecyclerview();
        //Linear Layout Manager
        layoutmanagermethod();

        //database intent / akses
        database = FirebaseDatabase.getInstance();

        //array list
        studyListModel = new ArrayList<>();


        // Sets the mode strings before getAllList passes status to the adapter and before any
        // click handler calls equals on them, which would throw on null.
        setdefaultstatus();
        getAllList();

        // Returns to the plain list: closes both searches, drops reverse mode and reloads the
        // category with status "default". Every mode button first gives show_normal_ads a chance
        // to show an interstitial.
        reset.setOnClickListener(V -> {
            show_normal_ads();
            reset_local_search();
            reset_all_search();

            status = "default";
            reverse_status = "default";
            getAllListconditional();
        });

        // Switches to the definition view while keeping the direction: reverse_status "reverse"
        // gives "show def reverse", "default" gives "show def". Any other value would leave status
        // unchanged.
        show_def.setOnClickListener(V -> {
            show_normal_ads();
            reset_local_search();
            reset_all_search();

            if (reverse_status.equals("default")) {
                status = "show def";

            } else if (reverse_status.equals("reverse")) {
                status = "show def reverse";

            }

            getAllListconditional();

        });

        // Same pattern as show_def, choosing "show all" or "show all reverse" from the current
        // direction before reloading.
        show_all.setOnClickListener(V -> {
            show_normal_ads();
            reset_local_search();
            reset_all_search();

            if (reverse_status.equals("default")) {
                status = "show all";

            } else if (reverse_status.equals("reverse")) {
                status = "show all reverse";

            }

            getAllListconditional();

        });

        // Turns on reverse mode for this reload and for later show_def and show_all presses, until
        // reset sets reverse_status back to "default".
        reverse.setOnClickListener(V -> {
            show_normal_ads();
            reset_local_search();
            reset_all_search();

            status = "reverse";
            reverse_status = "reverse";
            getAllListconditional();

        });

        // Toggles the local search bar. Opening it first reloads the full list in the current
        // direction so the filter starts from every word; closing it hides the bar and reloads the
        // same way.
        searchfrombelowlist.setOnClickListener(V -> {

            reset_all_search();

            if (search_status.equals("hidden")) {

                //memastikan visible semua list
                if (reverse_status.equals("default")) {
                    // performClick runs the reset handler synchronously, and that handler calls
                    // reset_local_search, which sets search_status to "hidden" and hides the bar.
                    // Setting "show" and revealing the views must therefore come after this call,
                    // or they would be undone.
                    reset.performClick();

                } else if (reverse_status.equals("reverse")) {
                    reverse.performClick();
                }

                search_status = "show";

                //memmastikan local search sudah kosong
                searchedittext.getText().clear();

                //tampilkan view local search
                linearsearch.setVisibility(View.VISIBLE);
                // The field must be visible and focused before showSoftInput, which acts on the
                // view that currently holds input focus.
                searchedittext.setVisibility(View.VISIBLE);

                //memunculkan keyboard
                searchedittext.requestFocus();
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchedittext, InputMethodManager.SHOW_IMPLICIT);


            } else if (search_status.equals("show")) {
                // Closing path: reset_local_search hides the bar and clears its text, and the
                // reload that follows restores the full list the filter had narrowed.
                reset_local_search();

                reset_all_search();
                if (reverse_status.equals("default")) {
                    reset.performClick();

                } else if (reverse_status.equals("reverse")) {
                    reverse.performClick();
                }
            }
        });


        // Local search: each text change starts its own single read of the current category, with
        // no delay between keystrokes.
        searchedittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Empty text starts no query, so clearing the field in reset_local_search does not
                // trigger a search.
                if (!searchedittext.getText().toString().equals("")) {
                    // Reads the same node as getAllListconditional: the table named by
                    // "languagetabel_variasi" (default "Tabel_variasi"), then the category with
                    // each "/" written as "%2F", then "kata".
                    DatabaseReference reference = database.getReference(getSharedPreferences("modeuidata", MODE_PRIVATE).getString("languagetabel_variasi", "Tabel_variasi")).child(kategori_intent_lempar.replaceAll("/", "%2F")).child("kata");
                    reference.keepSynced(true);

                    reference.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // The list is emptied inside the callback, so it changes only once the
                            // result arrives.
                            studyListModel.clear(); //membersihkan array list sebelum pencarian

                            // Marks the rows as local search results, so the adapter gets
                            // "daricarilist" or its reverse form.
                            if (reverse_status.equals("default")) {
                                status = "daricarilist";

                            } else if (reverse_status.equals("reverse")) {
                                status = "daricarilistreverse";
                            }

                            for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                                // A word is kept when its definition contains the query ignoring
                                // case, or when its kata contains the query after both have every
                                // character listed in the regex removed; each group is optional,
                                // so marks are stripped wherever they appear. Example: the query
                                // "ab" keeps a definition of "Abide".
                                StudyListModel data = snapshot.getValue(StudyListModel.class);

                                //persamaan string diterima jika keluaran string berhuruf kecil semua
                                if (data.getDefinisi().toLowerCase().contains(searchedittext.getText().toString().toLowerCase())
                                        || data.getKata().toLowerCase().replaceAll("(ّ)?(َ)?(ً)?(ُ)?(ٌ)?(ِ)?(ٍ)?(~)?(ْ)?", "")
                                        .contains(searchedittext.getText().toString().toLowerCase().replaceAll("(ّ)?(َ)?(ً)?(ُ)?(ٌ)?(ِ)?(ٍ)?(~)?(ْ)?", ""))) {
                                    studyListModel.add(data);
                                }
                                // The adapter is rebuilt inside the loop with the filtered list so
                                // far, so after the last child it holds every match; when the
                                // snapshot has no children no new adapter is set.
                                studyListAdapter = new VariasiListAdapter_coordinator(getBaseContext(), status, studyListModel, layoutManager, linearcard,mInterstitialAd);

                                recyclerView.setAdapter(studyListAdapter);
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            // Shows the database error text; onDataChange did not run, so the list
                            // is left as it was.
                            Toast.makeText(Variasi_coordinator.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Opens SearchKata, possibly behind an interstitial; show_inter_ads decides which.
        searchactivity.setOnClickListener(v -> {

            show_inter_ads(SearchKata.class);

        });


        // Global search with a quiet period: every edit cancels the pending timer and starts a new
        // one, so only the last edit within 800 ms reaches onFinish. Typing "abc" quickly starts
        // three timers, cancels two and runs one query 800 ms after the "c".
        searchalledittext.addTextChangedListener(new TextWatcher() {
            // Set the quiet period (how long to wait after last text edit before fetchNews update).
            private CountDownTimer fetchNewsCountDownTimer = null;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // The 1000 ms tick interval is longer than the 800 ms total, so the timer works as a
            // one-shot delay and onTick does nothing.
            @Override
            public void onTextChanged(CharSequence s, final int start, int before, final int count) {
                // Remove any existing fetchNews timer that has not yet fired.
                if (fetchNewsCountDownTimer != null) fetchNewsCountDownTimer.cancel();
                // In 800ms time, fire this timer action.
                fetchNewsCountDownTimer = new CountDownTimer(800, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Not using the callback so do nothing here.
                    }

                    // Because && binds tighter than ||, the query runs when the text holds only
                    // letters, digits, dots, question marks and spaces with length 3 to 25, or
                    // when it holds any other character, at any length. "ab" and the empty text
                    // left by reset_all_search are skipped, "abc" runs, and "é" runs even at
                    // length 1.
                    @Override
                    public void onFinish() {
                        // 800 milliseconds has elapsed.
                        // This method will be run on the UI thread.

                        if (searchalledittext.getText().toString().toLowerCase().matches("[a-zA-Z.? 0-9]*") && searchalledittext.getText().toString().toLowerCase().length() >= 3 &&
                                searchalledittext.getText().toString().toLowerCase().length() <= 25 ||
                                !searchalledittext.getText().toString().toLowerCase().matches("[a-zA-Z.? 0-9]*")) {
                            // The list stays hidden behind the progress bar until the new adapter
                            // has been laid out.
                            progressbar.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);

                            // Global search always reads the fixed "Tabel_all" node, not the
                            // language table chosen in preferences.
                            DatabaseReference reference = database.getReference("Tabel_all");
                            reference.keepSynced(true);

                            reference.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {

                                    studyListModel.clear(); //membersihkan array list sebelum pencarian

                                    // The "daricari" values tell the adapter these rows came from
                                    // the global search, apart from the local "daricarilist"
                                    // values.
                                    if (reverse_status.equals("default")) {
                                        status = "daricari";

                                    } else if (reverse_status.equals("reverse")) {
                                        status = "daricarireverse";
                                    }

                                    // Same match rule as the local search, applied to every word
                                    // in Tabel_all.
                                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                                        StudyListModel data = snapshot.getValue(StudyListModel.class);

                                        //persamaan string diterima jika keluaran string berhuruf kecil semua
                                        if (data.getDefinisi().toLowerCase().contains(searchalledittext.getText().toString().toLowerCase())
                                                || data.getKata().toLowerCase().replaceAll("(ّ)?(َ)?(ً)?(ُ)?(ٌ)?(ِ)?(ٍ)?(~)?(ْ)?", "")
                                                .contains(searchalledittext.getText().toString().toLowerCase().replaceAll("(ّ)?(َ)?(ً)?(ُ)?(ٌ)?(ِ)?(ٍ)?(~)?(ْ)?", ""))) {
                                            studyListModel.add(data);
                                        }

                                        // As in the local search, the adapter is replaced per
                                        // child. Each pass also adds a layout listener that swaps
                                        // the progress bar for the list on the next layout and
                                        // then removes itself, so none outlives its first call.
                                        studyListAdapter = new VariasiListAdapter_coordinator(getBaseContext(), status, studyListModel, layoutManager, linearcard,mInterstitialAd);
                                        recyclerView.setAdapter(studyListAdapter);
                                        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                                            @Override
                                            public void onGlobalLayout() {
                                                progressbar.setVisibility(View.GONE);
                                                recyclerView.setVisibility(View.VISIBLE);

                                                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {
                                    // On failure the progress bar is hidden and the error text is
                                    // shown.
                                    progressbar.setVisibility(View.GONE);
                                    Toast.makeText(Variasi_coordinator.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                };
                // Schedule the timer to fire in 800 ms
                fetchNewsCountDownTimer.start();
            }

            // Do nothing in the afterTextChanged callback.
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // finishAffinity closes this activity and those below it in the task, then System.exit(0)
        // ends the process.
        exitbutton.setOnClickListener(V -> {
            finishAffinity();
            System.exit(0);

        });

        // Jumps to row 5 without animation, then smooth-scrolls to row 0, so the animation covers
        // at most five rows however far down the list was; the app bar is expanded to show the
        // header again.
        floatingtotop.setOnClickListener(v -> {
            recyclerView.scrollToPosition(5);
            recyclerView.smoothScrollToPosition(0);
            appbarlayout.setExpanded(true);

        });
        // Long press scrolls to the row index saved under "terakhir_diklik", snapping that row to
        // the top of the list, and collapses the app bar.
        floatingtotop.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                appbarlayout.setExpanded(false);
                // The stored value must parse as a decimal int or parseInt throws; with nothing
                // stored the target is row 0.
                final int positionofitem = Integer.parseInt(uidata.getString("terakhir_diklik", "0"));

                // SNAP_TO_START aligns the target row's top edge with the top of the list rather
                // than with the nearest edge.
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(Variasi_coordinator.this) {
                    @Override
                    protected int getVerticalSnapPreference() {
                        return LinearSmoothScroller.SNAP_TO_START;
                    }

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Milliseconds per pixel: at 420 dpi this is 15/420, about 0.036 ms, so
                        // one inch of travel takes 15 ms.
                        return 15f / displayMetrics.densityDpi;
                    }

                    @Override
                    protected int calculateTimeForScrolling(int dx) {
                        // This is the minimum execution time in milliseconds for any call to smoothScrollTo.
                        int MILLISECONDS_PER_INCH = 180;
                        // dx is ignored: each call returns the time for 200 pixels plus 180 ms. At
                        // 420 dpi that is ceil(200 × 15/420) = 8, so 188 ms.
                        return super.calculateTimeForScrolling(200) + MILLISECONDS_PER_INCH;
                    }
                };

                smoothScroller.setTargetPosition(positionofitem);
                // Goes through the layoutManager field, which layoutmanagermethod attached to
                // recyclerView.
                layoutManager.startSmoothScroll(smoothScroller);

                return true;
            }
        });

        // Mirror of the top button: jumps six rows short of the end, then animates to the last
        // row. With 40 rows it jumps to 34 and animates to 39.
        floatingtobottom.setOnClickListener(v -> {
            appbarlayout.setExpanded(false);
            recyclerView.scrollToPosition(studyListModel.size() - 6);
            recyclerView.smoothScrollToPosition(studyListModel.size() - 1);

        });
        // Identical to the top button's long press; both scroll to the saved row.
        floatingtobottom.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                appbarlayout.setExpanded(false);
                final int positionofitem = Integer.parseInt(uidata.getString("terakhir_diklik", "0"));

                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(Variasi_coordinator.this) {
                    @Override
                    protected int getVerticalSnapPreference() {
                        return LinearSmoothScroller.SNAP_TO_START;
                    }

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        return 15f / displayMetrics.densityDpi;
                    }

                    @Override
                    protected int calculateTimeForScrolling(int dx) {
                        // This is the minimum execution time in milliseconds for any call to smoothScrollTo.
                        int MILLISECONDS_PER_INCH = 180;
                        return super.calculateTimeForScrolling(200) + MILLISECONDS_PER_INCH;
                    }
                };

                smoothScroller.setTargetPosition(positionofitem);
                layoutManager.startSmoothScroll(smoothScroller);

                return true;
            }
        });


        // The switch is set from the saved value before its listener is attached; in the other
        // order setChecked would fire the listener, which saves the value and restarts the
        // activity.
        hidenumberclickprepare();
        // Checked saves "shownumber" and unchecked saves "hidenumber" under "numberhidestatus",
        // after closing both search bars.
        hidenumber_switch.setOnCheckedChangeListener((compoundButton, onmode) -> {
            show_normal_ads();
            reset_local_search();
            reset_all_search();

            SharedPreferences uidata1 = getSharedPreferences("modeuidata", MODE_PRIVATE);
            final SharedPreferences.Editor statusnumber = uidata1.edit();

            if (onmode) {
                statusnumber.putString("numberhidestatus", "shownumber");
                statusnumber.apply();
            } else {
                statusnumber.putString("numberhidestatus", "hidenumber");
                statusnumber.apply();
            }
            // After 500 ms the activity finishes and starts again with the same intent, so
            // onCreate runs again and reads the preferences; apply has already updated the
            // in-memory values that getSharedPreferences returns.
            CountDownTimer waitTimer = new CountDownTimer(500, 1000) {

                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {

                    finish();
                    startActivity(getIntent());
                }

            };
            waitTimer.start();

        });

        // Same order rule as for the number switch: set the switch, then listen.
        defaulthighlightpreparation();
        // Checked stores "bottomhighlight" and unchecked stores "defaulthighlight" under
        // "highlightmode", then the activity restarts like the other switches.
        defaulthighlight_switch.setOnCheckedChangeListener((compoundButton, onmode) -> {
            show_normal_ads();
            reset_local_search();
            reset_all_search();

            SharedPreferences uidata1 = getSharedPreferences("modeuidata", MODE_PRIVATE);
            final SharedPreferences.Editor statusnumber = uidata1.edit();

            if (onmode) {
                statusnumber.putString("highlightmode", "bottomhighlight");
                statusnumber.apply();
            } else {
                statusnumber.putString("highlightmode", "defaulthighlight");
                statusnumber.apply();
            }
            CountDownTimer waitTimer = new CountDownTimer(500, 1000) {

                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {

                    finish();
                    startActivity(getIntent());
                }

            };
            waitTimer.start();


        });

        // Opens PlayMatching_variasi for the current category, passed as the "kategori_lempar"
        // extra.
        playmatching.setOnClickListener(v -> {

            Intent goplaymatch_variasi = new Intent(getApplicationContext(), PlayMatching_variasi.class);
            // The start goes through the application context, which outside an activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            goplaymatch_variasi.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            goplaymatch_variasi.putExtra("kategori_lempar", kategori_intent_lempar);

            // Starts the game and may then show an interstitial; see
            // show_inter_ads_custom_intent_version_studylist.
            show_inter_ads_custom_intent_version_studylist(goplaymatch_variasi);


        });

        // The harakat switch follows the same set-then-listen order.
        harakatprepare();
        // Checked stores "show" and unchecked stores "hidden" under "harakatstatus", then the
        // activity restarts.
        harakat_switch.setOnCheckedChangeListener((compoundButton, onmode) -> {
            show_normal_ads();
            reset_local_search();
            reset_all_search();

            SharedPreferences uidata1 = getSharedPreferences("modeuidata", MODE_PRIVATE);
            final SharedPreferences.Editor statusnumber = uidata1.edit();

            if (onmode) {
                statusnumber.putString("harakatstatus", "show");
                statusnumber.apply();
            } else {
                statusnumber.putString("harakatstatus", "hidden");
                statusnumber.apply();
            }
            CountDownTimer waitTimer = new CountDownTimer(500, 1000) {

                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {

                    finish();
                    startActivity(getIntent());
                }

            };
            waitTimer.start();

        });

        // Sets the random switch from "randommode" before listening.
        randomprepare();
        // Checked stores "random", which makes handlerandomcollection shuffle the list on later
        // loads; unchecked stores "norandom". The restart reloads through getAllList, so the new
        // order shows at once.
        random_switch.setOnCheckedChangeListener((compoundButton, onmode) -> {
            show_normal_ads();
            reset_local_search();
            reset_all_search();

            SharedPreferences uidata1 = getSharedPreferences("modeuidata", MODE_PRIVATE);
            final SharedPreferences.Editor statusnumber = uidata1.edit();

            if (onmode) {
                statusnumber.putString("randommode", "random");
                statusnumber.apply();
            } else {
                statusnumber.putString("randommode", "norandom");
                statusnumber.apply();
            }
            CountDownTimer waitTimer = new CountDownTimer(500, 1000) {

                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {

                    finish();
                    startActivity(getIntent());
                }

            };
            waitTimer.start();

        });

        // Sets the word separator switch from "wordborder" before listening.
        wordseparatorprepare();
        // Checked stores "show" and unchecked stores "hide" under "wordborder", then the activity
        // restarts.
        wordseparator_switch.setOnCheckedChangeListener((compoundButton, onmode) -> {
            show_normal_ads();
            reset_local_search();
            reset_all_search();

            SharedPreferences uidata1 = getSharedPreferences("modeuidata", MODE_PRIVATE);
            final SharedPreferences.Editor statusnumber = uidata1.edit();

            if (onmode) {
                statusnumber.putString("wordborder", "show");
                statusnumber.apply();
            } else {
                statusnumber.putString("wordborder", "hide");
                statusnumber.apply();
            }
            CountDownTimer waitTimer = new CountDownTimer(500, 1000) {

                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {

                    finish();
                    startActivity(getIntent());
                }

            };
            waitTimer.start();

        });

        // Rounds all eleven card buttons into pill shapes.
        round_corner_component_list();


    }

    /**
     * Adds an AppLifecycleObserver to the process lifecycle only while its static fresh flag is
     * true; any exception is caught and ignored, so activity creation goes on either way.
     */
    private void set_app_life_cycle() {
        try {

            // Observer aplikasi
            final AppLifecycleObserver applifecycleobserver = new AppLifecycleObserver();
            if (AppLifecycleObserver.fresh) {
                ProcessLifecycleOwner.get().getLifecycle().addObserver(applifecycleobserver);
            }

        } catch (Exception e) {


        }
    }

    /**
     * Chooses the ad setup from "appalias" ("pub" by default, or "int" or "intnoinpt") and
     * "appprostatus" ("free" by default, or "pro"). Only "free" under "pub" or "intnoinpt"
     * initializes the SDK, creates and loads mInterstitialAd and reveals a banner; every other
     * pair shows no ads and leaves mInterstitialAd null.
     */
    private void admobprepare() {

        //access shared preference
        SharedPreferences uidata = getSharedPreferences("modeuidata", MODE_PRIVATE);

        //atur status app
        final String appalias = uidata.getString("appalias", "pub");
        final String applimit = uidata.getString("appprostatus", "free");

        if (appalias.equals("pub")) {
            if (applimit.equals("pro")) {
                //jika pro tidak ada banner

            } else if (applimit.equals("free")) {
                //real admob

                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {

                    }
                });

                // The interstitial is loaded once here; the ad methods below start the next load
                // after each close.
                mInterstitialAd = new InterstitialAd(this);
                mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                mInterstitialAd.loadAd(new AdRequest.Builder().build());

                // "pub" uses the adViewreal banner and "intnoinpt" the adViewtest banner; only the
                // chosen one is made visible.
                mAdView = findViewById(R.id.adViewreal);
                mAdView.setVisibility(View.VISIBLE);
                AdRequest adRequestreal = new AdRequest.Builder().build();
                mAdView.loadAd(adRequestreal);
            }

        } else if (appalias.equals("int")) {


        } else if (appalias.equals("intnoinpt")) {

            if (applimit.equals("pro")) {
                //jika pro tidak ada banner

            } else if (applimit.equals("free")) {

                //test admob - TEST ADMOB
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {

                    }
                });

                mInterstitialAd = new InterstitialAd(this);
                mInterstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
                mInterstitialAd.loadAd(new AdRequest.Builder().build());

                mAdView = findViewById(R.id.adViewtest);
                mAdView.setVisibility(View.VISIBLE);
                AdRequest adRequestreal = new AdRequest.Builder().build();
                mAdView.loadAd(adRequestreal);
            }

        }

    }

    /**
     * Starts the activity clazz, possibly after an interstitial. With "pro", or with alias "int",
     * it starts at once. With "free" it shows a loaded ad and starts clazz when the ad closes, or
     * starts clazz at once if none is loaded. Unknown preference values start nothing.
     */
    private void show_inter_ads(Class clazz) {

        //access shared preference
        SharedPreferences uidata = getSharedPreferences("modeuidata", MODE_PRIVATE);

        //atur status app
        final String appalias = uidata.getString("appalias", "pub");
        final String applimit = uidata.getString("appprostatus", "free");

        if (appalias.equals("pub")) {
            if (applimit.equals("pro")) {


                Intent intent = new Intent(getApplicationContext(), clazz);
                startActivity(intent);

            } else if (applimit.equals("free")) {

                //real admob
                if (mInterstitialAd.isLoaded()) {
                    // Navigation for this case happens in onAdClosed below, not here.
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");

                    Intent intent = new Intent(getApplicationContext(), clazz);
                    startActivity(intent);
                }

                // Setting a listener replaces any earlier one on the same ad object, so only the
                // latest target class is started on close; closing also starts loading the next
                // ad.
                mInterstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());

                        Intent intent = new Intent(getApplicationContext(), clazz);
                        startActivity(intent);
                    }
                });


            }

        } else if (appalias.equals("int")) {

            Intent intent = new Intent(getApplicationContext(), clazz);
            startActivity(intent);


        } else if (appalias.equals("intnoinpt")) {


            if (applimit.equals("pro")) {
                //jika pro tidak ada test banner

                Intent intent = new Intent(getApplicationContext(), clazz);
                startActivity(intent);


            } else if (applimit.equals("free")) {

                //test admob - TEST ADMOB
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");

                    Intent intent = new Intent(getApplicationContext(), clazz);
                    startActivity(intent);
                }

                mInterstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());

                        Intent intent = new Intent(getApplicationContext(), clazz);
                        startActivity(intent);
                    }
                });


            }

        }


    }


    /**
     * Variant that starts a ready-made Intent through the application context. Unlike
     * show_inter_ads, when the ad is loaded it starts the intent first and then shows the ad, and
     * closing the ad only reloads it. The intent must carry FLAG_ACTIVITY_NEW_TASK because of the
     * context used.
     */
    private void show_inter_ads_custom_intent_version_studylist(Intent customintent) {

        //access shared preference
        SharedPreferences uidata = getApplicationContext().getSharedPreferences("modeuidata", MODE_PRIVATE);

        //atur status app
        final String appalias = uidata.getString("appalias", "pub");
        final String applimit = uidata.getString("appprostatus", "free");

        if (appalias.equals("pub")) {
            if (applimit.equals("pro")) {


                getApplicationContext().startActivity(customintent);

            } else if (applimit.equals("free")) {

                //real admob
                if (mInterstitialAd.isLoaded()) {
                    getApplicationContext().startActivity(customintent);

                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");


                    getApplicationContext().startActivity(customintent);
                }

                // Only a reload here, since the target was already started before the ad.
                mInterstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());


                    }
                });


            }

        } else if (appalias.equals("int")) {

            getApplicationContext().startActivity(customintent);


        } else if (appalias.equals("intnoinpt")) {


            if (applimit.equals("pro")) {
                //jika pro tidak ada test banner

                getApplicationContext().startActivity(customintent);


            } else if (applimit.equals("free")) {

                //test admob - TEST ADMOB
                if (mInterstitialAd.isLoaded()) {
                    getApplicationContext().startActivity(customintent);

                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");


                    getApplicationContext().startActivity(customintent);
                }

                mInterstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());


                    }
                });


            }

        }


    }

    /**
     * Shows a loaded interstitial without navigating, for the mode buttons and switches; with
     * "pro" or alias "int" it does nothing. Closing the ad starts loading the next one.
     */
    private void show_normal_ads() {

        //access shared preference
        SharedPreferences uidata = this.getApplicationContext().getSharedPreferences("modeuidata", MODE_PRIVATE);

        //atur status app
        final String appalias = uidata.getString("appalias", "pub");
        final String applimit = uidata.getString("appprostatus", "free");

        if (appalias.equals("pub")) {
            if (applimit.equals("pro")) {
                //jika pro tidak ada banner

            } else if (applimit.equals("free")) {

                //real admob
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");

                }

                mInterstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());

                    }
                });


            }

        } else if (appalias.equals("int")) {


        } else if (appalias.equals("intnoinpt")) {


            if (applimit.equals("pro")) {
                //jika pro tidak ada test banner

            } else if (applimit.equals("free")) {

                //test admob - TEST ADMOB
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");

                }

                mInterstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());

                    }
                });


            }

        }


    }


    /**
     * "hide", the default, unchecks the switch and "show" checks it; any other value leaves the
     * layout's initial state.
     */
    private void wordseparatorprepare() {
        SharedPreferences uidata1 = getSharedPreferences("modeuidata", MODE_PRIVATE);
        final String wordseparatorstatus = uidata1.getString("wordborder", "hide");

        if (wordseparatorstatus.equals("hide")) {
            wordseparator_switch.setChecked(false);

        } else if (wordseparatorstatus.equals("show")) {
            wordseparator_switch.setChecked(true);

        }

    }

    /**
     * Builds an English label from the category name. "Kerja" is checked first, so "Kata Kerja
     * Dasar" becomes "Verbs Dasar" rather than "Words Kerja Dasar"; "Kata Benda" becomes "Words
     * Benda"; names with neither word stay unchanged.
     */
    private String replacenamestring() {

        String tester = kategori_intent_lempar;
        String tested;

        if (tester.contains("Kerja")) {

            tested = kategori_intent_lempar.replace("Kata Kerja", "Verbs");

        } else if (tester.contains("Kata")) {

            tested = kategori_intent_lempar.replace("Kata", "Words");

        } else {

            tested = tester;
        }

        // "Kata Ganti Orang" first becomes "Words Ganti Orang" above and is then replaced whole by
        // "(Kata Ganti Orang)*".
        if (tested.equals("Words Ganti Orang")) {
            tested = "(Kata Ganti Orang)*";
        }


        return tested;
    }


    /**
     * Looks up the views, creates the progress dialog and hides the search views, exit button,
     * progress indicators and search toggle, so the screen starts in plain list mode.
     */
    private void initviews() {
        reset = findViewById(R.id.reset);
        show_all = findViewById(R.id.show_all);
        show_def = findViewById(R.id.show_def);
        kategori_tabel = findViewById(R.id.kategori_tabel);
        reverse = findViewById(R.id.reverse);
        searchfrombelowlist = findViewById(R.id.searchfrombelowlist);
        linearsearch = findViewById(R.id.linearsearch);
        searchedittext = findViewById(R.id.searchedittext);
        layoutbuttons = findViewById(R.id.layoutbuttons);
        searchactivity = findViewById(R.id.searchactivity);
        searchalledittext = findViewById(R.id.searchalledittext);
        exitbutton = findViewById(R.id.exitbutton);
        scrollviewlist = findViewById(R.id.scrollviewlist);
        floatingtotop = findViewById(R.id.floatingtotop);
        floatingtobottom = findViewById(R.id.floatingtobottom);
        hidenumber = findViewById(R.id.hidenumber);
        defaulthighlight = findViewById(R.id.defaulthighlight);
        progressbar = findViewById(R.id.progressbar);
        playmatching = findViewById(R.id.playmatching);
        horizontallinear = findViewById(R.id.horizontallinear);
        harakat = findViewById(R.id.harakat);
        loadinglist = findViewById(R.id.loadinglist);
        appbarlayout = findViewById(R.id.appbarlayout);
        random = findViewById(R.id.random);
        wordseparator = findViewById(R.id.wordseparator);

        hidenumber_switch = findViewById(R.id.hidenumber_switch);
        defaulthighlight_switch = findViewById(R.id.defaulthighlight_switch);
        random_switch = findViewById(R.id.random_switch);
        harakat_switch = findViewById(R.id.harakat_switch);
        wordseparator_switch = findViewById(R.id.wordseparator_switch);

        linearcard = findViewById(R.id.linearcard);

        //initializing loading notification dialog
        pd = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);

        linearsearch.setVisibility(View.GONE);
        searchedittext.setVisibility(View.GONE);
        searchalledittext.setVisibility(View.GONE);
        exitbutton.setVisibility(View.GONE);
        progressbar.setVisibility(View.GONE);
        loadinglist.setVisibility(View.GONE);
        searchfrombelowlist.setVisibility(View.GONE);


        //ini untuk animasi layoutbuttons dan scenenya
        ViewGroup containerCard = findViewById(R.id.linearcard);
        // getLayoutTransition returns null unless the container has a LayoutTransition, for
        // example from animateLayoutChanges in the layout, so linearcard must have one. Enabling
        // CHANGING also animates size changes of children that stay in place, not only additions
        // and removals.
        LayoutTransition transitionCards = containerCard.getLayoutTransition();
        transitionCards.enableTransitionType(LayoutTransition.CHANGING);


    }

    /**
     * Colors the status and navigation bars from "uistatus": "DARK" gives black and "LIGHT" the
     * primary color in either system mode, while the empty default follows the system, primary by
     * day and black at night. Other values, and an undefined night mode, leave the bars as they
     * are.
     */
    private void navstatbarcolor() {
        //warna navigation bar dan status bar sesuai mode malam / siang
        final int currentnavbarapilevel = android.os.Build.VERSION.SDK_INT;
        final SharedPreferences uistatus = getSharedPreferences("modeuidata", MODE_PRIVATE);
        String navstatstatus;
        // setStatusBarColor and setNavigationBarColor exist from API 21, so older devices keep
        // their default bars.
        if (currentnavbarapilevel >= android.os.Build.VERSION_CODES.LOLLIPOP) {

            switch (getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                case Configuration.UI_MODE_NIGHT_NO:

                    navstatstatus = uistatus.getString("uistatus", "");

                    if (navstatstatus.equals("DARK")) {
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorBlack));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorBlack));

                    } else if (navstatstatus.equals("LIGHT")) {
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));

                    } else if (navstatstatus.equals("")) {
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));

                    }
                    // Night mode is not active, we're using the light theme
                    break;
                case Configuration.UI_MODE_NIGHT_YES:
                    // Night mode is active, we're using dark theme
                    navstatstatus = uistatus.getString("uistatus", "");

                    if (navstatstatus.equals("DARK")) {
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorBlack));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorBlack));

                    } else if (navstatstatus.equals("LIGHT")) {
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));

                    } else if (navstatstatus.equals("")) {
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorBlack));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorBlack));

                    }
                    break;
            }
        }

    }

    /**
     * setHasFixedSize lets the list skip a full relayout when its items change, since its own size
     * does not depend on them. The layout manager set here is replaced in layoutmanagermethod.
     */
    private void initrecyclerview() {
        recyclerView = findViewById(R.id.studyListRV);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

    }

    /**
     * Initial modes: normal order, not reversed, both search bars hidden, header shown.
     */
    private void setdefaultstatus() {
        status = "default";
        reverse_status = "default";
        search_status = "hidden";
        search_all_status = "hidden";
        header_status = "visible";
    }

    //method reset local search
    private void reset_local_search() {
        // Closes the local search. Clearing the text fires the local TextWatcher, whose empty-text
        // check stops a query. The keyboard is hidden for both fields' window tokens, since either
        // may have opened it.
        search_status = "hidden";
        //memastikan local search sudah kosong
        searchedittext.getText().clear();

        //sembunyikan view pencarian
        linearsearch.setVisibility(View.GONE);
        searchedittext.setVisibility(View.GONE);
        searchalledittext.setVisibility(View.GONE);

        //menutup keyboard
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchalledittext.getWindowToken(), 0);
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchedittext.getWindowToken(), 0);

    }

    //method reset all search
    private void reset_all_search() {

        // Closes the global search. Clearing the text fires its debounce watcher, but the empty
        // string fails the length check in onFinish, so no query runs. It also hides the local
        // search views, though it leaves search_status as it is.
        search_all_status = "hidden";
        //memastikan all search sudah kosong
        searchalledittext.getText().clear();

        linearsearch.setVisibility(View.GONE);
        searchedittext.setVisibility(View.GONE);
        searchalledittext.setVisibility(View.GONE);

        //menutup keyboard
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchalledittext.getWindowToken(), 0);
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchedittext.getWindowToken(), 0);

    }


    //get all list with conditional
    final void getAllListconditional() {

        //access shared preference
        SharedPreferences uidata = getApplicationContext().getSharedPreferences("modeuidata", MODE_PRIVATE);

        //memilih tabel berdasarkan bahasa
        String languagetabel = uidata.getString("languagetabel_variasi", "Tabel_variasi");

        // Reloads the whole category for the mode buttons. A "/" in a child name would split it
        // into nested path segments, so each one is written as "%2F".
        DatabaseReference reference = database.getReference(languagetabel).child(kategori_intent_lempar.replaceAll("/", "%2F")).child("kata");
        // keepSynced keeps this location synced into the local cache even while no listener is
        // active.
        reference.keepSynced(true);
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                studyListModel.clear(); //harus membersihkan arraylist terlebih dahulu untuk memastikan data selalu fresh
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    StudyListModel data = snapshot.getValue(StudyListModel.class);
                    studyListModel.add(data);
                }
                // Shuffling happens before the adapter is made, so the shuffled order is what
                // shows; with random mode on, each reset or reverse press shuffles again.
                handlerandomcollection(studyListModel);

                // The fresh adapter carries the status chosen by the button that called this
                // method.
                studyListAdapter = new VariasiListAdapter_coordinator(getBaseContext(), status, studyListModel, layoutManager, linearcard,mInterstitialAd);
                recyclerView.setAdapter(studyListAdapter);


            }

            //jika status datbase error
            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On failure only the dialog is dismissed; the list stays as it was.
                pd.dismiss();
            }
        });
    }

    /**
     * Shuffles the given list in place when "randommode" is exactly "random"; "norandom", the
     * default, and any other value keep the database order.
     */
    private void handlerandomcollection(List<StudyListModel> arraystringrandom) {
        SharedPreferences checkshared = getSharedPreferences("modeuidata", MODE_PRIVATE);

        //acak urutan list jika mode random aktif
        String randommodestatus = checkshared.getString("randommode", "norandom");
        if (!randommodestatus.equals("norandom")) {
            if (randommodestatus.equals("random")) {
                Collections.shuffle(arraystringrandom);
            }
        }

    }

    /**
     * First load during creation. It shows the dialog and loading layout and reads the category
     * node once. A missing node ends the activity with a notice; otherwise the list is filled,
     * maybe shuffled and given to a new adapter, and after the first layout the button strip
     * animation and a hint toast run.
     */
    private void getAllList() {
        pd.setMessage("Loading server data..");
        pd.show();
        loadinglist.setVisibility(View.VISIBLE);

        //access shared preference
        SharedPreferences uidata = getApplicationContext().getSharedPreferences("modeuidata", MODE_PRIVATE);

        //memilih tabel berdasarkan bahasa
        String languagetabel = uidata.getString("languagetabel_variasi", "Tabel_variasi");

        DatabaseReference reference = database.getReference(languagetabel).child(kategori_intent_lempar.replaceAll("/", "%2F")).child("kata");
        reference.keepSynced(true);
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                studyListModel.clear(); //harus membersihkan arraylist terlebih dahulu untuk memastikan data selalu fresh

                // getValue is null when nothing exists at the path, such as a category name with
                // no node in the table.
                if (dataSnapshot.getValue() == null) {

                    // The notice follows "languagestatus"; values other than "english" and
                    // "bahasa" show none, but the activity still closes.
                    String language = getSharedPreferences("modeuidata", MODE_PRIVATE).getString("languagestatus", "bahasa");
                    if (language.equals("english")) {
                        Toast.makeText(Variasi_coordinator.this, "Sorry, the data is not yet available \uD83D\uDE22", Toast.LENGTH_LONG).show();

                    } else if (language.equals("bahasa")) {
                        Toast.makeText(Variasi_coordinator.this, "Maaf, saat ini data belum tersedia \uD83D\uDE22", Toast.LENGTH_LONG).show();

                    }
                    pd.dismiss();
                    finish();

                } else {
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        StudyListModel data = snapshot.getValue(StudyListModel.class);
                        studyListModel.add(data); //data variasi
                    }
                    handlerandomcollection(studyListModel);

                    studyListAdapter = new VariasiListAdapter_coordinator(getBaseContext(), status, studyListModel, layoutManager, linearcard,mInterstitialAd);
                    recyclerView.setAdapter(studyListAdapter);

                    // Runs once, after the list is first laid out, and then removes itself.
                    recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            // thing to do on render complete

                            horizontallinear.scrollTo(650, 0);

                            // The button strip has just been moved to x = 650; after one second it
                            // animates back to 0 over 1.5 s, then the long-press hint toast shows
                            // and the dialog is dismissed.
                            CountDownTimer waitTimer = new CountDownTimer(1000, 1000) {

                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    ObjectAnimator.ofInt(horizontallinear, "scrollX", 0).setDuration(1500).start();
                                    String language = getSharedPreferences("modeuidata", MODE_PRIVATE).getString("languagestatus", "bahasa");
                                    if (language.equals("english")) {
                                        Toast toast = Toast.makeText(getApplicationContext(), "Press and hold the word\nto show an example", Toast.LENGTH_SHORT);

                                        // Toast.getView can return null, as it does for text
                                        // toasts on newer platforms, so centering is applied only
                                        // when a message view exists.
                                        TextView tv = (toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message));
                                        if (tv != null)
                                            tv.setGravity(Gravity.CENTER);//For Center Alignment of Text

                                        toast.show();

                                    } else if (language.equals("bahasa")) {

                                        Toast toast = Toast.makeText(getApplicationContext(), "Tekan dan tahan kata\nuntuk menampilkan contoh", Toast.LENGTH_SHORT);

                                        TextView tv = (toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message));
                                        if (tv != null)
                                            tv.setGravity(Gravity.CENTER);//For Center Alignment of Text

                                        toast.show();

                                    }

                                    // Dismissal is wrapped because the timer may fire after the
                                    // activity's window is gone, and dismissing then can throw.
                                    try {
                                        pd.dismiss();

                                    } catch (Exception e) {
                                    }

                                }

                            };
                            waitTimer.start();

                            recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                }
            }

            //jika status datbase error
            @Override
            public void onCancelled(DatabaseError databaseError) {
                pd.dismiss();
            }
        });
    }

    /**
     * Shows or hides the layoutbuttons header from "headeridestatus" (default "showheader") and
     * sets header_status to match. When shown, a global layout listener on the window root saves
     * the header's height in pixels, as a string under "headeridestatusheight"; it is not removed,
     * so every layout pass rewrites it.
     */
    private void ribbonclickprepare() {

        SharedPreferences headerstatus = getSharedPreferences("modeuidata", MODE_PRIVATE);
        String headerstatusRibonClickprepare = headerstatus.getString("headeridestatus", "showheader");

        final SharedPreferences.Editor headerstatusedit = getSharedPreferences("modeuidata", MODE_PRIVATE).edit();

        if (headerstatusRibonClickprepare.equals("showheader")) {

            layoutbuttons.setVisibility(View.VISIBLE);

            final ViewTreeObserver observer = getWindow().getDecorView().getRootView().getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    headerstatusedit.putString("headeridestatusheight", String.valueOf(layoutbuttons.getHeight()));
                    headerstatusedit.apply();

                }
            });

            header_status = "visible";
            ribbon_arrow.setRotation(180);
            ribbon_arrow.setPadding(25, -9, 25, 0);

        } else if (headerstatusRibonClickprepare.equals("hideheader")) {

            layoutbuttons.setVisibility(View.GONE);

            header_status = "hidden";
            ribbon_arrow.setRotation(0);
            ribbon_arrow.setPadding(25, -9, 25, 0);

        }
    }


    /**
     * Drives the two floating buttons from the ScrollView offset. Both start transparent and the
     * bottom one hidden. Past 140 px the top button and the scroll bar show; below 140 px the
     * bottom button and the arrow return. At exactly 140 neither branch runs, so the previous
     * state stays.
     */
    private void scrolviewhandler() {
        //awal floating button bernilai 0 untuk scrollviewlist
        floatingtotop.setAlpha(0f);
        floatingtobottom.setAlpha(0f);

        floatingtobottom.hide();
        floatingtobottom.setVisibility(View.GONE);

        scrollviewlist.setVerticalScrollBarEnabled(false);

        // View.setOnScrollChangeListener exists from API 23; older versions read getScrollY in a
        // ViewTreeObserver scroll listener with the same thresholds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollviewlist.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

                if (scrollY > 140) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        switch (getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                            case Configuration.UI_MODE_NIGHT_NO:
                                floatingtotop.setAlpha(0.20f);
                                floatingtotop.setAlpha(0.65f);
                                break;
                            case Configuration.UI_MODE_NIGHT_YES:
                                floatingtotop.setAlpha(0.65f);
                                break;
                        }
                    }

                    floatingtotop.show();
                    floatingtobottom.hide();

                    scrollviewlist.setVerticalScrollBarEnabled(true);

                    ribbon_arrow.setVisibility(View.GONE);
                    kategori_tabel.setPadding(0, 0, 25, 0);

                } else if (scrollY < 140) {

                    floatingtotop.hide();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        switch (getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                            case Configuration.UI_MODE_NIGHT_NO:
                                floatingtobottom.setAlpha(0.20f);
                                floatingtobottom.setAlpha(0.65f);
                                break;
                            case Configuration.UI_MODE_NIGHT_YES:
                                floatingtobottom.setAlpha(0.65f);
                                break;
                        }
                    }
                    floatingtobottom.show();

                    scrollviewlist.setVerticalScrollBarEnabled(false);

                    ribbon_arrow.setVisibility(View.VISIBLE);
                    kategori_tabel.setPadding(0, 0, 0, 0);

                }


            });

        } else {
            //pengganti yang bawah Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

            scrollviewlist.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    int y = scrollviewlist.getScrollY();

                    if (y > 140) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            switch (getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                                case Configuration.UI_MODE_NIGHT_NO:
                                    floatingtotop.setAlpha(0.20f);
                                    floatingtotop.setAlpha(0.65f);
                                    break;
                                case Configuration.UI_MODE_NIGHT_YES:
                                    floatingtotop.setAlpha(0.65f);
                                    break;
                            }
                        }
                        floatingtotop.show();
                        floatingtobottom.hide();

                        scrollviewlist.setVerticalScrollBarEnabled(true);

                        ribbon_arrow.setVisibility(View.GONE);
                        kategori_tabel.setPadding(0, 0, 25, 0);

                    } else if (y < 140) {
                        floatingtotop.hide();

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            switch (getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                                case Configuration.UI_MODE_NIGHT_NO:
                                    floatingtobottom.setAlpha(0.20f);
                                    floatingtobottom.setAlpha(0.65f);
                                    break;
                                case Configuration.UI_MODE_NIGHT_YES:
                                    floatingtobottom.setAlpha(0.65f);
                                    break;
                            }
                        }
                        floatingtobottom.show();

                        scrollviewlist.setVerticalScrollBarEnabled(false);

                        ribbon_arrow.setVisibility(View.VISIBLE);
                        kategori_tabel.setPadding(0, 0, 0, 0);
                    }

                }
            });

        }
    }

    /**
     * An empty stored value counts as "shownumber", so the switch starts checked; "hidenumber"
     * unchecks it and any other value leaves it untouched.
     */
    private void hidenumberclickprepare() {


        final SharedPreferences uidata1 = getSharedPreferences("modeuidata", MODE_PRIVATE);
        String numberhidestatus = uidata1.getString("numberhidestatus", "shownumber");

        //schecked == tampil angka, sedangkan false akan menyembunyikan angka
        if (numberhidestatus.equals("shownumber") || numberhidestatus.equals("")) {
            hidenumber_switch.setChecked(true);

        } else if (numberhidestatus.equals("hidenumber")) {
            hidenumber_switch.setChecked(false);
        }

    }


    /**
     * "defaulthighlight", the default, unchecks the switch and "bottomhighlight" checks it.
     */
    private void defaulthighlightpreparation() {

        SharedPreferences uidata1 = getSharedPreferences("modeuidata", MODE_PRIVATE);
        final String defaulthighlightstatus = uidata1.getString("highlightmode", "defaulthighlight");

        if (defaulthighlightstatus.equals("defaulthighlight")) {
            defaulthighlight_switch.setChecked(false);

        } else if (defaulthighlightstatus.equals("bottomhighlight")) {
            defaulthighlight_switch.setChecked(true);

        }

    }

    /**
     * An empty value counts as "show", so the switch starts checked unless "hidden" was saved.
     */
    private void harakatprepare() {
        SharedPreferences uidata1 = getSharedPreferences("modeuidata", MODE_PRIVATE);
        final String harakatstatus = uidata1.getString("harakatstatus", "show");

        //schecked == tampil harakat, sedangkan false akan menyembunyikan harakat
        if (harakatstatus.equals("show") || harakatstatus.equals("")) {
            harakat_switch.setChecked(true);

        } else if (harakatstatus.equals("hidden")) {
            harakat_switch.setChecked(false);

        }
    }

    /**
     * "norandom", the default, unchecks the switch and "random" checks it.
     */
    private void randomprepare() {
        SharedPreferences uidata1 = getSharedPreferences("modeuidata", MODE_PRIVATE);
        final String randommodestatus = uidata1.getString("randommode", "norandom");

        if (randommodestatus.equals("norandom")) {
            random_switch.setChecked(false);

        } else if (randommodestatus.equals("random")) {
            random_switch.setChecked(true);

        }

    }

    /**
     * Creates the layout manager kept in the field, which the adapters and the long-press
     * scrollers share, and attaches it with a scroll listener that swaps the two floating buttons.
     */
    private void layoutmanagermethod() {

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Refreshed on every scroll step, including the dy = 0 call RecyclerView makes
                // after a layout pass.
                lastrecyclerposition = layoutManager.findLastVisibleItemPosition();
                toprecyclerposition = layoutManager.findFirstVisibleItemPosition();


                // In either night mode both buttons end at 0.65 alpha.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    switch (getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                        case Configuration.UI_MODE_NIGHT_NO:
                            floatingtobottom.setAlpha(0.20f);
                            floatingtotop.setAlpha(0.20f);

                            floatingtobottom.setAlpha(0.65f);
                            floatingtotop.setAlpha(0.65f);
                            break;
                        case Configuration.UI_MODE_NIGHT_YES:
                            floatingtobottom.setAlpha(0.65f);
                            floatingtotop.setAlpha(0.65f);
                            break;
                    }
                }


                // Scrolling down, or the dy = 0 layout call, shows the bottom button; scrolling up
                // shows the top one.
                if (dy >= 0) {
                    floatingtotop.hide();
                    floatingtobottom.show();

                } else {
                    floatingtotop.show();
                    floatingtobottom.hide();
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, the ends decide: a fully visible first row means the top,
                // so the bottom button shows; a fully visible last row shows the top button. With
                // 30 rows and row 29 fully visible, 29 equals getItemCount() - 1. With no rows
                // both lookups give NO_POSITION (-1), which equals 0 - 1, so the top button shows.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        floatingtotop.hide();
                        floatingtobottom.show();

                    } else if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                        floatingtotop.show();
                        floatingtobottom.hide();
                    }

                }
            }
        });

    }

    private void round_corner_component_list() {

        round_corner_handle(reset);
        round_corner_handle(reverse);
        round_corner_handle(show_def);
        round_corner_handle(show_all);
        round_corner_handle(hidenumber);
        round_corner_handle(playmatching);
        round_corner_handle(defaulthighlight);
        round_corner_handle(harakat);
        round_corner_handle(random);
        round_corner_handle(searchactivity);
        round_corner_handle(wordseparator);

    }

    /**
     * Measures the card with no size limit and uses half the measured height as the corner radius,
     * so its ends become semicircles: a card 96 px high gets a radius of 48.
     */
    private void round_corner_handle(MaterialCardView componentInput) {

        componentInput.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        componentInput.getMeasuredWidth();
        componentInput.setRadius(componentInput.getMeasuredHeight() / 2.0F);

    }

    /**
     * FLAG_SECURE blocks screenshots of this window and keeps its content off non-secure displays.
     */
    private void disablescreenshot() {
        //DISABLE SCREENSHOT UNTUK SEMUA VERSI OS
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Clears FLAG_SECURE so the window can be captured again.
     */
    private void enablescreenshot() {
        //mengaktifkan screeshoot
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    public void test() {
        Toast.makeText(this, "Lempar method", Toast.LENGTH_SHORT).show();
    }


}
