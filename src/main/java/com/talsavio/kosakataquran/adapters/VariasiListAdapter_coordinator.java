/*
 * Binds a list of StudyListModel entries into expandable word cards in a RecyclerView and reacts
 * to taps on them. A status string passed in by the caller decides which model field appears as
 * the main text and which as the hidden second line. Many helpers read display preferences from
 * the "modeuidata" SharedPreferences file on every bind. Tap and long-press handlers move each
 * card between collapsed, definition-shown and example-shown states, and record the shown word in
 * three in-memory lists that later binds read back to restore state after an item is moved to the
 * end. Each word of the example sentence is a clickable span that, sometimes after an interstitial
 * ad from Google Mobile Ads, looks the word up in Firebase Realtime Database and shows one dialog
 * per match.
 */
package com.talsavio.kosakataquran.adapters;

import android.animation.LayoutTransition;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
 * Holds state shared by every row: the measured corner radius, the three word lists, the
 * bottom-move counter and the last moved position, and the current interstitial. The lists are
 * keyed by the text currently shown in holder.kata, so two rows showing the same text share their
 * recorded state.
 */
public class VariasiListAdapter_coordinator extends RecyclerView.Adapter<VariasiListAdapter_coordinator.MyHolder> {

    /**
     * Used for inflation, resources, preferences and starting activities. Activities are started
     * with FLAG_ACTIVITY_NEW_TASK, which lets startActivity work even when this is not an Activity
     * context.
     */
    Context context;
    /**
     * Default Firebase Realtime Database instance; cari_perkata_click reads both the variation
     * table and the fallback table through it.
     */
    FirebaseDatabase database = FirebaseDatabase.getInstance();

    //    adapterarray props
    int tandalupa = 0;
    /**
     * Index of the last row sent to the end by highlight_bottom_handle. highlight_mode_handle
     * restores expanded content only for positions at or after it. It starts at 0, so before any
     * move every position qualifies.
     */
    int positionclicked;

    /**
     * Set from the "default.ttf" asset by each MyHolder constructor, so it is non-null by the time
     * any row is bound. Used for kata in the default mode, for definisi in reverse modes, for
     * contoh, and for the word and table lines in lookup dialogs.
     */
    Typeface face;
    Typeface face_default;
    /**
     * Opened by progress_bar_init before a lookup and dismissed when the first Firebase read
     * completes or is cancelled. A new lookup replaces the reference, so only the latest dialog
     * can be dismissed through it.
     */
    ProgressDialog pd;
    /**
     * Zero until round_corner_handle has measured a card; after that the stored radius is reused
     * for every row.
     */
    int round_corner_handle_counter = 0;
    float round_corner_handle_radius;
    /**
     * Running count of matches for one word lookup. It is reset at the start of cari_perkata_click
     * and incremented in both Firebase callbacks. Its current value is printed at the top of each
     * match dialog, so dialogs are numbered 1, 2, 3 in the order they are created.
     */
    int kata_ditemukan = 0;
    /**
     * Both counters start at 1 and grow by one each time the free-tier branch of the matching
     * check method runs.
     */
    int fast_click_count_ads = 1;
    int long_click_count_ads = 1;

//    daftarklik
    ArrayList<String> daftarklik = new ArrayList<>();

//    daftarlupa
    ArrayList<String> daftarlupa = new ArrayList<>();

//    daftarexpanded
    ArrayList<String> daftarexpanded = new ArrayList<>();

    /**
     * Mode chosen by the caller. The values compared are "reverse", "show def reverse", "show all
     * reverse", "daricarilistreverse", "daricarireverse", "show def", "show all", "daricari" and
     * "daricarilist". The reverse ones put the model's definisi in holder.kata and its kata in
     * holder.definisi. Any other value gives the plain layout with nothing expanded.
     */
    String status;

    /**
     * The caller's list object itself, not a copy: highlight_bottom_handle reorders it in place,
     * so the caller sees the new order too.
     */
    List<StudyListModel> studyListModels;
    /**
     * The RecyclerView's layout manager, needed to read and restore the scroll offset when
     * highlight_bottom_handle moves an item.
     */
    LinearLayoutManager manager;

    LinearLayout linearcard;
    /**
     * Created and loaded by admobprepare for the "pub" and "intnoinpt" free tiers, and null until
     * then. Every method that uses it first checks the same two preferences that decided whether
     * it was created.
     */
    private InterstitialAd mInterstitialAd;
    private InterstitialAd mInterstitialAdparent;


    /**
     * Keeps references to the arguments without copying them. Moves and scroll restoring go
     * through both the list and the layout manager, so they must be the ones used by the
     * RecyclerView this adapter is attached to.
     */
    public VariasiListAdapter_coordinator(Context context, String status, List<StudyListModel> studyListModels, LinearLayoutManager manager, LinearLayout linearcard, InterstitialAd mInterstitialAdparent) {
        this.context = context;
        this.status = status;
        this.studyListModels = studyListModels;
        this.manager = manager;
        this.linearcard = linearcard;
        this.mInterstitialAdparent = mInterstitialAdparent;
    }

    /**
     * Inflates row_studylist without attaching it, so the RecyclerView can add it itself, then
     * prepares a fresh interstitial. Because getItemViewType returns the position, holders are
     * pooled per position. This therefore runs, and reloads an ad, for each newly displayed
     * position.
     */
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_studylist, parent, false);

        admobprepare();

        return new MyHolder(view);
    }

    /**
     * Reads "appalias" and "appprostatus" from "modeuidata". The "pub" and "intnoinpt" aliases on
     * the "free" status initialize the Mobile Ads SDK and start loading a new interstitial into
     * mInterstitialAd. "pro", the "int" alias and any unknown value leave the field as it was. The
     * defaults are "pub" and "free", so with no stored values the ad path is taken.
     */
    private void admobprepare() {
        SharedPreferences modeuidata = context.getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
        if (modeuidata.getString("appalias", "pub").equals("pub")) {

            if (modeuidata.getString("appprostatus", "free").equals("pro")) {

            } else if (modeuidata.getString("appprostatus", "free").equals("free")) {

                // Initialize the Mobile Ads SDK.
                MobileAds.initialize(context, new OnInitializationCompleteListener() {
                    // The completion callback is empty, so loadAd below is issued at once without
                    // waiting for initialization to finish.
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

                // Each call replaces the previous interstitial object. The ad listener is attached
                // later by the show and check methods, not here.
                mInterstitialAd = new InterstitialAd(context);
                mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                mInterstitialAd.loadAd(new AdRequest.Builder().build());


            }

        } else if (modeuidata.getString("appalias", "pub").equals("int")) {

        } else if (modeuidata.getString("appalias", "pub").equals("intnoinpt")) {


            // Same free/pro split as the "pub" branch; only the ad unit id differs.
            if (modeuidata.getString("appprostatus", "free").equals("pro")) {

            } else if (modeuidata.getString("appprostatus", "free").equals("free")) {


                // Initialize the Mobile Ads SDK.
                MobileAds.initialize(context, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

                mInterstitialAd = new InterstitialAd(context);
//            test ads id
                mInterstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
                mInterstitialAd.loadAd(new AdRequest.Builder().build());


            }
        }
    }

    /**
     * Binds one row, and the order of steps matters. reversehandlekata and reversehandledefinisi
     * set fonts, sizes and sometimes holder.definisi first. holder.kata gets its text before
     * contoh_warnai, which may overwrite it with a stripped version when harakat are hidden.
     * Status-specific text from showdef_and_showall and dari_tombol_cari is applied over the
     * constructor defaults. highlight_mode_handle runs after the listeners, so its restored state
     * wins. All listeners capture position, definisi_bro and the holder at bind time.
     */
    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {

        // Raw example and translation straight from the model. arti_Contoh must contain an "Ayat
        // (...)" marker for contoh_warnai to build the clickable example.
        final String contoh = studyListModels.get(position).getContoh();
        final String arti_Contoh = studyListModels.get(position).getArti_Contoh();

        round_corner_handle(holder, position);

        // kata_bro is the main line and definisi_bro the hidden second line; in reverse statuses
        // these are swapped model fields. Both come back through fix, so the text shown in
        // holder.kata, which keys the three word lists, is the normalized form.
        String kata_bro = reversehandlekata(holder, position);

        String definisi_bro = reversehandledefinisi(holder, position);

        holder.kata.setText(kata_bro);

        // The example line always uses the asset font, whatever the status.
        holder.contoh.setTypeface(face);

        contoh_warnai(holder, position, contoh, arti_Contoh, kata_bro);


        // The translation is parsed as HTML after texthighlighthandle has possibly swapped its
        // highlight colour string according to uistatus and night mode.
        holder.articontoh.setText(Html.fromHtml(texthighlighthandle(arti_Contoh)));

        // Row numbers are 1-based: position 0 shows "1".
        holder.nomor.setText(String.valueOf(position + 1));

        // For "show def" and "show all" this pre-fills the definition. The first tap then takes
        // one of the collapse branches instead of the expand branch.
        showdef_and_showall(holder, position, definisi_bro);

        // Search statuses fill the definition here, so rows from a search open with their
        // definition visible. "daricari" adds the category on its own line.
        dari_tombol_cari(holder, position, kata_bro, definisi_bro);

        warna_nomor_handle(holder, position);

        nomor_hidden_visible(holder, position);

        // Picks a branch from the row's current state. An empty definition means collapsed. A
        // definition with the example visible means fully open. A definition that is exactly one
        // newline in "daricari" status gets refilled. Anything else is a definition-only row,
        // which the tap collapses. Every branch ends by saving the position as "terakhir_diklik".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Collapsed to definition. CHANGING is enabled on the layoutanim container so the
                // height change animates. The word is recorded as opened and taken off the
                // sent-to-bottom list, and an interstitial may be shown. This is the only tap
                // branch that checks for an ad.
                if (TextUtils.isEmpty(holder.definisi.getText().toString())) {
                    LayoutTransition transition = ((ViewGroup) holder.itemView.findViewById(R.id.layoutanim)).getLayoutTransition();
                    transition.enableTransitionType(LayoutTransition.CHANGING);
                    holder.definisi.setText(definisi_bro);

                    daricari_handle_kolom_definisi_plus_kategori(holder, position, definisi_bro);


                    row_color_stay_dark_or_light(holder, position);

                    input_kata_ke_array_daftarklik(holder, position);

                    hapus_kata_dari_array_daftarlupa(holder, position);

                    check_iklan_tambah_count_fast_click();


                } else if (!TextUtils.isEmpty(holder.definisi.getText().toString()) && holder.contoh.isShown()) {
                    // Fully open to definition only. The CHANGING animation is turned off first,
                    // so the example collapses without animating. The word stays in daftarklik but
                    // leaves daftarexpanded, so later rebinds show just the definition.
                    LayoutTransition transition = ((ViewGroup) holder.itemView.findViewById(R.id.layoutanim)).getLayoutTransition();
                    transition.disableTransitionType(LayoutTransition.CHANGING);

                    holder.definisi.setText(definisi_bro);

                    daricari_handle_kolom_definisi_plus_kategori(holder, position, definisi_bro);


                    holder.contoh.setVisibility(View.GONE);
                    holder.articontoh.setVisibility(View.GONE);
                    holder.tvvariasicard.setVisibility(View.GONE);

                    row_color_stay_dark_or_light(holder, position);

                    input_kata_ke_array_daftarklik(holder, position);

                    hapus_kata_dari_array_daftarexpanded(holder, position);

                    hapus_kata_dari_array_daftarlupa(holder, position);


                } else if (holder.definisi.getText().toString().equals("\n") && status.equals("daricari")) {

                    // Reached only when the definition holds exactly "\n" and the example is
                    // hidden. It rewrites the definition with the category and resets the row
                    // colour, leaving the definition visible.
                    daricari_handle_kolom_definisi_plus_kategori(holder, position, definisi_bro);


                    row_color_stay_dark_or_light(holder, position);

                } else {
                    // Definition only to collapsed. The example views are hidden, then the
                    // highlight mode decides what happens next. "daricari" forces
                    // "defaulthighlight", and highlight_default_handle ignores "daricari". In
                    // search results the row therefore keeps its definition text, and the next tap
                    // lands here again.
                    holder.contoh.setVisibility(View.GONE);
                    holder.articontoh.setVisibility(View.GONE);
                    holder.tvvariasicard.setVisibility(View.GONE);
                    SharedPreferences modeuidata = context.getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
                    String highlightmode = modeuidata.getString("highlightmode", "defaulthighlight");
                    if (status.equals("daricari")) {
                        highlightmode = "defaulthighlight";
                    }
                    // At most one of these two acts: highlight_bottom_handle only on
                    // "bottomhighlight", highlight_default_handle only on "defaulthighlight"
                    // outside "daricari". Unknown mode values do neither.
                    highlight_bottom_handle(holder, position, highlightmode);
                    highlight_default_handle(holder, position, highlightmode);

                }

                // Stored as a decimal string under "terakhir_diklik" after every branch; apply
                // writes it asynchronously.
                masukan_item_yg_diklik(holder, position);

            }
        });

        // A long press toggles the example sentence. Returning true consumes the event, so the tap
        // handler above does not also run for the same press.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                // Example visible: collapse to the definition without animation, as in the tap
                // handler's second branch, and drop the word from daftarexpanded.
                if (holder.contoh.isShown()) {
                    LayoutTransition transition = ((ViewGroup) holder.itemView.findViewById(R.id.layoutanim)).getLayoutTransition();
                    transition.disableTransitionType(LayoutTransition.CHANGING);
                    holder.definisi.setText(definisi_bro);

                    daricari_handle_kolom_definisi_plus_kategori(holder, position, definisi_bro);


                    holder.contoh.setVisibility(View.GONE);
                    holder.articontoh.setVisibility(View.GONE);
                    holder.tvvariasicard.setVisibility(View.GONE);

                    row_color_stay_dark_or_light(holder, position);

                    input_kata_ke_array_daftarklik(holder, position);

                    hapus_kata_dari_array_daftarexpanded(holder, position);

                    hapus_kata_dari_array_daftarlupa(holder, position);

                } else {
                    // Example hidden, whether the row is collapsed or shows only the definition.
                    // Both lines open with the CHANGING animation, and the word is recorded in
                    // daftarklik and daftarexpanded so highlight_mode_handle can reopen it fully
                    // after a move.
                    LayoutTransition transition = ((ViewGroup) holder.itemView.findViewById(R.id.layoutanim)).getLayoutTransition();
                    transition.enableTransitionType(LayoutTransition.CHANGING);
                    holder.definisi.setText(definisi_bro);

                    daricari_handle_kolom_definisi_plus_kategori(holder, position, definisi_bro);


                    holder.contoh.setVisibility(View.VISIBLE);
                    holder.articontoh.setVisibility(View.VISIBLE);
                    // tvvariasicard is kept hidden in every state these handlers set.
                    holder.tvvariasicard.setVisibility(View.GONE);

                    row_color_stay_dark_or_light(holder, position);

                    input_kata_ke_array_daftarklik(holder, position);

                    input_kata_ke_array_daftarexpanded(holder, position);

                    hapus_kata_dari_array_daftarlupa(holder, position);

                }

                masukan_item_yg_diklik(holder, position);

                return true;
            }

        });

        // Saves "turunankata" as the normalized model word followed by its definition in
        // parentheses and a trailing space, then opens Variasi_coordinator. For example, a
        // definisi of "to go" gives "<word> (to go) ". The raw model fields are used, not the
        // swapped reverse texts, so the value is the same in every status.
        holder.tvvariasi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SharedPreferences modeuidata = context.getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
                SharedPreferences.Editor modeuidata_editor = modeuidata.edit();
                modeuidata_editor.putString("turunankata", fix(studyListModels.get(position).getKata().replaceAll("\u0671", "\u0627")) + " (" + studyListModels.get(position).getDefinisi() + ") ");
                modeuidata_editor.apply();

                Intent intent = new Intent(context, Variasi_coordinator.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });


        // Runs on every bind, after the listeners are set, to restore highlight and expanded state
        // for rows shifted by a bottom move.
        highlight_mode_handle(holder, position, kata_bro, definisi_bro);

        // Only the "int" alias reacts to taps on the row number. It stores the same "turunankata"
        // value as the variation button and opens Input_variasi; other aliases ignore the tap.
        holder.nomor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SharedPreferences modeuidata = context.getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
                if (modeuidata.getString("appalias", "pub").equals("int")) {

                    SharedPreferences.Editor modeuidata_editor = modeuidata.edit();
                    modeuidata_editor.putString("turunankata", fix(studyListModels.get(position).getKata().replaceAll("\u0671", "\u0627")) + " (" + studyListModels.get(position).getDefinisi() + ") ");
                    modeuidata_editor.apply();

                    Intent intent = new Intent(context, Input_variasi.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                }
            }
        });

        position_0_margin(holder, position);

    }

    /**
     * On the "pub" and "intnoinpt" free tiers, shows the interstitial if it has finished loading
     * and otherwise only logs. The listener set afterwards requests a new ad when this one is
     * closed, replacing any earlier listener on the same object. Other tiers return without
     * touching mInterstitialAd.
     */
    private void check_iklan_tambah_count_fast_click() {


        SharedPreferences modeuidata = context.getSharedPreferences("modeuidata", Context.MODE_PRIVATE);


        if (modeuidata.getString("appalias", "pub").equals("pub")) {

            if (modeuidata.getString("appprostatus", "free").equals("pro")) {

            } else if (modeuidata.getString("appprostatus", "free").equals("free")) {

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }

                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Load the next interstitial.
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());

                    }

                });
                fast_click_count_ads++;

            }

        } else if (modeuidata.getString("appalias", "pub").equals("int")) {

        } else if (modeuidata.getString("appalias", "pub").equals("intnoinpt")) {

            if (modeuidata.getString("appprostatus", "free").equals("pro")) {

            } else if (modeuidata.getString("appprostatus", "free").equals("free")) {


                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }

                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Load the next interstitial.
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());

                    }

                });
                fast_click_count_ads++;

            }

        }

    }

    /**
     * Same ad check as check_iklan_tambah_count_fast_click, counting into long_click_count_ads
     * instead.
     */
    private void check_iklan_tambah_count_long_click() {
        SharedPreferences modeuidata = context.getSharedPreferences("modeuidata", Context.MODE_PRIVATE);

        if (modeuidata.getString("appalias", "pub").equals("pub")) {

            if (modeuidata.getString("appprostatus", "free").equals("pro")) {

            } else if (modeuidata.getString("appprostatus", "free").equals("free")) {

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }

                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Load the next interstitial.
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());

                    }

                });

                long_click_count_ads++;

            }
        } else if (modeuidata.getString("appalias", "pub").equals("int")) {

        } else if (modeuidata.getString("appalias", "pub").equals("intnoinpt")) {
            if (modeuidata.getString("appprostatus", "free").equals("pro")) {

            } else if (modeuidata.getString("appprostatus", "free").equals("free")) {


                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }

                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Load the next interstitial.
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());

                    }

                });


                long_click_count_ads++;

            }
        }
    }

    /**
     * Persists the tapped row's position; the holder argument is not read.
     */
    private void masukan_item_yg_diklik(MyHolder holder, int position) {
        SharedPreferences modeuidata = context.getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
        SharedPreferences.Editor modeuidata_editor = modeuidata.edit();
        modeuidata_editor.putString("terakhir_diklik", String.valueOf(position));
        modeuidata_editor.apply();
    }

    /**
     * Builds the clickable example sentence for one row. It picks the raw or stripped example,
     * joins stand-alone marks to their neighbours with removehighhigh, reads the target word
     * number from arti_Contoh, and hands the split words to spannabel_click, which sets
     * holder.contoh. Any exception is caught, and the row keeps its current contoh text. Causes
     * include an empty example, an arti_Contoh without "Ayat (", and a non-numeric word number.
     */
    private void contoh_warnai(final MyHolder holder, final int position, final String contoh, final String arti_Contoh, String kata_bro) {

        try {

            //        KONDISIONAL HIDDEN-SHOW HARAKAT-----------------------------------------------------------------------------------------------

            String contoh_bro = contoh;

            // Only "hidden" changes the text; "show", the empty string and any unknown value keep
            // the example as given. In hidden mode holder.kata is also replaced with its stripped
            // form, overriding what onBindViewHolder set just before.
            SharedPreferences modeuidata = context.getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
            String harakatstatus = modeuidata.getString("harakatstatus", "show");

            if (harakatstatus.equals("show")) {
                contoh_bro = contoh;
            } else if (harakatstatus.equals("")) {
                contoh_bro = contoh;
            } else if (harakatstatus.equals("hidden")) {
                String contoh_replace_harakat = methodreplacetampaharakat(contoh);
                String kata_replace_harakat = methodreplacetampaharakat(kata_bro);
                contoh_bro = texthighlighthandle(contoh_replace_harakat);
                holder.kata.setText(kata_replace_harakat);
            }

//            remove spasi depan
            if (contoh_bro.substring(0, 1).equals(" ")) {
                // Drops a single leading space. Without this the first token of the split below
                // would be an empty string, shifting every word index by one.
                contoh_bro = contoh_bro.substring(1);
            }


            // From here on contoh_clear is used, so mark characters stay attached to a word and do
            // not count as words of their own.
            String contoh_clear = removehighhigh(contoh_bro);

//            get_nomer_ayat & no_surah_ayat---------------------------------------------------------------------

            String no_surah_ayat_raw = arti_Contoh.substring(arti_Contoh.indexOf("Ayat ("));

            // Takes the text inside "Ayat (...)". For "... Ayat (2:255:7) more", the tail from ")"
            // is removed and then the "Ayat (" prefix, leaving "2:255:7". replace deletes every
            // occurrence of that tail, normally just one.
            String no_surah_ayat = no_surah_ayat_raw.replace(no_surah_ayat_raw.substring(no_surah_ayat_raw.indexOf(")")), "").replace("Ayat (", "");

//                    the number after the second ':' marks the highlighted word

            String no_ayat_raw = no_surah_ayat.substring(no_surah_ayat.indexOf(":") + 1);
            // Skips past the first two colons: "2:255:7" gives "255:7" and then "7". With only one
            // colon, as in "2:7", the second indexOf returns -1, the +1 makes it 0, and "7" is
            // kept whole.
            String no_ayat = no_ayat_raw.substring(no_ayat_raw.indexOf(":") + 1);

//                    split dulu perkata
            String[] contohwords = contoh_clear.split(" ");

            String contohwords_fix = "";

//                    SharedPreferences wordborder
            SharedPreferences wordborder = context.getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
            // "wordborder" is read from the same "modeuidata" file. "show" wraps each word in
            // coloured square brackets here and in parentheses in spannabel_click; any other value
            // adds nothing.
            String word_border_status = wordborder.getString("wordborder", "hide");

            String word_border_status_end = "";
            String word_border_status_start = "";
            if (word_border_status.equals("show")) {
                word_border_status_start = "<font color='#7D6416'>" + '[' + "</font>";
                word_border_status_end = "<font color='#7D6416'>" + ']' + "</font>";
            }

            modeuidata.getString("bookmarklast", "");

//                        looping utk tendai kalimat per kata
            for (int k = 0; k < contohwords.length; k++) {

                // k is zero-based while the word number is one-based, so word 7 is contohwords[6].
                // split always returns at least one element, so this parseInt always runs. A
                // non-numeric word number therefore throws here, before spannabel_click is
                // reached.
                if (k == Integer.parseInt(no_ayat) - 1) {
                    contohwords_fix = contohwords_fix + " " + word_border_status_start + "<font color='#00EE00'>" + contohwords[k].trim() + "</font>" + word_border_status_end;
                } else {
                    contohwords_fix = contohwords_fix + " " + word_border_status_start + contohwords[k].trim() + word_border_status_end;
                }
            }

            // Sets holder.contoh's text and movement method. The word number is passed on as a
            // string and parsed again inside each span's colour callback.
            spannabel_click(holder, no_ayat, contohwords, word_border_status);

            if (!contohwords[Integer.parseInt(no_ayat) - 1].trim().equals(" ") && !contohwords[Integer.parseInt(no_ayat) - 1].trim().equals("\u06d6") && !contohwords[Integer.parseInt(no_ayat) - 1].trim().equals("\u06d7") && !contohwords[Integer.parseInt(no_ayat) - 1].trim().equals("\u06d8") && !contohwords[Integer.parseInt(no_ayat) - 1].trim().equals("\u06d9") && !contohwords[Integer.parseInt(no_ayat) - 1].trim().equals("\u06da") && !contohwords[Integer.parseInt(no_ayat) - 1].trim().equals("\u06db") && !contohwords[Integer.parseInt(no_ayat) - 1].trim().equals("\u06dc") && !contohwords[Integer.parseInt(no_ayat) - 1].trim().equals("\u06d5")) {
                contohwords[Integer.parseInt(no_ayat) - 1].trim().length();
            }


        } catch (Exception e) {
        }


    }

    /**
     * Builds the sentence as a SpannableStringBuilder with one ClickableSpan per split word, each
     * followed by a space. Tapping a word calls show_ads with that word as written. On every
     * redraw, the word whose zero-based index equals the word number minus one gets
     * colorTargetKata and the rest get colorText.
     */
    private void spannabel_click(final MyHolder holder, final String no_ayat, final String[] contohwords, String word_border_status) {


        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

//                        looping utk tendai kalimat per kata
        for (int k = 0; k < contohwords.length; k++) {

            final String contohword = contohwords[k];


            if (word_border_status.equals("show")) {

                final int finalK = k;
                final ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {

                        show_ads(view, contohword);

                    } // onClick

                    @Override
                    public void updateDrawState(@NonNull TextPaint textPaint) {

                        text_warnai(finalK, no_ayat, textPaint);

                    }
                };

                spannableStringBuilder.append("(").append(contohword).append(") ");
                // Appending "(word) " leaves the word just before the last two characters. For a
                // four-letter word on an empty builder the text is "(abcd) " of length 7. The span
                // runs from 7 - 3 - 3 = 1 to 7 - 2 = 5, covering exactly "abcd" without the
                // parentheses or the space.
                spannableStringBuilder.setSpan(clickableSpan, spannableStringBuilder.length() - 3 - (contohword.length() - 1), spannableStringBuilder.length() - 2, 0);

            } else {

                final int finalK = k;
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {

                        show_ads(view, contohword);

                    } // onClick

                    @Override
                    public void updateDrawState(@NonNull TextPaint textPaint) {

                        text_warnai(finalK, no_ayat, textPaint);

                    }
                };

                spannableStringBuilder.append(contohword).append(" ");
                // Plain mode: after appending "abcd " the length is 5, so the span runs from 5 - 1
                // - 4 = 0 to 4. Words are not trimmed here, so an empty token from a double space
                // gets a zero-length span.
                spannableStringBuilder.setSpan(clickableSpan, spannableStringBuilder.length() - 1 - contohword.length(), spannableStringBuilder.length() - 1, 0);

            }


        } // looping utk tendai kalimat per kata

        holder.contoh.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod routes touches on the text to the ClickableSpans; without it the
        // words would not react to taps.
        holder.contoh.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Called by each span on every redraw, so the word number is parsed each time. It cannot throw
     * here, because contoh_warnai already parsed the same string successfully before building the
     * spans. Turning the underline off removes the underline a ClickableSpan draws by default.
     */
    private void text_warnai(int k, String no_ayat, TextPaint textPaint) {

        if (k == Integer.parseInt(no_ayat) - 1) {
            textPaint.setColor(ContextCompat.getColor(context, R.color.colorTargetKata));
        } else {
            textPaint.setColor(ContextCompat.getColor(context, R.color.colorText));
        }

        textPaint.setUnderlineText(false);
    }

    /**
     * Opens a progress dialog naming the word, using the root view's context rather than the
     * adapter's. It stays up until the first read in cari_perkata_click finishes or is cancelled.
     * Each call replaces pd.
     */
    private void progress_bar_init(@NonNull final View view, String contohword) {
        pd = new ProgressDialog(view.getRootView().getContext(), R.style.AppCompatAlertDialogStyle);
        pd.setMessage("Serching word ( " + contohword + " )" + "\n" + "Please Wait..");

        pd.show();
    }


    /**
     * Looks the tapped word up in two steps. First it reads the whole variation table once; the
     * table name comes from "languagetabel_variasi", default "Tabel_variasi". It checks every
     * entry under each group's "kata" child whose "Kata" equals the normalized or the raw word,
     * and each match opens its own dialog. Only if none matched does it search the "Kata Ganti
     * Orang" block of the main table, showing a toast when that also finds nothing.
     */
    private void cari_perkata_click(@NonNull final View view, final String contohword_removehighhigh, final String contohword) {

        // Reset per lookup so each lookup numbers its dialogs from 1.
        kata_ditemukan = 0;

        // Preferences are read through the root view's context; it opens the same "modeuidata"
        // file the adapter uses elsewhere.
        SharedPreferences modeuidata = view.getRootView().getContext().getSharedPreferences("modeuidata", Context.MODE_PRIVATE);

        String stringtabel_variasi = "Tabel_variasi";
        String languagetabel_variasi = modeuidata.getString("languagetabel_variasi", stringtabel_variasi);

//                            cari nama table tabel
        DatabaseReference ref = database.getReference(languagetabel_variasi);
        // keepSynced keeps a local copy of this table in sync, so later reads can be answered from
        // the cache. addListenerForSingleValueEvent delivers one snapshot and then removes itself.
        ref.keepSynced(true);
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // Counts matches from this read only; the fallback lookup runs while it stays 0. A
                // null snapshot value, meaning the table is missing or empty, skips the loop and
                // goes straight to the fallback.
                int kata_ditemukan_variasi = 0;
                if (dataSnapshot.getValue() != null) {

                    for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                        DataSnapshot dataSnapshotkata_parent = dataSnapshot1.child("kata");

                        for (final DataSnapshot dataSnapshot3 : dataSnapshotkata_parent.getChildren()) {

                            // A match is an exact string comparison against either key. One is the
                            // clearhighhigh form, with marks and spaces gone and some sequences
                            // rewritten; the other is the word as it appeared in the sentence.
                            // Every entry is expected to have a "Kata" child.
                            if (dataSnapshot3.child("Kata").getValue().toString().equals(contohword_removehighhigh) || dataSnapshot3.child("Kata").getValue().toString().equals(contohword)) {
                                kata_ditemukan++;
                                kata_ditemukan_variasi = kata_ditemukan_variasi + 1;

                                //showdialog------------------------------------------------------------------------------------------------------------

                                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(view.getRootView().getContext(), R.style.AlertDialogCustom);
                                LinearLayout linearLayout = new LinearLayout(view.getRootView().getContext());
                                linearLayout.setOrientation(LinearLayout.VERTICAL);

//                        -------------------------------counter ditemukan kata-----------------------------------------------------
                                TextView bTitlecounterditemukan = new TextView(view.getRootView().getContext());
                                // The shared counter, so three matches produce dialogs showing 1,
                                // 2 and 3.
                                bTitlecounterditemukan.setText("" + kata_ditemukan);
                                bTitlecounterditemukan.setTextSize(18);
                                bTitlecounterditemukan.setPadding(0, 25, 25, 0);
                                bTitlecounterditemukan.setTextColor(ContextCompat.getColor(context, R.color.colorText));
                                bTitlecounterditemukan.setGravity(Gravity.RIGHT);

//                        -------------------------------kata-----------------------------------------------------
                                TextView bTitlekata = new TextView(view.getRootView().getContext());
                                bTitlekata.setText("" + dataSnapshot3.child("Kata").getValue().toString());
                                bTitlekata.setTextSize(35);
                                bTitlekata.setTextColor(ContextCompat.getColor(context, R.color.colorTargetKata));
                                bTitlekata.setTextDirection(View.TEXT_DIRECTION_LTR);
                                bTitlekata.setTypeface(face);
                                bTitlekata.setGravity(Gravity.CENTER_HORIZONTAL);

//                        -------------------------------Definisi-----------------------------------------------------

                                TextView bTitledefinisi = new TextView(view.getRootView().getContext());
                                bTitledefinisi.setText("" + dataSnapshot3.child("Definisi").getValue());

                                bTitledefinisi.setTextSize(25);
                                bTitledefinisi.setTextColor(ContextCompat.getColor(context, R.color.colorTargetKata));
                                bTitledefinisi.setGravity(Gravity.CENTER_HORIZONTAL);

//                        -------------------------------Arti_Contoh frekuensi-----------------------------------------------------

                                TextView bTitleartikontsurah = new TextView(view.getRootView().getContext());

                                // Extracts the number between "Frekuensi " and " kali". For "...
                                // Frekuensi 12 kali ...", the substring from "Frekuensi " is cut
                                // at " kali" and the label removed, leaving "12", shown as
                                // "(Frekuensi 12 kali)". The "english" branch does the same with
                                // "Frequency " and " times". Both markers must be present, and for
                                // any other language value the line stays empty.
                                String bTitleartikontsurah_raw = dataSnapshot3.child("Arti_Contoh").getValue().toString();

                                if (modeuidata.getString("languagestatus", "bahasa").equals("bahasa")) {

                                    String bTitleartikontsurah_raw_dua_frekuensi = bTitleartikontsurah_raw.substring(bTitleartikontsurah_raw.indexOf("Frekuensi "));

                                    String bTitleartikontsurah_minus = bTitleartikontsurah_raw_dua_frekuensi.replace(bTitleartikontsurah_raw_dua_frekuensi.substring(bTitleartikontsurah_raw_dua_frekuensi.indexOf(" kali")), "");
                                    String bTitleartikontsurah_raw_final = bTitleartikontsurah_minus.replace("Frekuensi ", "");


                                    bTitleartikontsurah.setText("(Frekuensi " + bTitleartikontsurah_raw_final + " kali)");

                                } else if (modeuidata.getString("languagestatus", "bahasa").equals("english")) {

                                    String bTitleartikontsurah_raw_dua_frekuensi = bTitleartikontsurah_raw.substring(bTitleartikontsurah_raw.indexOf("Frequency "));

                                    String bTitleartikontsurah_minus = bTitleartikontsurah_raw_dua_frekuensi.replace(bTitleartikontsurah_raw_dua_frekuensi.substring(bTitleartikontsurah_raw_dua_frekuensi.indexOf(" times")), "");
                                    String bTitleartikontsurah_raw_final = bTitleartikontsurah_minus.replace("Frequency ", "");


                                    bTitleartikontsurah.setText("(Frequency " + bTitleartikontsurah_raw_final + " times)");

                                }

                                bTitleartikontsurah.setTextSize(18);

                                bTitleartikontsurah.setTextColor(ContextCompat.getColor(context, R.color.colorTargetKata));
                                bTitleartikontsurah.setGravity(Gravity.CENTER_HORIZONTAL);

//                        -------------------------------(turunan dari)-----------------------------------------------------

                                TextView bTitleTurunanDari = new TextView(view.getRootView().getContext());
                                if (modeuidata.getString("languagestatus", "bahasa").equals("bahasa")) {
                                    bTitleTurunanDari.setText("\n\n\n" + "turunan dari :");
                                } else if (modeuidata.getString("languagestatus", "bahasa").equals("english")) {
                                    bTitleTurunanDari.setText("\n\n\n" + "derivative from :");
                                }
                                bTitleTurunanDari.setTextSize(15);
                                bTitleTurunanDari.setTextColor(ContextCompat.getColor(context, R.color.colorText));
                                bTitleTurunanDari.setTextDirection(View.TEXT_DIRECTION_LTR);
                                bTitleTurunanDari.setGravity(Gravity.CENTER_HORIZONTAL);


//                        -------------------------------Tabel utama-----------------------------------------------------

                                String bTitletabelwithoutketerangan = "" + dataSnapshot3.child("Tabel").getValue().toString();
                                String bTitletabelwithoutketerangan_raw = "" + dataSnapshot3.child("Tabel").getValue().toString();
                                // Keeps only the text before the first " (": "R (abcde)" becomes
                                // "R".
                                bTitletabelwithoutketerangan = bTitletabelwithoutketerangan.replace(bTitletabelwithoutketerangan_raw.substring(bTitletabelwithoutketerangan_raw.indexOf(" (")), "");

                                TextView bTitletabelwithoutketeranganTextView = new TextView(view.getRootView().getContext());
                                bTitletabelwithoutketeranganTextView.setText(bTitletabelwithoutketerangan);
                                bTitletabelwithoutketeranganTextView.setTextSize(35);
                                bTitletabelwithoutketeranganTextView.setTextColor(ContextCompat.getColor(context, R.color.colorText));
                                bTitletabelwithoutketeranganTextView.setTextDirection(View.TEXT_DIRECTION_LTR);
                                bTitletabelwithoutketeranganTextView.setTypeface(face);
                                bTitletabelwithoutketeranganTextView.setGravity(Gravity.CENTER_HORIZONTAL);

//                        -------------------------------Tabel Keterangan-----------------------------------------------------

                                String bTitletabelketeranganWrap1 = "" + dataSnapshot3.child("Tabel").getValue().toString();
                                // The note is the text after " (" minus its last two characters:
                                // "R (abcde)" gives "abcde)" and then "abcd". Tabel must contain "
                                // (" for both this and the main table line above.
                                String bTitletabelketeranganWrap1_minusWarpspace_beda_string = bTitletabelketeranganWrap1.substring(bTitletabelketeranganWrap1.indexOf(" ("));
                                String bTitletabelketeranganWrap1_minusWarpspace = bTitletabelketeranganWrap1_minusWarpspace_beda_string.substring(2);

                                TextView bTitletabelketeranganTextView = new TextView(view.getRootView().getContext());

                                bTitletabelketeranganTextView.setText(bTitletabelketeranganWrap1_minusWarpspace.substring(0, bTitletabelketeranganWrap1_minusWarpspace.length() - 2));
                                bTitletabelketeranganTextView.setTextSize(25);
                                bTitletabelketeranganTextView.setTextColor(ContextCompat.getColor(context, R.color.colorText));
                                bTitletabelketeranganTextView.setTextDirection(View.TEXT_DIRECTION_LTR);

                                bTitletabelketeranganTextView.setGravity(Gravity.CENTER_HORIZONTAL);

//                        -------------------------------Keterangan-----------------------------------------------------


                                TextView bTitleketerangan = new TextView(view.getRootView().getContext());

                                // In "bahasa" mode the category is shown as stored. In "english"
                                // mode, "Kata Kerja" becomes "Verbs" when present; otherwise every
                                // "Kata" becomes "Words", so "Kata X" reads "Words X".
                                if (modeuidata.getString("languagestatus", "bahasa").equals("bahasa")) {
                                    bTitleketerangan.setText("(" + dataSnapshot3.child("Kategorinya").getValue() + ")");
                                } else if (modeuidata.getString("languagestatus", "bahasa").equals("english")) {


                                    if (dataSnapshot3.child("Kategorinya").getValue().toString().contains("Kata Kerja")) {


                                        bTitleketerangan.setText("(" + dataSnapshot3.child("Kategorinya").getValue().toString().replace("Kata Kerja", "Verbs") + ")");


                                    } else {

                                        bTitleketerangan.setText("(" + dataSnapshot3.child("Kategorinya").getValue().toString().replace("Kata", "Words") + ")");


                                    }


                                }

                                bTitleketerangan.setTextSize(18);
                                bTitleketerangan.setTextColor(ContextCompat.getColor(context, R.color.colorText));
                                bTitleketerangan.setTextDirection(View.TEXT_DIRECTION_LTR);
                                bTitleketerangan.setGravity(Gravity.CENTER_HORIZONTAL);

                                // Dialog content, top to bottom: counter, word, definition,
                                // frequency, label, table word, table note, category.
                                linearLayout.addView(bTitlecounterditemukan);

                                linearLayout.addView(bTitlekata);

                                linearLayout.addView(bTitledefinisi);


                                linearLayout.addView(bTitleartikontsurah);
                                linearLayout.addView(bTitleTurunanDari);

                                linearLayout.addView(bTitletabelwithoutketeranganTextView);
                                linearLayout.addView(bTitletabelketeranganTextView);


                                linearLayout.addView(bTitleketerangan);


                                // The column sits inside a ScrollView so long entries can scroll
                                // within the dialog.
                                ScrollView scrollView = new ScrollView(context);
                                scrollView.setVerticalScrollBarEnabled(true);
                                scrollView.addView(linearLayout);


                                builder.setView(scrollView);
                                // The empty listener still gives the dialog a "close" button;
                                // AlertDialog dismisses itself after a button's listener runs.
                                builder.setPositiveButton("close", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                    }
                                });
                                // Shown inside the loop, so several matches open several dialogs
                                // at once.
                                builder.create().show();


                            }


                        }

                    }

                }
                // Fallback when the variation table had no match. It reads only the "kata"
                // children of the "Kata Ganti Orang" block in the table named by "languagetabel",
                // default "Tabel". This read is asynchronous, so the code after this block runs
                // before it answers.
                if (kata_ditemukan_variasi == 0) {

//                    not found among the variations, look it up in the personal pronouns table

                    String stringtabelketerangan = "Tabel";
                    String languagetabelketerangan = modeuidata.getString("languagetabel", stringtabelketerangan);

                    String bookmarkblock_nama = "Kata Ganti Orang";
                    String kategoriblock = "kata";

                    DatabaseReference ref = database.getReference(languagetabelketerangan).child(bookmarkblock_nama).child(kategoriblock);
                    ref.keepSynced(true);
                    ref.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                            // Local counter for this read. kata_ditemukan keeps counting too, and
                            // since the first read found nothing, these dialogs are again numbered
                            // from 1.
                            int kata_ditemukan_variasi = 0;
                            if (dataSnapshot.getValue() != null) {

                                for (final DataSnapshot dataSnapshot3 : dataSnapshot.getChildren()) {

                                    if (dataSnapshot3.child("Kata").getValue().toString().equals(contohword_removehighhigh) || dataSnapshot3.child("Kata").getValue().toString().equals(contohword)) {
                                        kata_ditemukan++;
                                        kata_ditemukan_variasi = kata_ditemukan_variasi + 1;

                                        //showdialog------------------------------------------------------------------------------------------------------------

                                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(view.getRootView().getContext(), R.style.AlertDialogCustom);
                                        LinearLayout linearLayout = new LinearLayout(view.getRootView().getContext());
                                        linearLayout.setOrientation(LinearLayout.VERTICAL);

//                        -------------------------------counter ditemukan kata-----------------------------------------------------
                                        TextView bTitlecounterditemukan = new TextView(view.getRootView().getContext());
                                        bTitlecounterditemukan.setText("" + kata_ditemukan);
                                        bTitlecounterditemukan.setTextSize(18);
                                        bTitlecounterditemukan.setPadding(0, 25, 25, 0);
                                        bTitlecounterditemukan.setTextColor(ContextCompat.getColor(context, R.color.colorText));
                                        bTitlecounterditemukan.setGravity(Gravity.RIGHT);

//                        -------------------------------kata-----------------------------------------------------
                                        TextView bTitlekata = new TextView(view.getRootView().getContext());
                                        bTitlekata.setText("" + dataSnapshot3.child("Kata").getValue().toString());
                                        bTitlekata.setTextSize(35);
                                        bTitlekata.setTextColor(ContextCompat.getColor(context, R.color.colorTargetKata));
                                        bTitlekata.setTextDirection(View.TEXT_DIRECTION_LTR);
                                        bTitlekata.setTypeface(face);
                                        bTitlekata.setGravity(Gravity.CENTER_HORIZONTAL);

//                        -------------------------------Definisi-----------------------------------------------------

                                        TextView bTitledefinisi = new TextView(view.getRootView().getContext());
                                        bTitledefinisi.setText("" + dataSnapshot3.child("Definisi").getValue());

                                        bTitledefinisi.setTextSize(25);
                                        bTitledefinisi.setTextColor(ContextCompat.getColor(context, R.color.colorTargetKata));
                                        bTitledefinisi.setGravity(Gravity.CENTER_HORIZONTAL);

//                        -------------------------------Arti_Contoh frekuensi-----------------------------------------------------

                                        TextView bTitleartikontsurah = new TextView(view.getRootView().getContext());

                                        String bTitleartikontsurah_raw = dataSnapshot3.child("Arti_Contoh").getValue().toString();

                                        if (modeuidata.getString("languagestatus", "bahasa").equals("bahasa")) {

                                            String bTitleartikontsurah_raw_dua_frekuensi = bTitleartikontsurah_raw.substring(bTitleartikontsurah_raw.indexOf("Frekuensi "));

                                            String bTitleartikontsurah_minus = bTitleartikontsurah_raw_dua_frekuensi.replace(bTitleartikontsurah_raw_dua_frekuensi.substring(bTitleartikontsurah_raw_dua_frekuensi.indexOf(" kali")), "");
                                            String bTitleartikontsurah_raw_final = bTitleartikontsurah_minus.replace("Frekuensi ", "");


                                            bTitleartikontsurah.setText("(Frekuensi " + bTitleartikontsurah_raw_final + " kali)");

                                        } else if (modeuidata.getString("languagestatus", "bahasa").equals("english")) {

                                            String bTitleartikontsurah_raw_dua_frekuensi = bTitleartikontsurah_raw.substring(bTitleartikontsurah_raw.indexOf("Frequency "));

                                            String bTitleartikontsurah_minus = bTitleartikontsurah_raw_dua_frekuensi.replace(bTitleartikontsurah_raw_dua_frekuensi.substring(bTitleartikontsurah_raw_dua_frekuensi.indexOf(" times")), "");
                                            String bTitleartikontsurah_raw_final = bTitleartikontsurah_minus.replace("Frequency ", "");


                                            bTitleartikontsurah.setText("(Frequency " + bTitleartikontsurah_raw_final + " times)");

                                        }

                                        bTitleartikontsurah.setTextSize(18);

                                        bTitleartikontsurah.setTextColor(ContextCompat.getColor(context, R.color.colorTargetKata));
                                        bTitleartikontsurah.setGravity(Gravity.CENTER_HORIZONTAL);

//                        -------------------------------(kategori)-----------------------------------------------------

                                        TextView bTitleTurunanDari = new TextView(view.getRootView().getContext());

                                        // The label names the block. "english" mode shows
                                        // "Personal Pronouns" for "Kata Ganti Orang" and otherwise
                                        // swaps "Kata Kerja" for "Verbs".
                                        if (modeuidata.getString("languagestatus", "bahasa").equals("bahasa")) {
                                            bTitleTurunanDari.setText("\n(" + bookmarkblock_nama + ")");
                                        } else if (modeuidata.getString("languagestatus", "bahasa").equals("english")) {

                                            if (bookmarkblock_nama.equals("Kata Ganti Orang")) {
                                                bTitleTurunanDari.setText("\n(" + "Personal Pronouns" + ")");

                                            } else {
                                                bTitleTurunanDari.setText("\n(" + bookmarkblock_nama.replace("Kata Kerja", "Verbs") + ")");

                                            }


                                        }

                                        bTitleTurunanDari.setTextSize(20);
                                        bTitleTurunanDari.setTextColor(ContextCompat.getColor(context, R.color.colorText));
                                        bTitleTurunanDari.setTextDirection(View.TEXT_DIRECTION_LTR);

                                        bTitleTurunanDari.setGravity(Gravity.CENTER_HORIZONTAL);
                                        bTitleTurunanDari.setTextColor(ContextCompat.getColor(context, R.color.colorText));


                                        linearLayout.addView(bTitlecounterditemukan);

                                        linearLayout.addView(bTitlekata);

                                        linearLayout.addView(bTitledefinisi);


                                        linearLayout.addView(bTitleartikontsurah);
                                        linearLayout.addView(bTitleTurunanDari);


                                        ScrollView scrollView = new ScrollView(context);
                                        scrollView.setVerticalScrollBarEnabled(true);
                                        scrollView.addView(linearLayout);


                                        builder.setView(scrollView);
                                        builder.setPositiveButton("close", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {

                                            }
                                        });
                                        builder.create().show();


                                    }


                                }

                            }
                            // Nothing matched in either table. A short toast in "bahasa" or
                            // "english" wording says the word has no data yet, showing it through
                            // clearhighhighoriginal; any other language value shows nothing.
                            if (kata_ditemukan_variasi == 0) {

                                //toast kata tidak ditemukan
                                if (modeuidata.getString("languagestatus", "bahasa").equals("bahasa")) {

                                    Toast toast = Toast.makeText(view.getRootView().getContext(), "Maaf, data untuk kata " + clearhighhighoriginal(contohword_removehighhigh) + "\nbelum tersedia \uD83D\uDE22", Toast.LENGTH_SHORT);
                                    // getView can return null for text toasts on recent Android
                                    // versions, so the centering is applied only when the default
                                    // view is available.
                                    TextView tv = (toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message));
                                    if (tv != null)
                                        tv.setGravity(Gravity.CENTER);//To Center the Text in TextView
                                    toast.show();

                                } else if (modeuidata.getString("languagestatus", "bahasa").equals("english")) {

                                    Toast toast = Toast.makeText(view.getRootView().getContext(), "Sorry, data for word " + clearhighhighoriginal(contohword_removehighhigh) + "\nnot yet available \uD83D\uDE22", Toast.LENGTH_SHORT);
                                    TextView tv = (toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message));
                                    if (tv != null)
                                        tv.setGravity(Gravity.CENTER);//To Center the Text in TextView
                                    toast.show();

                                }

                            }


                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });


                }

                // Runs right after the fallback read is started, not after it answers, so it
                // reports only matches from the variation table. A single match gets no toast.
                if (kata_ditemukan > 1) {

                    if (modeuidata.getString("languagestatus", "bahasa").equals("bahasa")) {

                        Toast.makeText(context, "Ditemukan " + kata_ditemukan + " kata", Toast.LENGTH_SHORT).show();

                    } else if (modeuidata.getString("languagestatus", "bahasa").equals("english")) {

                        Toast.makeText(context, kata_ditemukan + " words found", Toast.LENGTH_SHORT).show();

                    }


                }


                // Dismissed once the first read is handled. The fallback read may still be running
                // and shows its dialogs or toast later, without a progress dialog.
                pd.dismiss();

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // On a cancelled read only the progress dialog is closed; no message is shown.
                pd.dismiss();
            }
        });

    }

    /**
     * Decides whether a word lookup waits for an ad. Pro users and the "int" alias start the
     * lookup at once. On the free tiers of "pub" and "intnoinpt", a loaded interstitial is shown
     * and the lookup starts from onAdClosed, after a new ad is requested. If no ad is loaded, the
     * lookup starts immediately. The listener set here captures this word and view, replacing any
     * earlier listener.
     */
    private void show_ads(@NonNull final View view, final String contohword) {

        SharedPreferences modeuidata = context.getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
        if (modeuidata.getString("appalias", "pub").equals("pub")) {

            if (modeuidata.getString("appprostatus", "free").equals("pro")) {

                progress_bar_init(view, contohword);


                cari_perkata_click(view, clearhighhigh(contohword), contohword);


            } else if (modeuidata.getString("appprostatus", "free").equals("free")) {

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");

                    progress_bar_init(view, contohword);


                    cari_perkata_click(view, clearhighhigh(contohword), contohword);
                }


                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Load the next interstitial.
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());


                        progress_bar_init(view, contohword);


                        cari_perkata_click(view, clearhighhigh(contohword), contohword);


                    }

                });


            }

        } else if (modeuidata.getString("appalias", "pub").equals("int")) {

            progress_bar_init(view, contohword);


            cari_perkata_click(view, clearhighhigh(contohword), contohword);

        } else if (modeuidata.getString("appalias", "pub").equals("intnoinpt")) {


            if (modeuidata.getString("appprostatus", "free").equals("pro")) {

                progress_bar_init(view, contohword);


                cari_perkata_click(view, clearhighhigh(contohword), contohword);


            } else if (modeuidata.getString("appprostatus", "free").equals("free")) {

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");

                    progress_bar_init(view, contohword);


                    cari_perkata_click(view, clearhighhigh(contohword), contohword);
                }

                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Load the next interstitial.
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());


                        progress_bar_init(view, contohword);


                        cari_perkata_click(view, clearhighhigh(contohword), contohword);


                    }

                });


            }

        }
    }

    /**
     * Produces the lookup key for a tapped word. It removes a fixed set of mark code points, first
     * together with the spaces around them and then bare. It then rewrites several fixed character
     * sequences, deletes every remaining space, and rewrites a few more. replaceAll treats each
     * pattern as a regular expression, but none of these contain regex metacharacters, so they
     * match literally.
     */
    private String clearhighhigh(String contohword) {
        contohword = contohword.replaceAll(" \u06d6 ", "");
        contohword = contohword.replaceAll(" \u06d7 ", "");
        contohword = contohword.replaceAll(" \u06d8 ", "");
        contohword = contohword.replaceAll(" \u06d9 ", "");
        contohword = contohword.replaceAll(" \u06da ", "");
        contohword = contohword.replaceAll(" \u06db ", "");
        contohword = contohword.replaceAll(" \u06dc ", "");

        // The spaced forms above go first so that the space is removed together with the mark; the
        // bare forms below then catch marks with no space around them.
        contohword = contohword.replaceAll(" \u06d6", "");
        contohword = contohword.replaceAll(" \u06d7", "");
        contohword = contohword.replaceAll(" \u06d8", "");
        contohword = contohword.replaceAll(" \u06d9", "");
        contohword = contohword.replaceAll(" \u06da", "");
        contohword = contohword.replaceAll(" \u06db", "");
        contohword = contohword.replaceAll(" \u06dc", "");

        contohword = contohword.replaceAll("\u06d6", "");
        contohword = contohword.replaceAll("\u06d7", "");
        contohword = contohword.replaceAll("\u06d8", "");
        contohword = contohword.replaceAll("\u06d9", "");
        contohword = contohword.replaceAll("\u06da", "");
        contohword = contohword.replaceAll("\u06db", "");
        contohword = contohword.replaceAll("\u06dc", "");

        contohword = contohword.replaceAll(" \u06d5 ", "");
        contohword = contohword.replaceAll(" \u06d5", "");
        contohword = contohword.replaceAll(" \u06db ", "");
        contohword = contohword.replaceAll(" \u06db", "");
        contohword = contohword.replaceAll(" \u06e2", "");
        contohword = contohword.replaceAll(" \u0653", "");
        contohword = contohword.replaceAll(" \u08d6", "");

        contohword = contohword.replaceAll("\u06d5 ", "");
        contohword = contohword.replaceAll("\u06d5", "");
        contohword = contohword.replaceAll("\u06db ", "");
        contohword = contohword.replaceAll("\u06db", "");
        contohword = contohword.replaceAll("\u06e2", "");
        contohword = contohword.replaceAll("\u0653", "");
        contohword = contohword.replaceAll("\u08d6", "");


        contohword = contohword.replaceAll("\u0648\u064e\u0644\u064e\u0647\u064f\u0645\u0652", "\u0648\u0651\u064e\u0644\u064e\u0647\u064f\u0645\u0652");

        contohword = contohword.replaceAll("\u0648\u064e\u0627\u064e\u0646\u0652\u062a\u064f\u0645\u0652", "\u0648\u0651\u064e\u0627\u064e\u0646\u0652\u062a\u064f\u0645\u0652");

        contohword = contohword.replaceAll("\u0645\u0651\u0650\u0646\u064e", "\u0645\u0650\u0651\u0646\u064e");

        contohword = contohword.replaceAll("\u0627\u0644\u0651\u0670\u062a\u0650\u064a\u0652", "\u0627\u0644\u0651\u0670\u062a\u0650\u064a\u0652\u0653");


        // This pattern also matches the start of the previous line's replacement, so text
        // rewritten just above is rewritten again here, keeping the character the previous line
        // appended.
        contohword = contohword.replaceAll("\u0627\u0644\u0651\u0670\u062a\u0650\u064a\u0652", "\u0627\u0644\u0651\u064e\u062a\u0650\u064a\u0652");


// -- hapus semua spasi
        contohword = contohword.replaceAll(" ", "");


        // These run after every space is gone, so their patterns can match across what were word
        // boundaries.
        contohword = contohword.replaceAll("\u0641\u0650\u0649", "\u0641\u0650\u064a\u0652");
        contohword = contohword.replaceAll("\u0645\u0651\u0650\u0646\u0652", "\u0645\u0650\u0646\u0652");
        contohword = contohword.replaceAll("\u0628\u0650\u0647\u0650", "\u0628\u0650\u0647\u0656");
        contohword = contohword.replaceAll("\u0639\u064e\u0644\u064e\u0649", "\u0639\u064e\u0644\u0670\u0649");
        contohword = contohword.replaceAll("\u0645\u0650\u0646\u064e", "\u0645\u0650\u0646\u0652");


        return contohword;
    }

    /**
     * Same mark removal as clearhighhigh, minus a few code points and with no sequence rewrites.
     * Its result is only used in the not-found toast.
     */
    private String clearhighhighoriginal(String contohword) {
        contohword = contohword.replaceAll(" \u06d6 ", "");
        contohword = contohword.replaceAll(" \u06d7 ", "");
        contohword = contohword.replaceAll(" \u06d8 ", "");
        contohword = contohword.replaceAll(" \u06d9 ", "");
        contohword = contohword.replaceAll(" \u06da ", "");
        contohword = contohword.replaceAll(" \u06db ", "");
        contohword = contohword.replaceAll(" \u06dc ", "");

        contohword = contohword.replaceAll(" \u06d6", "");
        contohword = contohword.replaceAll(" \u06d7", "");
        contohword = contohword.replaceAll(" \u06d8", "");
        contohword = contohword.replaceAll(" \u06d9", "");
        contohword = contohword.replaceAll(" \u06da", "");
        contohword = contohword.replaceAll(" \u06db", "");
        contohword = contohword.replaceAll(" \u06dc", "");

        contohword = contohword.replaceAll("\u06d6", "");
        contohword = contohword.replaceAll("\u06d7", "");
        contohword = contohword.replaceAll("\u06d8", "");
        contohword = contohword.replaceAll("\u06d9", "");
        contohword = contohword.replaceAll("\u06da", "");
        contohword = contohword.replaceAll("\u06db", "");
        contohword = contohword.replaceAll("\u06dc", "");

        contohword = contohword.replaceAll(" \u06d5 ", "");
        contohword = contohword.replaceAll(" \u06d5", "");
        contohword = contohword.replaceAll(" \u06db ", "");
        contohword = contohword.replaceAll(" \u06db", "");
        contohword = contohword.replaceAll(" \u06e2", "");

        contohword = contohword.replaceAll("\u06d5 ", "");
        contohword = contohword.replaceAll("\u06d5", "");
        contohword = contohword.replaceAll("\u06db ", "");
        contohword = contohword.replaceAll("\u06db", "");
        contohword = contohword.replaceAll("\u06e2", "");


// -- hapus semua spasi
        contohword = contohword.replaceAll(" ", "");


        return contohword;
    }

    /**
     * Attaches stand-alone marks to the previous word instead of deleting them: " M " and " M"
     * both become "M ", so "A M B" turns into "AM B". Without this, a mark surrounded by spaces
     * would be its own token after split(" ") and push every later word index up by one. The last
     * two replacements glue their mark to both neighbours: "A N B" becomes "ANB".
     */
    private String removehighhigh(String contoh_bro) {
        contoh_bro = contoh_bro.replaceAll(" \u06d6 ", "\u06d6 ");
        contoh_bro = contoh_bro.replaceAll(" \u06d7 ", "\u06d7 ");
        contoh_bro = contoh_bro.replaceAll(" \u06d8 ", "\u06d8 ");
        contoh_bro = contoh_bro.replaceAll(" \u06d9 ", "\u06d9 ");
        contoh_bro = contoh_bro.replaceAll(" \u06da ", "\u06da ");
        contoh_bro = contoh_bro.replaceAll(" \u06db ", "\u06db ");
        contoh_bro = contoh_bro.replaceAll(" \u06dc ", "\u06dc ");

        contoh_bro = contoh_bro.replaceAll(" \u06d6", "\u06d6 ");
        contoh_bro = contoh_bro.replaceAll(" \u06d7", "\u06d7 ");
        contoh_bro = contoh_bro.replaceAll(" \u06d8", "\u06d8 ");
        contoh_bro = contoh_bro.replaceAll(" \u06d9", "\u06d9 ");
        contoh_bro = contoh_bro.replaceAll(" \u06da", "\u06da ");
        contoh_bro = contoh_bro.replaceAll(" \u06db", "\u06db ");
        contoh_bro = contoh_bro.replaceAll(" \u06dc", "\u06dc ");

        contoh_bro = contoh_bro.replaceAll(" \u06d5 ", "\u06d5");
        contoh_bro = contoh_bro.replaceAll(" \u06d5", "\u06d5");

        return contoh_bro;
    }

    /**
     * Maps one fixed set of single code points to others, then rewrites several fixed
     * multi-character sequences. Each replacement acts on the output of the one before it.
     */
    private String fixisolated(String kata_fix) {

        kata_fix = kata_fix.replaceAll("\uFE8F", "\u0628");
        kata_fix = kata_fix.replaceAll("\uFE93", "\u0629");
        kata_fix = kata_fix.replaceAll("\uFE95", "\u062a");
        kata_fix = kata_fix.replaceAll("\uFE99", "\u062b");
        kata_fix = kata_fix.replaceAll("\uFE9D", "\u062c");
        kata_fix = kata_fix.replaceAll("\uFEA1", "\u062d");
        kata_fix = kata_fix.replaceAll("\uFEA5", "\u062e");
        kata_fix = kata_fix.replaceAll("\uFEA9", "\u062f");
        kata_fix = kata_fix.replaceAll("\uFEAB", "\u0630");
        kata_fix = kata_fix.replaceAll("\uFEAD", "\u0631");
        kata_fix = kata_fix.replaceAll("\uFEAF", "\u0632");
        kata_fix = kata_fix.replaceAll("\uFEB1", "\u0633");
        kata_fix = kata_fix.replaceAll("\uFEB5", "\u0634");
        kata_fix = kata_fix.replaceAll("\uFEB9", "\u0635");
        kata_fix = kata_fix.replaceAll("\uFEBD", "\u0636");
        kata_fix = kata_fix.replaceAll("\uFEC1", "\u0637");
        kata_fix = kata_fix.replaceAll("\uFEC5", "\u0638");
        kata_fix = kata_fix.replaceAll("\uFEC9", "\u0639");
        kata_fix = kata_fix.replaceAll("\uFECD", "\u063a");
        kata_fix = kata_fix.replaceAll("\uFED1", "\u0641");
        kata_fix = kata_fix.replaceAll("\uFED5", "\u0642");
        kata_fix = kata_fix.replaceAll("\uFED9", "\u0643");
        kata_fix = kata_fix.replaceAll("\uFEDD", "\u0644");
        kata_fix = kata_fix.replaceAll("\uFEE1", "\u0645");
        kata_fix = kata_fix.replaceAll("\uFEE5", "\u0646");
        kata_fix = kata_fix.replaceAll("\uFEE9", "\u0647");
        kata_fix = kata_fix.replaceAll("\uFEED", "\u0648");
        kata_fix = kata_fix.replaceAll("\uFEEF", "\u0649");
        kata_fix = kata_fix.replaceAll("\uFEF1", "\u064a");

        kata_fix = kata_fix.replaceAll("\ufefb\u064e", "\u0644\u064e\u0627");
        kata_fix = kata_fix.replaceAll("\ufefb\u0650", "\u0644\u0650\u0627");
        kata_fix = kata_fix.replaceAll("\ufefb\u064f", "\u0644\u064f\u0627");
        kata_fix = kata_fix.replaceAll("\ufefb\u064b", "\u0644\u064b\u0627");
        kata_fix = kata_fix.replaceAll("\ufefb\u064c", "\u0644\u064c\u0627");
        kata_fix = kata_fix.replaceAll("\ufefb\u064d", "\u0644\u064d\u0627");

        kata_fix = kata_fix.replaceAll("\ufefb\u0652", "\u0644\u0652\u0627");

        kata_fix = kata_fix.replaceAll("\ufefb\u0651\u064e", "\u0644\u0651\u064e\u0627");
        kata_fix = kata_fix.replaceAll("\ufefb\u0651\u0650", "\u0644\u0651\u0650\u0627");
        kata_fix = kata_fix.replaceAll("\ufefb\u0651\u064f", "\u0644\u0651\u064f\u0627");
        kata_fix = kata_fix.replaceAll("\ufefb\u0651\u064b", "\u0644\u0651\u064b\u0627");
        kata_fix = kata_fix.replaceAll("\ufefb\u0651\u064c", "\u0644\u0651\u064c\u0627");
        kata_fix = kata_fix.replaceAll("\ufefb\u0651\u064d", "\u0644\u0651\u064d\u0627");

        kata_fix = kata_fix.replaceAll("\u0649\ufeeb", "\ufbe8\ufeec");
        kata_fix = kata_fix.replaceAll("\u0649\u0670\ufeeb", "\ufbe8\u0670\ufeec");

        kata_fix = kata_fix.replaceAll("\u0649\u0655\u0650\ufedb\u064f\ufee2\u0652", "\u0649\u0655\u0650\u0643\u064f\u0645\u0652");


        return kata_fix;
    }

    /**
     * Normalizes display text. Four fixed sequences are rewritten first. Then three code points
     * are mapped onto a single one, and one two-character sequence is shortened to its second
     * character. Used for kata, definisi and the "turunankata" value.
     */
    private String fix(String contoh_bro) {

        contoh_bro = contoh_bro.replaceAll("\u0627\u0644\u0640\u0644\u064e\u0651\u0640\u0647", "\u0627\u0644\u0644\u0651\u0670\u0647");
        contoh_bro = contoh_bro.replaceAll("\u0644\u0650\u0640\u0644\u064e\u0651\u0640\u0647", "\u0644\u0650\u0644\u0651\u0670\u0647");
        contoh_bro = contoh_bro.replaceAll("\u0627\u0644\u0644\u0651\u064e\u0647", "\u0627\u0644\u0644\u0651\u0670\u0647");
        contoh_bro = contoh_bro.replaceAll("\u0644\u0650\u0644\u0651\u064e\u0647", "\u0644\u0650\u0644\u0651\u0670\u0647");


        contoh_bro = contoh_bro.replaceAll("\u0671", "\u0627");
        contoh_bro = contoh_bro.replaceAll("\u064e\u0670", "\u0670");
        contoh_bro = contoh_bro.replaceAll("\u0623", "\u0627");
        contoh_bro = contoh_bro.replaceAll("\u0625", "\u0627");
        return contoh_bro;
    }

    /**
     * Removes a trailing "<br>" segment that starts with "[". Each loop pass deletes the text
     * before the first "<br>" and then the "<br>" itself, so after count - 1 passes only the last
     * segment is left. For "a<br>b<br>[c]" that leaves "[c]", and the result is "a<br>b". replace
     * deletes every copy of a segment's text, not only the leading one. An empty input has no
     * first character for substring(0, 1).
     */
    private String string_arti_contoh_handle(String string) {
        int countter_number_of_surah = string.split("<br>").length;
        String contoh_bro = string;
        for (int i = 0; i < countter_number_of_surah - 1; i++) {
            String trim = contoh_bro.substring(0, contoh_bro.indexOf("<br>"));

            contoh_bro = contoh_bro.replace(trim, "");
            contoh_bro = contoh_bro.substring(4);

        }
        if (contoh_bro.substring(0, 1).equals("[")) {
            string = string.replace("<br>" + contoh_bro, "");
        }
        return string;
    }

    /**
     * Returns the main-line text and sets the fonts and sizes that go with the status. Reverse
     * statuses give holder.kata the model's definisi at 20sp in the sans-serif font, turn off
     * auto-sizing on API 26 and up, and allow unlimited lines. They put the model's kata in
     * holder.definisi at 30sp, left-aligned, in the asset font. The result goes through one code
     * point mapping and then fix.
     */
    private String reversehandlekata(MyHolder holder, int position) {

        String kata_bro = "";

        holder.kata.setTypeface(Typeface.SANS_SERIF);

        if (status.equals("reverse")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                holder.kata.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
            }
            holder.kata.setMaxLines(Integer.MAX_VALUE);
            holder.definisi.setTypeface(face);

            // "reverse" goes through the harakat helpers, which honour "harakatstatus". Unlike the
            // other reverse statuses it does not set holder.definisi's text or visibility here, so
            // the definition starts hidden and opens on the first tap.
            kata_bro = harkat_kata_replace_reverse(holder, position);
            String definisi_bro = harkat_definisi_replace_reverse(holder, position);
            holder.kata.setTextSize(20);
            holder.definisi.setTextSize(30);
            holder.definisi.setGravity(Gravity.LEFT);


        } else if (status.equals("show def reverse")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                holder.kata.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
            }
            holder.kata.setMaxLines(Integer.MAX_VALUE);
            holder.definisi.setTypeface(face);

            kata_bro = studyListModels.get(position).getDefinisi();


            String definisi_bro = studyListModels.get(position).getKata();
            holder.kata.setTextSize(20);
            holder.definisi.setTextSize(30);
            holder.definisi.setGravity(Gravity.LEFT);
            holder.definisi.setText(definisi_bro);
            holder.definisi.setVisibility(View.VISIBLE);


        } else if (status.equals("show all reverse")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                holder.kata.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
            }
            holder.kata.setMaxLines(Integer.MAX_VALUE);
            holder.definisi.setTypeface(face);

            kata_bro = studyListModels.get(position).getDefinisi();


            String definisi_bro = studyListModels.get(position).getKata();
            holder.kata.setTextSize(20);
            holder.definisi.setTextSize(30);
            holder.definisi.setGravity(Gravity.LEFT);
            holder.definisi.setText(definisi_bro);
            holder.definisi.setVisibility(View.VISIBLE);
            // "show all reverse" also opens both example lines.
            holder.contoh.setVisibility(View.VISIBLE);
            holder.articontoh.setVisibility(View.VISIBLE);


        } else if (status.equals("daricarilistreverse")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                holder.kata.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
            }
            holder.kata.setMaxLines(Integer.MAX_VALUE);
            holder.definisi.setTypeface(face);

            kata_bro = studyListModels.get(position).getDefinisi();


            String definisi_bro = studyListModels.get(position).getKata();
            holder.kata.setTextSize(20);
            holder.definisi.setTextSize(30);
            holder.definisi.setGravity(Gravity.LEFT);
            holder.definisi.setText(definisi_bro);
            holder.definisi.setVisibility(View.VISIBLE);


        } else if (status.equals("daricarireverse")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                holder.kata.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
            }
            holder.kata.setMaxLines(Integer.MAX_VALUE);
            holder.definisi.setTypeface(face);

            String kategorinya = studyListModels.get(position).getKategorinya();

            kata_bro = studyListModels.get(position).getDefinisi();


            String definisi_bro = studyListModels.get(position).getKata();
            holder.definisi.setText(definisi_bro);
            holder.kata.setTextSize(20);
            holder.definisi.setTextSize(30);
            holder.definisi.setGravity(Gravity.LEFT);
            holder.definisi.setVisibility(View.VISIBLE);


        } else {

            // Only the non-reverse branch switches holder.kata to the asset font; reverse branches
            // keep the sans-serif font set just above.
            holder.kata.setTypeface(face);

            kata_bro = studyListModels.get(position).getKata();

            String arti_bro = studyListModels.get(position).getDefinisi();

        }

        return fix(kata_bro.replaceAll("\u0671", "\u0627"));


    }

    /**
     * Returns the second-line text using the same status split as reversehandlekata, and repeats
     * its view settings except the typefaces, which only reversehandlekata sets. Calling both
     * leaves the views as reversehandlekata alone would. The default branch returns the model's
     * definisi.
     */
    private String reversehandledefinisi(MyHolder holder, int position) {

        String definisi_bro = "";

        if (status.equals("reverse")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                holder.kata.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
            }
            holder.kata.setMaxLines(Integer.MAX_VALUE);

            String kata_bro = harkat_kata_replace_reverse(holder, position);
            definisi_bro = harkat_definisi_replace_reverse(holder, position);
            holder.kata.setTextSize(20);
            holder.definisi.setTextSize(30);
            holder.definisi.setGravity(Gravity.LEFT);

        } else if (status.equals("show def reverse")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                holder.kata.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
            }
            holder.kata.setMaxLines(Integer.MAX_VALUE);


            String kata_bro = studyListModels.get(position).getDefinisi();


            definisi_bro = studyListModels.get(position).getKata();
            holder.kata.setTextSize(20);
            holder.definisi.setTextSize(30);
            holder.definisi.setGravity(Gravity.LEFT);
            holder.definisi.setText(definisi_bro);
            holder.definisi.setVisibility(View.VISIBLE);


        } else if (status.equals("show all reverse")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                holder.kata.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
            }
            holder.kata.setMaxLines(Integer.MAX_VALUE);


            String kata_bro = studyListModels.get(position).getDefinisi();


            definisi_bro = studyListModels.get(position).getKata();
            holder.kata.setTextSize(20);
            holder.definisi.setTextSize(30);
            holder.definisi.setGravity(Gravity.LEFT);
            holder.definisi.setText(definisi_bro);
            holder.definisi.setVisibility(View.VISIBLE);
            holder.contoh.setVisibility(View.VISIBLE);
            holder.articontoh.setVisibility(View.VISIBLE);


        } else if (status.equals("daricarilistreverse")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                holder.kata.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
            }
            holder.kata.setMaxLines(Integer.MAX_VALUE);


            String kata_bro = studyListModels.get(position).getDefinisi();


            definisi_bro = studyListModels.get(position).getKata();
            holder.kata.setTextSize(20);
            holder.definisi.setTextSize(30);
            holder.definisi.setGravity(Gravity.LEFT);
            holder.definisi.setText(definisi_bro);
            holder.definisi.setVisibility(View.VISIBLE);


        } else if (status.equals("daricarireverse")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                holder.kata.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
            }
            holder.kata.setMaxLines(Integer.MAX_VALUE);

            String kategorinya = studyListModels.get(position).getKategorinya();

            String kata_bro = studyListModels.get(position).getDefinisi();


            definisi_bro = studyListModels.get(position).getKata();
            holder.definisi.setText(definisi_bro);
            holder.kata.setTextSize(20);
            holder.definisi.setTextSize(30);
            holder.definisi.setGravity(Gravity.LEFT);
            holder.definisi.setVisibility(View.VISIBLE);


        } else {

            String kata_bro = studyListModels.get(position).getKata();


            definisi_bro = studyListModels.get(position).getDefinisi();

        }


        return fix(definisi_bro.replaceAll("\u0671", "\u0627"));


    }

    /**
     * Swaps the colour string "#00EE00" for "#ED80AA". With system night mode on, only uistatus
     * "LIGHT" swaps. With night mode off, "LIGHT" and the empty default both swap. "DARK" never
     * swaps, and nothing changes below API 21. The night-off case falls through into the empty
     * UNDEFINED case, which changes nothing.
     */
    private String texthighlighthandle(String contohword) {

//            highlight handle
        SharedPreferences modeuidata_harakat = context.getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
        String uistatus = modeuidata_harakat.getString("uistatus", "");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int nightModeFlags = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            switch (nightModeFlags) {
                case Configuration.UI_MODE_NIGHT_YES:
                    if (uistatus.equals("DARK")) {


                    } else if (uistatus.equals("LIGHT")) {

                        contohword = contohword.replace("#00EE00", "#ED80AA");

                    } else if (uistatus.equals("")) {


                    }
                    break;
                case Configuration.UI_MODE_NIGHT_NO:

                    if (uistatus.equals("DARK")) {


                    } else if (uistatus.equals("LIGHT")) {

                        contohword = contohword.replace("#00EE00", "#ED80AA");

                    } else if (uistatus.equals("")) {

                        contohword = contohword.replace("#00EE00", "#ED80AA");

                    }
                case Configuration.UI_MODE_NIGHT_UNDEFINED:

            }
        }

        return contohword;
    }

    /**
     * Measures the first card bound with unspecified size specs (0 is MeasureSpec.UNSPECIFIED) and
     * sets the corner radius to a third of its measured height, so a 90 px card gives 30 px. The
     * counter makes this happen once per adapter, so every later card gets the same radius
     * whatever its own height.
     */
    private void round_corner_handle(MyHolder holder, int position) {

        if (round_corner_handle_counter == 0) {
            holder.linearlayoutmaterialcard.measure(0, 0);
            final int width = holder.linearlayoutmaterialcard.getMeasuredWidth();

            final int height = holder.linearlayoutmaterialcard.getMeasuredHeight();

            round_corner_handle_radius = height / 3.0F;
            round_corner_handle_counter++;
        }


        holder.linearlayoutmaterialcard.setRadius(round_corner_handle_radius);

    }

    /**
     * Returns the holder.kata text for "reverse" status: the model's definisi, stripped by
     * methodreplacetampaharakat when "harakatstatus" is "hidden". Any other value, including the
     * empty string, returns "", leaving the main line blank.
     */
    private String harkat_kata_replace_reverse(MyHolder holder, int position) {
        String kata_bro = "";
        String kata_bro_bro = "";

        SharedPreferences modeuidata = context.getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
        String harakatstatus = modeuidata.getString("harakatstatus", "show");

        if (harakatstatus.equals("show")) {
            kata_bro = studyListModels.get(position).getDefinisi();
            String kata_bro_str = studyListModels.get(position).getKata();
            kata_bro_bro = kata_bro_str;
        } else if (harakatstatus.equals("hidden")) {
            String kata_bro_str = studyListModels.get(position).getDefinisi();
            String kata_bro_str_definisi = studyListModels.get(position).getKata();
            String kata_replace_harakat = methodreplacetampaharakat(kata_bro_str);
            String kata_replace_harakat_definisi = methodreplacetampaharakat(kata_bro_str_definisi);
            kata_bro = kata_replace_harakat;
            kata_bro_bro = kata_replace_harakat_definisi;
        }
        return kata_bro;
    }

    /**
     * Counterpart for the second line: the model's kata, stripped when "harakatstatus" is
     * "hidden", and "" for values other than "show" and "hidden".
     */
    private String harkat_definisi_replace_reverse(MyHolder holder, int position) {
        String kata_bro_bro = "";

        //        KONDISIONAL HIDDEN-SHOW HARAKAT-----------------------------------------------------------------------------------------------
        SharedPreferences modeuidata = context.getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
        String harakatstatus = modeuidata.getString("harakatstatus", "show");

        if (harakatstatus.equals("show")) {
            String kata_bro = studyListModels.get(position).getDefinisi();
            String kata_bro_str = studyListModels.get(position).getKata();
            kata_bro_bro = kata_bro_str;
        } else if (harakatstatus.equals("hidden")) {
            String kata_bro_str_definisi = studyListModels.get(position).getDefinisi();
            String kata_bro_str = studyListModels.get(position).getKata();
            String kata_replace_harakat_definisi = methodreplacetampaharakat(kata_bro_str_definisi);
            String kata_replace_harakat = methodreplacetampaharakat(kata_bro_str);
            kata_bro_bro = kata_replace_harakat;
        }
        return kata_bro_bro;
    }

    /**
     * "show def" pre-fills the definition, and "show all" also opens the example. The texts are
     * the non-reverse ones, since these statuses fall into the default branches above.
     */
    private void showdef_and_showall(MyHolder holder, int position, String definisi_bro) {

        if (status.equals("show def")) {

            holder.definisi.setText(definisi_bro);


        } else if (status.equals("show all")) {

            holder.definisi.setText(definisi_bro);
            holder.contoh.setVisibility(View.VISIBLE);
            holder.articontoh.setVisibility(View.VISIBLE);

        }

    }

    /**
     * "daricari" shows the definition with the category on its own line: "to go" with "Kata Kerja"
     * gives "to go\n(Kata Kerja)". "daricarilist" shows the definition plainly. "daricarireverse"
     * instead appends " (category)" to the main line.
     */
    private void dari_tombol_cari(MyHolder holder, int position, String kata_bro, String definisi_bro) {

        if (status.equals("daricari")) {

            String kategorinya = studyListModels.get(position).getKategorinya();

            holder.definisi.setText(definisi_bro + "\n(" + kategorinya + ")");
            holder.definisi.setVisibility(View.VISIBLE);


        } else if (status.equals("daricarilist")) {

            holder.definisi.setText(definisi_bro);
            holder.definisi.setVisibility(View.VISIBLE);


        }

        if (status.equals("daricarireverse")) {

            String kategorinya = studyListModels.get(position).getKategorinya();

            holder.kata.setText(kata_bro + " (" + kategorinya + ")");

        }

    }

    /**
     * Emphasizes the number on the first row and on every fifth. Positions 0, 4, 9 and 14 show 1,
     * 5, 10 and 15 in the accent colour, bold, at 25sp.
     */
    private void warna_nomor_handle(MyHolder holder, int position) {
        if (position == 0 || (position + 1) % 5 == 0) {

            holder.nomor.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            holder.nomor.setTypeface(null, Typeface.BOLD);
            holder.nomor.setTextSize(25);

        }

    }

    /**
     * "shownumber" and the empty string show the number, "hidenumber" hides it, and any other
     * value leaves the view as it is.
     */
    private void nomor_hidden_visible(MyHolder holder, int position) {
        SharedPreferences modeuidata = context.getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
        String numberhidestatus = modeuidata.getString("numberhidestatus", "shownumber");

        if (numberhidestatus.equals("shownumber") || numberhidestatus.equals("")) {

            holder.nomor.setVisibility(View.VISIBLE);

        } else if (numberhidestatus.equals("hidenumber")) {

            holder.nomor.setVisibility(View.GONE);

        }

    }

    /**
     * In "hidden" mode, strips kata and contoh, sets the main line, and sets the example as HTML
     * after texthighlighthandle and ArabicUtilities.reshape. Other values change nothing.
     */
    private void harakat_hidden_show(MyHolder holder, int position, String kata_bro, String contoh) {
        SharedPreferences modeuidata = context.getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
        String harakatstatus = modeuidata.getString("harakatstatus", "show");

        if (harakatstatus.equals("show")) {

        } else if (harakatstatus.equals("")) {

        } else if (harakatstatus.equals("hidden")) {


            String kata_replace_harakat = methodreplacetampaharakat(kata_bro);
            String contoh_replace_harakat = methodreplacetampaharakat(contoh);
            kata_bro = kata_replace_harakat;
            contoh = contoh_replace_harakat;
            holder.kata.setText(kata_bro);
            holder.contoh.setText(Html.fromHtml(ArabicUtilities.reshape(texthighlighthandle(contoh))));

        }
    }

    /**
     * Shows the last "<br>" segment of tipe_kata in tvtipekata when it begins with "[", using the
     * same trimming loop as string_arti_contoh_handle, and hides the view otherwise.
     */
    private void handle_tipe_kata(MyHolder holder, int position, String tipe_kata) {


        String tipe_kata_harkhak = tipe_kata;

        int countter_number_of_harkhak = tipe_kata_harkhak.split("<br>").length;

        for (int i = 0; i < countter_number_of_harkhak - 1; i++) {
            String trim = tipe_kata_harkhak.substring(0, tipe_kata_harkhak.indexOf("<br>"));

            tipe_kata_harkhak = tipe_kata_harkhak.replace(trim, "");
            tipe_kata_harkhak = tipe_kata_harkhak.substring(4);

        }

        if (tipe_kata_harkhak.substring(0, 1).equals("[")) {
            holder.tvtipekata.setText(tipe_kata_harkhak);
            holder.tvtipekata.setVisibility(View.VISIBLE);
        } else {
            holder.tvtipekata.setVisibility(View.GONE);
        }


    }

    /**
     * Re-applies the "daricari" definition format, because the handlers write the bare definition
     * just before calling this.
     */
    private void daricari_handle_kolom_definisi_plus_kategori(MyHolder holder, int position, String definisi_bro) {
        if (status.equals("daricari")) {

            String kategorinya = studyListModels.get(position).getKategorinya();

            holder.definisi.setText(definisi_bro + "\n(" + kategorinya + ")");

        }
    }

    /**
     * daftarklik holds the main-line text of rows whose definition was opened, and the contains
     * check keeps out duplicates. All three lists are keyed by holder.kata's text rather than
     * position, so entries still match the right word after highlight_bottom_handle reorders the
     * list.
     */
    private void input_kata_ke_array_daftarklik(MyHolder holder, int position) {

        if (!daftarklik.contains(holder.kata.getText().toString())) {
            daftarklik.add(holder.kata.getText().toString());
        }


    }

    /**
     * A row removed from daftarklik here has just been sent to the bottom, so tandalupa counts one
     * more row at the end. Only highlight_bottom_handle calls this.
     */
    private void hapus_kata_dari_array_daftarklik(MyHolder holder, int position) {
        if (daftarklik.contains(holder.kata.getText().toString())) {
            daftarklik.remove(holder.kata.getText().toString());
            tandalupa++;
        }
    }

    /**
     * Reopening a row that was sent to the bottom removes it from daftarlupa and lowers tandalupa
     * by one, so highlight_mode_handle highlights one fewer row at the end.
     */
    private void hapus_kata_dari_array_daftarlupa(MyHolder holder, int position) {
        if (daftarlupa.contains(holder.kata.getText().toString())) {
            daftarlupa.remove(holder.kata.getText().toString());
            tandalupa--;
        }
    }

    /**
     * daftarexpanded holds rows whose example was opened by a long press; highlight_mode_handle
     * reads it to reopen the example on a rebind.
     */
    private void input_kata_ke_array_daftarexpanded(MyHolder holder, int position) {
        if (!daftarexpanded.contains(holder.kata.getText().toString())) {
            daftarexpanded.add(holder.kata.getText().toString());
        }
    }

    private void hapus_kata_dari_array_daftarexpanded(MyHolder holder, int position) {
        if (daftarexpanded.contains(holder.kata.getText().toString())) {
            daftarexpanded.remove(holder.kata.getText().toString());
        }
    }

    /**
     * "bottomhighlight" sends the tapped row to the end of the list. The model is appended before
     * the old index is removed, so the index stays valid: with 10 items and position 3, the copy
     * lands at 10 and removing index 3 leaves it at 9. The first fully visible row's offset is
     * saved before notifyItemMoved and restored after, so the list keeps its scroll position. dp
     * is 0, so no extra offset is added.
     */
    private void highlight_bottom_handle(MyHolder holder, int positionclicked, String highlightmode) {
        if (highlightmode.equals("bottomhighlight")) {

            holder.definisi.setText("");


            // move the clicked item to the end of the list, keeping the current scroll position
            studyListModels.add(studyListModels.get(positionclicked));
            studyListModels.remove(positionclicked);
            // findFirstCompletelyVisibleItemPosition returns -1 when no row is fully visible, and
            // both the saving and the restoring steps are then skipped.
            int firstVisibleIndex = manager.findFirstCompletelyVisibleItemPosition();
            int firstVisibleItemTopOffset = 0;
            if (firstVisibleIndex >= 0) {
                View viewFirstVisibleItem = manager.findViewByPosition(firstVisibleIndex);
                firstVisibleItemTopOffset = manager.getDecoratedTop(viewFirstVisibleItem) - manager.getTopDecorationHeight(viewFirstVisibleItem);
            }

            notifyItemMoved(positionclicked, studyListModels.size() - 1);

            if (firstVisibleIndex >= 0) {
                int dp = 0;
                int resourceDp = (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
                manager.scrollToPositionWithOffset(firstVisibleIndex, firstVisibleItemTopOffset - resourceDp);
            }


            // perform update
            for (int i = 0; i < 8; i++) {

                // Rebinds the clicked position and the seven after it, whose contents shifted up
                // by one, so their cards show the right words and highlight_mode_handle can
                // restore their state.
                notifyItemChanged(positionclicked + i);
            }


            // Stored for highlight_mode_handle, which reopens state only at this position and
            // beyond.
            this.positionclicked = positionclicked;

            // holder still shows the tapped word, because the notify calls above only schedule
            // rebinding, so these list updates apply to the moved word. daftarlupa gets the word
            // without a duplicate check.
            hapus_kata_dari_array_daftarklik(holder, positionclicked);

            hapus_kata_dari_array_daftarexpanded(holder, positionclicked);

            daftarlupa.add(holder.kata.getText().toString());


        }
    }

    /**
     * In "defaulthighlight" mode outside "daricari", collapsing a row clears its definition and
     * paints the selected colour, leaving the row in place.
     */
    private void highlight_default_handle(MyHolder holder, int position, String highlightmode) {
        if (status.equals("daricari")) {
        } else {
            if (highlightmode.equals("defaulthighlight")) {


                holder.definisi.setText("");
                row_color_turn_highlight(holder, position);

            } else if (highlightmode.equals("bottomhighlight")) {


            }
        }

    }

    /**
     * Resets the card background to the normal colour. "DARK" gives colorBlackCard and "LIGHT"
     * gives colorWhite regardless of system night mode. The empty default follows the system:
     * black card in night mode, white otherwise. Nothing changes below API 21 or for other
     * uistatus values.
     */
    private void row_color_stay_dark_or_light(MyHolder holder, int position) {
        String uistatus = context.getSharedPreferences("modeuidata", Context.MODE_PRIVATE).getString("uistatus", "");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int nightModeFlags = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            switch (nightModeFlags) {
                case Configuration.UI_MODE_NIGHT_YES:
                    if (uistatus.equals("DARK")) {

                        holder.linearlayoutcard.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBlackCard));


                    } else if (uistatus.equals("LIGHT")) {

                        holder.linearlayoutcard.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));


                    } else if (uistatus.equals("")) {

                        holder.linearlayoutcard.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBlackCard));


                    }
                    break;
                case Configuration.UI_MODE_NIGHT_NO:

                    if (uistatus.equals("DARK")) {

                        holder.linearlayoutcard.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBlackCard));


                    } else if (uistatus.equals("LIGHT")) {

                        holder.linearlayoutcard.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));


                    } else if (uistatus.equals("")) {

                        holder.linearlayoutcard.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));


                    }
                case Configuration.UI_MODE_NIGHT_UNDEFINED:

            }
        }

    }

    /**
     * Same decision table as row_color_stay_dark_or_light, using colorselectedDark and
     * colorselectedLight instead.
     */
    private void row_color_turn_highlight(MyHolder holder, int position) {
        String uistatus = context.getSharedPreferences("modeuidata", Context.MODE_PRIVATE).getString("uistatus", "");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int nightModeFlags = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            switch (nightModeFlags) {
                case Configuration.UI_MODE_NIGHT_YES:
                    if (uistatus.equals("DARK")) {

                        holder.linearlayoutcard.setBackgroundColor(ContextCompat.getColor(context, R.color.colorselectedDark));


                    } else if (uistatus.equals("LIGHT")) {

                        holder.linearlayoutcard.setBackgroundColor(ContextCompat.getColor(context, R.color.colorselectedLight));


                    } else if (uistatus.equals("")) {

                        holder.linearlayoutcard.setBackgroundColor(ContextCompat.getColor(context, R.color.colorselectedDark));


                    }
                    break;
                case Configuration.UI_MODE_NIGHT_NO:

                    if (uistatus.equals("DARK")) {

                        holder.linearlayoutcard.setBackgroundColor(ContextCompat.getColor(context, R.color.colorselectedDark));


                    } else if (uistatus.equals("LIGHT")) {

                        holder.linearlayoutcard.setBackgroundColor(ContextCompat.getColor(context, R.color.colorselectedLight));


                    } else if (uistatus.equals("")) {

                        holder.linearlayoutcard.setBackgroundColor(ContextCompat.getColor(context, R.color.colorselectedLight));


                    }
                case Configuration.UI_MODE_NIGHT_UNDEFINED:

            }
        }
    }

    /**
     * Restores rows after bottom moves, on every bind. With "bottomhighlight" and tandalupa above
     * zero, the last tandalupa positions get the selected colour; with 20 items and tandalupa 2,
     * positions 18 and 19 are highlighted. Rows at or after positionclicked reopen from the lists.
     * A row in daftarklik only shows its definition, a row in both lists shows definition and
     * example, and any other row is collapsed.
     */
    private void highlight_mode_handle(MyHolder holder, int position, String kata_bro, String definisi_bro) {

        SharedPreferences modeuidata = context.getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
        String highlightmode = modeuidata.getString("highlightmode", "defaulthighlight");

        if (highlightmode.equals("bottomhighlight")) {
            if (tandalupa > 0) {

                if (position >= studyListModels.size() - tandalupa) {

                    row_color_turn_highlight(holder, position);

                }

                if (position >= positionclicked) {

                    if (daftarklik.contains(holder.kata.getText().toString()) && daftarexpanded.contains(holder.kata.getText().toString()) == false) {

                        holder.definisi.setText(definisi_bro);


                    } else if (daftarklik.contains(holder.kata.getText().toString()) && daftarexpanded.contains(holder.kata.getText().toString()) == true) {
                        holder.definisi.setText(definisi_bro);

                        holder.contoh.setVisibility(View.VISIBLE);
                        holder.articontoh.setVisibility(View.VISIBLE);

                    } else {
                        holder.definisi.setText("");


                        holder.contoh.setVisibility(View.GONE);
                        holder.articontoh.setVisibility(View.GONE);


                    }

                }
            }

        }
    }

    /**
     * Gives only the first card 20dp top and bottom margins. dp is converted with the display
     * density and rounded by adding 0.5 before truncation, so density 2.75 gives 55.5 and then 55
     * px.
     */
    private void position_0_margin(MyHolder holder, int position) {
        if (position == 0) {
            int dp = 20;
            int resourceDp = (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
            setMargins(holder.linearlayoutmaterialcard, 0, resourceDp, 0, resourceDp);
        }
    }

    /**
     * Changes margins only when the view's layout params support them, then requests a new layout
     * so the change takes effect; other params are left alone.
     */
    private void setMargins(View v, int l, int t, int r, int b) {

        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();

            p.setMargins(l, t, r, b);
            v.requestLayout();
        }

    }

    /**
     * Deletes a fixed list of code points one by one and maps one code point to another. Used on
     * kata, definisi and contoh when "harakatstatus" is "hidden".
     */
    private String methodreplacetampaharakat(String string) {
        string = string.replaceAll("\u0610", "");
        string = string.replaceAll("\u0611", "");
        string = string.replaceAll("\u0612", "");
        string = string.replaceAll("\u0613", "");
        string = string.replaceAll("\u0614", "");
        string = string.replaceAll("\u0640", "");
        string = string.replaceAll("\u064b", "");
        string = string.replaceAll("\u064c", "");
        string = string.replaceAll("\u064d", "");
        string = string.replaceAll("\u064e", "");
        string = string.replaceAll("\u064f", "");
        string = string.replaceAll("\u0650", "");
        string = string.replaceAll("\u0651", "");
        string = string.replaceAll("\u0652", "");
        string = string.replaceAll("\u0653", "");
        string = string.replaceAll("\u0654", "");
        string = string.replaceAll("\u0655", "");
        string = string.replaceAll("\u0656", "");
        string = string.replaceAll("\u0657", "");
        string = string.replaceAll("\u0658", "");
        string = string.replaceAll("\u0659", "");
        string = string.replaceAll("\u065a", "");
        string = string.replaceAll("\u065b", "");
        string = string.replaceAll("\u065c", "");
        string = string.replaceAll("\u065d", "");
        string = string.replaceAll("\u065e", "");
        string = string.replaceAll("\u065f", "");
        string = string.replaceAll("\u0670", "");
        string = string.replaceAll("\u0671", "\u0627");

        return string;
    }

    /**
     * The id is the current position, so it follows the row's index rather than its content and
     * changes when highlight_bottom_handle moves an item.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every position is its own view type. RecyclerView pools recycled holders per view type, so a
     * holder is only reused for the same position number, and onCreateViewHolder, with its ad
     * preparation, runs for each new position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return studyListModels.size();
    }


    /**
     * Finds the row's views once and puts the card in its collapsed state; the tap handler
     * recognises that state by the empty definition text.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView nomor;
        TextView kata;
        TextView definisi;
        TextView contoh;
        TextView articontoh;
        LinearLayout linearlayoutcard;
        TextView tvtipekata;
        TextView tvvariasi;
        MaterialCardView tvvariasicard;
        MaterialCardView linearlayoutmaterialcard;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            nomor = itemView.findViewById(R.id.tvnomor);
            kata = itemView.findViewById(R.id.tvkata);
            definisi = itemView.findViewById(R.id.tvdefinisi);
            contoh = itemView.findViewById(R.id.tvcontoh);
            articontoh = itemView.findViewById(R.id.tvarticontoh);
            linearlayoutcard = itemView.findViewById(R.id.linearlayoutcard);
            tvtipekata = itemView.findViewById(R.id.tvtipekata);
            tvvariasi = itemView.findViewById(R.id.tvvariasi);
            tvvariasicard = itemView.findViewById(R.id.tvvariasicard);
            linearlayoutmaterialcard = itemView.findViewById(R.id.linearlayoutmaterialcard);


//            default state pertama kali diinisialisasi
            definisi.setText("");
            // The example, translation, type and variation views start hidden;
            // showdef_and_showall, dari_tombol_cari and the reverse statuses open them during
            // binding where they apply.
            contoh.setVisibility(View.GONE);
            articontoh.setVisibility(View.GONE);
            tvtipekata.setVisibility(View.GONE);
            tvvariasicard.setVisibility(View.GONE);

            // Reloads the shared face field from the asset on every holder creation, so all rows
            // use the typeface from the latest load.
            face = Typeface.createFromAsset(context.getAssets(), "default.ttf");

        }
    }
}
