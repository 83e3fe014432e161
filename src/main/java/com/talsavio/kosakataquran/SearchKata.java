/*
 * Searches a Firebase word table as the user types and lists the matches in a RecyclerView. Each
 * text change restarts an 800 ms countdown, so handletextchange runs only after typing pauses. It
 * reads the table named by the "languagetabel" preference, refills the shared studyListModel list,
 * then builds a new adapter over it. An entry matches when its definition contains the query,
 * ignoring case, or when its word contains the query after both pass through fix, NFKD
 * decomposition and removal of combining marks. Preferences in "modeuidata" choose the hint and
 * toast language, the bar colors and whether an interstitial ad is loaded.
 */
package com.talsavio.kosakataquran;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.talsavio.kosakataquran.adapters.StudyListAdapter_coordinator;
import com.talsavio.kosakataquran.models.StudyListModel;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

/**
 * Views, the list and the ad are fields because the Firebase callbacks and the debounce timer
 * reach them after onCreate has returned.
 */
public class SearchKata extends AppCompatActivity {

    //Instansiasi database
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    /**
     * Created with the activity as context when the activity is constructed. This is the manager
     * left attached to the RecyclerView, and the same object is handed to every adapter.
     */
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);

    RecyclerView recyclerView;
    StudyListAdapter_coordinator studyListAdapter;

    Button searchbutton;
    EditText editkata;

    ProgressBar progressbar;
    ProgressDialog pd;
    /**
     * A single list instance, created in onCreate and then cleared and refilled by every query
     * result. Each new adapter is given this same reference.
     */
    List<StudyListModel> studyListModel;

    LinearLayout linearcard;
    /**
     * Set to "daricari" in onCreate and passed unchanged to every adapter this activity builds.
     */
    String status;

    /**
     * Stays null unless admobprepare loads an ad. Each adapter receives whatever this holds, null
     * included.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_kata_coordinator);

        /* initialisasi lifecycle aplikasi */
        set_app_life_cycle();
        admobprepare();
        // initviews must run before initlanguage, which sets the hint on editkata, and
        // initrecyclerview must run before any text change can start a search. studyListModel and
        // status are only read inside asynchronous callbacks, so assigning them after these calls
        // is enough.
        initviews();
        initlanguage();
        navstatbarcolor();
        initrecyclerview();

        //INISIALISASI ARRAY LIST
        studyListModel = new ArrayList<>();
        status="daricari";
        infolanguage();
        editkata.addTextChangedListener(new TextWatcher() {

            // The watcher's pending countdown, kept so the next keystroke can cancel it.
            CountDownTimer timer = null;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Debounce: each change cancels the pending countdown and starts a new 800 ms one.
                // Typing "abc" quickly therefore gives one search, about 800 ms after the "c".
                if (timer != null) {
                    timer.cancel();
                }
                timer = new CountDownTimer(800, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // The timer was started on the main thread, so this callback runs there
                        // and the handler may touch views directly.
                        handletextchange();
                    }
                }.start();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editkata.requestFocus();
    }

    /**
     * Registers a new AppLifecycleObserver with the process-wide lifecycle only when its fresh
     * flag is set. Any exception here is swallowed, so the screen still opens.
     */
    private void set_app_life_cycle() {
        try {
            AppLifecycleObserver appLifecycleObserver = new AppLifecycleObserver();
            if (appLifecycleObserver.fresh){
                ProcessLifecycleOwner.get().getLifecycle().addObserver(appLifecycleObserver);
            }

        }catch (Exception e){}
    }

    /**
     * An interstitial is created and starts loading only when "appprostatus" is "free" and
     * "appalias" is "pub" or "intnoinpt"; "free" and "pub" are also the defaults. Status "pro",
     * alias "int" or any other value leave mInterstitialAd null. Example: with nothing saved, both
     * defaults apply and an ad is requested.
     */
    private void admobprepare() {
        //mulai tambahin admob interstitial

        SharedPreferences prefadsdata = getSharedPreferences("modeuidata", MODE_PRIVATE);
        String app_alias = prefadsdata.getString("appalias", "pub");
        if (app_alias.equals("pub")){
            String pro_status = prefadsdata.getString("appprostatus", "free");
            if (pro_status.equals("pro")){
            } else if (pro_status.equals("free")){
                // The initialization result is not awaited; the ad request below is issued
                // straight away.
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

                mInterstitialAd = new InterstitialAd(this);
                mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        } else if (app_alias.equals("int")){
        } else if (app_alias.equals("intnoinpt")){
            String pro_status = prefadsdata.getString("appprostatus", "free");
            if (pro_status.equals("pro")){
            } else if (pro_status.equals("free")){
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

                mInterstitialAd = new InterstitialAd(this);
                mInterstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        }

    }

    /**
     * Shows a hint toast near the top centre in English or Indonesian. The offset is given in dp
     * and multiplied by screen density, e.g. 50 dp at density 2.0 gives 100 px. Any other language
     * value shows nothing.
     */
    private void infolanguage() {

        //Memanggil preference untuk menentukan language awal
        SharedPreferences prefinfo = getSharedPreferences("modeuidata", MODE_PRIVATE);
        String language = prefinfo.getString("languagestatus", "bahasa");

        if (language.equals("english")) {
            int duration = Toast.LENGTH_SHORT;
            Toast toast = Toast.makeText(getApplicationContext(), "Please search in Latin or hijaiyah letters", duration);
            float dpifloat = getApplicationContext().getResources().getDisplayMetrics().density;
            int toastYOffset = (int) (dpifloat * 50);
            // getView() may return null. In that case centering the message text is skipped and
            // only the toast position is set.
            TextView v = (toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message));
            if( v != null) v.setGravity(Gravity.CENTER);
            toast.setGravity(Gravity.TOP| Gravity.CENTER_HORIZONTAL, 0,toastYOffset);
            toast.show();

        } else if (language.equals("bahasa")){
            int duration = Toast.LENGTH_SHORT;
            Toast toast = Toast.makeText(getApplicationContext(), "Silahkan mencari dengan huruf latin maupun hijaiyah", duration);
            float dpifloat = getApplicationContext().getResources().getDisplayMetrics().density;
            int toastYOffset = (int) (dpifloat * 60);
            TextView v = (toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message));
            if( v != null) v.setGravity(Gravity.CENTER);
            toast.setGravity(Gravity.TOP| Gravity.CENTER_HORIZONTAL, 0,toastYOffset);
            toast.show();
        }
    }

    /**
     * The hint follows "languagestatus". A value other than "english" or "bahasa" keeps the hint
     * from the layout.
     */
    private void initlanguage() {
        //Memanggil language yang telah disimpan sebelumnya
        SharedPreferences pref = getSharedPreferences("modeuidata", MODE_PRIVATE);
        String language = pref.getString("languagestatus", "bahasa");
        if (language.equals("english")) {
            editkata.setHint("\ud83d\udd0d Type here to search..");
        } else if (language.equals("bahasa")){
            editkata.setHint("\ud83d\udd0d Ketik kata di sini untuk mencari..");
        }
    }

    private void initviews() {
        //INISIALISASI VIEWS
        searchbutton = findViewById(R.id.searchbutton);
        editkata = findViewById(R.id.editkata);
        progressbar = findViewById(R.id.progressbar);
        linearcard = findViewById(R.id.linearcard);
        pd = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        // Both start hidden. The progress bar appears only while a search runs, and nothing here
        // shows the button, because searches start from typing.
        progressbar.setVisibility(View.GONE);
        searchbutton.setVisibility(View.GONE);
    }

    /**
     * An explicit "DARK" or "LIGHT" in "uistatus" overrides the system theme, giving black or
     * colorPrimary bars. With nothing saved (the "" default) the bars follow the system: black in
     * night mode, colorPrimary otherwise. Undefined night mode, other stored values and API levels
     * below 21 leave the bars as they are.
     */
    private void navstatbarcolor() {
        //ambil ui status (dark/light)
        SharedPreferences prefs = getSharedPreferences("modeuidata", MODE_PRIVATE);
        String state = prefs.getString("uistatus", "");

        //set status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int nightModeFlags = getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            switch (nightModeFlags) {
                case Configuration.UI_MODE_NIGHT_YES:
                    if (state.equals("DARK")){
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorBlack));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorBlack));
                    } else if (state.equals("LIGHT")) {
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    } else if (state.equals("")){
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorBlack));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorBlack));
                    }
                    break;

                case Configuration.UI_MODE_NIGHT_NO:
                    if (state.equals("DARK")){
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorBlack));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorBlack));
                    } else if (state.equals("LIGHT")) {
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    } else if (state.equals("")){
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    }
                    break;

                case Configuration.UI_MODE_NIGHT_UNDEFINED:
                    break;
            }
        }
    }

    private void initrecyclerview() {
        //RECYCLERVIEW
        recyclerView =  findViewById(R.id.searchTableRV);
        recyclerView.setHasFixedSize(true);
        // The next call replaces this manager, so the field layoutManager is the one in use, and
        // the same object later goes to each adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Loads every child of "Tabel_all" unfiltered, reading each directly as a StudyListModel,
     * behind a progress dialog. The list stays hidden until the first layout after the adapter is
     * set.
     */
    private void getAllList() {
        pd.setMessage("Loading server data..");
        pd.show();
        recyclerView.setVisibility(View.GONE);
        //Ini konfigurasi firebase receive data
        Query query = database.getReference("Tabel_all").orderByChild("NamaSingkat");
        // keepSynced(true) keeps a local copy of this location synchronised, so later single reads
        // can be answered from it.
        query.keepSynced(true);
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                //Bersihkan list sebelum menambahkan data ke dalam list
                studyListModel.clear();
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    StudyListModel models = ds.getValue(StudyListModel.class);
                    studyListModel.add(models);
                }
                studyListAdapter = new StudyListAdapter_coordinator(getBaseContext(), status, studyListModel, layoutManager, linearcard, mInterstitialAd);
                recyclerView.setAdapter(studyListAdapter);

                // Fires on the next layout pass, after the new adapter's rows are laid out.
                // Removing itself inside the callback makes it run once per load; otherwise every
                // later layout would dismiss the dialog again.
                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {@Override
                public void onGlobalLayout() {
                    recyclerView.setVisibility(View.VISIBLE);
                    pd.dismiss();
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } });
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // On failure only the dialog is closed, and the list remains hidden.
                pd.dismiss();
            }

        });
    }
    /**
     * Adds a scroll-state listener that checks, on each state change, whether the list can still
     * scroll downward (direction 1).
     */
    private void recyclerviewscrolllistener() {
    //set listener pada recyclerview scroll, kita harus mengetahui apakah daftar masih bisa discroll  kebawah atau tidak
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            recyclerView.canScrollVertically(1);

        }
    });
}

    private void handletextchange() {

        // A search runs when the text is 1 to 25 characters drawn only from Latin letters, digits,
        // dot, question mark and space, or when it holds any other character, such as Arabic
        // script, at any length. Examples: "abc" searches; "" and a 30-letter Latin string do not;
        // a string with any Arabic letter does.
        if ((editkata.getText().toString().toLowerCase().matches("[a-zA-Z.? 0-9]*")) && editkata.getText().toString().toLowerCase().length() >= 1 && editkata.getText().toString().toLowerCase().length() <= 25 || (editkata.getText().toString().toLowerCase().matches("[a-zA-Z.? 0-9]*")) == false)   {

            // The list is hidden while results load, and the layout listener below shows it again.
            progressbar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

        SharedPreferences prefheader = getSharedPreferences("modeuidata", MODE_PRIVATE);
        // The table name comes from "languagetabel", defaulting to "Tabel". Each child of that
        // table holds its words under a "kata" node.
        String languagetabel = prefheader.getString("languagetabel", "Tabel");
        //Ini konfigurasi firebase receive data
        Query query = database.getReference(languagetabel).orderByChild("NamaSingkat");
        query.keepSynced(true);
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                //Bersihkan list sebelum menambahkan data ke dalam list
                studyListModel.clear();
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    // Two levels: every top-level child, then every entry under its "kata" child,
                    // each mapped to a StudyListModel.
                    for (DataSnapshot ds2 : ds.child("kata").getChildren()){

                    StudyListModel models = ds2.getValue(StudyListModel.class);
                    String gabungkanpertama;
                        // First test: the definition contains the query, ignoring case. A match is
                        // added once and skips the word test. The query is read from editkata when
                        // the data arrives, not when the search began, so text typed in between is
                        // what gets matched.
                        if ((models.getDefinisi().toLowerCase().contains(editkata.getText().toString().toLowerCase())) == true) {
                            //ini kalau tulisan latin bisa
                            studyListModel.add(models);
                        } else{
                     // Second test, on the word itself. fix rewrites certain sequences, NFKD
                     // splits characters into a base plus combining marks, and \p{M} deletes every
                     // mark, so marks no longer block a match; e.g. "é" becomes "e". The query
                     // gets the same treatment, so both sides are compared in one form.
                     gabungkanpertama = Normalizer.normalize(fix(models.getKata().toLowerCase()), Normalizer.Form.NFKD);
                     gabungkanpertama = gabungkanpertama.replaceAll("\\p{M}", "");
                            if (gabungkanpertama.contains(Normalizer.normalize(fix(editkata.getText().toString().toLowerCase()), Normalizer.Form.NFKD).replaceAll("\\p{M}", ""))) {
                         studyListModel.add(models);
                     }
                        }}
                }
                //Set adapter
                 studyListAdapter = new StudyListAdapter_coordinator(getBaseContext(), status, studyListModel, layoutManager, linearcard, mInterstitialAd);
                // A fresh adapter is built for each search over the refilled list, carrying the
                // current mInterstitialAd, which may be null.
                recyclerView.setAdapter(studyListAdapter);
                // The progress bar hides and the list reappears once, after the next layout pass,
                // and then the listener removes itself.
                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {@Override
                public void onGlobalLayout() {
                    progressbar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } });
            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // On a failed read the progress bar is hidden and the error message is shown. The
                // list stays hidden until a later search succeeds.
                progressbar.setVisibility(View.GONE);
                Toast.makeText(SearchKata.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }


        });}
    }


    /**
     * Applies a fixed series of replacements in order: the first four rewrite multi-character
     * sequences and the rest rewrite single code points. The patterns contain no regex
     * metacharacters, so replaceAll treats them literally. The search applies this to both the
     * stored word and the query, so both are rewritten alike before comparison.
     */
    private String fix(String s) {
        s = s.replaceAll("\u0627\u0644\u0640\u0644\u064e\u0651\u0640\u0647", "\u0627\u0644\u0644\u0651\u0670\u0647");
        s = s.replaceAll("\u0644\u0650\u0640\u0644\u064e\u0651\u0640\u0647", "\u0644\u0650\u0644\u0651\u0670\u0647");
        s = s.replaceAll("\u0627\u0644\u0644\u0651\u064e\u0647", "\u0627\u0644\u0644\u0651\u0670\u0647");
        s = s.replaceAll("\u0644\u0650\u0644\u0651\u064e\u0647", "\u0644\u0650\u0644\u0651\u0670\u0647");
        s = s.replaceAll("\u0671", "\u0627");
        s = s.replaceAll("\u064e\u0670", "\u0670");
        s = s.replaceAll("\u0623", "\u0627");
        s = s.replaceAll("\u0625", "\u0627");
        return s;
    }
    /**
     * Deletes each listed code point and maps the final four to one shared replacement, with one
     * full pass over the string per pattern, and returns the rewritten string.
     */
    private String methodreplace(String s) {

        s = s.replaceAll("\u0610","");
        s = s.replaceAll("\u0611","");
        s = s.replaceAll("\u0612","");
        s = s.replaceAll("\u0613","");
        s = s.replaceAll("\u0614","");
        s = s.replaceAll("\u0615","");
        s = s.replaceAll("\u0616","");
        s = s.replaceAll("\u0617","");
        s = s.replaceAll("\u0618","");
        s = s.replaceAll("\u0619","");
        s = s.replaceAll("\u061a","");
        s = s.replaceAll("\u06d6","");
        s = s.replaceAll("\u06d7","");
        s = s.replaceAll("\u06d8","");
        s = s.replaceAll("\u06d9","");
        s = s.replaceAll("\u06da","");
        s = s.replaceAll("\u06db","");
        s = s.replaceAll("\u06dc","");
        s = s.replaceAll("\u06dd","");
        s = s.replaceAll("\u06de","");
        s = s.replaceAll("\u06df","");
        s = s.replaceAll("\u06e0","");
        s = s.replaceAll("\u06e1","");
        s = s.replaceAll("\u06e2","");
        s = s.replaceAll("\u06e3","");
        s = s.replaceAll("\u06e4","");
        s = s.replaceAll("\u06e5","");
        s = s.replaceAll("\u06e6","");
        s = s.replaceAll("\u06e7","");
        s = s.replaceAll("\u06e8","");
        s = s.replaceAll("\u06e9","");
        s = s.replaceAll("\u06ea","");
        s = s.replaceAll("\u06eb","");
        s = s.replaceAll("\u06ec","");
        s = s.replaceAll("\u06ed","");
        s = s.replaceAll("\u0640","");
        s = s.replaceAll("\u064b","");
        s = s.replaceAll("\u064c","");
        s = s.replaceAll("\u064d","");
        s = s.replaceAll("\u064e","");
        s = s.replaceAll("\u064f","");
        s = s.replaceAll("\u0650","");
        s = s.replaceAll("\u0651","");
        s = s.replaceAll("\u0652","");
        s = s.replaceAll("\u0653","");
        s = s.replaceAll("\u0654","");
        s = s.replaceAll("\u0655","");
        s = s.replaceAll("\u0656","");
        s = s.replaceAll("\u0657","");
        s = s.replaceAll("\u0658","");
        s = s.replaceAll("\u0659","");
        s = s.replaceAll("\u065a","");
        s = s.replaceAll("\u065b","");
        s = s.replaceAll("\u065c","");
        s = s.replaceAll("\u065d","");
        s = s.replaceAll("\u065e","");
        s = s.replaceAll("\u065f","");
        s = s.replaceAll("\u0670","");
        s = s.replaceAll("\u0671","\u0627");
        s = s.replaceAll("\u0625","\u0627");
        s = s.replaceAll("\u0623","\u0627");
        s = s.replaceAll("\u0622","\u0627");
        return s;
    }
}
