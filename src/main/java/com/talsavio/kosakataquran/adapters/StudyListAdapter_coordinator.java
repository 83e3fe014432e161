/*
 * Shows a numbered list of vocabulary rows. Each row has a headline word, a definition hidden by
 * default, an example sentence whose words can each be tapped, and a translation of that example;
 * taps reveal, collapse, expand or move rows. The status string fixed at construction decides
 * which model field is the headline and which parts start visible. Settings in the "modeuidata"
 * SharedPreferences (language, marks, highlight mode, theme, app alias, pro status) are read again
 * on every bind and tap. Tap listeners set in onBindViewHolder call helper methods that update
 * views, the three word lists and shared counters, and some taps first pass through an
 * interstitial ad gate. Tapping an example word queries Firebase Realtime Database and opens one
 * dialog per matching record.
 */
package com.talsavio.kosakataquran.adapters;

import android.animation.LayoutTransition;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.talsavio.kosakataquran.ArabicUtilities;
import com.talsavio.kosakataquran.Input_variasi;
import com.talsavio.kosakataquran.R;
import com.talsavio.kosakataquran.Variasi_coordinator;
import com.talsavio.kosakataquran.models.StudyListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * State kept on the adapter (the three word lists, tandalupa, positionclicked, the cached corner
 * radii and the shared typeface) lives as long as this instance, so it carries across every bind
 * and is shared by all rows. A new adapter starts with empty lists and zero counters.
 */
public class StudyListAdapter_coordinator extends RecyclerView.Adapter<StudyListAdapter_coordinator.MyHolder> {
    /**
     * Used to inflate rows, read preferences, resolve colours and start activities. Started
     * activities get FLAG_ACTIVITY_NEW_TASK, so no Activity context is needed for them.
     */
    Context context;
    /**
     * Compared by exact string against "reverse", "show def reverse", "show all reverse",
     * "daricarilistreverse", "daricarireverse", "show def", "show all", "daricari" and
     * "daricarilist". Any other value takes the default branches: headline from getKata,
     * definition from getDefinisi, both collapsed.
     */
    String status;
    /**
     * The caller's list is held by reference and changed in place when bottom-highlight mode moves
     * a row to the end, so the caller sees the new order too.
     */
    List<StudyListModel> studyListModels;
    /**
     * mInterstitialAd is rebuilt and reloaded by admobprepare for each holder created, and gates
     * definition reveals and example-word searches. mInterstitialAdparent comes from the caller
     * and gates only the derivative-word screen.
     */
    private InterstitialAd mInterstitialAd,mInterstitialAdparent;
    /**
     * Holds the dialog from the latest progress_bar_init call. The Firebase callbacks dismiss
     * whatever dialog it refers to when they run.
     */
    ProgressDialog pd;
    //firebase
    FirebaseDatabase database;

    /**
     * Used by highlight_bottom_handle to note the first fully visible row and its offset before a
     * move, and to scroll back to it afterwards so the list does not jump.
     */
    LinearLayoutManager manager;
    LinearLayout linearcard;

    //undo action
    int positionclicked,tandalupa=0,round_corner_handle_counter=0,kata_ditemukan=0,fast_click_count_ads=1,long_click_count_ads=1;
    /**
     * Word lists keyed by the headline text shown in the row, not by position, so entries stay
     * valid when rows move. daftarklik holds words whose definition was revealed, daftarlupa words
     * sent to the bottom, and daftarexpanded words whose example is open. tandalupa rises when a
     * word leaves daftarklik and falls when one leaves daftarlupa; highlight_mode_handle treats it
     * as the number of trailing rows to highlight. kata_ditemukan counts dialogs opened by one
     * word search.
     */
    ArrayList<String> daftarklik = new ArrayList<>();
    ArrayList<String> daftarlupa = new ArrayList<>();
    ArrayList<String> daftarexpanded = new ArrayList<>();

    //typeface
    Typeface face,face_default;
    /**
     * Card corner radii from the first holder measured by round_corner_handle. Every later row
     * reuses them.
     */
    float round_corner_handle_radius,round_corner_handle_radius2;

    /**
     * Fields are plain reference assignments. The list, layout manager and parent interstitial
     * stay owned by the caller, and the same objects are read and mutated here.
     */
    public StudyListAdapter_coordinator(Context context, String status, List<StudyListModel> studyListModels,LinearLayoutManager manager, LinearLayout linearcard , InterstitialAd mInterstitialAdparent) {
        database = FirebaseDatabase.getInstance();
        this.context = context;
        this.status = status;
        this.studyListModels = studyListModels;
        this.manager = manager;
        this.linearcard = linearcard;
        this.mInterstitialAdparent = mInterstitialAdparent;
    }

    /**
     * Because getItemViewType returns the position, the view pool hands a holder back only to the
     * same position. This method, and the ad preparation inside it, therefore runs once for every
     * position that needs a new holder, not just a few times for the visible rows.
     */
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_studylist,parent,false);
        admobprepare();
        return new MyHolder(v);
    }

    /**
     * Reads "appalias" (default "pub") and "appprostatus" (default "free"). Only alias "pub" or
     * "intnoinpt" together with status "free" creates and loads an interstitial, each with its own
     * unit id. "pro", alias "int" and any other value leave mInterstitialAd unchanged. The ad
     * methods below repeat the same alias and status branching, so they need the same values to
     * find a loaded ad.
     */
    private void admobprepare(){
        SharedPreferences prefs = context.getSharedPreferences(
                "modeuidata", Context.MODE_PRIVATE);



        String aliases_studylist = prefs.getString("appalias", "pub");

        if (aliases_studylist.equals("pub"))
        {
            String admobprostatus = prefs.getString("appprostatus", "free");

            if (admobprostatus.equals("pro"))
            {
            }
            else if (admobprostatus.equals("free"))
            {
                // The initialization callback is empty and the ad load below does not wait for it;
                // it only starts SDK setup.
                MobileAds.initialize(context, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
                // Replaces the previous interstitial object, so a listener attached to the old one
                // no longer affects the field. Loading starts at once, and isLoaded turns true
                // only after the request finishes.
                mInterstitialAd = new InterstitialAd(context);
                mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        }
        else if (aliases_studylist.equals("int"))
        {
        }
        else if (aliases_studylist.equals("intnoinpt"))
        {
            String admobprostatus = prefs.getString("appprostatus", "free");

            if (admobprostatus.equals("pro"))
            {
            }
            else if (admobprostatus.equals("free"))
            {
                // Same steps as the "pub" branch, with a different unit id for the "intnoinpt"
                // alias.
                MobileAds.initialize(context, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {

                    }
                });
                mInterstitialAd = new InterstitialAd(context);
                mInterstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        }
    }

    /**
     * Order of steps matters. The corner radius is fixed first. The headline and definition are
     * then chosen by status. contoh_warnai may overwrite the headline with a stripped version.
     * Later helpers (showdef_and_showall, dari_tombol_cari, highlight_mode_handle) overwrite the
     * definition text and visibility for their modes. The lambdas capture this bind's position and
     * strings, so a row shows stale values until it is rebound.
     */
    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
        //bind data
        final String kata,definisi,arti_contoh,contoh;
        // Raw model fields. arti_contoh still holds its original text here, which contoh_warnai
        // needs to find the target word index.
        contoh = studyListModels.get(position).getContoh();
        arti_contoh = studyListModels.get(position).getArti_Contoh();

        // Must run before any text is set so the first holder is measured in its inflated state;
        // see round_corner_handle.
        round_corner_handle(holder,position);

        // Both helpers re-run the same status branches. In the reverse modes kata receives the
        // model's definition and definisi the model's word, and both are passed through fix.
        kata = reversehandlekata(holder,position);
        definisi = reversehandledefinisi(holder,position);

        holder.kata.setText(kata);
        // The derivative label uses the already normalised headline, so in reverse modes it shows
        // the model's definition text.
        tvvariasilanguagecheck(holder,kata);

        // face is assigned in the MyHolder constructor, so it has been set before any bind.
        holder.contoh.setTypeface(face);

        // Fills holder.contoh with one clickable span per word and colours the target word. With
        // marks hidden it also replaces the headline text, which changes the key the word lists
        // use for this row.
        contoh_warnai(holder,position,contoh,arti_contoh,kata);

        // The pipeline runs language substitution first ("Ayat" becomes "Verse" for English), then
        // the colour swap, then HTML parsing. contoh_warnai already parsed the unmodified text, so
        // the renamed label does not affect target detection.
        holder.articontoh.setText(Html.fromHtml(texthighlighthandle(bahasaarticontohcheck(arti_contoh))));

        // Displayed numbers are 1-based: position 0 shows "1".
        holder.nomor.setText(String.valueOf(position+1));

        //cari dari hasil pencarian atau setting
        showdef_and_showall(holder,position,definisi);

        //cari dari list hasil pencarian
        dari_tombol_cari(holder,position,kata,definisi);

        // Only positions 0, 4, 9, 14 and so on (shown as 1, 5, 10, 15) get the accent colour, bold
        // and 25sp; other rows keep the layout's styling.
        warna_nomor_handle(holder,position);

        //hidden number
        nomor_hidden_visible(holder,position);

        //onclick
        holder.itemView.setOnClickListener(v -> {

            // An empty definition text marks a collapsed row. MyHolder starts every row that way
            // and the collapse paths set "" again. This branch reveals the definition with an
            // animated height change.
            if (TextUtils.isEmpty(holder.definisi.getText().toString())) {

                ViewGroup viewGroup = ((ViewGroup) holder.itemView.findViewById(R.id.layoutanim));
                // Enabling CHANGING animates the row's height change as the definition appears.
                // The collapse branches below disable it so hiding is instant.
                viewGroup.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

                holder.definisi.setText(definisi);

                // Restores the category suffix for "daricari" after the plain definition was
                // written one line earlier.
                daricari_handle_kolom_definisi_plus_kategori(holder,position,definisi);

                row_color_stay_dark_or_light(holder,position);

                // Recording the reveal lets highlight_mode_handle restore the definition after
                // rows are rebound in bottom-highlight mode. Removing the word from daftarlupa
                // decrements tandalupa if it was there.
                input_kata_ke_array_daftarklik(holder,position);

                hapus_kata_dari_array_daftarlupa(holder,position);


                // In free mode every reveal tap tries to show the interstitial. If none is loaded
                // yet, only a log line is written.
                check_iklan_tambah_count_fast_click();


            }
            else if (!TextUtils.isEmpty(holder.definisi.getText().toString())&& holder.contoh.isShown()){
                ViewGroup viewGroup = ((ViewGroup) holder.itemView.findViewById(R.id.layoutanim));
                viewGroup.getLayoutTransition().disableTransitionType(LayoutTransition.CHANGING);
                holder.definisi.setText(definisi);
                daricari_handle_kolom_definisi_plus_kategori(holder,position,definisi);
                holder.contoh.setVisibility(View.GONE);
                holder.articontoh.setVisibility(View.GONE);
                holder.tvvariasicard.setVisibility(View.GONE);

                row_color_stay_dark_or_light(holder,position);

                input_kata_ke_array_daftarklik(holder,position);

                // The word leaves the expanded list, so a later rebind in bottom mode shows only
                // the definition.
                hapus_kata_dari_array_daftarexpanded(holder,position);
                hapus_kata_dari_array_daftarlupa(holder,position);

            }
            else if (holder.definisi.getText().toString().equals("\n")&&status.equals("daricari")){
                daricari_handle_kolom_definisi_plus_kategori(holder,position,definisi);

                row_color_stay_dark_or_light(holder,position);

            }
            else {

                holder.contoh.setVisibility(View.GONE);
                holder.articontoh.setVisibility(View.GONE);
                holder.tvvariasicard.setVisibility(View.GONE);

                SharedPreferences prefs = context.getSharedPreferences(
                        "modeuidata", Context.MODE_PRIVATE);

                String highlightmode_onclick = prefs.getString("highlightmode", "defaulthighlight");

                // In "daricari" mode the mode is forced to default, and highlight_default_handle
                // skips that status. So this branch then only hides the example views, with no
                // move and no colour change.
                if (status.equals("daricari")) {
                    highlightmode_onclick = "defaulthighlight";
                }

                highlight_bottom_handle(holder,position,highlightmode_onclick);

                highlight_default_handle(holder,position,highlightmode_onclick);

            }

            //notyfy position terakhir klik
            masukan_item_yg_diklik(holder,position);
        });

        // Long press toggles the example section. Returning true consumes the event, so the
        // short-click listener does not also fire.
        holder.itemView.setOnLongClickListener(v -> {
            // isShown needs the example view and all its ancestors to be visible, so a row
            // scrolled out or collapsed counts as closed.
            if (holder.contoh.isShown()) {

                ViewGroup viewGroup = ((ViewGroup) holder.itemView.findViewById(R.id.layoutanim));
                viewGroup.getLayoutTransition().disableTransitionType(LayoutTransition.CHANGING);
                holder.definisi.setText(definisi);
                daricari_handle_kolom_definisi_plus_kategori(holder,position,definisi);
                holder.contoh.setVisibility(View.GONE);
                holder.articontoh.setVisibility(View.GONE);
                holder.tvvariasicard.setVisibility(View.GONE);

                row_color_stay_dark_or_light(holder,position);

                input_kata_ke_array_daftarklik(holder,position);

                hapus_kata_dari_array_daftarexpanded(holder,position);
                hapus_kata_dari_array_daftarlupa(holder,position);


            } else {
                // Opening the example also reveals the definition, so one long press takes a
                // collapsed row straight to fully expanded and records it in both daftarklik and
                // daftarexpanded.
                ViewGroup viewGroup = ((ViewGroup) holder.itemView.findViewById(R.id.layoutanim));
                viewGroup.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

                holder.definisi.setText(definisi);

                daricari_handle_kolom_definisi_plus_kategori(holder,position,definisi);


                holder.contoh.setVisibility(View.VISIBLE);
                holder.articontoh.setVisibility(View.VISIBLE);

                SharedPreferences prefs = context.getSharedPreferences(
                        "modeuidata", Context.MODE_PRIVATE);

                // "bookmarklast" defaults to "Kata 1 - 25". For the two named tables the
                // derivative card stays hidden; any other value shows it.
                String letaktabel_sekarang = prefs.getString("bookmarklast", "Kata 1 - 25");

                if (letaktabel_sekarang.equals("Partikel Awalan")||letaktabel_sekarang.equals("Kata Ganti Orang")){

                    holder.tvvariasicard.setVisibility(View.GONE);

                }else{
                    holder.tvvariasicard.setVisibility(View.VISIBLE);
                }

                row_color_stay_dark_or_light(holder,position);

                input_kata_ke_array_daftarklik(holder,position);

                input_kata_ke_array_daftarexpanded(holder,position);
                hapus_kata_dari_array_daftarlupa(holder,position);

            }

            //notyfy position terakhir klik
            masukan_item_yg_diklik(holder,position);

            return true;
        });

        // Tapping the derivative label stores a "turunankata" preference of the form word + " (" +
        // definition + ") ", read from the model at this position whatever the status. It then
        // opens Variasi_coordinator through the parent ad gate.
        holder.tvvariasi.setOnClickListener(v -> {

            SharedPreferences prefs = context.getSharedPreferences(
                    "modeuidata", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor;

            //kirim data variasi
            editor = prefs.edit();
            // fix already maps U+0671 to U+0627, so the replaceAll before it does not change the
            // result. Only the word part is normalised; the definition is stored as it is.
            editor.putString("turunankata", fix(studyListModels.get(position).getKata().replaceAll("\u0671","\u0627"))+" ("+studyListModels.get(position).getDefinisi()+") ");
            editor.apply();

            Intent variasi = new Intent(context,Variasi_coordinator.class);
            variasi.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            show_inter_ads_custom_intent(variasi);

        });

        // Runs after the listeners and may override the definition text and example visibility set
        // earlier in this bind, but only in bottom-highlight mode.
        highlight_mode_handle(holder,position,kata,definisi);


        // Active only when the alias is exactly "int". It stores the same "turunankata" value as
        // the derivative label and starts Input_variasi directly, with no ad gate. Other aliases
        // ignore the tap.
        holder.nomor.setOnClickListener(view -> {

            SharedPreferences prefs = context.getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
            if (prefs.getString("appalias", "pub").equals("int")){
                SharedPreferences.Editor editor;

                //kirim data variasi
                editor = prefs.edit();
                editor.putString("turunankata", fix(studyListModels.get(position).getKata().replaceAll("\u0671","\u0627"))+" ("+studyListModels.get(position).getDefinisi()+") ");
                editor.apply();

                Intent variasi = new Intent(context,Input_variasi.class);
                variasi.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(variasi);
            }



        });

        // Only position 0 changes its margins.
        position_0_margin(holder,position);


    }





    /**
     * Ad gate for definition reveals. In free mode under alias "pub" or "intnoinpt" it shows the
     * interstitial if loaded, then installs a listener that reloads a new ad when the shown one
     * closes, so a later reveal can show again. The listener is set after show() because the close
     * event only comes later from the UI. "pro", "int" and unknown values show nothing.
     */
    private void check_iklan_tambah_count_fast_click() {
        SharedPreferences prefs = context.getSharedPreferences(
                "modeuidata", Context.MODE_PRIVATE);

        String aliases_studylist = prefs.getString("appalias", "pub");

        if (aliases_studylist.equals("pub"))
        {
            String admobprostatus = prefs.getString("appprostatus", "free");

            if (admobprostatus.equals("pro"))
            {

            }
            else if (admobprostatus.equals("free"))
            {

                // isLoaded is false while a request is in flight or after a failed load. Then this
                // tap shows nothing and only logs.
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
                // Incremented only in free mode, after the show attempt, whether or not an ad was
                // shown.
                fast_click_count_ads++;
            }
        }
        else if (aliases_studylist.equals("int"))
        {

        }
        else if (aliases_studylist.equals("intnoinpt"))
        {
            String admobprostatus = prefs.getString("appprostatus", "free");

            if (admobprostatus.equals("pro"))
            {

            }
            else if (admobprostatus.equals("free"))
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
                fast_click_count_ads++;
            }
        }

    }

    /**
     * Same gate as the fast-click variant, differing only in the counter it increments.
     */
    private void check_iklan_tambah_count_long_click() {
        SharedPreferences prefs = context.getSharedPreferences(
                "modeuidata", Context.MODE_PRIVATE);

        String aliases_studylist = prefs.getString("appalias", "pub");

        if (aliases_studylist.equals("pub"))
        {
            String admobprostatus = prefs.getString("appprostatus", "free");

            if (admobprostatus.equals("pro"))
            {

            }
            else if (admobprostatus.equals("free"))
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
                long_click_count_ads++;
            }
        }
        else if (aliases_studylist.equals("int"))
        {

        }
        else if (aliases_studylist.equals("intnoinpt"))
        {
            String admobprostatus = prefs.getString("appprostatus", "free");

            if (admobprostatus.equals("pro"))
            {

            }
            else if (admobprostatus.equals("free"))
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
                long_click_count_ads++;
            }
        }

    }

    /**
     * Starts customintent, putting an interstitial in front of it when required. For "pro" status
     * or alias "int" the activity starts at once. In free mode a loaded ad is shown and the
     * listener starts the activity when that ad closes, after requesting the next ad. If no ad is
     * loaded the activity starts at once. An alias or status outside the listed values starts
     * nothing.
     */
    private void show_inter_ads_custom_intent(Intent customintent) {

        SharedPreferences prefs = context.getSharedPreferences(
                "modeuidata", Context.MODE_PRIVATE);

        String studylist_aliases_ads = prefs.getString("appalias", "pub");

        if (studylist_aliases_ads.equals("pub"))
        {

            String studylist_pro_free = prefs.getString("appprostatus", "free");

            if (studylist_pro_free.equals("pro"))
            {
                context.startActivity(customintent);
            }
            else if (studylist_pro_free.equals("free"))
            {
                // The parent's interstitial is used here, so its load state depends on the caller,
                // not on admobprepare.
                if (mInterstitialAdparent.isLoaded()) {
                    mInterstitialAdparent.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                    context.startActivity(customintent);
                }

                // The listener replaces any previous one on the shared parent ad. It is installed
                // even when the activity was already started because no ad was loaded.
                mInterstitialAdparent.setAdListener(new AdListener(){
                    @Override
                    public void onAdClosed() {
                        mInterstitialAdparent.loadAd(new AdRequest.Builder().build());
                        context.startActivity(customintent);
                    }
                });
            }
        }
        else if (studylist_aliases_ads.equals("int"))
        {
            context.startActivity(customintent);
        }
        else if (studylist_aliases_ads.equals("intnoinpt"))
        {
            String admobprostatus = prefs.getString("appprostatus", "free");

            if (admobprostatus.equals("pro"))
            {
                context.startActivity(customintent);
            }
            else if (admobprostatus.equals("free"))
            {
                if (mInterstitialAdparent.isLoaded()) {
                    mInterstitialAdparent.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                    context.startActivity(customintent);
                }

                mInterstitialAdparent.setAdListener(new AdListener(){
                    @Override
                    public void onAdClosed() {
                        mInterstitialAdparent.loadAd(new AdRequest.Builder().build());
                        context.startActivity(customintent);
                    }
                });
            }
        }
    }

    /**
     * Only English changes the text: every "Ayat" becomes "Verse", so "Ayat (2:5:3)" turns into
     * "Verse (2:5:3)". Bahasa and unknown languages return the input unchanged.
     */
    private String bahasaarticontohcheck(String arti_contoh){
        String arti_contoh_return =arti_contoh,language;
        SharedPreferences prefs = context.getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
        language = prefs.getString("languagestatus", "bahasa");

        if (language.equals("english")){

            if (arti_contoh_return.contains("Ayat")){
                arti_contoh_return = arti_contoh_return.replace("Ayat", "Verse");
            }else {
                arti_contoh_return = arti_contoh;
            }

        }else if (language.equals("bahasa")){
            arti_contoh_return = arti_contoh;
        }else {
            arti_contoh_return = arti_contoh;
        }

        return arti_contoh_return;
    }

    /**
     * Builds the derivative label as a prefix plus the headline. A language value other than
     * "english" or "bahasa" leaves the label's existing text untouched.
     */
    private void tvvariasilanguagecheck(MyHolder holder,String kata){
        String language = "";

        SharedPreferences prefs = context.getSharedPreferences("modeuidata", Context.MODE_PRIVATE);

        language = prefs.getString("languagestatus", "bahasa");

        if (language.equals("english")){
            holder.tvvariasi.setText("\uD83D\uDD0E derivative "+kata);
        }else if (language.equals("bahasa")){
            holder.tvvariasi.setText("\uD83D\uDD0E turunan kata "+kata);
        }

    }

    private void masukan_item_yg_diklik(MyHolder holder, int position) {
        final SharedPreferences.Editor editor;
        SharedPreferences prefs = context.getSharedPreferences(
                "modeuidata", Context.MODE_PRIVATE);

        editor = prefs.edit();
        editor.putString("terakhir_diklik", String.valueOf( position));
        editor.apply();

    }

    /**
     * Renders the example sentence with a highlighted target word. The target's 1-based index is
     * the third colon-separated field inside "Ayat (...)" of the translation. Any exception in the
     * process (missing "Ayat (", non-numeric index, index out of range, empty example) falls into
     * the catch, which shows "ERROR" plus the example and a toast with the 1-based row number.
     */
    private void contoh_warnai(MyHolder holder, int position, String contoh, String arti_contoh, String kata) {

        String contoh_hilangkan_harakat = kata;
        try {

        final SharedPreferences prefs = context.getSharedPreferences(
                "modeuidata", Context.MODE_PRIVATE);

        //status harakat
        String replacebgroundstatus = prefs.getString("harakatstatus", "show");

        // For "show" and "" the values are left as they are. Only "hidden" strips marks, writes
        // the stripped headline to the row, and applies the colour swap to the example.
        if (replacebgroundstatus.equals("show"))
        {
            contoh_hilangkan_harakat=contoh_hilangkan_harakat;
            contoh = contoh;
        }
        else if (replacebgroundstatus.equals(""))
        {
            contoh_hilangkan_harakat=contoh_hilangkan_harakat;
            contoh = contoh;
        }
        else if (replacebgroundstatus.equals("hidden"))
        {
            contoh_hilangkan_harakat=methodreplacetampaharakat(contoh_hilangkan_harakat);
            contoh = methodreplacetampaharakat(contoh);
            holder.kata.setText(contoh_hilangkan_harakat);
            contoh = texthighlighthandle(contoh);
        }

        String contoh_rapi;
        // Drops one leading space so splitting on spaces does not create an empty first token. An
        // empty example makes substring(0,1) throw, which lands in the catch.
        if (contoh.substring(0,1).equals(" ")){
            contoh_rapi = contoh.substring(1);
        }else{
            contoh_rapi = contoh;
        }

        // Moves the space before certain marks to after them, so each mark joins the preceding
        // word and is not split off as its own token.
        contoh_rapi = removehighhigh(contoh_rapi);

        // Trace for "... Ayat (2:5:3) ...": substring gives "Ayat (2:5:3) ...". Removing from ")"
        // onward and the "Ayat (" prefix gives "2:5:3". The two colon cuts give "5:3", then "3",
        // so the third token (index 2) is the target. Without "Ayat (" indexOf returns -1 and
        // substring throws.
        String arti_contoh_1 = arti_contoh.substring(arti_contoh.indexOf("Ayat ("));
        arti_contoh_1 = arti_contoh_1.replace(arti_contoh_1.substring(arti_contoh_1.indexOf(")")),"").replace("Ayat (","");
        arti_contoh_1 = arti_contoh_1.substring(arti_contoh_1.indexOf(":")+1);
        arti_contoh_1 = arti_contoh_1.substring(arti_contoh_1.indexOf(":")+1);

        // Splits on single spaces only. Consecutive spaces give empty tokens that still count
        // toward the index.
        String[] daftar_arti_contoh = contoh_rapi.split(" ");
        String w = "",border1="";
        String warna1="";

            String wordborder = prefs.getString("wordborder", "hide");

            // "show" sets bracket markup for the built string and, through wordbordercheck, makes
            // spannabel_click wrap every word in parentheses. "" and "hide" set no markup. Any
            // other value leaves both markups empty but also turns parentheses off in
            // spannabel_click.
            if (wordborder.equals("show"))
            {
                border1="<font color='#7D6416'>[</font>";
                warna1="<font color='#7D6416'>]</font>";

            }
            else if (wordborder.equals(""))
            {
                border1="";
                warna1="";
            }
            else if (wordborder.equals("hide"))
            {
                border1="";
                warna1="";

            }

        prefs.getString("bookmarklast", "");

        for (int iterator=0;iterator<daftar_arti_contoh.length;iterator++){

            // parseInt runs on every pass, so a non-numeric index throws on the first word. Index
            // 0 is never matched here and fails later at the error check.
            if (iterator == Integer.parseInt(arti_contoh_1)-1){

                w = w + " "+ border1 + "<font color='#00EE00'>"+daftar_arti_contoh[iterator].trim()+"</font>"+ warna1;

            }else{
                w = w + " "+ border1 +daftar_arti_contoh[iterator].trim()+ warna1;
            }

        }

        // This call writes the visible, clickable text into holder.contoh. The error branch below
        // can then replace it with plain text.
        spannabel_click(holder,arti_contoh_1,daftar_arti_contoh,wordborder);

        //error checker
            if (daftar_arti_contoh[Integer.parseInt(arti_contoh_1)-1].trim().equals(" ")
                    || daftar_arti_contoh[Integer.parseInt(arti_contoh_1)-1].trim().equals("\u06d6")
                    || daftar_arti_contoh[Integer.parseInt(arti_contoh_1)-1].trim().equals("\u06d7")
                    || daftar_arti_contoh[Integer.parseInt(arti_contoh_1)-1].trim().equals("\u06d8")
                    || daftar_arti_contoh[Integer.parseInt(arti_contoh_1)-1].trim().equals("\u06d9")
                    || daftar_arti_contoh[Integer.parseInt(arti_contoh_1)-1].trim().equals("\u06da")
                    || daftar_arti_contoh[Integer.parseInt(arti_contoh_1)-1].trim().equals("\u06db")
                    || daftar_arti_contoh[Integer.parseInt(arti_contoh_1)-1].trim().equals("\u06dc")
                    || daftar_arti_contoh[Integer.parseInt(arti_contoh_1)-1].trim().equals("\u06d5")
                    || daftar_arti_contoh[Integer.parseInt(arti_contoh_1)-1].trim().length() > 20
            ){

                holder.contoh.setText("ERROR"+ "\n"+ contoh);
                Toast.makeText(context, "ERROR POSITION GREEN WORD "+(position+1), Toast.LENGTH_LONG).show();
            }

        }catch (Exception e){
            holder.contoh.setText("ERROR"+ "\n"+ contoh);
            Toast.makeText(context, "ERROR POSITION "+(position+1), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Builds one ClickableSpan per token, covering only the token's characters, never the added
     * spaces or parentheses. In bordered mode, appending "(ab) " to an empty builder gives length
     * 5, so the span runs from 5-3-1=1 to 3, exactly "ab". In plain mode, "ab " gives length 3 and
     * a span from 3-1-2=0 to 2. Spans use flags 0.
     */
    private void spannabel_click(final MyHolder holder, final String arti_contoh_mentah,String[] daftar_arti_contoh,String wordbordercheck) {
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder();
        int i=0;
        for (final String word : daftar_arti_contoh){

            if (wordbordercheck.equals("show")){
                final int finalI = i;
                // append returns the same builder, so setSpan applies to the builder after the new
                // text, and the length-based offsets refer to the token just added.
                ssBuilder.append("(").append(word).append(") ").setSpan(
                        new ClickableSpan() {
                            public void onClick(View view) {

                                // Each span captures its own token, so the search receives the
                                // exact token, including any marks attached to it.
                                show_ads(view,word);

                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {

                                // updateDrawState runs whenever the span is drawn, so the colour
                                // is chosen again on every redraw from the index captured here.
                                text_warnai(finalI,arti_contoh_mentah,ds);
                            }
                        },
                        ssBuilder.length() - 3 - (word.length() - 1),
                        ssBuilder.length() - 2,
                        0
                );
            }else {
                final int finalI = i;
                ssBuilder.append(word).append(" ").setSpan(
                        new ClickableSpan() {
                            public void onClick(View view) {

                                show_ads(view,word);

                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {

                                text_warnai(finalI,arti_contoh_mentah,ds);
                            }
                        },
                        ssBuilder.length() -1-word.length(),
                        ssBuilder.length()-1,
                        0
                );
            }


            i++;
        }


        // LinkMovementMethod is required for ClickableSpan.onClick to receive taps. SPANNABLE
        // keeps the spans attached to the TextView.
        holder.contoh.setText(ssBuilder, TextView.BufferType.SPANNABLE);
        holder.contoh.setMovementMethod(LinkMovementMethod.getInstance());


    }

    /**
     * Gives the target token colorTargetKata and every other token colorText, and removes the
     * underline ClickableSpan draws by default. The index string is parsed on each draw.
     * contoh_warnai has already parsed the same string before any span exists, so an unparseable
     * value never reaches here.
     */
    private void text_warnai(int wordindex, String arti_contoh_mentah, TextPaint ds) {
        if (wordindex == Integer.parseInt(arti_contoh_mentah)-1){
            ds.setColor(ContextCompat.getColor(context, R.color.colorTargetKata));
        }else {
            ds.setColor(ContextCompat.getColor(context, R.color.colorText));
        }

        // for underline
        ds.setUnderlineText(false);
    }

    /**
     * Uses the tapped view's root context and the AlertDialog style. The message shows the raw
     * token with its marks. The dialog stays up until a Firebase callback dismisses pd.
     */
    private void progress_bar_init(View view,String word) {
        pd = new ProgressDialog(view.getRootView().getContext(),R.style.AppCompatAlertDialogStyle);
        pd.setMessage("Serching word ( "+word+" )\nPlease Wait..");
        pd.show();
    }

    /**
     * Looks up the tapped token in Firebase. word is the cleaned form and word_asli the raw token,
     * and a record matches if its "Kata" equals either. First the table named by
     * "languagetabel_variasi" (default "Tabel_variasi") is read once in full; each child's "kata"
     * children are scanned and every match opens its own dialog. Only if none match, the "Kata
     * Ganti Orang" node of the "languagetabel" table is queried.
     */
    private void cari_perkata_click(View view,String word, String word_asli) {

        // Reset so the per-dialog counters and the final toast count only this search.
        kata_ditemukan=0;

        final SharedPreferences prefs = view.getRootView().getContext().getSharedPreferences(
                "modeuidata", Context.MODE_PRIVATE);

        String languagetabelvariasi;

        languagetabelvariasi = prefs.getString("languagetabel_variasi", "Tabel_variasi");

        DatabaseReference db = database.getReference(languagetabelvariasi);
        // keepSynced keeps this path cached locally, so later single-value reads can be served
        // from the local copy.
        db.keepSynced(true);
        db.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                boolean ditemukan = false;
                if (dataSnapshot.getValue() == null) {
                    //jika data tidak ditemukan
                } else {
                    for (DataSnapshot data : dataSnapshot.getChildren()){


                        for (DataSnapshot tbl : data.child("kata").getChildren()){
                            // Calls toString on "Kata" without a null check, so every child under
                            // "kata" is expected to have that field.
                            if (tbl.child("Kata").getValue().toString().equals(word)||tbl.child("Kata").getValue().toString().equals(word_asli)){
                                ditemukan = true;

                                kata_ditemukan++;


                                AlertDialog.Builder res = new AlertDialog.Builder(view.getRootView().getContext(), R.style.AlertDialogCustom);

                                LinearLayout res_layout = new LinearLayout(view.getRootView().getContext());
                                res_layout.setOrientation(LinearLayout.VERTICAL);

                                final TextView finalhitungkata = new TextView(view.getRootView().getContext());
                                // Shows the running match number (1, 2, 3, …) in the corner of
                                // each stacked dialog.
                                finalhitungkata.setText(""+ kata_ditemukan);
                                finalhitungkata.setTextSize(18);
                                finalhitungkata.setPadding(0,25,25,0);
                                finalhitungkata.setTextColor(ContextCompat.getColor(context,R.color.colorText));
                                finalhitungkata.setGravity(Gravity.RIGHT);

                                final TextView finalKata = new TextView(view.getRootView().getContext());
                                finalKata.setText(""+ tbl.child("Kata").getValue().toString());
                                finalKata.setTextSize(35);
                                finalKata.setTextColor(ContextCompat.getColor(context,R.color.colorTargetKata));
                                finalKata.setTextDirection(View.TEXT_DIRECTION_LTR);
                                finalKata.setTypeface(face);
                                finalKata.setGravity(Gravity.CENTER_HORIZONTAL);

                                final TextView finalDefinisi = new TextView(view.getRootView().getContext());
                                finalDefinisi.setText(""+ tbl.child("Definisi").getValue());
                                finalDefinisi.setTextSize(25);
                                finalDefinisi.setTextColor(ContextCompat.getColor(context,R.color.colorTargetKata));;
                                finalDefinisi.setGravity(Gravity.CENTER_HORIZONTAL);

                                final TextView finalFrequency = new TextView(view.getRootView().getContext());
                                String ArtiContoh = tbl.child("Arti_Contoh").getValue().toString();

                                if (prefs.getString("languagestatus", "bahasa").equals("bahasa")) {
                                    // Bahasa trace: "... Frekuensi 12 kali ..." becomes "Frekuensi
                                    // 12 kali ...", then "Frekuensi 12", then "12", shown as
                                    // "(Frekuensi 12 kali)". Both markers must be present; a
                                    // missing one makes indexOf return -1 and substring throw
                                    // inside this callback. The English branch works the same with
                                    // "Frequency " and " times".
                                    ArtiContoh = ArtiContoh.substring(ArtiContoh.indexOf("Frekuensi "));
                                    ArtiContoh = ArtiContoh.replace(ArtiContoh.substring(ArtiContoh.indexOf(" kali")),"");

                                    ArtiContoh = ArtiContoh.replace("Frekuensi ","");

                                    finalFrequency.setText("(Frekuensi "+ ArtiContoh+" kali)");

                                } else if (prefs.getString("languagestatus", "bahasa").equals("english")) {
                                    ArtiContoh = ArtiContoh.substring(ArtiContoh.indexOf("Frequency "));
                                    ArtiContoh = ArtiContoh.replace(ArtiContoh.substring(ArtiContoh.indexOf(" times")),"");
                                    ArtiContoh = ArtiContoh.replace("Frequency ","");
                                    finalFrequency.setText("(Frequency "+ ArtiContoh+" times)");
                                }

                                finalFrequency.setTextSize(18);
                                finalFrequency.setTextColor(ContextCompat.getColor(context,R.color.colorTargetKata));
                                finalFrequency.setGravity(Gravity.CENTER_HORIZONTAL);

                                final TextView finalTabel = new TextView(view.getRootView().getContext());

                                if (prefs.getString("languagestatus", "bahasa").equals("bahasa")) {
                                    finalTabel.setText("\n\n\nturunan dari :");
                                } else if (prefs.getString("languagestatus", "bahasa").equals("english")) {
                                    finalTabel.setText("\n\n\nderivative from :");
                                }

                                finalTabel.setTextSize(15);
                                finalTabel.setTextColor(ContextCompat.getColor(context,R.color.colorText));
                                finalTabel.setTextDirection(View.TEXT_DIRECTION_LTR);
                                finalTabel.setGravity(Gravity.CENTER_HORIZONTAL);

                                final TextView finalVariasi = new TextView(view.getRootView().getContext());
                                // "Tabel" is split at the first " (". A value "kitab (book) "
                                // shows "kitab" here. The definition below takes " (book) ", drops
                                // the first two characters and the last two, and gets "book". A
                                // value without " (" makes substring throw.
                                String variasi = ""+ tbl.child("Tabel").getValue().toString();
                                finalVariasi.setText(variasi.replace((variasi.substring(variasi.indexOf(" ("))),""));
                                finalVariasi.setTextSize(35);
                                finalVariasi.setTextColor(ContextCompat.getColor(context,R.color.colorText));
                                finalVariasi.setTextDirection(View.TEXT_DIRECTION_LTR);
                                finalVariasi.setTypeface(face);
                                finalVariasi.setGravity(Gravity.CENTER_HORIZONTAL);

                                final TextView finalVariasidef = new TextView(view.getRootView().getContext());
                                String defvariasi = ""+ tbl.child("Tabel").getValue().toString();
                                String variasidef = defvariasi.substring(defvariasi.indexOf(" ("));
                                variasidef = variasidef.substring(2);
                                variasidef =variasidef.substring(0,variasidef.length()-2);
                                finalVariasidef.setText(variasidef);
                                finalVariasidef.setTextSize(25);
                                finalVariasidef.setTextColor(ContextCompat.getColor(context,R.color.colorText));
                                finalVariasidef.setTextDirection(View.TEXT_DIRECTION_LTR);
                                finalVariasidef.setGravity(Gravity.CENTER_HORIZONTAL);

                                final TextView finalKategori = new TextView(view.getRootView().getContext());

                                if (prefs.getString("languagestatus", "bahasa").equals("bahasa")) {
                                    finalKategori.setText("("+ tbl.child("Kategorinya").getValue()+")");
                                } else if (prefs.getString("languagestatus", "bahasa").equals("english")) {
                                    // English category text: a value containing "Kata Kerja" gets
                                    // that phrase replaced with "Verbs"; otherwise every "Kata"
                                    // becomes "Words".
                                    if (tbl.child("Kategorinya").getValue().toString().contains("Kata Kerja")){
                                        finalKategori.setText("("+ tbl.child("Kategorinya").getValue().toString().replace("Kata Kerja","Verbs")+")");
                                    }else {
                                        finalKategori.setText("("+ tbl.child("Kategorinya").getValue().toString().replace("Kata","Words")+")");
                                    }
                                }

                                finalKategori.setTextSize(18);
                                finalKategori.setTextColor(ContextCompat.getColor(context,R.color.colorText));
                                finalKategori.setTextDirection(View.TEXT_DIRECTION_LTR);
                                finalKategori.setGravity(Gravity.CENTER_HORIZONTAL);


                                res_layout.addView(finalhitungkata);
                                res_layout.addView(finalKata);
                                res_layout.addView(finalDefinisi);
                                res_layout.addView(finalFrequency);
                                res_layout.addView(finalTabel);
                                res_layout.addView(finalVariasi);
                                res_layout.addView(finalVariasidef);
                                res_layout.addView(finalKategori);

                                // A ScrollView wraps the column so tall content stays reachable on
                                // small screens.
                                ScrollView scroll = new ScrollView(context);
                                scroll.setVerticalScrollBarEnabled(true);
                                scroll.addView(res_layout);


                                res.setView(scroll);
                                // The close button's handler is empty; the dialog closes through
                                // the builder's default dismissal on button press.
                                res.setPositiveButton("close", (arg0, arg1) -> {

                                });
                                final AlertDialog errordialog = res.create();
                                errordialog.show();

                            }
                        }
                    }
                }

                // This check sees only the first table's matches. The fallback query runs
                // asynchronously and reports through its own callback.
                if (!ditemukan){
                    //jika data tidak ditemukan cari di tabel Kata Ganti Orang

                    final SharedPreferences prefs = view.getRootView().getContext().getSharedPreferences(
                            "modeuidata", Context.MODE_PRIVATE);

                    String languagetabel,cekbookmark;
                    languagetabel = prefs.getString("languagetabel", "Tabel");
                    cekbookmark = "Kata Ganti Orang";

                    DatabaseReference db = database.getReference(languagetabel ).child(cekbookmark).child("kata");
                    db.keepSynced(true);
                    db.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            // Shadows the outer flag, so only this table's matches decide whether
                            // the not-available toast is shown.
                            boolean ditemukan = false;
                            if (dataSnapshot.getValue() == null) {
                                //jika data tidak ditemukan
                            } else {

                                for (DataSnapshot tbl : dataSnapshot.getChildren()){
                                    if (tbl.child("Kata").getValue().toString().equals(word)||tbl.child("Kata").getValue().toString().equals(word_asli)){
                                        ditemukan = true;

                                        kata_ditemukan++;


                                        AlertDialog.Builder res = new AlertDialog.Builder(view.getRootView().getContext(), R.style.AlertDialogCustom);

                                        LinearLayout res_layout = new LinearLayout(view.getRootView().getContext());
                                        res_layout.setOrientation(LinearLayout.VERTICAL);

                                        final TextView finalhitungkata = new TextView(view.getRootView().getContext());
                                        finalhitungkata.setText(""+ kata_ditemukan);
                                        finalhitungkata.setTextSize(18);
                                        finalhitungkata.setPadding(0,25,25,0);
                                        finalhitungkata.setTextColor(ContextCompat.getColor(context,R.color.colorText));
                                        finalhitungkata.setGravity(Gravity.RIGHT);

                                        final TextView finalKata = new TextView(view.getRootView().getContext());
                                        finalKata.setText(""+ tbl.child("Kata").getValue().toString());
                                        finalKata.setTextSize(35);
                                        finalKata.setTextColor(ContextCompat.getColor(context,R.color.colorTargetKata));
                                        finalKata.setTextDirection(View.TEXT_DIRECTION_LTR);
                                        finalKata.setTypeface(face);
                                        finalKata.setGravity(Gravity.CENTER_HORIZONTAL);

                                        final TextView finalDefinisi = new TextView(view.getRootView().getContext());
                                        finalDefinisi.setText(""+ tbl.child("Definisi").getValue());
                                        finalDefinisi.setTextSize(25);
                                        finalDefinisi.setTextColor(ContextCompat.getColor(context,R.color.colorTargetKata));;
                                        finalDefinisi.setGravity(Gravity.CENTER_HORIZONTAL);

                                        final TextView finalFrequency = new TextView(view.getRootView().getContext());

                                        String ArtiContoh = tbl.child("Arti_Contoh").getValue().toString();

                                        String ArtiContohcheck;

                                        // For a language other than the two handled,
                                        // ArtiContohcheck is "", replacing "" changes nothing, and
                                        // the frequency view keeps no text.
                                        if (prefs.getString("languagestatus", "bahasa").equals("bahasa")) {
                                            ArtiContoh = ArtiContoh.substring(ArtiContoh.indexOf( "Frekuensi "));
                                            ArtiContohcheck = ArtiContoh.substring(ArtiContoh.indexOf( " kali"));
                                        } else if (prefs.getString("languagestatus", "bahasa").equals("english")) {
                                            ArtiContoh = ArtiContoh.substring(ArtiContoh.indexOf( "Frequency "));
                                            ArtiContohcheck = ArtiContoh.substring(ArtiContoh.indexOf( " times"));
                                        } else {
                                            ArtiContohcheck = "";
                                        }

                                        ArtiContoh = ArtiContoh.replace(ArtiContohcheck,"");

                                        if (prefs.getString("languagestatus", "bahasa").equals("bahasa")) {
                                            ArtiContoh = ArtiContoh.replace("Frekuensi ","");
                                            finalFrequency.setText("(Frekuensi "+ ArtiContoh+" kali)");
                                        } else if (prefs.getString("languagestatus", "bahasa").equals("english")) {
                                            ArtiContoh = ArtiContoh.replace("Frequency ","");
                                            finalFrequency.setText("(Frequency "+ ArtiContoh+" times)");
                                        }

                                        finalFrequency.setTextSize(18);
                                        finalFrequency.setTextColor(ContextCompat.getColor(context,R.color.colorTargetKata));
                                        finalFrequency.setGravity(Gravity.CENTER_HORIZONTAL);

                                        final TextView finalTabel = new TextView(view.getRootView().getContext());

                                        if (prefs.getString("languagestatus", "bahasa").equals("bahasa")) {
                                            finalTabel.setText("\n(Kata Ganti Orang)");
                                        } else if (prefs.getString("languagestatus", "bahasa").equals("english")) {
                                            finalTabel.setText("\n(Personal Pronouns)");
                                        }

                                        finalTabel.setTextSize(20);
                                        finalTabel.setTextColor(ContextCompat.getColor(context,R.color.colorText));
                                        finalTabel.setTextDirection(View.TEXT_DIRECTION_LTR);
                                        finalTabel.setGravity(Gravity.CENTER_HORIZONTAL);
                                        finalTabel.setTextColor(ContextCompat.getColor(context,R.color.colorText));


                                        res_layout.addView(finalhitungkata);
                                        res_layout.addView(finalKata);
                                        res_layout.addView(finalDefinisi);
                                        res_layout.addView(finalFrequency);
                                        res_layout.addView(finalTabel);


                                        ScrollView scroll = new ScrollView(context);
                                        scroll.setVerticalScrollBarEnabled(true);
                                        scroll.addView(res_layout);


                                        res.setView(scroll);
                                        res.setPositiveButton("close", (arg0, arg1) -> {

                                        });
                                        final AlertDialog errordialog = res.create();
                                        errordialog.show();

                                    }
                                }

                            }

                            // The toast shows the token passed through clearhighhighoriginal.
                            // Centring applies only when the toast exposes its view and that view
                            // has the standard message TextView.
                            if (!ditemukan){
                                //jika data tetap tidak ditemukan tampilkan pesan

                                if (prefs.getString("languagestatus", "bahasa").equals("bahasa")) {
                                    Toast errortoast = Toast.makeText(view.getRootView().getContext(), "Maaf, data untuk kata " + clearhighhighoriginal(word) + "\nbelum tersedia \uD83D\uDE22", Toast.LENGTH_SHORT);
                                    View errortoastview = errortoast.getView();
                                    TextView errortoast_text = errortoastview == null ? null : (TextView) errortoastview.findViewById(android.R.id.message);
                                    if (errortoast_text != null) errortoast_text.setGravity(Gravity.CENTER);
                                    errortoast.show();
                                } else if (prefs.getString("languagestatus", "bahasa").equals("english")) {
                                    Toast errortoast = Toast.makeText(view.getRootView().getContext(), "Sorry, data for word " + clearhighhighoriginal(word) + "\nnot yet available \uD83D\uDE22", Toast.LENGTH_SHORT);
                                    View errortoastview = errortoast.getView();
                                    TextView errortoast_text = errortoastview == null ? null : (TextView) errortoastview.findViewById(android.R.id.message);
                                    if (errortoast_text != null) errortoast_text.setGravity(Gravity.CENTER);
                                    errortoast.show();
                                }

                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {
                        }
                    });
                }

                // Reported right after the fallback query is started, so matches found only in the
                // fallback table are not counted. One match produces no toast.
                if (kata_ditemukan>1){
                    if (prefs.getString("languagestatus", "bahasa").equals("bahasa")) {

                        Toast.makeText(context, "Ditemukan "+kata_ditemukan+" kata", Toast.LENGTH_SHORT).show();
                    } else if (prefs.getString("languagestatus", "bahasa").equals("english")) {
                        Toast.makeText(context, kata_ditemukan+" words found", Toast.LENGTH_SHORT).show();
                    }

                }

                // Dismissed when the first query finishes, even if the fallback query is still
                // running.
                pd.dismiss();

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                pd.dismiss();
            }
        });


    }

    /**
     * Handles a tap on an example token. "pro" status and alias "int" search at once. Free mode
     * shows a loaded interstitial and searches when it closes; if no ad is loaded it searches at
     * once. In every path the search gets the cleaned token and the raw token, so records stored
     * in either form can match.
     */
    private void show_ads(View view, String word) {
        SharedPreferences prefs = context.getSharedPreferences(
                "modeuidata", Context.MODE_PRIVATE);

        String aliases_studylist = prefs.getString("appalias", "pub");

        if (aliases_studylist.equals("pub"))
        {
            String admobprostatus = prefs.getString("appprostatus", "free");

            if (admobprostatus.equals("pro"))
            {
                progress_bar_init(view, word);
                cari_perkata_click(view, clearhighhigh(word), word);
            }
            else if (admobprostatus.equals("free"))
            {

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                    progress_bar_init(view, word);
                    cari_perkata_click(view, clearhighhigh(word), word);
                }



                // The listener replaces the earlier one on mInterstitialAd, so the search that
                // runs on close is for the most recently tapped token.
                mInterstitialAd.setAdListener(new AdListener(){
                    @Override
                    public void onAdClosed() {
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());

                        progress_bar_init(view, word);
                        cari_perkata_click(view, clearhighhigh(word), word);
                    }
                });
            }
        }
        else if (aliases_studylist.equals("int"))
        {
            progress_bar_init(view, word);
            cari_perkata_click(view,clearhighhigh(word), word);
        }
        else if (aliases_studylist.equals("intnoinpt"))
        {
            String admobprostatus = prefs.getString("appprostatus", "free");

            if (admobprostatus.equals("pro"))
            {
                progress_bar_init(view, word);
                cari_perkata_click(view,clearhighhigh(word), word);
            }
            else if (admobprostatus.equals("free"))
            {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                    progress_bar_init(view, word);
                    cari_perkata_click(view,clearhighhigh(word), word);
                }



                mInterstitialAd.setAdListener(new AdListener(){
                    @Override
                    public void onAdClosed() {
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());

                        progress_bar_init(view, word);
                        cari_perkata_click(view,clearhighhigh(word), word);
                    }
                });
            }
        }

    }

    /**
     * Normalises a token before lookup. The listed marks are first removed together with their
     * surrounding spaces, then with a leading space only, then alone, so no stray space is left
     * behind. Fixed whole-sequence rewrites follow, then every space is removed, then more
     * rewrites run on the joined text. The patterns contain no regex metacharacters, so replaceAll
     * matches them literally.
     */
    private String clearhighhigh(String word){
        String word_clearhighhigh;
        word_clearhighhigh = word;
        word_clearhighhigh = word_clearhighhigh.replaceAll(" \u06d6 ","");
        word_clearhighhigh = word_clearhighhigh.replaceAll(" \u06d7 ","");
        word_clearhighhigh = word_clearhighhigh.replaceAll(" \u06d8 ","");
        word_clearhighhigh = word_clearhighhigh.replaceAll(" \u06d9 ","");
        word_clearhighhigh = word_clearhighhigh.replaceAll(" \u06da ","");
        word_clearhighhigh = word_clearhighhigh.replaceAll(" \u06db ","");
        word_clearhighhigh = word_clearhighhigh.replaceAll(" \u06dc ","");

        word_clearhighhigh = word_clearhighhigh.replaceAll(" \u06d6","");
        word_clearhighhigh = word_clearhighhigh.replaceAll(" \u06d7","");
        word_clearhighhigh = word_clearhighhigh.replaceAll(" \u06d8","");
        word_clearhighhigh = word_clearhighhigh.replaceAll(" \u06d9","");
        word_clearhighhigh = word_clearhighhigh.replaceAll(" \u06da","");
        word_clearhighhigh = word_clearhighhigh.replaceAll(" \u06db","");
        word_clearhighhigh = word_clearhighhigh.replaceAll(" \u06dc","");

        word_clearhighhigh = word_clearhighhigh.replaceAll("\u06d6","");
        word_clearhighhigh = word_clearhighhigh.replaceAll("\u06d7","");
        word_clearhighhigh = word_clearhighhigh.replaceAll("\u06d8","");
        word_clearhighhigh = word_clearhighhigh.replaceAll("\u06d9","");
        word_clearhighhigh = word_clearhighhigh.replaceAll("\u06da","");
        word_clearhighhigh = word_clearhighhigh.replaceAll("\u06db","");
        word_clearhighhigh = word_clearhighhigh.replaceAll("\u06dc","");

        word_clearhighhigh = word_clearhighhigh.replaceAll(" \u06d5 ","");
        word_clearhighhigh = word_clearhighhigh.replaceAll(" \u06d5","");
        word_clearhighhigh = word_clearhighhigh.replaceAll(" \u06db ","");
        word_clearhighhigh = word_clearhighhigh.replaceAll(" \u06db","");
        word_clearhighhigh = word_clearhighhigh.replaceAll(" \u06e2","");
        word_clearhighhigh = word_clearhighhigh.replaceAll(" \u0653","");
        word_clearhighhigh = word_clearhighhigh.replaceAll(" \u08d6","");

        word_clearhighhigh = word_clearhighhigh.replaceAll("\u06d5 ","");
        word_clearhighhigh = word_clearhighhigh.replaceAll("\u06d5","");
        word_clearhighhigh = word_clearhighhigh.replaceAll("\u06db ","");
        word_clearhighhigh = word_clearhighhigh.replaceAll("\u06db","");
        word_clearhighhigh = word_clearhighhigh.replaceAll("\u06e2","");
        word_clearhighhigh = word_clearhighhigh.replaceAll("\u0653","");
        word_clearhighhigh = word_clearhighhigh.replaceAll("\u08d6","");

        word_clearhighhigh = word_clearhighhigh.replaceAll("\u0648\u064e\u0644\u064e\u0647\u064f\u0645\u0652","\u0648\u0651\u064e\u0644\u064e\u0647\u064f\u0645\u0652");
        word_clearhighhigh = word_clearhighhigh.replaceAll("\u0648\u064e\u0627\u064e\u0646\u0652\u062a\u064f\u0645\u0652","\u0648\u0651\u064e\u0627\u064e\u0646\u0652\u062a\u064f\u0645\u0652");
        word_clearhighhigh = word_clearhighhigh.replaceAll("\u0645\u0651\u0650\u0646\u064e","\u0645\u0650\u0651\u0646\u064e");

        // The next rewrite's pattern is a prefix of this one's output, so a match ends as the next
        // replacement followed by the code point appended here.
        word_clearhighhigh = word_clearhighhigh.replaceAll("\u0627\u0644\u0651\u0670\u062a\u0650\u064a\u0652","\u0627\u0644\u0651\u0670\u062a\u0650\u064a\u0652\u0653");
        word_clearhighhigh = word_clearhighhigh.replaceAll("\u0627\u0644\u0651\u0670\u062a\u0650\u064a\u0652","\u0627\u0644\u0651\u064e\u062a\u0650\u064a\u0652");

        // Removing spaces here means the rewrites below match across what were separate tokens.
        word_clearhighhigh = word_clearhighhigh.replaceAll(" ", "");
        word_clearhighhigh = word_clearhighhigh.replaceAll("\u0641\u0650\u0649", "\u0641\u0650\u064a\u0652");
        word_clearhighhigh = word_clearhighhigh.replaceAll("\u0645\u0651\u0650\u0646\u0652", "\u0645\u0650\u0646\u0652");
        word_clearhighhigh = word_clearhighhigh.replaceAll("\u0628\u0650\u0647\u0650", "\u0628\u0650\u0647\u0656");
        word_clearhighhigh = word_clearhighhigh.replaceAll("\u0639\u064e\u0644\u064e\u0649", "\u0639\u064e\u0644\u0670\u0649");

        word_clearhighhigh = word_clearhighhigh.replaceAll("\u0645\u0650\u0646\u064e", "\u0645\u0650\u0646\u0652");
        return word_clearhighhigh;
    }

    /**
     * Same mark removal as clearhighhigh but without the word rewrites. Used only for the "not
     * available" toast, so the message shows the token without being rewritten.
     */
    private String clearhighhighoriginal(String word){
        String word_clearhighhigh;
        word_clearhighhigh = word;
        word_clearhighhigh = word_clearhighhigh.replaceAll(" \u06d6 ","");
        word_clearhighhigh = word_clearhighhigh.replaceAll(" \u06d7 ","");
        word_clearhighhigh = word_clearhighhigh.replaceAll(" \u06d8 ","");
        word_clearhighhigh = word_clearhighhigh.replaceAll(" \u06d9 ","");
        word_clearhighhigh = word_clearhighhigh.replaceAll(" \u06da ","");
        word_clearhighhigh = word_clearhighhigh.replaceAll(" \u06db ","");
        word_clearhighhigh = word_clearhighhigh.replaceAll(" \u06dc ","");

        word_clearhighhigh = word_clearhighhigh.replaceAll(" \u06d6","");
        word_clearhighhigh = word_clearhighhigh.replaceAll(" \u06d7","");
        word_clearhighhigh = word_clearhighhigh.replaceAll(" \u06d8","");
        word_clearhighhigh = word_clearhighhigh.replaceAll(" \u06d9","");
        word_clearhighhigh = word_clearhighhigh.replaceAll(" \u06da","");
        word_clearhighhigh = word_clearhighhigh.replaceAll(" \u06db","");
        word_clearhighhigh = word_clearhighhigh.replaceAll(" \u06dc","");

        word_clearhighhigh = word_clearhighhigh.replaceAll("\u06d6","");
        word_clearhighhigh = word_clearhighhigh.replaceAll("\u06d7","");
        word_clearhighhigh = word_clearhighhigh.replaceAll("\u06d8","");
        word_clearhighhigh = word_clearhighhigh.replaceAll("\u06d9","");
        word_clearhighhigh = word_clearhighhigh.replaceAll("\u06da","");
        word_clearhighhigh = word_clearhighhigh.replaceAll("\u06db","");
        word_clearhighhigh = word_clearhighhigh.replaceAll("\u06dc","");

        word_clearhighhigh = word_clearhighhigh.replaceAll(" \u06d5 ","");
        word_clearhighhigh = word_clearhighhigh.replaceAll(" \u06d5","");
        word_clearhighhigh = word_clearhighhigh.replaceAll(" \u06db ","");
        word_clearhighhigh = word_clearhighhigh.replaceAll(" \u06db","");
        word_clearhighhigh = word_clearhighhigh.replaceAll(" \u06e2","");
        word_clearhighhigh = word_clearhighhigh.replaceAll("\u06d5 ","");
        word_clearhighhigh = word_clearhighhigh.replaceAll("\u06d5","");
        word_clearhighhigh = word_clearhighhigh.replaceAll("\u06db ","");
        word_clearhighhigh = word_clearhighhigh.replaceAll("\u06db","");
        word_clearhighhigh = word_clearhighhigh.replaceAll("\u06e2","");

        word_clearhighhigh = word_clearhighhigh.replaceAll(" ", "");

        return word_clearhighhigh;

    }

    /**
     * Moves the space that precedes a listed mark to after it, so the mark sticks to the preceding
     * word. For example, "A M B" becomes "AM B", giving two tokens instead of three. The last two
     * rules drop the space without adding one back, so "A M B" with that mark becomes "AMB", one
     * token.
     */
    private String removehighhigh(String contoh){
        //remove space when before highhigh
        String contoh_return = contoh;
        contoh_return = contoh_return.replaceAll(" \u06d6 ","\u06d6 ");
        contoh_return = contoh_return.replaceAll(" \u06d7 ","\u06d7 ");
        contoh_return = contoh_return.replaceAll(" \u06d8 ","\u06d8 ");
        contoh_return = contoh_return.replaceAll(" \u06d9 ","\u06d9 ");
        contoh_return = contoh_return.replaceAll(" \u06da ","\u06da ");
        contoh_return = contoh_return.replaceAll(" \u06db ","\u06db ");
        contoh_return = contoh_return.replaceAll(" \u06dc ","\u06dc ");

        contoh_return = contoh_return.replaceAll(" \u06d6","\u06d6 ");
        contoh_return = contoh_return.replaceAll(" \u06d7","\u06d7 ");
        contoh_return = contoh_return.replaceAll(" \u06d8","\u06d8 ");
        contoh_return = contoh_return.replaceAll(" \u06d9","\u06d9 ");
        contoh_return = contoh_return.replaceAll(" \u06da","\u06da ");
        contoh_return = contoh_return.replaceAll(" \u06db","\u06db ");
        contoh_return = contoh_return.replaceAll(" \u06dc","\u06dc ");

        contoh_return = contoh_return.replaceAll(" \u06d5 ","\u06d5");
        contoh_return = contoh_return.replaceAll(" \u06d5","\u06d5");
        return contoh_return;
    }

    /**
     * Maps each listed single code point to a single replacement, then expands the listed two- and
     * three-code-point sequences. Sequences are handled after the single-code-point table, so
     * those rules see its output.
     */
    private String fixisolated(String kata){
        String kata_fix;
        kata_fix = kata;
        kata_fix = kata_fix.replaceAll("\ufe8f", "\u0628");
        kata_fix = kata_fix.replaceAll("\ufe93", "\u0629");
        kata_fix = kata_fix.replaceAll("\ufe95", "\u062a");
        kata_fix = kata_fix.replaceAll("\ufe99", "\u062b");
        kata_fix = kata_fix.replaceAll("\ufe9d", "\u062c");
        kata_fix = kata_fix.replaceAll("\ufea1", "\u062d");
        kata_fix = kata_fix.replaceAll("\ufea5", "\u062e");
        kata_fix = kata_fix.replaceAll("\ufea9", "\u062f");
        kata_fix = kata_fix.replaceAll("\ufeab", "\u0630");
        kata_fix = kata_fix.replaceAll("\ufead", "\u0631");
        kata_fix = kata_fix.replaceAll("\ufeaf", "\u0632");
        kata_fix = kata_fix.replaceAll("\ufeb1", "\u0633");
        kata_fix = kata_fix.replaceAll("\ufeb5", "\u0634");
        kata_fix = kata_fix.replaceAll("\ufeb9", "\u0635");
        kata_fix = kata_fix.replaceAll("\ufebd", "\u0636");
        kata_fix = kata_fix.replaceAll("\ufec1", "\u0637");
        kata_fix = kata_fix.replaceAll("\ufec5", "\u0638");
        kata_fix = kata_fix.replaceAll("\ufec9", "\u0639");
        kata_fix = kata_fix.replaceAll("\ufecd", "\u063a");
        kata_fix = kata_fix.replaceAll("\ufed1", "\u0641");
        kata_fix = kata_fix.replaceAll("\ufed5", "\u0642");
        kata_fix = kata_fix.replaceAll("\ufed9", "\u0643");
        kata_fix = kata_fix.replaceAll("\ufedd", "\u0644");
        kata_fix = kata_fix.replaceAll("\ufee1", "\u0645");
        kata_fix = kata_fix.replaceAll("\ufee5", "\u0646");
        kata_fix = kata_fix.replaceAll("\ufee9", "\u0647");
        kata_fix = kata_fix.replaceAll("\ufeed", "\u0648");
        kata_fix = kata_fix.replaceAll("\ufeef", "\u0649");
        kata_fix = kata_fix.replaceAll("\ufef1", "\u064a");
        //lam alif
        kata_fix = kata_fix.replaceAll("\ufefb\u064e", "\u0644\u064e\u0627");
        kata_fix = kata_fix.replaceAll("\ufefb\u0650", "\u0644\u0650\u0627");
        kata_fix = kata_fix.replaceAll("\ufefb\u064f", "\u0644\u064f\u0627");
        kata_fix = kata_fix.replaceAll("\ufefb\u064b", "\u0644\u064b\u0627");
        kata_fix = kata_fix.replaceAll("\ufefb\u064c", "\u0644\u064c\u0627");
        kata_fix = kata_fix.replaceAll("\ufefb\u064d", "\u0644\u064d\u0627");
        kata_fix = kata_fix.replaceAll("\ufefb\u0652", "\u0644\u0652\u0627");

        kata_fix = kata_fix.replaceAll("\ufefb\u0651" + "\u064e", "\u0644\u0651" + "\u064e\u0627");
        kata_fix = kata_fix.replaceAll("\ufefb\u0651" + "\u0650", "\u0644\u0651" + "\u0650\u0627");
        kata_fix = kata_fix.replaceAll("\ufefb\u0651" + "\u064f", "\u0644\u0651" + "\u064f\u0627");
        kata_fix = kata_fix.replaceAll("\ufefb\u0651" + "\u064b", "\u0644\u0651" + "\u064b\u0627");
        kata_fix = kata_fix.replaceAll("\ufefb\u0651" + "\u064c", "\u0644\u0651" + "\u064c\u0627");
        kata_fix = kata_fix.replaceAll("\ufefb\u0651" + "\u064d", "\u0644\u0651" + "\u064d\u0627");

        //alif maksura
        kata_fix = kata_fix.replaceAll("\u0649\ufeeb", "\ufbe8\ufeec");

        kata_fix = kata_fix.replaceAll("\u0649\u0670\ufeeb", "\ufbe8\u0670\ufeec");

        kata_fix = kata_fix.replaceAll("\u0649\u0655\u0650\ufedb\u064f\ufee2\u0652", "\u0649\u0655\u0650\u0643\u064f\u0645\u0652");
        return kata_fix;
    }

    /**
     * Normalises text for display and storage. The four multi-code-point sequence rewrites run
     * before the single-code-point replacements, because those replacements would otherwise alter
     * characters the sequences need to match.
     */
    private String fix(String kata) {
        String kata_fix;
        kata_fix = kata;
        kata_fix = kata_fix.replaceAll("\u0627\u0644\u0640\u0644\u064e\u0651\u0640\u0647", "\u0627\u0644\u0644\u0651\u0670\u0647");
        kata_fix = kata_fix.replaceAll("\u0644\u0650\u0640\u0644\u064e\u0651\u0640\u0647", "\u0644\u0650\u0644\u0651\u0670\u0647");
        kata_fix = kata_fix.replaceAll("\u0627\u0644\u0644\u0651\u064e\u0647", "\u0627\u0644\u0644\u0651\u0670\u0647");
        kata_fix = kata_fix.replaceAll("\u0644\u0650\u0644\u0651\u064e\u0647", "\u0644\u0650\u0644\u0651\u0670\u0647");
        kata_fix = kata_fix.replaceAll("\u0671", "\u0627");

        kata_fix = kata_fix.replaceAll("\u064e\u0670", "\u0670");

        kata_fix = kata_fix.replaceAll("\u0623", "\u0627");
        kata_fix = kata_fix.replaceAll("\u0625", "\u0627");

        return kata_fix;
    }

    /**
     * Removes a trailing "[...]" segment after the last "<br>". The loop runs once per "<br>":
     * each pass deletes the text before the first "<br>" and then the four characters "<br>".
     * "a<br>b<br>[x]" gives "[x]", which starts with "[", so the result is "a<br>b". replace
     * deletes every occurrence of the prefix text, not just the first. An empty remainder makes
     * substring(0,1) throw.
     */
    private String string_arti_contoh_handle(String arti_contoh) {
        String string_arti_contoh_1;
        string_arti_contoh_1 = arti_contoh;

        String[] ArtiContoh_split = string_arti_contoh_1.split("<br>");

        for (int i = 0; i < ArtiContoh_split.length - 1; i++) {
            string_arti_contoh_1 = string_arti_contoh_1.replace(string_arti_contoh_1.substring(0,string_arti_contoh_1.indexOf("<br>")), "");
            string_arti_contoh_1 = string_arti_contoh_1.substring(4);
        }

        String kategori_kata = string_arti_contoh_1.substring(0,1);

        if (kategori_kata.equals("[")) {
            arti_contoh = arti_contoh.replace("<br>" + string_arti_contoh_1, "");
        }

        return arti_contoh;
    }

    /**
     * Chooses the headline text for the current status. Every reverse mode takes the model's
     * definition, disables auto-sizing, allows unlimited lines and writes the model's word into
     * the definition view with the custom typeface at 30sp. "reverse" alone fetches it through the
     * mark-aware helper, so a "harakatstatus" value other than "show" or "hidden" gives an empty
     * headline. The default branch uses the model's word in the custom typeface.
     */
    private String reversehandlekata(MyHolder holder,int position) {
        // Reset to sans serif first because holders keep their typeface; only the default branch
        // switches the headline back to face.
        holder.kata.setTypeface(Typeface.SANS_SERIF);
        String kata;

        if (status.equals("reverse")) {
            // setAutoSizeTextTypeWithDefaults exists only from API 26. Below that the layout's
            // sizing stays, but maxLines is still lifted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                holder.kata.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
            }
            holder.kata.setMaxLines(Integer.MAX_VALUE);

            holder.definisi.setTypeface(face);

            kata=harkat_kata_replace_reverse(holder,position);


            // Called for its mark handling only; the return value is not used here.
            harkat_definisi_replace_reverse(holder, position);

            holder.kata.setTextSize(20);
            holder.definisi.setTextSize(30);
            holder.definisi.setGravity(Gravity.LEFT);

        }else if (status.equals("show def reverse")){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                holder.kata.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
            }
            holder.kata.setMaxLines(Integer.MAX_VALUE);

            holder.definisi.setTypeface(face);

            String definisi;
            kata=studyListModels.get(position).getDefinisi();
            definisi=studyListModels.get(position).getKata();

            holder.kata.setTextSize(20);
            holder.definisi.setTextSize(30);
            holder.definisi.setGravity(Gravity.LEFT);

            holder.definisi.setText(definisi);
            holder.definisi.setVisibility(View.VISIBLE);


        }else if (status.equals("show all reverse")){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                holder.kata.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
            }
            holder.kata.setMaxLines(Integer.MAX_VALUE);

            holder.definisi.setTypeface(face);

            String definisi;
            kata=studyListModels.get(position).getDefinisi();
            definisi=studyListModels.get(position).getKata();

            holder.kata.setTextSize(20);
            holder.definisi.setTextSize(30);
            holder.definisi.setGravity(Gravity.LEFT);

            holder.definisi.setText(definisi);
            holder.definisi.setVisibility(View.VISIBLE);

            // "show all reverse" also opens the example, translation and derivative card up front.
            holder.contoh.setVisibility(View.VISIBLE);
            holder.articontoh.setVisibility(View.VISIBLE);
            holder.tvvariasicard.setVisibility(View.VISIBLE);

        }else if (status.equals("daricarilistreverse")){

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                holder.kata.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
            }
            holder.kata.setMaxLines(Integer.MAX_VALUE);

            holder.definisi.setTypeface(face);

            String definisi;
            kata=studyListModels.get(position).getDefinisi();
            definisi=studyListModels.get(position).getKata();

            holder.kata.setTextSize(20);
            holder.definisi.setTextSize(30);
            holder.definisi.setGravity(Gravity.LEFT);

            holder.definisi.setText(definisi);
            holder.definisi.setVisibility(View.VISIBLE);

        }else if (status.equals("daricarireverse")){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                holder.kata.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
            }
            holder.kata.setMaxLines(Integer.MAX_VALUE);

            holder.definisi.setTypeface(face);

            String definisi;
            studyListModels.get(position).getKategorinya();
            kata=studyListModels.get(position).getDefinisi();
            definisi=studyListModels.get(position).getKata();
            holder.definisi.setText(definisi);

            holder.kata.setTextSize(20);
            holder.definisi.setTextSize(30);
            holder.definisi.setGravity(Gravity.LEFT);

            holder.definisi.setVisibility(View.VISIBLE);

        }else{

            holder.kata.setTypeface(face);
            kata=studyListModels.get(position).getKata();
            studyListModels.get(position).getDefinisi();

        }

        // Every branch ends in the same normalisation, so the headline is always fix-processed.
        kata = kata.replaceAll("\u0671","\u0627");
        kata = fix(kata);

        return kata;
    }

    /**
     * Mirror of reversehandlekata. Returns the model's word for the reverse modes and the model's
     * definition otherwise, then normalises it with fix. It repeats the same view settings, so
     * calling it second leaves the same state.
     */
    private String reversehandledefinisi(MyHolder holder,int position) {
        String definisi;

        if (status.equals("reverse")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                holder.kata.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
            }
            holder.kata.setMaxLines(Integer.MAX_VALUE);



            // Return value not used; only the view settings around it matter here.
            harkat_kata_replace_reverse(holder, position);

            definisi=harkat_definisi_replace_reverse(holder,position);


            holder.kata.setTextSize(20);
            holder.definisi.setTextSize(30);
            holder.definisi.setGravity(Gravity.LEFT);

        }else if (status.equals("show def reverse")){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                holder.kata.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
            }
            holder.kata.setMaxLines(Integer.MAX_VALUE);

            studyListModels.get(position).getDefinisi();
            definisi=studyListModels.get(position).getKata();

            holder.kata.setTextSize(20);
            holder.definisi.setTextSize(30);
            holder.definisi.setGravity(Gravity.LEFT);

            holder.definisi.setText(definisi);
            holder.definisi.setVisibility(View.VISIBLE);


        }else if (status.equals("show all reverse")){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                holder.kata.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
            }
            holder.kata.setMaxLines(Integer.MAX_VALUE);

            studyListModels.get(position).getDefinisi();
            definisi=studyListModels.get(position).getKata();

            holder.kata.setTextSize(20);
            holder.definisi.setTextSize(30);
            holder.definisi.setGravity(Gravity.LEFT);

            holder.definisi.setText(definisi);
            holder.definisi.setVisibility(View.VISIBLE);

            holder.contoh.setVisibility(View.VISIBLE);
            holder.articontoh.setVisibility(View.VISIBLE);
            holder.tvvariasicard.setVisibility(View.VISIBLE);

        }else if (status.equals("daricarilistreverse")){

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                holder.kata.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
            }
            holder.kata.setMaxLines(Integer.MAX_VALUE);


            studyListModels.get(position).getDefinisi();
            definisi=studyListModels.get(position).getKata();

            holder.kata.setTextSize(20);
            holder.definisi.setTextSize(30);
            holder.definisi.setGravity(Gravity.LEFT);

            holder.definisi.setText(definisi);
            holder.definisi.setVisibility(View.VISIBLE);

        }else if (status.equals("daricarireverse")){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                holder.kata.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
            }
            holder.kata.setMaxLines(Integer.MAX_VALUE);
            studyListModels.get(position).getKategorinya();
            studyListModels.get(position).getDefinisi();
            definisi=studyListModels.get(position).getKata();
            holder.definisi.setText(definisi);

            holder.kata.setTextSize(20);
            holder.definisi.setTextSize(30);
            holder.definisi.setGravity(Gravity.LEFT);

            holder.definisi.setVisibility(View.VISIBLE);

        }else{
            studyListModels.get(position).getKata();
            definisi=studyListModels.get(position).getDefinisi();

        }

        definisi = definisi.replaceAll("\u0671","\u0627");
        definisi = fix(definisi);
        return definisi;
    }

    /**
     * Swaps the target-word colour "#00EE00" to "#ED80AA". This happens for app mode "LIGHT" in
     * either system theme, or for mode "" when system night mode is off. "DARK", "" with night
     * mode on, any other value and devices below API 21 keep the original colour.
     */
    private String texthighlighthandle(String arti_contoh){
        SharedPreferences prefs = context.getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
        String getmodeapp = prefs.getString("uistatus", "");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            switch (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {

                case Configuration.UI_MODE_NIGHT_NO:

                    if (getmodeapp.equals("DARK"))
                    {


                    }
                    else if (getmodeapp.equals("LIGHT"))
                    {
                        arti_contoh = arti_contoh.replace("#00EE00","#ED80AA");
                    }
                    else if (getmodeapp.equals(""))
                    {
                        arti_contoh = arti_contoh.replace("#00EE00","#ED80AA");
                    }
                    // Night mode is not active, we're using the light theme

                    break;

                case Configuration.UI_MODE_NIGHT_YES:

                    if (getmodeapp.equals("DARK"))
                    {


                    }
                    else if (getmodeapp.equals("LIGHT"))
                    {
                        arti_contoh = arti_contoh.replace("#00EE00","#ED80AA");
                    }
                    else if (getmodeapp.equals(""))
                    {

                    }
                    // Night mode is active, we're using dark theme
                    break;

            }
        }
        return arti_contoh;
    }

    /**
     * Computes the radii once, from the first holder bound, then applies them to every row.
     * measure(0, 0) uses an UNSPECIFIED spec, so the card reports its natural height. A card 90px
     * tall gets radius 30 (h/3) and a derivative card 40px tall gets radius 20 (h2/2). The counter
     * stays at 1, so rows of a different height reuse the first values.
     */
    private void round_corner_handle(MyHolder holder, int position) {

        if (round_corner_handle_counter==0){

            holder.linearlayoutmaterialcard.measure(0, 0);
            holder.linearlayoutmaterialcard.getMeasuredWidth();
            int h = holder.linearlayoutmaterialcard.getMeasuredHeight();

            float cardradius =  h/3f;

            holder.tvvariasicard.measure(0, 0);
            holder.tvvariasicard.getMeasuredWidth();
            int h2 = holder.tvvariasicard.getMeasuredHeight();

            float cardradius2 =  h2/2f;

            round_corner_handle_radius=cardradius;
            round_corner_handle_radius2=cardradius2;

            round_corner_handle_counter++;

        }

        holder.linearlayoutmaterialcard.setRadius(round_corner_handle_radius);
        holder.tvvariasicard.setRadius(round_corner_handle_radius2);

    }

    /**
     * Returns the model's definition, stripped of marks when "harakatstatus" is "hidden". Any
     * value other than "show" or "hidden" gives "". The word is read or stripped too, but not
     * kept.
     */
    private String harkat_kata_replace_reverse(MyHolder holder, int position) {
        SharedPreferences prefs = context.getSharedPreferences(
                "modeuidata", Context.MODE_PRIVATE);

        String definisi;

        String replacebgroundstatus = prefs.getString("harakatstatus", "show");

        if (replacebgroundstatus.equals("show"))
        {
            definisi = studyListModels.get(position).getDefinisi();
            studyListModels.get(position).getKata();
        }
        else if (replacebgroundstatus.equals("hidden"))
        {

            String definisi_hilangkan_harakat = studyListModels.get(position).getDefinisi();
            String kata_hilangkan_harakat = studyListModels.get(position).getKata();
            definisi_hilangkan_harakat=methodreplacetampaharakat(definisi_hilangkan_harakat);
            methodreplacetampaharakat(kata_hilangkan_harakat);
            definisi = definisi_hilangkan_harakat;
        }
        else
        {
            definisi = "";
        }

        return definisi;
    }

    /**
     * Returns the model's word, stripped when "hidden", and "" for any value other than "show" or
     * "hidden". reversehandledefinisi uses it as the definition in "reverse" mode.
     */
    private String harkat_definisi_replace_reverse(MyHolder holder, int position) {
        SharedPreferences prefs = context.getSharedPreferences(
                "modeuidata", Context.MODE_PRIVATE);

        String kata;

        String replacebgroundstatus = prefs.getString("harakatstatus", "show");

        if (replacebgroundstatus.equals("show"))
        {
            studyListModels.get(position).getDefinisi();
            kata=studyListModels.get(position).getKata();
        }
        else if (replacebgroundstatus.equals("hidden"))
        {

            String definisi_hilangkan_harakat = studyListModels.get(position).getDefinisi();
            String kata_hilangkan_harakat = studyListModels.get(position).getKata();
            definisi_hilangkan_harakat=methodreplacetampaharakat(definisi_hilangkan_harakat);
            kata_hilangkan_harakat=methodreplacetampaharakat(kata_hilangkan_harakat);
            kata = kata_hilangkan_harakat;
        }
        else
        {
            kata = "";
        }

        return kata;
    }

    /**
     * "show def" pre-fills the definition so rows open revealed. "show all" also shows the
     * example, translation and derivative card. Other statuses leave the collapsed defaults.
     */
    private void showdef_and_showall(MyHolder holder, int position, String definisi) {
        if (status.equals("show def")) {
            holder.definisi.setText(definisi);
        } else if (status.equals("show all")) {
            holder.definisi.setText(definisi);
            holder.contoh.setVisibility(View.VISIBLE);
            holder.articontoh.setVisibility(View.VISIBLE);
            holder.tvvariasicard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * "daricari" shows the definition with the localised category on a new line. "daricarilist"
     * shows the plain definition. "daricarireverse" appends the category to the headline, which
     * also changes the text the word lists use as this row's key.
     */
    private void dari_tombol_cari(MyHolder holder, int position, String kata, String definisi) {
        if (status.equals("daricari")) {
            String kategori1;
            kategori1 = studyListModels.get(position).getKategorinya();
            holder.definisi.setText(definisi + "\n(" + replacenamestring(kategori1) + ")");
            holder.definisi.setVisibility(View.VISIBLE);
        } else if (status.equals("daricarilist")) {
            holder.definisi.setText(definisi);
            holder.definisi.setVisibility(View.VISIBLE);
        }

        if (status.equals("daricarireverse")) {


            String kategori1;
            kategori1 = studyListModels.get(position).getKategorinya();

            holder.kata.setText(kata + " (" + replacenamestring(kategori1) + ")");
        }
    }

    /**
     * Only English changes the category. A name containing "Kerja" gets "Kata Kerja" replaced with
     * "Verbs"; otherwise "Kata" becomes "Words". Whole-name matches are checked afterwards, so
     * "Kata Ganti Orang" becomes "Words Ganti Orang" and then "Personal Pronouns". "Partikel
     * Awalan" becomes "Prefix Particles".
     */
    private String replacenamestring(String namakategori) {

        String language = "";
        String default_Name = namakategori;

        SharedPreferences prefs = context.getSharedPreferences("modeuidata", Context.MODE_PRIVATE);

        language = prefs.getString("languagestatus", "bahasa");

        if (language.equals("english")){

            if (default_Name.contains("Kerja")){
                default_Name = default_Name.replace("Kata Kerja","Verbs");
            }else if (default_Name.contains("Kata")){
                default_Name = default_Name.replace("Kata","Words");
            }

            if (default_Name.equals("Words Ganti Orang")) {
                default_Name = "Personal Pronouns";
            } else if (default_Name.equals("Partikel Awalan")) {
                default_Name = "Prefix Particles";
            }

            default_Name = default_Name;
        }else if (language.equals("bahasa")){
            default_Name = namakategori;
        }else {
            default_Name = namakategori;
        }

        return default_Name;
    }

    private void warna_nomor_handle(MyHolder holder, int position) {
        // True for positions 0, 4, 9, 14 and so on. The first row and every fifth number stand
        // out.
        if (position == 0 || (position + 1) % 5 == 0) {
            holder.nomor.setTextColor(ContextCompat.getColor(context,R.color.colorAccent));
            holder.nomor.setTypeface(null, Typeface.BOLD);
            holder.nomor.setTextSize(25);
        }
    }

    private void nomor_hidden_visible(MyHolder holder, int position) {
        SharedPreferences prefs = context.getSharedPreferences(
                "modeuidata", Context.MODE_PRIVATE);

        // "shownumber" and "" show the number and "hidenumber" removes it from layout. Any other
        // value leaves the view as it was.
        String replacebgroundstatus = prefs.getString("numberhidestatus", "shownumber");

        if (replacebgroundstatus.equals("shownumber"))
        {
            holder.nomor.setVisibility(View.VISIBLE);
        }
        else if (replacebgroundstatus.equals(""))
        {
            holder.nomor.setVisibility(View.VISIBLE);

        }
        else if (replacebgroundstatus.equals("hidenumber"))
        {
            holder.nomor.setVisibility(View.GONE);
        }

    }

    /**
     * With marks hidden, writes the stripped headline and an example rebuilt through colour swap,
     * reshaping and HTML parsing. "show", "" and other values change nothing, because the
     * reassignments only touch local parameters.
     */
    private void harakat_hidden_show(MyHolder holder, int position, String kata, String contoh) {
        SharedPreferences prefs = context.getSharedPreferences(
                "modeuidata", Context.MODE_PRIVATE);

        String replacebgroundstatus = prefs.getString("harakatstatus", "show");


        if (replacebgroundstatus.equals("show"))
        {
            kata=kata;
            contoh = contoh;
        }
        else if (replacebgroundstatus.equals(""))
        {
            kata=kata;
            contoh = contoh;
        }
        else if (replacebgroundstatus.equals("hidden"))
        {
            kata=methodreplacetampaharakat(kata);
            contoh = methodreplacetampaharakat(contoh);
            holder.kata.setText(kata);
            holder.contoh.setText(Html.fromHtml(ArabicUtilities.reshape(texthighlighthandle(contoh))));
        }

    }

    /**
     * Uses the same last-"<br>"-segment extraction as string_arti_contoh_handle. A segment
     * starting with "[" is shown in tvtipekata; otherwise that view is removed from layout. Input
     * without "<br>" is checked as a whole, and empty input makes substring throw.
     */
    private void handle_tipe_kata(MyHolder holder, int position, String arti_contoh) {

        String string_arti_contoh_1,kategori_kata;
        string_arti_contoh_1 = arti_contoh;

        String[] ArtiContoh_split = string_arti_contoh_1.split("<br>");

        for (int i = 0; i < ArtiContoh_split.length - 1; i++) {
            string_arti_contoh_1 = string_arti_contoh_1.replace(string_arti_contoh_1.substring(0,string_arti_contoh_1.indexOf("<br>")), "");
            string_arti_contoh_1 = string_arti_contoh_1.substring(4);
        }

        kategori_kata = string_arti_contoh_1.substring(0,1);


        if (kategori_kata.equals("[")) {
            holder.tvtipekata.setText(string_arti_contoh_1);
            holder.tvtipekata.setVisibility(View.VISIBLE);
        } else {
            holder.tvtipekata.setVisibility(View.GONE);
        }
        //end kode tipe kata

    }

    //cari dari list pencarian
    private void daricari_handle_kolom_definisi_plus_kategori(MyHolder holder, int position, String definisi) {
        // Called after the click handlers reset the definition to plain text, so "daricari" rows
        // keep their category line.
        if (status.equals("daricari")) {
            String kategori;
            kategori = studyListModels.get(position).getKategorinya();
            holder.definisi.setText(definisi + "\n(" + replacenamestring(kategori) + ")");
        }
    }

    //input kata ke array daftarklik
    private void input_kata_ke_array_daftarklik(MyHolder holder, int position) {

        // The key is the headline as currently displayed (stripped, reversed or with a category
        // suffix), not the model's word. Two rows with the same headline share one entry, and the
        // contains check stops duplicates.
        if (!daftarklik.contains(holder.kata.getText().toString())){
            daftarklik.add(holder.kata.getText().toString());
        }

    }

    //hapus kata ke array daftarklik
    private void hapus_kata_dari_array_daftarklik(MyHolder holder, int position) {
        // tandalupa grows only when the word was actually present, so hiding an unrevealed word
        // does not add a highlighted row.
        if (daftarklik.contains(holder.kata.getText().toString())){
            daftarklik.remove(holder.kata.getText().toString());
            tandalupa++;
        }
    }

    //hapus kata ke array daftarlupa
    private void hapus_kata_dari_array_daftarlupa(MyHolder holder, int position) {
        // Revealing a word that was sent to the bottom takes it off the forgotten list and shrinks
        // the highlighted tail by one.
        if (daftarlupa.contains(holder.kata.getText().toString())){
            daftarlupa.remove(holder.kata.getText().toString());
            tandalupa--;
        }
    }

    //input kata ke array daftarexpanded
    private void input_kata_ke_array_daftarexpanded(MyHolder holder, int position) {
        // Marks the word as having its example open, so highlight_mode_handle reopens it after a
        // rebind.
        if (!daftarexpanded.contains(holder.kata.getText().toString())){
            daftarexpanded.add(holder.kata.getText().toString());
        }
    }

    //hapus kata ke array daftarexpanded
    private void hapus_kata_dari_array_daftarexpanded(MyHolder holder, int position) {
        if (daftarexpanded.contains(holder.kata.getText().toString())){
            daftarexpanded.remove(holder.kata.getText().toString());
        }
    }

    //highlight bottom handle, and plus fitur konfirmasi lupa, use undo
    private void highlight_bottom_handle(MyHolder holder, int position, String highlightmode_onclick) {
        // Bottom-highlight mode moves the hidden row to the end. Adding before removing keeps the
        // indices valid: for [A,B,C,D] at position 1, add gives [A,B,C,D,B] and remove(1) gives
        // [A,C,D,B]. The scroll anchor is read before notifyItemMoved and restored after it, so
        // visible rows stay put.
        if (highlightmode_onclick.equals("bottomhighlight")) {

            holder.definisi.setText("");
            //move data to last position
            studyListModels.add(studyListModels.get(position));
            studyListModels.remove(position);

            //scroll advance
            int scrollPosition = manager.findFirstCompletelyVisibleItemPosition();
            int verticalOffset = scrollPosition >= 0 ? manager.getDecoratedTop(manager.findViewByPosition(scrollPosition)) - manager.getTopDecorationHeight(manager.findViewByPosition(scrollPosition)) : 0;
            notifyItemMoved(position, studyListModels.size()-1);
            if (scrollPosition >= 0)
                manager.scrollToPositionWithOffset(scrollPosition, verticalOffset - (int) (0 * context.getResources().getDisplayMetrics().density + 0.5f));
            //partial data
            for (int i = 0; i < 8; ++i) {
                notifyItemChanged(position+i);
            }

            //undo action
            positionclicked=position;

            hapus_kata_dari_array_daftarklik(holder,position);

            hapus_kata_dari_array_daftarexpanded(holder,position);

            daftarlupa.add(holder.kata.getText().toString());

        }
    }

    //default highlight handle
    private void highlight_default_handle(MyHolder holder, int position, String highlightmode_onclick) {
        // In "daricari" mode no highlight is applied. Otherwise default mode clears the definition
        // and gives the row the selection colour.
        if (!status.equals("daricari")) {
            if (highlightmode_onclick.equals("defaulthighlight")) {
                holder.definisi.setText("");

                //turn on color highlight
                row_color_turn_highlight(holder, position);
            }
        }
    }

    /**
     * Resets the row background. With system night mode off: "DARK" gets colorBlackCard, "LIGHT"
     * and "" get colorWhite. With night mode on: "DARK" and "" get colorBlackCard, "LIGHT" gets
     * colorWhite. Other "uistatus" values and devices below API 21 keep the current background.
     */
    private void row_color_stay_dark_or_light(MyHolder holder, int position) {
        SharedPreferences prefs = context.getSharedPreferences(
                "modeuidata", Context.MODE_PRIVATE);

        String getmodeapp = prefs.getString("uistatus", "");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            switch (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {

                case Configuration.UI_MODE_NIGHT_NO:

                    if (getmodeapp.equals("DARK"))
                    {
                        holder.linearlayoutcard.setBackgroundColor(ContextCompat.getColor(context,R.color.colorBlackCard));
                    }
                    else if (getmodeapp.equals("LIGHT"))
                    {
                        holder.linearlayoutcard.setBackgroundColor(ContextCompat.getColor(context,R.color.colorWhite));
                    }
                    else if (getmodeapp.equals(""))
                    {
                        holder.linearlayoutcard.setBackgroundColor(ContextCompat.getColor(context,R.color.colorWhite));
                    }
                    // Night mode is not active, we're using the light theme

                    break;

                case Configuration.UI_MODE_NIGHT_YES:

                    if (getmodeapp.equals("DARK"))
                    {
                        holder.linearlayoutcard.setBackgroundColor(ContextCompat.getColor(context,R.color.colorBlackCard));
                    }
                    else if (getmodeapp.equals("LIGHT"))
                    {
                        holder.linearlayoutcard.setBackgroundColor(ContextCompat.getColor(context,R.color.colorWhite));
                    }
                    else if (getmodeapp.equals(""))
                    {
                        holder.linearlayoutcard.setBackgroundColor(ContextCompat.getColor(context,R.color.colorBlackCard));
                    }
                    // Night mode is active, we're using dark theme
                    break;

            }
        }
    }

    //turn 0n color highlight
    private void row_color_turn_highlight(MyHolder holder, int position) {
        // Same mapping as row_color_stay_dark_or_light with the selection colours: "DARK" uses
        // colorselectedDark, "LIGHT" colorselectedLight, and "" follows the system theme.
        SharedPreferences prefs = context.getSharedPreferences(
                "modeuidata", Context.MODE_PRIVATE);

        String getmodeapp = prefs.getString("uistatus", "");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            switch (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {

                case Configuration.UI_MODE_NIGHT_NO:

                    if (getmodeapp.equals("DARK"))
                    {

                        holder.linearlayoutcard.setBackgroundColor(ContextCompat.getColor(context,R.color.colorselectedDark));
                    }
                    else if (getmodeapp.equals("LIGHT"))
                    {
                        holder.linearlayoutcard.setBackgroundColor(ContextCompat.getColor(context,R.color.colorselectedLight));
                    }
                    else if (getmodeapp.equals(""))
                    {
                        holder.linearlayoutcard.setBackgroundColor(ContextCompat.getColor(context,R.color.colorselectedLight));
                    }
                    // Night mode is not active, we're using the light theme

                    break;

                case Configuration.UI_MODE_NIGHT_YES:

                    if (getmodeapp.equals("DARK"))
                    {

                        holder.linearlayoutcard.setBackgroundColor(ContextCompat.getColor(context,R.color.colorselectedDark));
                    }
                    else if (getmodeapp.equals("LIGHT"))
                    {
                        holder.linearlayoutcard.setBackgroundColor(ContextCompat.getColor(context,R.color.colorselectedLight));
                    }
                    else if (getmodeapp.equals(""))
                    {
                        holder.linearlayoutcard.setBackgroundColor(ContextCompat.getColor(context,R.color.colorselectedDark));
                    }
                    // Night mode is active, we're using dark theme
                    break;

            }
        }
    }

    /**
     * Runs on every bind, but acts only in bottom-highlight mode with tandalupa above 0. The last
     * tandalupa rows get the selection colour: size 30 and tandalupa 2 colour positions 28 and 29.
     * Rows at or after positionclicked then take their state from the lists: revealed only shows
     * the definition, revealed and expanded also opens the example, and anything else is cleared
     * and folded.
     */
    private void highlight_mode_handle(MyHolder holder, int position,String kata,String definisi) {
        //real time color highlight last position
        final SharedPreferences prefs = context.getSharedPreferences(
                "modeuidata", Context.MODE_PRIVATE);

        String highlightmode = prefs.getString("highlightmode", "defaulthighlight");

        if (highlightmode.equals("bottomhighlight")){
            if (tandalupa>0){
                //color highlight only for custom bottom
                if (position>=  (studyListModels.size() - tandalupa)) {
                    row_color_turn_highlight(holder, position);
                }

                //konfigurasi tampilan
                if (position>=positionclicked){
                    if(daftarklik.contains(holder.kata.getText().toString())&&!daftarexpanded.contains(holder.kata.getText().toString())){
                        holder.definisi.setText(definisi);
                    }
                    else if(daftarklik.contains(holder.kata.getText().toString())&&daftarexpanded.contains(holder.kata.getText().toString())){
                        holder.definisi.setText(definisi);
                        holder.contoh.setVisibility(View.VISIBLE);
                        holder.articontoh.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.definisi.setText("");
                        holder.contoh.setVisibility(View.GONE);
                        holder.articontoh.setVisibility(View.GONE);
                    }

                }
            }
        }
    }

    private void position_0_margin(MyHolder holder, int position) {

        if (position==0){
            // Converts 20dp to pixels with rounding: density 2.0 gives 40.5, cast to 40. Left and
            // right margins are set to 0.
            int intval=(int) (20 * context.getResources().getDisplayMetrics().density + 0.5f);
            setMargins(holder.linearlayoutmaterialcard, 0, intval, 0, intval);
        }

    }

    /**
     * Layout params that are not MarginLayoutParams are left unchanged. requestLayout makes the
     * new margins take effect.
     */
    private void setMargins (View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Removes each listed code point (U+0610 to U+0614, U+0640, U+064B to U+065F and U+0670) and
     * maps U+0671 to U+0627. The removals run before that mapping, so the base letter is kept.
     */
    private String methodreplacetampaharakat(String kata_auto_harakat)
    {
        kata_auto_harakat=kata_auto_harakat.replaceAll("\u0610","");
        kata_auto_harakat=kata_auto_harakat.replaceAll("\u0611", "");
        kata_auto_harakat=kata_auto_harakat.replaceAll("\u0612", "");
        kata_auto_harakat=kata_auto_harakat.replaceAll("\u0613", "");
        kata_auto_harakat=kata_auto_harakat.replaceAll("\u0614", "");
        kata_auto_harakat=kata_auto_harakat.replaceAll("\u0640", "");
        kata_auto_harakat=kata_auto_harakat.replaceAll("\u064b", "");
        kata_auto_harakat=kata_auto_harakat.replaceAll("\u064c", "");
        kata_auto_harakat=kata_auto_harakat.replaceAll("\u064d", "");
        kata_auto_harakat=kata_auto_harakat.replaceAll("\u064e", "");
        kata_auto_harakat=kata_auto_harakat.replaceAll("\u064f", "");
        kata_auto_harakat=kata_auto_harakat.replaceAll("\u0650", "");
        kata_auto_harakat=kata_auto_harakat.replaceAll("\u0651", "");
        kata_auto_harakat=kata_auto_harakat.replaceAll("\u0652", "");
        kata_auto_harakat=kata_auto_harakat.replaceAll("\u0653", "");
        kata_auto_harakat=kata_auto_harakat.replaceAll("\u0654", "");
        kata_auto_harakat=kata_auto_harakat.replaceAll("\u0655", "");
        kata_auto_harakat=kata_auto_harakat.replaceAll("\u0656", "");
        kata_auto_harakat=kata_auto_harakat.replaceAll("\u0657", "");
        kata_auto_harakat=kata_auto_harakat.replaceAll("\u0658", "");
        kata_auto_harakat=kata_auto_harakat.replaceAll("\u0659", "");
        kata_auto_harakat=kata_auto_harakat.replaceAll("\u065a", "");
        kata_auto_harakat=kata_auto_harakat.replaceAll("\u065b", "");
        kata_auto_harakat=kata_auto_harakat.replaceAll("\u065c", "");
        kata_auto_harakat=kata_auto_harakat.replaceAll("\u065d", "");
        kata_auto_harakat=kata_auto_harakat.replaceAll("\u065e", "");
        kata_auto_harakat=kata_auto_harakat.replaceAll("\u065f", "");
        kata_auto_harakat=kata_auto_harakat.replaceAll("\u0670", "");
        //alif wasla jadi alif biasa
        kata_auto_harakat=kata_auto_harakat.replaceAll("\u0671", "\u0627");

        return kata_auto_harakat;
    }

    @Override
    public int getItemCount() {
        // The count follows the live list, so a row moved by bottom-highlight mode keeps the total
        // unchanged.
        return studyListModels.size();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the current position, so it describes a slot, not a particular word, and
        // changes meaning when rows move.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a recycled holder returns only to the position
        // it was created for. The flip side is that onCreateViewHolder and admobprepare run for
        // each new position.
        return position;
    }

    /**
     * Holds one row's views and puts them in the collapsed state the tap logic expects: definition
     * text "" with the example, translation, type label and derivative card removed from layout.
     */
    class MyHolder extends RecyclerView.ViewHolder{

        TextView nomor,kata,definisi,contoh,articontoh,tvtipekata,tvvariasi;
        LinearLayout linearlayoutcard,layoutanim;
        MaterialCardView tvvariasicard,linearlayoutmaterialcard;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            //ids
            nomor = itemView.findViewById(R.id.tvnomor);
            kata = itemView.findViewById(R.id.tvkata);
            definisi = itemView.findViewById(R.id.tvdefinisi);
            contoh = itemView.findViewById(R.id.tvcontoh);
            articontoh = itemView.findViewById(R.id.tvarticontoh);
            linearlayoutcard = itemView.findViewById(R.id.linearlayoutcard);
            tvtipekata = itemView.findViewById(R.id.tvtipekata);
            tvvariasi = itemView.findViewById(R.id.tvvariasi);
            tvvariasicard = itemView.findViewById(R.id.tvvariasicard);
            layoutanim = itemView.findViewById(R.id.layoutanim);
            linearlayoutmaterialcard = itemView.findViewById(R.id.linearlayoutmaterialcard);


            // The click listener treats an empty definition text as "collapsed", so this initial
            // "" is what makes the first tap reveal.
            definisi.setText("");
            contoh.setVisibility(View.GONE);
            articontoh.setVisibility(View.GONE);
            tvtipekata.setVisibility(View.GONE);
            tvvariasicard.setVisibility(View.GONE);

            // Loads "default.ttf" from assets into the adapter-wide face field each time a holder
            // is created. Binds and search dialogs use that shared typeface.
            face = Typeface.createFromAsset(context.getAssets(), "default.ttf");

        }
    }

}
