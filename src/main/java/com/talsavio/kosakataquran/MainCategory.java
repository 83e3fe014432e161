/*
 * Shows a menu of seven word categories (beginner through high intermediate, plus optional words),
 * each a rounded card that records the user's choice and opens StudyTable. Almost every setting
 * comes from the private "modeuidata" preferences file: interface language, light or dark bar
 * colors, the app alias and pro status that decide ad handling, and the last category used.
 * onCreate binds the views, sets the localized header and a description that hides itself after
 * ten seconds, colors the system bars and rounds the cards. onResume resets the category titles
 * and stars the last one used. admobprepare must run before any tap, because show_inter_ads uses
 * the interstitial that admobprepare creates.
 */
package com.talsavio.kosakataquran;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.card.MaterialCardView;

public class MainCategory extends AppCompatActivity {

    //object for object file
    //----------------------------------------

    LinearLayout rootLinearLayout;
    /**
     * Each category has four views: a clickable LinearLayout, the MaterialCardView around it, a
     * title TextView and a star TextView. All are bound in initviews, so nothing may touch them
     * before initviews runs in onCreate.
     */
    LinearLayout layoutbeginner,layoutmediumbeginner,layouthighbeginner;
    LinearLayout layoutintermediate,layoutmediumintermediate,layouthighintermediate;
    LinearLayout layoutoptional;
    MaterialCardView layoutbeginnercard,layoutmediumbeginnercard,layouthighbeginnercard;
    MaterialCardView layoutintermediatecard,layoutmediumintermediatecard,layouthighintermediatecard;
    MaterialCardView layoutoptionalcard;
    TextView layoutbeginnertext,layoutmediumbeginnertext,layouthighbeginnertext;
    TextView layoutintermediatetext,layoutmediumintermediatetext,layouthighintermediatetext;
    TextView layoutoptionaltext;
    /**
     * These star views are hidden in initviews and only written by the versi_1 methods, while
     * onResume marks the last category through the title TextViews instead.
     */
    TextView bintangtandalayoutbeginner,bintangtandalayoutmediumbeginner,bintangtandalayouthighbeginner;
    TextView bintangtandalayoutintermediate,bintangtandalayoutmediumintermediate,bintangtandalayouthighintermediate;
    TextView bintangtandalayoutoptional;
    TextView textjudul,keterangan_beginner;

    //----------------------------------------

    //Ads Portion
    private InterstitialAd mInterstitialAd;
    /**
     * mInterstitialAd stays null unless admobprepare takes one of its "free" branches, and
     * show_inter_ads calls methods on it in those same branches.
     */
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before initviews, because findViewById only finds views in
        // the inflated layout.
        super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_main_category_coordinator);

        //statement set application life cycle
        set_app_life_cycle();

        //admob prepare load
        admobprepare();

        //pre load
        //----------------------------------------
        initviews();
        // judultext, keterangan_beginner_text and the click listeners below all use fields that
        // initviews assigns, so initviews must come first.
        judultext();
        keterangan_beginner_text();
        navstatbarcolor();
        //----------------------------------------

        //Action on object & parsing intent

        layoutbeginner.setOnClickListener(v-> {
            //statement insert
            SharedPreferences sharedPreferences = getSharedPreferences("modeuidata",MODE_PRIVATE);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the next screen sees the new value straight away.
            SharedPreferences.Editor myEdit = sharedPreferences.edit();
            // The stored value is the layout's field name. bintang_put_versi_2 compares against
            // these same strings, so renaming one here breaks its star unless both places change
            // together.
            myEdit.putString("bookmarklastmaincategory","layoutbeginner");
            myEdit.apply();
            // Navigation happens inside show_inter_ads, and only in the branches it matches. An
            // unknown alias or pro status leaves the tap with no visible effect apart from the
            // saved bookmark.
            show_inter_ads(StudyTable.class);
        });

        // Same pattern as the beginner handler: save this category's key, then navigate through
        // the ad gate.
        layoutmediumbeginner.setOnClickListener(v-> {
            //statement insert
            SharedPreferences sharedPreferences = getSharedPreferences("modeuidata",MODE_PRIVATE);
            SharedPreferences.Editor myEdit = sharedPreferences.edit();
            myEdit.putString("bookmarklastmaincategory","layoutmediumbeginner");
            myEdit.apply();
            show_inter_ads(StudyTable.class);
        });

        layouthighbeginner.setOnClickListener(v-> {
            //statement insert
            SharedPreferences sharedPreferences = getSharedPreferences("modeuidata",MODE_PRIVATE);
            SharedPreferences.Editor myEdit = sharedPreferences.edit();
            myEdit.putString("bookmarklastmaincategory","layouthighbeginner");
            myEdit.apply();
            show_inter_ads(StudyTable.class);
        });

        layoutintermediate.setOnClickListener(v-> {
            //statement insert
            SharedPreferences sharedPreferences = getSharedPreferences("modeuidata",MODE_PRIVATE);
            SharedPreferences.Editor myEdit = sharedPreferences.edit();
            myEdit.putString("bookmarklastmaincategory","layoutintermediate");
            myEdit.apply();
            show_inter_ads(StudyTable.class);
        });

        layoutmediumintermediate.setOnClickListener(v-> {
            //statement insert
            SharedPreferences sharedPreferences = getSharedPreferences("modeuidata",MODE_PRIVATE);
            SharedPreferences.Editor myEdit = sharedPreferences.edit();
            myEdit.putString("bookmarklastmaincategory","layoutmediumintermediate");
            myEdit.apply();
            show_inter_ads(StudyTable.class);
        });

        layouthighintermediate.setOnClickListener(v-> {
            //statement insert
            SharedPreferences sharedPreferences = getSharedPreferences("modeuidata",MODE_PRIVATE);
            SharedPreferences.Editor myEdit = sharedPreferences.edit();
            myEdit.putString("bookmarklastmaincategory","layouthighintermediate");
            myEdit.apply();
            show_inter_ads(StudyTable.class);
        });

        // layoutoptional is matched by bintang_put_versi_2 but not by bintang_put_versi_1.
        layoutoptional.setOnClickListener(v-> {
            //statement insert
            SharedPreferences sharedPreferences = getSharedPreferences("modeuidata",MODE_PRIVATE);
            SharedPreferences.Editor myEdit = sharedPreferences.edit();
            myEdit.putString("bookmarklastmaincategory","layoutoptional");
            myEdit.apply();
            show_inter_ads(StudyTable.class);
        });

        //set rounded corner card view
        round_corner_component_list();

    }

    /**
     * The language comes from "languagestatus" and defaults to "bahasa". "english" and "bahasa"
     * each set the description and show the same text as a long toast. Any other value leaves the
     * layout's text as it is and shows no toast. In every case the timer below hides the view
     * after ten seconds.
     */
    private void keterangan_beginner_text() {
        //extracting data from shared preferences
        SharedPreferences prefs = getSharedPreferences("modeuidata", MODE_PRIVATE);
        String languagestatus = prefs.getString("languagestatus","bahasa"); //default bahasa indonesia

        if (languagestatus.equals("english"))
        {
            keterangan_beginner.setText("The Qur'an consists of total ± 77,429 words.\n37,828 words of which come from 75 basic words only.\nSo it is enough to memorize 75 basic words & personal pronouns in the beginner level category, meaning that you already have the provisions to understand 50%+ the meaning of words in the Qur'an.");

            //long toast
            Toast toast = Toast.makeText(this, "The Qur'an consists of total ± 77,429 words.\n37,828 words of which come from 75 basic words only.\nSo it is enough to memorize 75 basic words & personal pronouns in the beginner level category, meaning that you already have the provisions to understand 50%+ the meaning of words in the Qur'an.",
                    Toast.LENGTH_LONG);
            toast.show();

        }
        else
            if (languagestatus.equals("bahasa")){
                keterangan_beginner.setText("Al-Qur'an terdiri dari total ±77.429 kata.\n37.828 kata diantaranya berasal dari 75 kata dasar saja. \nSehingga cukup menghafalkan 75 kata dasar & kata ganti orang dalam kategori beginner level artinya anda sudah memiliki bekal untuk memahami 50%+ arti kata dalam Al-Qur'an.");

                //long toast
                Toast toast = Toast.makeText(this, "Al-Qur'an terdiri dari total ±77.429 kata.\n37.828 kata diantaranya berasal dari 75 kata dasar saja.\nSehingga cukup menghafalkan 75 kata dasar & kata ganti orang dalam kategori beginner level artinya anda sudah memiliki bekal untuk memahami 50%+ arti kata dalam Al-Qur'an.",
                        Toast.LENGTH_LONG);
                toast.show();

            }

        //hide the description after 10 seconds
        new CountDownTimer(10000, 1000) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                // The CHANGING transition is turned on before the view is set to GONE so that its
                // siblings animate into the freed space instead of jumping.
                layout_transtition_fix();
                keterangan_beginner.setVisibility(View.GONE);
            }

        }.start();

    }

    /**
     * A new observer object is built on every call, but it is only registered with the process
     * lifecycle while the static flag AppLifecycleObserver.fresh is true. Any exception during
     * creation or registration is swallowed, so onCreate always continues.
     */
    private void set_app_life_cycle() {
        try {
            AppLifecycleObserver appLifecycleObserver = new AppLifecycleObserver();
            if (AppLifecycleObserver.fresh)
                //set app life cycle
                ProcessLifecycleOwner.get().getLifecycle().addObserver(appLifecycleObserver);
        }
        catch (Exception error){
        }
    }

    /**
     * The alias defaults to "pub". For "pub" or "intnoinpt" with a pro status of "free" (the
     * default), it initializes the Mobile Ads SDK, creates the interstitial, sets that alias's
     * unit id and starts a load. "int", any other alias, a "pro" status or any other status
     * creates no interstitial. The outer not-"int" test followed by the inner "intnoinpt" test
     * means only "intnoinpt" reaches the second block.
     */
    private void admobprepare() {

        //Ads Portion
        //------------------------------------------------

        SharedPreferences sharedPreferences = getSharedPreferences("modeuidata",MODE_PRIVATE);
        String appalias = sharedPreferences.getString("appalias","pub");
        if (appalias.equals("pub")){

            //if application is in pro status hide all ads & dont process it
            String appprostatus = sharedPreferences.getString("appprostatus","free");
            if (appprostatus.equals("pro")){
                //no ads for pro

            }
            else if (appprostatus.equals("free")){
                //Admob Ads Startup
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
                // The ad unit id has to be set before loadAd, and each alias uses its own id
                // string.
                mInterstitialAd = new InterstitialAd(this);
                // set the ad unit ID
                mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");


                //prepare ads
                mInterstitialAd.loadAd(new AdRequest.Builder().build());

            }
        }
        else if(!appalias.equals("int")){
            //application in special version (not paid) so check status
            if (appalias.equals("intnoinpt")){
                //application in special version (not paid) so check status

                String appprostatus = sharedPreferences.getString("appprostatus","free");
                if (appprostatus.equals("pro")){
                    //no ads for pro

                }
                else if (appprostatus.equals("free")){
                    //Admob Ads Startup
                    MobileAds.initialize(this, new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(InitializationStatus initializationStatus) {
                        }
                    });
                    mInterstitialAd = new InterstitialAd(this);
                    // set the ad unit ID
                    mInterstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");

                    //prepare ads
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());


                }

            }
        }
    }

    /**
     * Decides whether an interstitial accompanies the navigation, using the same alias and status
     * rules as admobprepare. Trace: alias "pub", status "free" and an ad already loaded means
     * StudyTable is started and then the ad is shown. Alias "int", or status "pro", means it only
     * starts the activity. With no ad loaded yet it logs and starts the activity. An alias or
     * status outside these values matches no branch, and nothing is started.
     */
    private void show_inter_ads(Class destinationclass) {
        SharedPreferences sharedPreferences = getSharedPreferences("modeuidata",MODE_PRIVATE);
        String appalias = sharedPreferences.getString("appalias","pub");
        if (appalias.equals("pub")){

            //if application is in pro status hide all ads & dont process it
            String appprostatus = sharedPreferences.getString("appprostatus","free");
            if (appprostatus.equals("pro")){
                startActivity(new Intent(getApplicationContext(),destinationclass));

            }
            else if (appprostatus.equals("free")){
                //handling interstitial
                if (mInterstitialAd.isLoaded()) {
                    // The destination is started before show(), so the ad appears over StudyTable
                    // and the user lands there when it is dismissed.
                    startActivity(new Intent(getApplicationContext(),destinationclass));
                    mInterstitialAd.show();
                }
                else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");

                    startActivity(new Intent(getApplicationContext(),destinationclass));

                }


                // A new listener is set on every free-status tap, replacing the previous one. When
                // a shown ad is closed it requests a new one, so a later tap can have a loaded ad
                // ready.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Load the next interstitial.
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());

                    }

                });

            }
        }
        else if (appalias.equals("int")){
            //no ads, open destination directly
            startActivity(new Intent(getApplicationContext(),destinationclass));
        }
        else if (appalias.equals("intnoinpt"))
        {

            //application in special version (not paid) so check status
            String appprostatus = sharedPreferences.getString("appprostatus","free");
            // Same flow as the "pub" branch. Here the interstitial was created with the
            // "intnoinpt" unit id in admobprepare.
            if (appprostatus.equals("pro")){
                startActivity(new Intent(getApplicationContext(),destinationclass));

            }
            else if (appprostatus.equals("free")){
                //handling interstitial
                if (mInterstitialAd.isLoaded()) {
                    startActivity(new Intent(getApplicationContext(),destinationclass));
                    mInterstitialAd.show();
                }
                else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");

                    startActivity(new Intent(getApplicationContext(),destinationclass));

                }


                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Load the next interstitial.
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());

                    }

                });

            }

        }
        //------------------------------------------------
    }

    private void initviews() {
        // The casts must match the view types in activity_main_category_coordinator; a wrong id or
        // type fails here at startup.
        rootLinearLayout = (LinearLayout)findViewById(R.id.rootLinearLayout);
        layoutbeginner = (LinearLayout)findViewById(R.id.layoutbeginner);
        layoutmediumbeginner = (LinearLayout)findViewById(R.id.layoutmediumbeginner);
        layouthighbeginner= (LinearLayout)findViewById(R.id.layouthighbeginner);
        layoutintermediate = (LinearLayout)findViewById(R.id.layoutintermediate);
        layoutmediumintermediate = (LinearLayout)findViewById(R.id.layoutmediumintermediate);
        layouthighintermediate = (LinearLayout)findViewById(R.id.layouthighintermediate);
        layoutoptional = (LinearLayout)findViewById(R.id.layoutoptional);

        layoutbeginnertext = (TextView)findViewById(R.id.layoutbeginnertext);
        layoutmediumbeginnertext = (TextView)findViewById(R.id.layoutmediumbeginnertext);
        layouthighbeginnertext = (TextView)findViewById(R.id.layouthighbeginnertext);
        layoutintermediatetext = (TextView)findViewById(R.id.layoutintermediatetext);
        layoutmediumintermediatetext = (TextView)findViewById(R.id.layoutmediumintermediatetext);
        layouthighintermediatetext = (TextView)findViewById(R.id.layouthighintermediatetext);
        layoutoptionaltext = (TextView)findViewById(R.id.layoutoptionaltext);

        // Each star view is bound and then hidden, so a star shows only if a versi_1 method writes
        // text and the view is made visible again.
        bintangtandalayoutbeginner = (TextView)findViewById(R.id.bintangtandalayoutbeginner);
        bintangtandalayoutmediumbeginner = (TextView)findViewById(R.id.bintangtandalayoutmediumbeginner);
        bintangtandalayouthighbeginner = (TextView) findViewById(R.id.bintangtandalayouthighbeginner);
        bintangtandalayoutintermediate = (TextView)findViewById(R.id.bintangtandalayoutintermediate);
        bintangtandalayoutmediumintermediate = (TextView)findViewById(R.id.bintangtandalayoutmediumintermediate);
        bintangtandalayouthighintermediate = (TextView)findViewById(R.id.bintangtandalayouthighintermediate);
        bintangtandalayoutoptional = (TextView)findViewById(R.id.bintangtandalayoutoptional);

        //set visibility gone from start
        bintangtandalayoutbeginner.setVisibility(View.GONE);
        bintangtandalayoutmediumbeginner.setVisibility(View.GONE);
        bintangtandalayouthighbeginner.setVisibility(View.GONE);
        bintangtandalayoutintermediate.setVisibility(View.GONE);
        bintangtandalayoutmediumintermediate.setVisibility(View.GONE);
        bintangtandalayouthighintermediate.setVisibility(View.GONE);
        bintangtandalayoutoptional.setVisibility(View.GONE);

        layoutbeginnercard = (MaterialCardView)findViewById(R.id.layoutbeginnercard);
        layoutmediumbeginnercard = (MaterialCardView)findViewById(R.id.layoutmediumbeginnercard);
        layouthighbeginnercard = (MaterialCardView)findViewById(R.id.layouthighbeginnercard);
        layoutintermediatecard = (MaterialCardView)findViewById(R.id.layoutintermediatecard);
        layoutmediumintermediatecard = (MaterialCardView)findViewById(R.id.layoutmediumintermediatecard);
        layouthighintermediatecard = (MaterialCardView)findViewById(R.id.layouthighintermediatecard);
        layoutoptionalcard = (MaterialCardView)findViewById(R.id.layoutoptionalcard);

        textjudul = (TextView)findViewById(R.id.textjudul);
        // keterangan_beginner is the description that keterangan_beginner_text fills and later
        // collapses.
        keterangan_beginner = (TextView)findViewById(R.id.keterangan_beginner);

    }

    /**
     * Uses the same "languagestatus" rule as keterangan_beginner_text: "english" or the default
     * "bahasa" picks the header text, and any other value keeps the text from the layout.
     */
    private void judultext() {
        //extracting data from shared preferences
        SharedPreferences prefs = getSharedPreferences("modeuidata", MODE_PRIVATE);
        String languagestatus = prefs.getString("languagestatus","bahasa"); //default bahasa indonesia

        if (languagestatus.equals("english"))
            textjudul.setText("The categories below are grouped by basic words and derivative words, sorted by the frequency level of words in the Quran");
        else
            if (languagestatus.equals("bahasa"))
                textjudul.setText("Kategori di bawah ini disusun dan diurutkan berdasarkan frekuensi kemunculan kata dalam Al-Qur'an");

    }

    /**
     * Builds textjudul word by word, making each word a separate clickable span that toasts that
     * word. After appending word plus a space, length()-1 is the index of that space, so the span
     * covers the word alone. For example, "Kategori" (8 chars) makes the length 9 and gets the
     * span 0 to 8.
     */
    private void testing() {
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        String text = "Kategori di bawah ini disusun dan diurutkan berdasarkan frekuensi kemunculan kata dalam Quran";
        String[] words = text.split(" ");
        for (final String word : words)
        {
            //word will now contain a single word

            spanBuilder.append(word + " ").setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    //handle your onClick here for particular word according to their position in textview
                    Toast.makeText(MainCategory.this, word+"",Toast.LENGTH_SHORT ).show();

                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    // use this to change the link color
                    ds.setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorTextHintSearch));
                    // The spans take the hint color with no underline, so the words look like
                    // plain text rather than links.
                    ds.setUnderlineText(false);
                }
            }, spanBuilder.length() - 1 - word.length(), spanBuilder.length() - 1, 0);
        }
        textjudul.setText(spanBuilder, TextView.BufferType.SPANNABLE);
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan, so onClick
        // would never fire.
        textjudul.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Colors the status and navigation bars from "uistatus" and the system night mode. "DARK"
     * always gives black and "LIGHT" always gives colorPrimary. An empty value, the default,
     * follows the system: black at night, colorPrimary by day. Any other value, an undefined night
     * mode or a version below Lollipop leaves the bars unchanged, since setStatusBarColor and
     * setNavigationBarColor need API 21.
     */
    private void navstatbarcolor() {
        //load cache parameter
        //----------------------------------------
        //retrieve value
        SharedPreferences prefs = getSharedPreferences("modeuidata", MODE_PRIVATE);
        //string store: DARK / LIGHT
        String uistatus = prefs.getString("uistatus","");
        //----------------------------------------


        //check ui mode
        //----------------------------------------
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //check ui mode
            int nightModeFlags = getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            // Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night bits, so only the YES
            // and NO cases below can apply.
            switch (nightModeFlags){
                case Configuration.UI_MODE_NIGHT_YES:
                    if (uistatus.equals("DARK")) {
                        //navigation bar color
                        getWindow().setNavigationBarColor(ContextCompat.getColor(MainCategory.this, R.color.colorBlack));
                        //status bar
                        getWindow().setStatusBarColor(ContextCompat.getColor(MainCategory.this, R.color.colorBlack));

                    } else if (uistatus.equals("LIGHT")) {
                        //navigation bar color
                        getWindow().setNavigationBarColor(ContextCompat.getColor(MainCategory.this, R.color.colorPrimary));
                        //status bar
                        getWindow().setStatusBarColor(ContextCompat.getColor(MainCategory.this, R.color.colorPrimary));
                    }
                    else if (uistatus.equals("")) {
                        //navigation bar color
                        getWindow().setNavigationBarColor(ContextCompat.getColor(MainCategory.this, R.color.colorBlack));
                        //status bar
                        getWindow().setStatusBarColor(ContextCompat.getColor(MainCategory.this, R.color.colorBlack));
                    }
                    break;

                case Configuration.UI_MODE_NIGHT_NO:
                    if (uistatus.equals("DARK")) {
                        //navigation bar color
                        getWindow().setNavigationBarColor(ContextCompat.getColor(MainCategory.this, R.color.colorBlack));
                        //status bar
                        getWindow().setStatusBarColor(ContextCompat.getColor(MainCategory.this, R.color.colorBlack));

                    } else if (uistatus.equals("LIGHT")) {
                        //navigation bar color
                        getWindow().setNavigationBarColor(ContextCompat.getColor(MainCategory.this, R.color.colorPrimary));
                        //status bar
                        getWindow().setStatusBarColor(ContextCompat.getColor(MainCategory.this, R.color.colorPrimary));
                    }
                    else if (uistatus.equals("")) {
                        //navigation bar color
                        getWindow().setNavigationBarColor(ContextCompat.getColor(MainCategory.this, R.color.colorPrimary));
                        //status bar
                        getWindow().setStatusBarColor(ContextCompat.getColor(MainCategory.this, R.color.colorPrimary));
                    }
                    break;
            }//end of switch
        }
        //----------------------------------------

    }

    /**
     * Every one of the seven cards is passed through the same half-height radius rule.
     */
    private void round_corner_component_list() {

        //list card material view
        //---------------------------------------------------------------
        round_corner_handle(layoutbeginnercard);
        round_corner_handle(layoutmediumbeginnercard);
        round_corner_handle(layouthighbeginnercard);
        round_corner_handle(layoutintermediatecard);
        round_corner_handle(layoutmediumintermediatecard);
        round_corner_handle(layouthighintermediatecard);
        round_corner_handle(layoutoptionalcard);
        //---------------------------------------------------------------


    }

    private void round_corner_handle(MaterialCardView materialCardView) {
        // measure(0, 0) passes an UNSPECIFIED spec for both dimensions, so the card reports its
        // natural content size, not the size a later layout pass may give it.
        materialCardView.measure(0, 0);
        int measuredWidth= materialCardView.getMeasuredWidth();

        //radius is half of the measured height
        int measuredHeight = materialCardView.getMeasuredHeight();
        // A radius of half the height makes the short ends fully round, giving a pill shape. For
        // example, a measured height of 120 px gives a radius of 60.
        materialCardView.setRadius(measuredHeight / (float)2);
    }

    /**
     * Runs on first display and each time the user returns, for example from StudyTable. Clearing
     * comes first so that only one title shows a star. The reverse order would wipe the star that
     * was just set.
     */
    @Override
    protected void onResume() {
        super.onResume();

        //mark last category
        clearbintang_versi_2();
        bintang_put_versi_2();
    }

    /**
     * Empties the star views for the six leveled categories; the optional category's star view is
     * not touched.
     */
    private void clearbintang_versi_1() {
        bintangtandalayoutbeginner.setText("");
        bintangtandalayoutmediumbeginner.setText("");
        bintangtandalayouthighbeginner.setText("");
        bintangtandalayoutintermediate.setText("");
        bintangtandalayoutmediumintermediate.setText("");
        bintangtandalayouthighintermediate.setText("");
    }

    /**
     * Reads "bookmarklastmaincategoryfinal", not the "bookmarklastmaincategory" key the click
     * handlers write, and this class never writes it. It defaults to "layoutbeginner", and at most
     * one star is set.
     */
    private void bintang_put_versi_1() {
        //extracting data from shared preferences
        SharedPreferences prefs = getSharedPreferences("modeuidata", MODE_PRIVATE);
        String bookmarklastmaincategory = prefs.getString("bookmarklastmaincategoryfinal","layoutbeginner"); //default layoutbeginner category

        //show bintang tanda based on last category
        //-------------------------
        if (bookmarklastmaincategory.equals("layoutbeginner"))
            bintangtandalayoutbeginner.setText("⭐");
        else
            if (bookmarklastmaincategory.equals("layoutmediumbeginner"))
                bintangtandalayoutmediumbeginner.setText("⭐");
        else
            if (bookmarklastmaincategory.equals("layouthighbeginner"))
                bintangtandalayouthighbeginner.setText("⭐");
        else
            if (bookmarklastmaincategory.equals("layoutintermediate"))
                bintangtandalayoutintermediate.setText("⭐");
        else
            if (bookmarklastmaincategory.equals("layoutmediumintermediate"))
                bintangtandalayoutmediumintermediate.setText("⭐");
        else
            if (bookmarklastmaincategory.equals("layouthighintermediate"))
                bintangtandalayouthighintermediate.setText("⭐");

        //-------------------------
    }

    /**
     * Restores every title to its plain English label and color, whatever the interface language.
     * The colors match those in bintang_put_versi_2, so marking a title only changes its text.
     */
    private void clearbintang_versi_2() {
        layoutbeginnertext.setText("Beginner Level");
        layoutbeginnertext.setTextColor(Color.parseColor("#41B1F9")); //biru

        layoutmediumbeginnertext.setText("Medium Beginner Level");
        layoutmediumbeginnertext.setTextColor(Color.parseColor("#8FF05D")); //ijo mudah

        layouthighbeginnertext.setText("High Beginner Level");
        layouthighbeginnertext.setTextColor(Color.parseColor("#F9C72B")); //kuning

        layoutintermediatetext.setText("Intermediate Level");
        layoutintermediatetext.setTextColor(Color.parseColor("#ED80AA")); //pink

        layoutmediumintermediatetext.setText("Medium Intermediate Level");
        layoutmediumintermediatetext.setTextColor(Color.parseColor("#9D91FB")); //ungu

        layouthighintermediatetext.setText("High Intermediate Level");
        layouthighintermediatetext.setTextColor(Color.parseColor("#41B1F9")); //biru

        layoutoptionaltext.setText("Optional Words");
        layoutoptionaltext.setTextColor(Color.parseColor("#C7F8AE")); //ijo muda pekat

    }

    /**
     * Stars the title named by "bookmarklastmaincategoryfinal", defaulting to "layoutbeginner" so
     * the beginner card is marked before any value exists. Trace: a stored "layoutintermediate"
     * turns that title into "     Intermediate Level ⭐" in pink. A value matching none of the
     * seven keys leaves every title plain.
     */
    private void bintang_put_versi_2() {

        //extracting data from shared preferences
        SharedPreferences prefs = getSharedPreferences("modeuidata", MODE_PRIVATE);
        String bookmarklastmaincategory = prefs.getString("bookmarklastmaincategoryfinal","layoutbeginner"); //default layoutbeginner category

        //show bintang tanda based on last category
        //-------------------------
        if (bookmarklastmaincategory.equals("layoutbeginner")) {
            layoutbeginnertext.setText("     Beginner Level ⭐");
            layoutbeginnertext.setTextColor(Color.parseColor("#41B1F9")); //biru
        }
        else if (bookmarklastmaincategory.equals("layoutmediumbeginner")) {
            layoutmediumbeginnertext.setText("     Medium Beginner Level ⭐");
            layoutmediumbeginnertext.setTextColor(Color.parseColor("#8FF05D")); //ijo mudah
        }
        else if (bookmarklastmaincategory.equals("layouthighbeginner")) {
            layouthighbeginnertext.setText("     High Beginner Level ⭐");
            layouthighbeginnertext.setTextColor(Color.parseColor("#F9C72B")); //kuning
        }
        else if (bookmarklastmaincategory.equals("layoutintermediate")) {
            layoutintermediatetext.setText("     Intermediate Level ⭐");
            layoutintermediatetext.setTextColor(Color.parseColor("#ED80AA")); //pink
        }
        else if (bookmarklastmaincategory.equals("layoutmediumintermediate")) {
            layoutmediumintermediatetext.setText("     Medium Intermediate Level ⭐");
            layoutmediumintermediatetext.setTextColor(Color.parseColor("#9D91FB")); //ungu
        }
        else if (bookmarklastmaincategory.equals("layouthighintermediate")) {
            layouthighintermediatetext.setText("     High Intermediate Level ⭐");
            layouthighintermediatetext.setTextColor(Color.parseColor("#41B1F9")); //biru
        }
        else if (bookmarklastmaincategory.equals("layoutoptional")) {
            layoutoptionaltext.setText("     Optional Words ⭐");
            layoutoptionaltext.setTextColor(Color.parseColor("#C7F8AE")); //ijo muda pekat
        }




        //-------------------------

    }

    /**
     * rootLinearLayout must already have a LayoutTransition, for example from animateLayoutChanges
     * in the layout, since getLayoutTransition returns null otherwise. Enabling CHANGING also
     * animates the siblings that move or resize when a child's visibility changes.
     */
    private void layout_transtition_fix() {
        //animate size changes of the root layout
        LayoutTransition layoutTransition = rootLinearLayout.getLayoutTransition();
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING);

    }




}
