/*
 * Shows the word list of one category, named by the "kategori_lempar" intent extra, read from
 * Firebase Realtime Database and rendered by StudyListAdapter_coordinator in a RecyclerView. The
 * field status is the mode string handed to every new adapter; the mode buttons change status and
 * reverse_status and then reload the category through getAllListconditional. The display switches
 * write their choice into the "modeuidata" shared preferences and then start a
 * StudyListReloadTimer. Two search boxes refill the shared studyListModel list: one filters the
 * current category on each keystroke, the other waits for typing to pause and then searches the
 * "Tabel_all" node. Interstitial and banner ads are set up and shown only when the "appalias" and
 * "appprostatus" preferences select a free build, and every show method assumes admobprepare has
 * already run with the same preference values.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.talsavio.kosakataquran.adapters.StudyListAdapter_coordinator;
import com.talsavio.kosakataquran.models.StudyListModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every adapter is rebuilt from the fields status, studyListModel, layoutManager, linearcard and
 * mInterstitialAd, so a handler must set status before the reload whose result should use it.
 * Database callbacks run later on the main thread and clear and refill the one shared list, so
 * whichever callback arrives last decides what is shown.
 */
public class StudyList_coordinator extends AppCompatActivity {

    /**
     * Card controls of the header bar. Each one is given a pill shape in
     * round_corner_component_list, and most of them also get a click handler in onCreate.
     */
    MaterialCardView searchactivity,reset,show_def,show_all,reverse,defaulthighlight,playmatching,harakat,random,wordseparator,hidenumber;

    RecyclerView recyclerView;

    /**
     * Mode string passed to each new adapter. The code here sets "default", "reverse", "show def",
     * "show def reverse", "show all", "show all reverse", "daricarilist", "daricarilistreverse",
     * "daricari" and "daricarireverse".
     */
    String status;
    /**
     * Either "default" or "reverse". It decides which variant of status the show_def, show_all and
     * search handlers pick, and which of reset or reverse the search toggle replays; any other
     * value leaves status unchanged in those handlers.
     */
    String reverse_status;
    /**
     * Either "hidden" or "show". searchfrombelowlist reads it to decide whether to open or close
     * the in-category search box, and reset_local_search sets it back to "hidden".
     */
    String search_status;
    /**
     * Set to "hidden" at start and by reset_all_search.
     */
    String search_all_status;
    /**
     * Category key from the intent. It is both the title source and the child path under the
     * language table, so the database reads here need it to be non-null.
     */
    String kategori_intent_lempar;
    /**
     * Set by setdefaultstatus and ribbonclickprepare to "visible" or "hidden".
     */
    String  header_status;

    LinearLayout layoutbuttons;

    RelativeLayout loadinglist;
    /**
     * Built with the activity as context when the object is constructed. It is installed by
     * layoutmanagermethod, read by the scroll listener, used for the long-press smooth scrolls and
     * passed into each adapter, so it must stay the manager attached to recyclerView.
     */
    LinearLayoutManager  layoutManager = new LinearLayoutManager(this);

    /**
     * Index of the first visible row, updated on every scroll event of recyclerView.
     */
    int toprecyclerposition=0;
    /**
     * Index of the last visible row, updated alongside toprecyclerposition.
     */
    int lastrecyclerposition=0;

    SwitchMaterial hidenumber_switch,defaulthighlight_switch,harakat_switch,random_switch,wordseparator_switch;

    AppBarLayout appbarlayout;

    /*tv*/

    TextView kategori_tabel,ribbon_arrow;

    /*ls*/
    List<StudyListModel> studyListModel;
    HorizontalScrollView horizontallinear;

    /*edt */
    EditText searchedittext,searchalledittext;

    /*adapter*/
    StudyListAdapter_coordinator studyListAdapter;

    /*firebase*/
    FirebaseDatabase database = FirebaseDatabase.getInstance();

    /*btn*/
    Button searchfrombelowlist,exitbutton;

    /**
     * Container of the in-category search box. Its visibility is toggled together with
     * searchedittext.
     */
    LinearLayout linearsearch;

    /*pb*/
    ProgressDialog pd;

    /**
     * Spinner shown while a global search is loading; recyclerView is hidden during that time and
     * shown again after the next layout pass.
     */
    ProgressBar progressbar;

    /*sv*/
    ScrollView scrollviewlist;

    /*interestial*/
    private InterstitialAd mInterstitialAd;

    /* (actionbutton) Floating button */
    FloatingActionButton floatingtotop,floatingtobottom;

    /**
     * Card container that is also passed to each adapter. initviews turns on
     * LayoutTransition.CHANGING for it, so size changes inside it animate.
     */
    LinearLayout linearcard;

    /**
     * Banner view found in admobprepare. It is assigned only on free builds, and the layout id it
     * uses depends on "appalias".
     */
    private AdView mAdView;


    /**
     * Setup order matters: ads before views, views before any listener or read of a view, and the
     * list and default statuses before the first fetch, whose callback clears studyListModel and
     * reads status.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_list_coordinator_with_banner);

        // Registers the process lifecycle observer at most once per process, guarded by a static
        // flag.
        set_app_life_cycle();

        // Runs before any click can call a show method, because on free builds those methods
        // dereference mInterstitialAd without a null check.
        admobprepare();

        // Every field that holds a view is filled here. Any step below that touches a view would
        // throw a NullPointerException if it ran earlier.
        initviews();

        navstatbarcolor();

        // Captured by both long-press lambdas below, which read the stored row index from it on
        // each press.
        SharedPreferences sharedPreferences=getSharedPreferences("modeuidata",Context.MODE_PRIVATE);

        Intent intent =getIntent();
        // Read once; the title, every database path and the PlayMatching intent all reuse this
        // value.
        kategori_intent_lempar=intent.getStringExtra("kategori_lempar");

        // In English mode the title is translated from the Indonesian category name; otherwise the
        // raw key is shown.
        kategori_tabel.setText(replacenamestring());

        // initrecyclerview attaches a temporary manager that layoutmanagermethod replaces right
        // after with the shared field layoutManager, so the scroll listener and smooth scrolls act
        // on the manager actually attached.
        initrecyclerview();

        layoutmanagermethod();

        // Must exist before getAllList, because its callback calls clear() on this list.
        studyListModel=new ArrayList<>();

        // Gives status the value "default" for the first adapter, and gives reverse_status and
        // search_status the values the handlers compare against.
        setdefaultstatus();

        // First load: shows the progress dialog, fetches the category, and closes the activity
        // when the node has no data.
        getAllList();

        // Back to the plain list. Both search boxes are closed and both statuses go to "default"
        // before the reload, so the new adapter sees "default".
        reset.setOnClickListener(view -> {

            show_normal_ads();

            reset_local_search();
            reset_all_search();

            // Resetting reverse_status too means a later show_def or show_all picks the
            // non-reverse variant.
            status="default";
            reverse_status="default";

            getAllListconditional();

        });

        // Shows definitions. The variant follows the current direction, for example with
        // reverse_status "reverse" status becomes "show def reverse".
        show_def.setOnClickListener(view -> {

            show_normal_ads();

            reset_local_search();
            reset_all_search();

            if (reverse_status.equals("default"))
            {
                status="show def";
            }else if (reverse_status.equals("reverse"))
            {
                status="show def reverse";
            }

            getAllListconditional();

        });

        // Same pattern as show_def but with the "show all" family of modes.
        show_all.setOnClickListener(view -> {


            show_normal_ads();

            reset_local_search();
            reset_all_search();

            if (reverse_status.equals("default"))
            {
                status="show all";
            }else if (reverse_status.equals("reverse"))
            {
                status="show all reverse";
            }

            getAllListconditional();

        });

        // Switches to reverse mode; reverse_status stays "reverse" until reset is pressed, so
        // later show_def and show_all picks use their reverse variants.
        reverse.setOnClickListener(view -> {

            show_normal_ads();

            reset_local_search();
            reset_all_search();

            status="reverse";
            reverse_status="reverse";
            getAllListconditional();


        });


        // Toggles the in-category search box. Both branches replay reset or reverse through
        // performClick, which reloads the full list and also shows an interstitial on free builds.
        searchfrombelowlist.setOnClickListener(view -> {

            reset_all_search();

            // Opening: the replayed click runs reset_local_search, which hides the box and sets
            // search_status to "hidden", so the lines that set "show" and make the box visible
            // have to come after it.
            if (search_status.equals("hidden"))
            {
                if (reverse_status.equals("default"))
                {
                    reset.performClick();
                }else if (reverse_status.equals("reverse"))
                {
                    reverse.performClick();
                }

                search_status="show";

                // Clearing the text fires onTextChanged with an empty string, and that path starts
                // no query.
                searchedittext.getText().clear();

                linearsearch.setVisibility(View.VISIBLE);
                searchedittext.setVisibility(View.VISIBLE);

                // Focus first, then ask for the keyboard; SHOW_IMPLICIT asks without forcing it.
                searchedittext.requestFocus();
                InputMethodManager imm_keyboard_show = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm_keyboard_show.showSoftInput(searchedittext,InputMethodManager.SHOW_IMPLICIT);

            }
            else if (search_status.equals("show"))
            {
                // Closing: reset_local_search sets search_status to "hidden", so the next click
                // opens the box again, and the replayed click reloads the unfiltered list.
                reset_local_search();
                reset_all_search();

                if (reverse_status.equals("default"))
                {
                    reset.performClick();
                }else if (reverse_status.equals("reverse"))
                {
                    reverse.performClick();
                }
            }

        });

        // Filters the current category on every character typed, with no delay. Each change starts
        // one full read of the category node.
        searchedittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // An empty box starts no query and leaves the list as it is; callers that clear
                // the box reload the list themselves.
                if (!searchedittext.getText().toString().equals(""))
                {
                    // Same node that getAllListconditional reads: the table named by the
                    // "languagetabel" preference (default "Tabel"), then the category, then
                    // "kata".
                    DatabaseReference databaseReference=database.getReference(getSharedPreferences("modeuidata",Context.MODE_PRIVATE).getString("languagetabel","Tabel")).child(kategori_intent_lempar).child("kata");
                    // Keeps this node cached locally, so later reads of it can be answered from
                    // the cache.
                    databaseReference.keepSynced(true);
                    databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                            // Each response empties the shared list before refilling it, so
                            // overlapping responses do not add up and the last one to arrive wins.
                            studyListModel.clear();

                            // The mode is chosen when the data arrives, from the direction at that
                            // moment.
                            if (reverse_status.equals("default"))
                            {
                                status="daricarilist";
                            }
                            else if (reverse_status.equals("reverse"))
                            {
                                status="daricarilistreverse";
                            }

                            for (DataSnapshot ds : dataSnapshot.getChildren())
                            {
                                StudyListModel studyListModel_=ds.getValue(StudyListModel.class);

                                // A row matches if its definition contains the query ignoring
                                // case, for example definition "To Write" and query "write", or if
                                // its word contains the query once the diacritic marks listed in
                                // the pattern and '~' are removed from both sides. That lets a
                                // query typed without those marks match a word stored with them.
                                if (studyListModel_.getDefinisi().toLowerCase().contains(searchedittext.getText().toString().toLowerCase())
                                        || studyListModel_.getKata().toLowerCase().replaceAll("(ّ)?(َ)?(ً)?(ُ)?(ٌ)?(ِ)?(ٍ)?(~)?(ْ)?","")
                                        .contains(searchedittext.getText().toString().toLowerCase().replaceAll("(ّ)?(َ)?(ً)?(ُ)?(ٌ)?(ِ)?(ٍ)?(~)?(ْ)?","")))
                                {
                                    studyListModel.add(studyListModel_);
                                }

                                // This sits inside the loop, so a fresh adapter holding the list
                                // as built so far is set once per child, and the last child's pass
                                // leaves the full filtered list. With no children, no adapter is
                                // set here.
                                studyListAdapter=new StudyListAdapter_coordinator(getBaseContext(),status,studyListModel,layoutManager,linearcard,mInterstitialAd);
                                recyclerView.setAdapter(studyListAdapter);

                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {
                            // Read errors only show the message; the list keeps whatever it held.
                            Toast.makeText(StudyList_coordinator.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Opens the SearchKata screen, behind an interstitial on free builds when one is loaded.
        searchactivity.setOnClickListener(v -> {

            show_inter_ads(SearchKata.class);

        });

        // Searches across every category, but only after typing pauses. The timer field belongs to
        // this watcher object and is shared between keystrokes.
        searchalledittext.addTextChangedListener(new TextWatcher() {

            CountDownTimer countDownTimer=null;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Cancelling the pending timer makes each keystroke restart the wait; for example
                // typing three letters within 800 ms starts a single query, 800 ms after the
                // third.
                if (countDownTimer!=null)
                {
                    countDownTimer.cancel();
                }

                // 800 ms to finish with a 1000 ms interval, so the count ends before the first
                // tick and only onFinish does work.
                countDownTimer=new CountDownTimer(800,1000) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {

                        // && binds tighter than ||. Text made only of Latin letters, digits, '.',
                        // '?' and spaces must be 3 to 25 characters long, while text with any
                        // other character passes at any length. For example "ab" is skipped, "abc"
                        // is searched, and one Arabic letter is searched. Empty text matches the
                        // pattern with length 0, so it is skipped.
                        if (searchalledittext.getText().toString().toLowerCase().matches("[a-zA-Z.?0-9 ]*") && searchalledittext.getText().toString().toLowerCase().length()>=3 && searchalledittext.getText().toString().toLowerCase().length()<=25
                                || !searchalledittext.getText().toString().toLowerCase().matches("[a-zA-Z.?0-9 ]*"))
                        {
                            // The list is hidden until the new adapter has been laid out, and the
                            // global layout listener below undoes this.
                            progressbar.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);

                            // Fixed node, not chosen by the "languagetabel" preference, so this
                            // search does not depend on the language setting.
                            DatabaseReference databaseReference2=database.getReference("Tabel_all");
                            databaseReference2.keepSynced(true);
                            databaseReference2.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                                    studyListModel.clear();

                                    // The "daricari" family marks rows that come from the global
                                    // search, and the reverse variant follows the current
                                    // direction.
                                    if (reverse_status.equals("default"))
                                    {
                                        status="daricari";
                                    }
                                    else if (reverse_status.equals("reverse"))
                                    {
                                        status="daricarireverse";
                                    }

                                    for (DataSnapshot ds2 : dataSnapshot.getChildren())
                                    {
                                        StudyListModel studyListModel_2=ds2.getValue(StudyListModel.class);

                                        // Same matching rule as the in-category search: definition
                                        // contains the query ignoring case, or word contains the
                                        // query with the listed marks and '~' stripped from both.
                                        if (studyListModel_2.getDefinisi().toLowerCase().contains(searchalledittext.getText().toString().toLowerCase())
                                                || studyListModel_2.getKata().toLowerCase().replaceAll("(ّ)?(َ)?(ً)?(ُ)?(ٌ)?(ِ)?(ٍ)?(~)?(ْ)?","")
                                                .contains(searchalledittext.getText().toString().toLowerCase().replaceAll("(ّ)?(َ)?(ً)?(ُ)?(ٌ)?(ِ)?(ٍ)?(~)?(ْ)?","")))
                                        {
                                            studyListModel.add(studyListModel_2);
                                        }

                                        // Set once per child inside the loop, like the in-category
                                        // search; the final pass holds every match.
                                        studyListAdapter=new StudyListAdapter_coordinator(getBaseContext(),status,studyListModel,layoutManager,linearcard,mInterstitialAd);
                                        recyclerView.setAdapter(studyListAdapter);

                                        // Each pass of the loop registers one listener. Each
                                        // listener removes itself after its first call, so the
                                        // spinner is hidden and the list shown on the first layout
                                        // after the adapters are set.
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
                                public void onCancelled(@NonNull DatabaseError databaseError) {
                                    // Hides the spinner and reports the error.
                                    progressbar.setVisibility(View.GONE);
                                    Toast.makeText(StudyList_coordinator.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });

                        }


                    }
                }.start();

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // finishAffinity closes this activity and the ones below it in the task, then
        // System.exit(0) ends the whole process.
        exitbutton.setOnClickListener(v -> {
            finishAffinity();
            System.exit(0);

        });

        // Goes back to row 0 and expands the app bar so the header is visible again.
        floatingtotop.setOnClickListener(view -> {
            recyclerView.smoothScrollToPosition(0);
            appbarlayout.setExpanded(true);
        });

        // Long press jumps to a stored row. The index is read as a string under "terakhir_diklik"
        // (default "0") and parsed, so a value that is not a number throws NumberFormatException.
        floatingtotop.setOnLongClickListener(view -> {

            appbarlayout.setExpanded(false);

            int terakhir=Integer.parseInt(sharedPreferences.getString("terakhir_diklik","0"));

            // The scroller is handed to the shared layoutManager with the stored index as its
            // target.
            RecyclerView.SmoothScroller linearSmoothScroller = new StudyListSnapToEndScroller(this, this);

            linearSmoothScroller.setTargetPosition(terakhir);
            layoutManager.startSmoothScroll(linearSmoothScroller);

            // Returning true consumes the long press, so the plain click handler does not also
            // run.
            return true;

        });

        // Collapses the app bar and scrolls to the last row, size() - 1; for a list of 30 rows
        // that is index 29.
        floatingtobottom.setOnClickListener(view -> {

            appbarlayout.setExpanded(false);
            recyclerView.smoothScrollToPosition(studyListModel.size()-1);

        });

        floatingtobottom.setOnLongClickListener(view -> {

            appbarlayout.setExpanded(false);

            int terakhir=Integer.parseInt(sharedPreferences.getString("terakhir_diklik","0"));

            // Same as the top button's long press but with StudyListSnapToStartScroller, targeting
            // the same stored index.
            RecyclerView.SmoothScroller linearSmoothScroller = new StudyListSnapToStartScroller(this, this);

            linearSmoothScroller.setTargetPosition(terakhir);
            layoutManager.startSmoothScroll(linearSmoothScroller);

            return true;
        });

        // The switch state is restored before its listener is attached, so setChecked here does
        // not run the listener, show an ad or write preferences.
        hidenumberclickprepare();
        // Checked means numbers are shown. The handler closes the searches, stores the choice and
        // then starts a StudyListReloadTimer with this activity.
        hidenumber_switch.setOnCheckedChangeListener((compoundButton, b) -> {


            show_normal_ads();

            reset_local_search();
            reset_all_search();

            SharedPreferences sharedPreferences2=getSharedPreferences("modeuidata",Context.MODE_PRIVATE);
            SharedPreferences.Editor editor=sharedPreferences2.edit();

            if (b)
            {
                // Stored as a string under "numberhidestatus"; hidenumberclickprepare reads the
                // same key and values back on the next start.
                editor.putString("numberhidestatus","shownumber");
                editor.apply();
            }
            else
            {
                editor.putString("numberhidestatus","hidenumber");
                editor.apply();
            }

            // A fresh timer object is started on every toggle.
            new StudyListReloadTimer(this, 500L, 1000L).start();

        });

        // Restores the highlight switch before its listener exists, for the same reason as
        // hidenumberclickprepare.
        defaulthighlightpreparation();
        // Checked stores "bottomhighlight" and unchecked stores "defaulthighlight" under
        // "highlightmode".
        defaulthighlight_switch.setOnCheckedChangeListener((compoundButton, b) -> {


            show_normal_ads();

            reset_local_search();
            reset_all_search();

            SharedPreferences sharedPreferences2=getSharedPreferences("modeuidata",Context.MODE_PRIVATE);
            SharedPreferences.Editor editor=sharedPreferences2.edit();

            if (b)
            {
                editor.putString("highlightmode","bottomhighlight");
                editor.apply();
            }
            else
            {
                editor.putString("highlightmode","defaulthighlight");
                editor.apply();
            }

            new StudyListReloadTimer(this, 500L, 1000L).start();

        });

        // Opens PlayMatching for the same category, passing the category key under the same
        // "kategori_lempar" extra.
        playmatching.setOnClickListener(view -> {

            Intent i = new Intent(getApplicationContext(), com.talsavio.kosakataquran.PlayMatching.class);
            // Needed because the show method starts this intent from the application context, and
            // starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("kategori_lempar",kategori_intent_lempar);

            show_inter_ads_custom_intent_version_studylist(i);


        });

        // Restores the harakat switch before attaching its listener.
        harakatprepare();
        // Checked stores "show" and unchecked stores "hidden" under "harakatstatus".
        harakat_switch.setOnCheckedChangeListener((compoundButton, b) -> {



            show_normal_ads();

            reset_local_search();
            reset_all_search();

            SharedPreferences sharedPreferences2=getSharedPreferences("modeuidata",Context.MODE_PRIVATE);
            SharedPreferences.Editor editor=sharedPreferences2.edit();

            if (b)
            {
                editor.putString("harakatstatus","show");
                editor.apply();
            }
            else
            {
                editor.putString("harakatstatus","hidden");
                editor.apply();
            }

            new StudyListReloadTimer(this, 500L, 1000L).start();


        });

        // Restores the random switch before attaching its listener.
        randomprepare();
        // Stores "random" or "norandom" under "randommode"; handlerandomcollection reads this key
        // on every full load of the category.
        random_switch.setOnCheckedChangeListener((compoundButton, b) -> {



            show_normal_ads();

            reset_local_search();
            reset_all_search();

            SharedPreferences sharedPreferences2=getSharedPreferences("modeuidata",Context.MODE_PRIVATE);
            SharedPreferences.Editor editor=sharedPreferences2.edit();

            if (b)
            {
                editor.putString("randommode","random");
                editor.apply();
            }
            else
            {
                editor.putString("randommode","norandom");
                editor.apply();
            }

            new StudyListReloadTimer(this, 500L, 1000L).start();


        });

        // Restores the word separator switch before attaching its listener.
        wordseparatorprepare();
        // Checked stores "show" and unchecked stores "hide" under "wordborder".
        wordseparator_switch.setOnCheckedChangeListener((compoundButton, b) -> {


            show_normal_ads();

            reset_local_search();
            reset_all_search();

            SharedPreferences sharedPreferences2=getSharedPreferences("modeuidata",Context.MODE_PRIVATE);
            SharedPreferences.Editor editor=sharedPreferences2.edit();

            if (b)
            {
                editor.putString("wordborder","show");
                editor.apply();
            }
            else
            {
                editor.putString("wordborder","hide");
                editor.apply();
            }

            new StudyListReloadTimer(this, 500L, 1000L).start();


        });


        // Runs last, after all views are found, so each card can be measured for its pill radius.
        round_corner_component_list();



    }

    /**
     * Builds an AppLifecycleObserver and adds it to the process lifecycle only while
     * AppLifecycleObserver.fresh is true. Any exception is swallowed, so a failure here does not
     * stop onCreate.
     */
    private void set_app_life_cycle() {
        try {

            AppLifecycleObserver appLifecycleObserver=new AppLifecycleObserver();

            if (AppLifecycleObserver.fresh)
            {
                ProcessLifecycleOwner.get().getLifecycle().addObserver(appLifecycleObserver);
            }

        }catch (Exception ignored)
        {

        }
    }

    /**
     * Only "appalias" of "pub" or "intnoinpt" together with "appprostatus" "free" create and load
     * the interstitial and a banner. Every other combination leaves mInterstitialAd and mAdView
     * null, and the show methods stay out of those fields under the same combinations.
     */
    private void admobprepare()
    {
        SharedPreferences sharedPreferences=getSharedPreferences("modeuidata",Context.MODE_PRIVATE);

        if (sharedPreferences.getString("appalias","pub").equals("pub"))
        {
            if (sharedPreferences.getString("appprostatus","free").equals("pro"))
            {

            }
            else if (sharedPreferences.getString("appprostatus","free").equals("free"))
            {
                // Starts the Mobile Ads SDK; the completion callback does nothing, and the loads
                // below are started right away.
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

                // The first interstitial loads at startup; each onAdClosed handler below loads the
                // next one.
                mInterstitialAd=new InterstitialAd(this);
                mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

                mInterstitialAd.loadAd(new AdRequest.Builder().build());

                // The "pub" branch shows the adViewreal banner, while the "intnoinpt" branch below
                // shows adViewtest.
                mAdView = findViewById(R.id.adViewreal);
                mAdView.setVisibility(View.VISIBLE);

                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            }
        }
        else if (sharedPreferences.getString("appalias","pub").equals("int"))
        {

        }
        else if (sharedPreferences.getString("appalias","pub").equals("intnoinpt"))
        {
            if (sharedPreferences.getString("appprostatus","free").equals("pro"))
            {

            }
            else if (sharedPreferences.getString("appprostatus","free").equals("free"))
            {
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

                // Same setup as the "pub" branch, with its own ad unit id and banner view.
                mInterstitialAd=new InterstitialAd(this);
                mInterstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");

                mInterstitialAd.loadAd(new AdRequest.Builder().build());

                mAdView = findViewById(R.id.adViewtest);
                mAdView.setVisibility(View.VISIBLE);

                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            }
        }

    }

    /**
     * Opens an activity of class kelas. On pro or "int" builds it starts at once. On free builds a
     * loaded interstitial is shown first and the activity starts when the ad closes; if none is
     * loaded it starts at once. If "appalias" holds none of the three values, nothing starts.
     */
    private void show_inter_ads(Class kelas)
    {
        SharedPreferences sharedPreferences=getSharedPreferences("modeuidata",Context.MODE_PRIVATE);

        if (sharedPreferences.getString("appalias","pub").equals("pub"))
        {
            if (sharedPreferences.getString("appprostatus","free").equals("pro"))
            {
                startActivity(new Intent(getApplicationContext(), kelas));
            }
            else if (sharedPreferences.getString("appprostatus","free").equals("free"))
            {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                    startActivity(new Intent(getApplicationContext(), kelas));
                }

                // Set right after show(), before the user can close the ad, so onAdClosed still
                // fires for this ad. It replaces any listener set earlier on the shared
                // interstitial, and it also queues the next load.
                mInterstitialAd.setAdListener(new AdListener(){

                    @Override
                    public void onAdClosed() {
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        startActivity(new Intent(getApplicationContext(), kelas));
                    }
                });
            }
        }
        else if (sharedPreferences.getString("appalias","pub").equals("int"))
        {
            startActivity(new Intent(getApplicationContext(), kelas));
        }
        else if (sharedPreferences.getString("appalias","pub").equals("intnoinpt"))
        {
            // Same flow as the "pub" branch for the "intnoinpt" alias.
            if (sharedPreferences.getString("appprostatus","free").equals("pro"))
            {
                startActivity(new Intent(getApplicationContext(), kelas));
            }
            else if (sharedPreferences.getString("appprostatus","free").equals("free"))
            {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                    startActivity(new Intent(getApplicationContext(), kelas));
                }

                mInterstitialAd.setAdListener(new AdListener(){

                    @Override
                    public void onAdClosed() {
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        startActivity(new Intent(getApplicationContext(), kelas));
                    }
                });
            }
        }
    }

    /**
     * Starts a prepared intent, here the PlayMatching one. Unlike show_inter_ads, the activity
     * starts before the interstitial is shown, and the close handler only loads the next ad.
     */
    private void show_inter_ads_custom_intent_version_studylist(Intent i)
    {
        SharedPreferences sharedPreferences=getApplicationContext().getSharedPreferences("modeuidata",Context.MODE_PRIVATE);

        if (sharedPreferences.getString("appalias","pub").equals("pub"))
        {
            if (sharedPreferences.getString("appprostatus","free").equals("pro"))
            {
                // Uses the application context, which is why the caller adds
                // FLAG_ACTIVITY_NEW_TASK.
                getApplicationContext().startActivity(i);
            }
            else if (sharedPreferences.getString("appprostatus","free").equals("free"))
            {
                // The new activity is started first and the ad is then shown on top of it.
                if (mInterstitialAd.isLoaded()) {
                    getApplicationContext().startActivity(i);
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                    getApplicationContext().startActivity(i);
                }

                // Replaces the shared interstitial's listener with one that only reloads, so an ad
                // closed after this no longer starts anything.
                mInterstitialAd.setAdListener(new AdListener(){

                    @Override
                    public void onAdClosed() {
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                });
            }
        }
        else if (sharedPreferences.getString("appalias","pub").equals("int"))
        {
            getApplicationContext().startActivity(i);
        }
        else if (sharedPreferences.getString("appalias","pub").equals("intnoinpt"))
        {
            if (sharedPreferences.getString("appprostatus","free").equals("pro"))
            {
                getApplicationContext().startActivity(i);
            }
            else if (sharedPreferences.getString("appprostatus","free").equals("free"))
            {
                if (mInterstitialAd.isLoaded()) {
                    getApplicationContext().startActivity(i);
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                    getApplicationContext().startActivity(i);
                }

                mInterstitialAd.setAdListener(new AdListener(){

                    @Override
                    public void onAdClosed() {
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                });
            }
        }

    }

    /**
     * Shows an interstitial, if one is loaded, without navigating; every mode button and switch
     * calls it. After the ad is closed the next one is loaded, and an ad that is not loaded is
     * only logged.
     */
    private void show_normal_ads()
    {
        SharedPreferences sharedPreferences=getApplicationContext().getSharedPreferences("modeuidata",Context.MODE_PRIVATE);

        if (sharedPreferences.getString("appalias","pub").equals("pub"))
        {
            if (sharedPreferences.getString("appprostatus","free").equals("pro"))
            {

            }
            else if (sharedPreferences.getString("appprostatus","free").equals("free"))
            {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }

                // Because the interstitial object is shared, this listener replaces any navigating
                // listener a previous show_inter_ads call set.
                mInterstitialAd.setAdListener(new AdListener(){

                    @Override
                    public void onAdClosed() {
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());

                    }
                });
            }
        }
        else if (sharedPreferences.getString("appalias","pub").equals("int"))
        {

        }
        else if (sharedPreferences.getString("appalias","pub").equals("intnoinpt"))
        {
            if (sharedPreferences.getString("appprostatus","free").equals("pro"))
            {

            }
            else if (sharedPreferences.getString("appprostatus","free").equals("free"))
            {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }

                mInterstitialAd.setAdListener(new AdListener(){

                    @Override
                    public void onAdClosed() {
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                });
            }
        }

    }

    /**
     * Restores the separator switch from "wordborder" (default "hide"). Only "hide" and "show"
     * change the switch; any other stored value leaves it as the layout set it.
     */
    private void wordseparatorprepare() {

        SharedPreferences sharedPreferences=getSharedPreferences("modeuidata",Context.MODE_PRIVATE);
        String status=sharedPreferences.getString("wordborder","hide");

        if (status.equals("hide"))
        {
            wordseparator_switch.setChecked(false);
        }
        else if (status.equals("show"))
        {
            wordseparator_switch.setChecked(true);
        }

    }

    /**
     * Gives the title to show. In English mode, a name containing "Kerja" has "Kata Kerja"
     * replaced by "Verbs"; otherwise "Kata" becomes "Words". Then two exact names are mapped. For
     * example "Kata Ganti Orang" becomes "Words Ganti Orang" and then "Personal Pronouns". Any
     * other language value returns the key unchanged.
     */
    private String replacenamestring() {

        String language;

        SharedPreferences sharedPreferences=getSharedPreferences("modeuidata",Context.MODE_PRIVATE);
        language=sharedPreferences.getString("languagestatus","bahasa");

        if (language.equals("english"))
        {
            String teks=kategori_intent_lempar;
            // contains is called on the key, so English mode requires a non-null category; a name
            // with "Kerja" but not "Kata Kerja" passes through unchanged.
            if (teks.contains("Kerja"))
            {
                teks=teks.replace("Kata Kerja","Verbs");
            }
            else if (teks.contains("Kata"))
            {
                teks=teks.replace("Kata","Words");
            }

            if (teks.equals("Words Ganti Orang"))
            {
                teks="Personal Pronouns";
            }else  if (teks.equals("Partikel Awalan"))
            {
                teks="Prefix Particles";
            }

            return teks;
        }
        else if (language.equals("bahasa"))
        {
            return kategori_intent_lempar;
        }

        return kategori_intent_lempar;


    }

    /**
     * Finds every view field, then sets the starting visibility: both search boxes, the exit
     * button, the spinner, the loading overlay and the search toggle all start hidden.
     */
    private void initviews() {

        reset=findViewById(R.id.reset);
        show_all=findViewById(R.id.show_all);
        show_def=findViewById(R.id.show_def);
        kategori_tabel=findViewById(R.id.kategori_tabel);
        reverse=findViewById(R.id.reverse);
        searchfrombelowlist=findViewById(R.id.searchfrombelowlist);
        linearsearch=findViewById(R.id.linearsearch);
        searchedittext=findViewById(R.id.searchedittext);
        layoutbuttons=findViewById(R.id.layoutbuttons);
        searchactivity=findViewById(R.id.searchactivity);
        searchalledittext=findViewById(R.id.searchalledittext);
        exitbutton=findViewById(R.id.exitbutton);
        scrollviewlist=findViewById(R.id.scrollviewlist);
        floatingtotop=findViewById(R.id.floatingtotop);
        floatingtobottom=findViewById(R.id.floatingtobottom);
        hidenumber=findViewById(R.id.hidenumber);
        defaulthighlight=findViewById(R.id.defaulthighlight);
        progressbar=findViewById(R.id.progressbar);
        playmatching=findViewById(R.id.playmatching);
        horizontallinear=findViewById(R.id.horizontallinear);
        harakat=findViewById(R.id.harakat);
        loadinglist=findViewById(R.id.loadinglist);
        appbarlayout=findViewById(R.id.appbarlayout);
        random=findViewById(R.id.random);
        wordseparator=findViewById(R.id.wordseparator);
        hidenumber_switch=findViewById(R.id.hidenumber_switch);
        defaulthighlight_switch=findViewById(R.id.defaulthighlight_switch);
        random_switch=findViewById(R.id.random_switch);
        harakat_switch=findViewById(R.id.harakat_switch);
        wordseparator_switch=findViewById(R.id.wordseparator_switch);
        linearcard=findViewById(R.id.linearcard);

        // Created here and shown by getAllList; the database callbacks dismiss it.
        pd = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);

        linearsearch.setVisibility(View.GONE);
        searchedittext.setVisibility(View.GONE);
        searchalledittext.setVisibility(View.GONE);

        exitbutton.setVisibility(View.GONE);

        progressbar.setVisibility(View.GONE);

        loadinglist.setVisibility(View.GONE);

        searchfrombelowlist.setVisibility(View.GONE);


        /*layout card (animates)*/

        ViewGroup container = findViewById(R.id.linearcard);

        // getLayoutTransition returns null when the container has no transition, so the layout
        // must give linearcard one, for example through animateLayoutChanges, or this line throws.
        LayoutTransition transition = container.getLayoutTransition();

        transition.enableTransitionType(LayoutTransition.CHANGING);

    }

    /**
     * Colours the status and navigation bars from the "uistatus" preference and the system night
     * mode. "DARK" gives black and "LIGHT" gives the primary colour in either mode. An empty value
     * follows the system, black at night and primary by day. Any other value, or an undefined
     * night mode, leaves the window's colours unchanged.
     */
    private void navstatbarcolor() {

        SharedPreferences sharedPreferences=getSharedPreferences("modeuidata",Context.MODE_PRIVATE);
        String uistatus=sharedPreferences.getString("uistatus","");

        // The window bar colour setters exist only from API 21.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Masking uiMode keeps only the night bits, so the switch compares against
            // UI_MODE_NIGHT_YES and UI_MODE_NIGHT_NO alone.
            switch (getApplicationContext().getResources().getConfiguration().uiMode &
                    Configuration.UI_MODE_NIGHT_MASK) {
                case Configuration.UI_MODE_NIGHT_YES:

                    if (uistatus.equals("DARK"))
                    {
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this,R.color.colorBlack));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.colorBlack));
                    }
                    else if (uistatus.equals("LIGHT"))
                    {
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this,R.color.colorPrimary));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.colorPrimary));
                    }
                    else if (uistatus.equals(""))
                    {
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this,R.color.colorBlack));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.colorBlack));
                    }
                    break;

                case Configuration.UI_MODE_NIGHT_NO:
                    if (uistatus.equals("DARK"))
                    {
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this,R.color.colorBlack));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.colorBlack));
                    }
                    else if (uistatus.equals("LIGHT"))
                    {
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this,R.color.colorPrimary));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.colorPrimary));
                    }
                    else if (uistatus.equals(""))
                    {
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this,R.color.colorPrimary));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.colorPrimary));
                    }
                    break;


            }
        }

    }

    /**
     * Finds the list view. The manager set here is replaced by layoutmanagermethod right after it
     * is called in onCreate.
     */
    private void initrecyclerview() {
        recyclerView=findViewById(R.id.studyListRV);
        // Tells RecyclerView that adapter content changes do not change its own size, so it can
        // skip relayout of the parent on updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
    }

    /**
     * Starting state for onCreate. Each handler compares these strings with equals, so none of
     * them may be null before the first click.
     */
    private void setdefaultstatus() {
        status="default";
        reverse_status="default";
        search_status="hidden";
        search_all_status="hidden";
        header_status="visible";
    }

    /**
     * Closes the in-category search box and hides the keyboard. The text is cleared while the
     * watcher is attached, which fires onTextChanged with an empty string and starts no query.
     * Both window tokens are used, so the keyboard closes whichever box holds focus.
     */
    private void reset_local_search()
    {
        search_status="hidden";

        searchedittext.getText().clear();

        linearsearch.setVisibility(View.GONE);
        searchedittext.setVisibility(View.GONE);
        // The global search box is hidden too, so only one search box can be visible after either
        // reset.
        searchalledittext.setVisibility(View.GONE);

        InputMethodManager imm_keyboard_hide = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm_keyboard_hide.hideSoftInputFromWindow(searchalledittext.getWindowToken(), 0);

        InputMethodManager imm_keyboard_hide2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm_keyboard_hide2.hideSoftInputFromWindow(searchedittext.getWindowToken(), 0);
    }

    /**
     * Closes the global search box. Clearing its text restarts that watcher's 800 ms timer, and
     * when the timer ends the empty text fails the length check, so no query runs.
     */
    private void reset_all_search()
    {
        search_all_status="hidden";

        searchalledittext.getText().clear();

        linearsearch.setVisibility(View.GONE);
        searchedittext.setVisibility(View.GONE);
        searchalledittext.setVisibility(View.GONE);

        InputMethodManager imm_keyboard_hide = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm_keyboard_hide.hideSoftInputFromWindow(searchalledittext.getWindowToken(), 0);

        InputMethodManager imm_keyboard_hide2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm_keyboard_hide2.hideSoftInputFromWindow(searchedittext.getWindowToken(), 0);
    }

    /**
     * Reloads the current category without the progress dialog; the mode buttons call it after
     * setting status. It is final and not private, unlike the other loaders. An empty node gives
     * an empty list and an empty adapter.
     */
    final void getAllListconditional() {

        SharedPreferences sharedPreferences=getSharedPreferences("modeuidata",Context.MODE_PRIVATE);
        String tabel=sharedPreferences.getString("languagetabel","Tabel");

        DatabaseReference databaseReference = database.getReference(tabel).child(kategori_intent_lempar).child("kata");
        databaseReference.keepSynced(true);
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                studyListModel.clear();

                for (DataSnapshot ds : dataSnapshot.getChildren())
                {
                    StudyListModel studyListModel_=ds.getValue(StudyListModel.class);
                    studyListModel.add(studyListModel_);
                }

                // Shuffling happens before the adapter is built, so the new adapter receives the
                // final order.
                handlerandomcollection(studyListModel);
                studyListAdapter=new StudyListAdapter_coordinator(getBaseContext(), status, studyListModel,layoutManager, linearcard,mInterstitialAd);
                recyclerView.setAdapter(studyListAdapter);

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

                // Dismisses the dialog on a read error, even though this path never shows it.
                pd.dismiss();

            }
        });

    }

    /**
     * Shuffles the given list in place when "randommode" is "random"; "norandom", the default, and
     * any other value keep database order. The parameter and the local status shadow the fields of
     * the same name, so the field status is left untouched.
     */
    private void handlerandomcollection(List<StudyListModel> studyListModel) {
        SharedPreferences sharedPreferences=getSharedPreferences("modeuidata",Context.MODE_PRIVATE);

        String status=sharedPreferences.getString("randommode","norandom");
        if (status.equals("norandom"))
        {

        }
        else if (status.equals("random"))
        {
            Collections.shuffle(studyListModel);
        }
    }

    /**
     * First load, with a blocking progress dialog. When the category node has data, the list is
     * filled, shuffled if needed and shown. Otherwise a toast appears and the activity finishes.
     */
    private void getAllList() {

            pd.setMessage("Loading server data..");
            pd.show();

            loadinglist.setVisibility(View.VISIBLE);


        SharedPreferences sharedPreferences=getSharedPreferences("modeuidata",Context.MODE_PRIVATE);
        String tabel=sharedPreferences.getString("languagetabel","Tabel");

        DatabaseReference databaseReference = database.getReference(tabel).child(kategori_intent_lempar).child("kata");
        databaseReference.keepSynced(true);
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                studyListModel.clear();

                // A missing node gives a null value, which sends the flow to the else branch that
                // finishes the activity.
                if (dataSnapshot.getValue()!=null)
                {
                    for (DataSnapshot ds : dataSnapshot.getChildren())
                    {
                        StudyListModel studyListModel_=ds.getValue(StudyListModel.class);
                        studyListModel.add(studyListModel_);
                    }

                    handlerandomcollection(studyListModel);
                    studyListAdapter=new StudyListAdapter_coordinator(getBaseContext(), status, studyListModel,layoutManager, linearcard,mInterstitialAd);
                    recyclerView.setAdapter(studyListAdapter);

                    // Runs once after the first layout of the loaded list and then removes itself.
                    recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                        CountDownTimer countDownTimerr=null;

                        @Override
                        public void onGlobalLayout() {

                            // Scrolls the header's horizontal bar 650 px to the right at once;
                            // after one second the animator below slides it back to 0 over 1500
                            // ms.
                            horizontallinear.scrollTo(650,0);

                            // The listener is removed at the end of its first call, so only one
                            // timer is ever created; the cancel is a guard for a second call.
                            if (countDownTimerr!=null)
                            {
                                countDownTimerr.cancel();
                            }

                            countDownTimerr=new CountDownTimer(1000,1000) {
                                @Override
                                public void onTick(long l) {

                                }

                                @Override
                                public void onFinish() {

                                    ObjectAnimator objectAnimator = ObjectAnimator.ofInt(horizontallinear, "scrollX",0);
                                    objectAnimator.setDuration(1500);
                                    objectAnimator.start();


                                    SharedPreferences prefs = getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
                                    String language=prefs.getString("languagestatus","bahasa");

                                    if (language.equals("english"))
                                    {
                                        /*ENGLISH*/
                                        Toast toast=Toast.makeText(getApplicationContext(),"Press and hold the word\nto show an example",Toast.LENGTH_SHORT);
                                        // On newer Android versions a text toast has no view, so
                                        // getView returns null and the message is shown without
                                        // centring.
                                        TextView toastMessage = (toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message));
                                        if (toastMessage != null) toastMessage.setGravity(Gravity.CENTER);
                                        toast.show();
                                    }
                                    else if (language.equals("bahasa"))
                                    {
                                        /*BAHASA*/
                                        Toast toast=Toast.makeText(getApplicationContext(),"Tekan dan tahan kata\nuntuk menampilkan contoh",Toast.LENGTH_SHORT);
                                        TextView toastMessage = (toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message));
                                        if (toastMessage != null) toastMessage.setGravity(Gravity.CENTER);
                                        toast.show();
                                    }

                                    // Any exception from dismissing the dialog, for example if the
                                    // activity is already gone, is ignored.
                                    try {
                                        pd.dismiss();
                                    }catch (Exception e)
                                    {

                                    }

                                }
                            }.start();





                            recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                }
                else
                {
                    // Finishing the activity here means a category with no data never stays open.
                    Toast.makeText(getApplicationContext(),"Sorry, the data not yet available",Toast.LENGTH_SHORT).show();
                    pd.dismiss();
                    finish();
                }



            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

                pd.dismiss();

            }
        });

    }

    /**
     * Applies the "headeridestatus" preference, "showheader" by default. When shown, the button
     * bar is made visible and its height is written on every layout pass, because the listener is
     * never removed. When hidden, the bar is gone and the arrow is turned back to 0 degrees.
     */
    private void ribbonclickprepare() {

        SharedPreferences sharedPreferences=getSharedPreferences("modeuidata",Context.MODE_PRIVATE);
        String status_header=sharedPreferences.getString("headeridestatus","showheader");

        SharedPreferences sharedPreferences2=getSharedPreferences("modeuidata",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences2.edit();

        if (status_header.equals("showheader"))
        {

            layoutbuttons.setVisibility(View.VISIBLE);

            getWindow().getDecorView().getRootView()
                    .getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout(){
                    // The height is stored as a string under "headeridestatusheight".
                    editor.putString("headeridestatusheight",String.valueOf(layoutbuttons.getHeight()));
                    editor.apply();
                }
            });

            header_status="visible";

            ribbon_arrow.setRotation(180);
            ribbon_arrow.setPadding(25, -9,   25, 0);
        }
        else if (status_header.equals("hideheader"))
        {
            layoutbuttons.setVisibility(View.GONE);

            header_status="hidden";

            ribbon_arrow.setRotation(0);
            ribbon_arrow.setPadding(25, -9,   25, 0);
        }

    }

    /**
     * Drives the floating buttons from the scroll position of scrollviewlist. Past 140 px the
     * to-top button shows and the arrow hides; below 140 px the reverse happens. At exactly 140 px
     * neither branch runs, so the previous state stays.
     */
    private void scrolviewhandler()
    {
        floatingtotop.setAlpha(0f);
        floatingtobottom.setAlpha(0f);

        floatingtobottom.hide();
        floatingtobottom.setVisibility(View.GONE);

        scrollviewlist.setVerticalScrollBarEnabled(false);

        // View.setOnScrollChangeListener exists only from API 23, so older versions poll
        // getScrollY from a ViewTreeObserver scroll listener instead.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
        {
            scrollviewlist.setOnScrollChangeListener((view, i, y, i2, i3) -> {

                if (y > 140) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        switch (getApplicationContext().getResources().getConfiguration().uiMode &
                                Configuration.UI_MODE_NIGHT_MASK) {
                            case Configuration.UI_MODE_NIGHT_YES:
                                floatingtotop.setAlpha(0.65f);
                                break;

                            case Configuration.UI_MODE_NIGHT_NO:
                                // The alpha is set twice in a row, so in day mode the value that
                                // stays is 0.65, the same as at night.
                                floatingtotop.setAlpha(0.2f);
                                floatingtotop.setAlpha(0.65f);
                                break;


                        }
                    }

                    floatingtotop.show();
                    floatingtobottom.hide();

                    scrollviewlist.setVerticalScrollBarEnabled(true);

                    ribbon_arrow.setVisibility(View.GONE);

                    // The right padding keeps the title clear of the space the arrow would take;
                    // it returns to 0 when the arrow reappears.
                    kategori_tabel.setPadding(0,0,25,0);

                } else if (y < 140) {

                    floatingtotop.hide();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        switch (getApplicationContext().getResources().getConfiguration().uiMode &
                                Configuration.UI_MODE_NIGHT_MASK) {
                            case Configuration.UI_MODE_NIGHT_YES:
                                floatingtobottom.setAlpha(0.65f);
                                break;

                            case Configuration.UI_MODE_NIGHT_NO:
                                floatingtobottom.setAlpha(0.2f);
                                floatingtobottom.setAlpha(0.65f);
                                break;


                        }
                    }

                    floatingtobottom.show();

                    scrollviewlist.setVerticalScrollBarEnabled(false);

                    ribbon_arrow.setVisibility(View.VISIBLE);

                    kategori_tabel.setPadding(0,0,0,0);


                }

            });
        }
        else
        {
            scrollviewlist.getViewTreeObserver().addOnScrollChangedListener(() -> {
                int y = scrollviewlist.getScrollY();
                if (y > 140) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        switch (getApplicationContext().getResources().getConfiguration().uiMode &
                                Configuration.UI_MODE_NIGHT_MASK) {
                            case Configuration.UI_MODE_NIGHT_YES:
                                floatingtotop.setAlpha(0.65f);
                                break;

                            case Configuration.UI_MODE_NIGHT_NO:
                                floatingtotop.setAlpha(0.2f);
                                floatingtotop.setAlpha(0.65f);
                                break;


                        }
                    }

                    floatingtotop.show();
                    floatingtobottom.hide();

                    scrollviewlist.setVerticalScrollBarEnabled(true);

                    ribbon_arrow.setVisibility(View.GONE);

                    kategori_tabel.setPadding(0,0,25,0);

                } else if (y < 140) {

                    floatingtotop.hide();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        switch (getApplicationContext().getResources().getConfiguration().uiMode &
                                Configuration.UI_MODE_NIGHT_MASK) {
                            case Configuration.UI_MODE_NIGHT_YES:
                                floatingtobottom.setAlpha(0.65f);
                                break;

                            case Configuration.UI_MODE_NIGHT_NO:
                                floatingtobottom.setAlpha(0.2f);
                                floatingtobottom.setAlpha(0.65f);
                                break;


                        }
                    }

                    floatingtobottom.show();

                    scrollviewlist.setVerticalScrollBarEnabled(false);

                    ribbon_arrow.setVisibility(View.VISIBLE);

                    kategori_tabel.setPadding(0,0,0,0);

                }

            });
        }

    }

    /**
     * Restores the number switch from "numberhidestatus" (default "shownumber"). An empty value is
     * also treated as shown.
     */
    private void hidenumberclickprepare() {

        SharedPreferences sharedPreferences=getSharedPreferences("modeuidata",Context.MODE_PRIVATE);
        String status=sharedPreferences.getString("numberhidestatus","shownumber");

        if (status.equals("shownumber"))
        {
            hidenumber_switch.setChecked(true);
        }
        else if (status.equals("hidenumber"))
        {
            hidenumber_switch.setChecked(false);
        }
        else if (status.equals(""))
        {
            hidenumber_switch.setChecked(true);
        }

    }

    /**
     * Restores the highlight switch from "highlightmode" (default "defaulthighlight", which means
     * unchecked).
     */
    private void defaulthighlightpreparation() {

        SharedPreferences sharedPreferences=getSharedPreferences("modeuidata",Context.MODE_PRIVATE);
        String status=sharedPreferences.getString("highlightmode","defaulthighlight");

        if (status.equals("defaulthighlight"))
        {
            defaulthighlight_switch.setChecked(false);
        }
        else if (status.equals("bottomhighlight"))
        {
            defaulthighlight_switch.setChecked(true);
        }

    }

    /**
     * Restores the harakat switch from "harakatstatus" (default "show"), treating an empty value
     * as "show".
     */
    private void harakatprepare() {

        SharedPreferences sharedPreferences=getSharedPreferences("modeuidata",Context.MODE_PRIVATE);
        String status=sharedPreferences.getString("harakatstatus","show");

        if (status.equals("show"))
        {
            harakat_switch.setChecked(true);
        }
        else if (status.equals("hidden"))
        {
            harakat_switch.setChecked(false);
        }
        else if (status.equals(""))
        {
            harakat_switch.setChecked(true);
        }

    }

    /**
     * Restores the random switch from "randommode" (default "norandom", which means unchecked).
     */
    private void randomprepare() {

        SharedPreferences sharedPreferences=getSharedPreferences("modeuidata",Context.MODE_PRIVATE);
        String status=sharedPreferences.getString("randommode","norandom");

        if (status.equals("norandom"))
        {
            random_switch.setChecked(false);
        }
        else if (status.equals("random"))
        {
            random_switch.setChecked(true);
        }

    }

    /**
     * Installs the shared manager and a scroll listener that records the visible range and picks
     * which floating button to show.
     */
    private void layoutmanagermethod() {

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                // These two fields are refreshed on every scroll callback.
                lastrecyclerposition=layoutManager.findLastVisibleItemPosition();

                toprecyclerposition=layoutManager.findFirstVisibleItemPosition();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    switch (getApplicationContext().getResources().getConfiguration().uiMode &
                            Configuration.UI_MODE_NIGHT_MASK) {
                        case Configuration.UI_MODE_NIGHT_YES:

                            floatingtobottom.setAlpha(0.65f);
                            floatingtotop.setAlpha(0.65f);

                            break;

                        case Configuration.UI_MODE_NIGHT_NO:

                            // As in scrolviewhandler, the 0.2 values are overwritten at once, so
                            // both buttons end at 0.65 in either mode.
                            floatingtobottom.setAlpha(0.2f);
                            floatingtotop.setAlpha(0.2f);

                            floatingtobottom.setAlpha(0.65f);
                            floatingtotop.setAlpha(0.65f);

                            break;


                    }
                }

                // dy >= 0 means scrolling down or a layout pass without movement, which offers the
                // to-bottom button; scrolling up offers the to-top button.
                if (dy >= 0)
                {
                    floatingtotop.hide();
                    floatingtobottom.show();
                }
                else
                {
                    floatingtotop.show();
                    floatingtobottom.hide();
                }

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once scrolling stops, the list ends override the direction rule. If row 0 is
                // fully visible, to-bottom is shown. If the last row is fully visible, to-top is
                // shown; for example with 30 rows that is row 29. In between, the last direction's
                // choice stays.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    int topRowVerticalPosition =
                            layoutManager.findFirstCompletelyVisibleItemPosition();

                    if (topRowVerticalPosition == 0) {
                        floatingtotop.hide();
                        floatingtobottom.show();
                    } else {
                        int toprow =
                                layoutManager.findLastCompletelyVisibleItemPosition();
                        if (toprow == layoutManager.getItemCount()-1) {
                            floatingtotop.show();
                            floatingtobottom.hide();
                        } else {

                        }
                    }
                }
            }
        });

    }

    /**
     * Gives each header card a pill shape, one round_corner_handle call per card.
     */
    private void round_corner_component_list()
    {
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
     * Radius is half the measured height, so the short sides become semicircles; a card 48 px tall
     * gets a 24 px radius.
     */
    private void round_corner_handle(MaterialCardView component)
    {
        // A MeasureSpec of 0 means UNSPECIFIED, so the card is measured at its natural size even
        // before the first layout.
        component.measure(0, 0);

        int width = component.getMeasuredWidth();
        int height = component.getMeasuredHeight();


        component.setRadius(height/2f);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * FLAG_SECURE blocks screenshots and screen recording and hides the window content in the
     * recent apps view.
     */
    private void disablescreenshot()
    {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

    }

    /**
     * Clears FLAG_SECURE, so screenshots are allowed again.
     */
    private void enablescreenshot()
    {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Shows a short toast with a fixed text; it is public, so other classes holding this activity
     * can call it.
     */
    public void test()
    {
        Toast.makeText(this, "Lempar method", Toast.LENGTH_SHORT).show();
    }

}
