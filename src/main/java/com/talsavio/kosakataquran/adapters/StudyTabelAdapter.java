/*
 * Binds a list of study-category rows to a RecyclerView and routes a tap on a row either to the
 * category screen or to an upgrade prompt. Each bind reads the "modeuidata" SharedPreferences file
 * to translate the displayed name, add a level description card under milestone categories, star
 * the last opened category, tint the cards for dark or light mode, and hide every row outside the
 * section named by "bookmarklastmaincategory". A row tap goes through check_pro, which reads
 * "appalias" and "appprostatus" and then either saves the bookmark and opens
 * StudyList_coordinator, possibly after an interstitial ad, or shows a dialog whose button calls
 * StudyTable.purchase(). The bookmark written on a tap is read back by bookmarklast during the
 * rebinds that the tap requests, and posisitionstart carries the previous starred position between
 * binds.
 */
package com.talsavio.kosakataquran.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.auth.FirebaseAuth;
import com.talsavio.kosakataquran.R;
import com.talsavio.kosakataquran.StudyList_coordinator;
import com.talsavio.kosakataquran.StudyTable;
import com.talsavio.kosakataquran.models.StudyTableModel;

import java.util.List;

/**
 * Adapter over a list of StudyTableModel rows. The activity passed in must be a StudyTable,
 * because the upgrade dialog casts it to that type before calling purchase().
 */
public class StudyTabelAdapter extends RecyclerView.Adapter
<StudyTabelAdapter.MyHolder> {

    Context context;
    /**
     * Read only by position in onBindViewHolder and counted in getItemCount. The adapter never
     * changes this list.
     */
    List<StudyTableModel> studyTabelModels;
    /**
     * Shared with the host. On the free tier this adapter shows the ad and replaces its listener
     * on every tap. It requests the next ad only after one is closed.
     */
    private InterstitialAd mInterstitialAd;
    Activity activityNew;
    /**
     * round_corner_handle_radius is overwritten on each level-card bind with that card's measured
     * height divided by 3, so it only holds the value for the row bound last.
     */
    float round_corner_handle_radius, round_corner_handle_radius2;
    /**
     * Incremented once per level-card bind for the life of the adapter.
     */
    Integer round_corner_handle_counter = 0;
    BillingProcessor bp;

    /**
     * Position of the row most recently bound whose name matched the saved "bookmarklast". After a
     * tap it is rebound along with the tapped row so that its star can be cleared. It starts at 0,
     * so before any match the first row is the one refreshed.
     */
    Integer posisitionstart = 0;

    FirebaseAuth mAuth = FirebaseAuth.getInstance();

    /**
     * Only stores references and loads nothing. loadAd is called only from onAdClosed, so the
     * first interstitial can show only if the caller loaded this instance before passing it in.
     */
    public StudyTabelAdapter(Context context, List<StudyTableModel> studyTabelModels, InterstitialAd mInterstitialAd, Activity activityNew) {
        this.context = context;
        this.studyTabelModels = studyTabelModels;
        this.mInterstitialAd = mInterstitialAd;
        this.activityNew = activityNew;
    }


    /**
     * Because getItemViewType returns the position, RecyclerView never gives a holder made for one
     * position to another position. This runs once for each position that needs a view.
     */
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // attachToRoot is false because RecyclerView attaches the returned view itself. Inflating
        // with the parent still applies the row's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.row_studytabel, viewGroup, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    /**
     * The order of steps matters here. The plain translated name is set first and the level views
     * are set next. bookmarklast may then overwrite the name with a starred version and update
     * posisitionstart, and only after that are colors, section visibility and corner radii
     * applied.
     */
    @Override
    public void onBindViewHolder(@NonNull final MyHolder myHolder, final int position) {
        // This is the raw stored name, for example "Kata 1 - 25". Every comparison in this class,
        // and the extra sent to the next screen, use the raw name, while only the text shown on
        // screen is translated.
        final String tabel = studyTabelModels.get(position).getTabel();

        //replace string

        myHolder.tabel_kategori.setText(replacenamestring_alternatif(replacenamestring(tabel)));

        //kategori level handle
        kategorilevelhandle(myHolder, position, tabel);
        //bookmark last
        bookmarklast(myHolder, position, tabel);
        //kategori mana saja yang nongol
        kategori_mana_saja_yang_nongol(myHolder, position, tabel);

        //on row click
        myHolder.itemView.setOnClickListener(v -> {

            // Receives the raw name, not the translated text, so the free-tier list and the
            // bookmark work the same in both languages.
            check_pro(tabel, position, myHolder);

        });


        //on click kategori_level
        myHolder.kategori_level.setOnClickListener(view -> {

            // The language is read again on every tap, so a changed preference takes effect
            // without rebinding. A value other than "english" or "bahasa" shows no toast at all.
            SharedPreferences sharedPreferences = context.getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
            String languagemodeSP = sharedPreferences.getString("languagestatus", "bahasa");

            // Only the six milestone names get a toast. "Optional Words 1 - 25" makes its level
            // label visible in kategorilevelhandle but has no branch here, so tapping that label
            // does nothing.
            if (languagemodeSP.equals("english")) {

                if (tabel.equals("Kata 1 - 25")) {


                    // The text mirrors the level label built in kategorilevelhandle for the same
                    // row, such as 50% for "Kata 1 - 25", so a change to one usually needs the
                    // matching change in the other.
                    Toast toast_level_ganti_orang = Toast.makeText(context,
                            "Mastered\n❖ Beginner Level ❖\nmeans you have mastered the equal\n50% vocabulary of the Quran"
                            , Toast.LENGTH_SHORT);

                    //Center the text vertically and horizontally
                    TextView v = (toast_level_ganti_orang.getView() == null ? null : toast_level_ganti_orang.getView().findViewById(android.R.id.message));

                    // android.R.id.message is the text view inside the default toast layout.
                    // getView can return null for plain text toasts, and in that case the toast
                    // shows with its default alignment.
                    if (v != null) v.setGravity(Gravity.CENTER);
                    toast_level_ganti_orang.show();

                } else if (tabel.equals("Kata 51 - 75")) {


                    Toast toast_level_partikel_awalan = Toast.makeText(context,
                            "Mastered\n❖ Medium Beginner Level ❖\nmeans you have mastered the equal\n60% vocabulary of the Quran"
                            , Toast.LENGTH_SHORT);

                    //Center the text vertically and horizontally
                    TextView v = (toast_level_partikel_awalan.getView() == null ? null : toast_level_partikel_awalan.getView().findViewById(android.R.id.message));

                    if (v != null) v.setGravity(Gravity.CENTER);
                    toast_level_partikel_awalan.show();

                } else if (tabel.equals("Kata 101 - 125")) {


                    Toast toast_level_beginner = Toast.makeText(context,
                            "Mastered\n❖ High Beginner Level ❖\nmeans you have mastered the equal\n70% vocabulary of the Quran"
                            , Toast.LENGTH_SHORT);

                    //Center the text vertically and horizontally
                    TextView v = (toast_level_beginner.getView() == null ? null : toast_level_beginner.getView().findViewById(android.R.id.message));

                    if (v != null) v.setGravity(Gravity.CENTER);
                    toast_level_beginner.show();

                } else if (tabel.equals("Kata 176 - 200")) {


                    Toast toast_level_intermediate = Toast.makeText(context,
                            "Mastered\n❖❖ Intermediate Level ❖❖\nmeans you have mastered the equal\n80% vocabulary of the Quran"
                            , Toast.LENGTH_SHORT);

                    //Center the text vertically and horizontally
                    TextView v = (toast_level_intermediate.getView() == null ? null : toast_level_intermediate.getView().findViewById(android.R.id.message));

                    if (v != null) v.setGravity(Gravity.CENTER);
                    toast_level_intermediate.show();

                } else if (tabel.equals("Kata 351 - 375")) {


                    Toast toast_level_intermediate_lanjutan = Toast.makeText(context,
                            "Mastered\n❖❖ Medium Intermediate Level ❖❖\nmeans you have mastered the equal\n86% vocabulary of the Quran"
                            , Toast.LENGTH_SHORT);

                    //Center the text vertically and horizontally
                    TextView v = (toast_level_intermediate_lanjutan.getView() == null ? null : toast_level_intermediate_lanjutan.getView().findViewById(android.R.id.message));

                    if (v != null) v.setGravity(Gravity.CENTER);
                    toast_level_intermediate_lanjutan.show();

                } else if (tabel.equals("Kata 551 - 575")) {


                    Toast toast_level_mutakhir = Toast.makeText(context,
                            "Mastered\n❖❖ High Intermediate Level ❖❖\nmeans you have mastered the equal\n90% vocabulary of the Quran"
                            , Toast.LENGTH_SHORT);

                    //Center the text vertically and horizontally
                    TextView v = (toast_level_mutakhir.getView() == null ? null : toast_level_mutakhir.getView().findViewById(android.R.id.message));

                    if (v != null) v.setGravity(Gravity.CENTER);
                    toast_level_mutakhir.show();

                }

            } else if (languagemodeSP.equals("bahasa")) {

                // Same six names and percentages as the English branch, with Indonesian wording.
                if (tabel.equals("Kata 1 - 25")) {


                    Toast toast_level_ganti_orang = Toast.makeText(context,
                            "Menguasai\n❖ Beginner Level ❖\nberarti anda telah mampu\nmemahami arti 50% dari Quran"
                            , Toast.LENGTH_SHORT);

                    //Center the text vertically and horizontally
                    TextView v = (toast_level_ganti_orang.getView() == null ? null : toast_level_ganti_orang.getView().findViewById(android.R.id.message));

                    if (v != null) v.setGravity(Gravity.CENTER);
                    toast_level_ganti_orang.show();

                } else if (tabel.equals("Kata 51 - 75")) {


                    Toast toast_level_partikel_awalan = Toast.makeText(context,
                            "Menguasai\n❖ Medium Beginner Level ❖\nberarti anda telah mampu\nmemahami arti 60% dari Quran"
                            , Toast.LENGTH_SHORT);

                    //Center the text vertically and horizontally
                    TextView v = (toast_level_partikel_awalan.getView() == null ? null : toast_level_partikel_awalan.getView().findViewById(android.R.id.message));

                    if (v != null) v.setGravity(Gravity.CENTER);
                    toast_level_partikel_awalan.show();

                } else if (tabel.equals("Kata 101 - 125")) {


                    Toast toast_level_beginner = Toast.makeText(context,
                            "Menguasai\n❖ High Beginner Level ❖\nberarti anda telah mampu\nmemahami arti 70% dari Quran"
                            , Toast.LENGTH_SHORT);

                    //Center the text vertically and horizontally
                    TextView v = (toast_level_beginner.getView() == null ? null : toast_level_beginner.getView().findViewById(android.R.id.message));

                    if (v != null) v.setGravity(Gravity.CENTER);
                    toast_level_beginner.show();

                } else if (tabel.equals("Kata 176 - 200")) {


                    Toast toast_level_intermediate = Toast.makeText(context,
                            "Menguasai\n❖❖ Intermediate Level ❖❖\nberarti anda telah mampu\nmemahami arti 80% dari Quran"
                            , Toast.LENGTH_SHORT);

                    //Center the text vertically and horizontally
                    TextView v = (toast_level_intermediate.getView() == null ? null : toast_level_intermediate.getView().findViewById(android.R.id.message));

                    if (v != null) v.setGravity(Gravity.CENTER);
                    toast_level_intermediate.show();

                } else if (tabel.equals("Kata 351 - 375")) {


                    Toast toast_level_intermediate_lanjutan = Toast.makeText(context,
                            "Menguasai\n❖❖ Medium Intermediate Level ❖❖\nberarti anda telah mampu\nmemahami arti 86% dari Quran"
                            , Toast.LENGTH_SHORT);

                    //Center the text vertically and horizontally
                    TextView v = (toast_level_intermediate_lanjutan.getView() == null ? null : toast_level_intermediate_lanjutan.getView().findViewById(android.R.id.message));

                    if (v != null) v.setGravity(Gravity.CENTER);
                    toast_level_intermediate_lanjutan.show();

                } else if (tabel.equals("Kata 551 - 575")) {


                    Toast toast_level_mutakhir = Toast.makeText(context,
                            "Menguasai\n❖❖ High Intermediate Level ❖❖\nberarti anda telah mampu\nmemahami arti 90% dari Quran"
                            , Toast.LENGTH_SHORT);

                    //Center the text vertically and horizontally
                    TextView v = (toast_level_mutakhir.getView() == null ? null : toast_level_mutakhir.getView().findViewById(android.R.id.message));

                    if (v != null) v.setGravity(Gravity.CENTER);
                    toast_level_mutakhir.show();

                }

            }


        });


        //row row background color handle (stay dark/light)
        row_color_stay_dark_or_light(myHolder, position);

        //handle radius kategori level card
        round_corner_handle_kategori_level_card(myHolder, position);

        //handle radius
        round_corner_handle(myHolder, position);

    }

    /**
     * The decision depends on two stored strings. With alias "pub" or "intnoinpt", "pro" opens any
     * category, and "free" opens only names on the free list and shows the upgrade dialog for the
     * rest. With alias "int", every category opens whatever the pro status is. Any other alias, or
     * a status other than "pro" or "free", makes the tap do nothing. For example, alias "pub" with
     * status "free" and the name "Kata 26 - 50" goes to free_sample.
     */
    private void check_pro(String tabel, int position, MyHolder myHolder) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
        // A missing key counts as "pub", so with no stored alias or status the tap follows the pub
        // and free path.
        String aliasstatus = sharedPreferences.getString("appalias", "pub");

        if (aliasstatus.equals("pub")) {

            //cek appprostatus
            String appprostatus = sharedPreferences.getString("appprostatus", "free");

            if (appprostatus.equals("pro")) {

                SharedPreferences sharedPreferences_this = context.getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
                // The section currently selected is copied to "bookmarklastmaincategoryfinal" next
                // to the tapped name, so the pair records both the category and the section it was
                // opened from.
                String kategoriterakhir = sharedPreferences_this.getString("bookmarklastmaincategory", "layoutbeginner");
                //kategori terakhir yg diklik
                SharedPreferences.Editor shpref = context.getSharedPreferences("modeuidata", Context.MODE_PRIVATE).edit();
                // bookmarklast compares every bound row against this value to decide which row
                // gets the star.
                shpref.putString("bookmarklast", tabel);
                shpref.putString("bookmarklastmaincategoryfinal", kategoriterakhir);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background. The rebinds requested below therefore already see the new bookmark.
                shpref.apply();

                Intent broadcaststudylistcoordinator = new Intent(context, StudyList_coordinator.class);
                // Starting an activity from a context that is not an Activity needs this flag. The
                // flag lets the stored context be any Context.
                broadcaststudylistcoordinator.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The receiving screen gets the raw name under "kategori_lempar", not the
                // translated label.
                broadcaststudylistcoordinator.putExtra("kategori_lempar", tabel); //tabel = kategori, untuk informasi kategori yang diklik dilempar ke activity tujuan

                //show ads and open the category
                show_inter_ads_custom_intent(broadcaststudylistcoordinator);


                // Worked case: if the star was on position 3 and position 7 is tapped, rebinding 3
                // resets its text without the star because the bookmark no longer matches.
                // Rebinding 7 adds the star and sets posisitionstart to 7. If the same row is
                // tapped again, both calls refresh that one row.
                notifyItemChanged(position);
                notifyItemChanged(posisitionstart);

            } else if (appprostatus.equals("free")) {

                // contains() matches substrings, so any name that includes one of these texts
                // counts as free. For example, "Optional Words 1 - 25" matches both its own entry
                // and "Words 1 - 25".
                if (

                    //free sample categories (bahasa names)
                        tabel.contains("Kata 1 - 25") ||
                                tabel.contains("Kata 26 - 50") ||
                                tabel.contains("Kata 51 - 75") ||
                                tabel.contains("Kata 101 - 125") ||
                                tabel.contains("Kata 176 - 200") ||
                                tabel.contains("Kata 351 - 375") ||
                                tabel.contains("Kata 551 - 575") ||
                                tabel.contains("Optional Words 1 - 25") ||
                                tabel.contains("Kata Kerja 1 - 25") ||

                                //free sample categories (english names)

                                tabel.contains("Words 1 - 25") ||
                                tabel.contains("Words 26 - 50") ||
                                tabel.contains("Words 51 - 75") ||
                                tabel.contains("Words 101 - 125") ||
                                tabel.contains("Words 176 - 200") ||
                                tabel.contains("Words 351 - 375") ||
                                tabel.contains("Words 551 - 575") ||

                                tabel.contains("Verbs 1 - 25")
                ) {

                    // Runs the same save, open and refresh steps as the pro branch, without
                    // checking the status again.
                    free_sample(tabel, position, myHolder);

                } else {

                    // An AlertDialog needs a context that can show a window. Here it takes that
                    // context from the row's root view rather than from the stored context field.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(myHolder.itemView.getRootView().getContext(), R.style.AlertDialogCustom);
                    LinearLayout lila1 = new LinearLayout(myHolder.itemView.getRootView().getContext());
                    lila1.setOrientation(LinearLayout.VERTICAL);
                    TextView textView = new TextView(myHolder.itemView.getRootView().getContext());


                    // With a language value that is neither "bahasa" nor "english", the text view
                    // stays empty and the dialog shows only its button.
                    String languagereference = sharedPreferences.getString("languagestatus", "bahasa");

                    if (languagereference.equals("bahasa")) {

                        textView.setText("Upgrade Pro untuk mengakses semua kosakata");

                    } else if (languagereference.equals("english")) {

                        textView.setText("Upgrade Pro to access all vocabulary");

                    }


                    // setTextSize with one argument uses sp units, while setPadding uses raw
                    // pixels, so the padding does not scale with the font setting.
                    textView.setTextSize(25);
                    textView.setPadding(25, 25, 25, 25);
                    textView.setTextColor(ContextCompat.getColor(context, R.color.colorText));
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    lila1.addView(textView);

                    alertDialogBuilder.setView(lila1);
                    // The dialog closes itself when the button is pressed. The cast throws if the
                    // host activity is not a StudyTable.
                    alertDialogBuilder.setPositiveButton("ok", (dialog, id) -> {

                        StudyTable studyTable = (StudyTable) activityNew;

                        studyTable.purchase();


                    });

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();


                }


            }

        } else if (aliasstatus.equals("intnoinpt")) {

            //cek appprostatus
            String appprostatus = sharedPreferences.getString("appprostatus", "free");

            // This "intnoinpt" branch repeats the "pub" branch step for step. A change to one
            // usually needs the same change in the other, and in free_sample.
            if (appprostatus.equals("pro")) {

                SharedPreferences sharedPreferences_this = context.getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
                String kategoriterakhir = sharedPreferences_this.getString("bookmarklastmaincategory", "layoutbeginner");
                //kategori terakhir yg diklik
                SharedPreferences.Editor shpref = context.getSharedPreferences("modeuidata", Context.MODE_PRIVATE).edit();
                shpref.putString("bookmarklast", tabel);
                shpref.putString("bookmarklastmaincategoryfinal", kategoriterakhir);
                shpref.apply();

                Intent broadcaststudylistcoordinator = new Intent(context, StudyList_coordinator.class);
                broadcaststudylistcoordinator.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                broadcaststudylistcoordinator.putExtra("kategori_lempar", tabel); //tabel = kategori, untuk informasi kategori yang diklik dilempar ke activity tujuan

                //show ads and open the category
                show_inter_ads_custom_intent(broadcaststudylistcoordinator);


                notifyItemChanged(position);
                notifyItemChanged(posisitionstart);

            } else if (appprostatus.equals("free")) {

                if (

                    //free sample categories (bahasa names)
                        tabel.contains("Kata 1 - 25") ||
                                tabel.contains("Kata 26 - 50") ||
                                tabel.contains("Kata 51 - 75") ||
                                tabel.contains("Kata 101 - 125") ||
                                tabel.contains("Kata 176 - 200") ||
                                tabel.contains("Kata 351 - 375") ||
                                tabel.contains("Kata 551 - 575") ||
                                tabel.contains("Optional Words 1 - 25") ||
                                tabel.contains("Kata Kerja 1 - 25") ||

                                //free sample categories (english names)

                                tabel.contains("Words 1 - 25") ||
                                tabel.contains("Words 26 - 50") ||
                                tabel.contains("Words 51 - 75") ||
                                tabel.contains("Words 101 - 125") ||
                                tabel.contains("Words 176 - 200") ||
                                tabel.contains("Words 351 - 375") ||
                                tabel.contains("Words 551 - 575") ||

                                tabel.contains("Verbs 1 - 25")
                ) {

                    // The same free-list test as the "pub" branch, with the same substring
                    // matching.
                    free_sample(tabel, position, myHolder);

                } else {

                    // Builds the same upgrade dialog as the "pub" branch, again from the row's
                    // root view context.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(myHolder.itemView.getRootView().getContext(), R.style.AlertDialogCustom);
                    LinearLayout lila1 = new LinearLayout(myHolder.itemView.getRootView().getContext());
                    lila1.setOrientation(LinearLayout.VERTICAL);
                    TextView textView = new TextView(myHolder.itemView.getRootView().getContext());


                    String languagereference = sharedPreferences.getString("languagestatus", "bahasa");

                    if (languagereference.equals("bahasa")) {

                        textView.setText("Upgrade Pro untuk mengakses semua kosakata");

                    } else if (languagereference.equals("english")) {

                        textView.setText("Upgrade Pro to access all vocabulary");

                    }


                    textView.setTextSize(25);
                    textView.setPadding(25, 25, 25, 25);
                    textView.setTextColor(ContextCompat.getColor(context, R.color.colorText));
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    lila1.addView(textView);

                    alertDialogBuilder.setView(lila1);
                    // Also casts the host to StudyTable, so that rule holds for this alias too.
                    alertDialogBuilder.setPositiveButton("ok", (dialog, id) -> {

                        StudyTable studyTable = (StudyTable) activityNew;

                        studyTable.purchase();


                    });

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();


                }


            }

        } else if (aliasstatus.equals("int")) {

            //kalau mode int

            SharedPreferences sharedPreferences_this = context.getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
            // The "int" alias skips the pro and free check, so every category, free list or not,
            // is saved as the bookmark and opened.
            String kategoriterakhir = sharedPreferences_this.getString("bookmarklastmaincategory", "layoutbeginner");
            //kategori terakhir yg diklik
            SharedPreferences.Editor shpref = context.getSharedPreferences("modeuidata", Context.MODE_PRIVATE).edit();
            shpref.putString("bookmarklast", tabel);
            shpref.putString("bookmarklastmaincategoryfinal", kategoriterakhir);
            shpref.apply();

            Intent broadcaststudylistcoordinator = new Intent(context, StudyList_coordinator.class);
            broadcaststudylistcoordinator.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // show_inter_ads_custom_intent starts this intent at once for the "int" alias, so no
            // ad is shown on this path.
            broadcaststudylistcoordinator.putExtra("kategori_lempar", tabel); //tabel = kategori, untuk informasi kategori yang diklik dilempar ke activity tujuan

            //show ads and open the category
            show_inter_ads_custom_intent(broadcaststudylistcoordinator);


            // Refreshes the tapped row and the previously starred row, as in the other branches.
            notifyItemChanged(position);
            notifyItemChanged(posisitionstart);


        }

    }

    /**
     * Used only for free-tier taps on names in the free list. It saves the bookmark pair, opens
     * the category and refreshes the two rows in the same order as the pro path.
     */
    private void free_sample(String tabel, int position, MyHolder myHolder) {

        // Defaults to "layoutbeginner" when no section has been stored, the same default
        // kategori_mana_saja_yang_nongol uses.
        String kategoriterakhir = context.getSharedPreferences("modeuidata", Context.MODE_PRIVATE).getString("bookmarklastmaincategory", "layoutbeginner");
        //kategori terakhir yg diklik
        SharedPreferences.Editor shpref = context.getSharedPreferences("modeuidata", Context.MODE_PRIVATE).edit();
        shpref.putString("bookmarklast", tabel);
        shpref.putString("bookmarklastmaincategoryfinal", kategoriterakhir);
        shpref.apply();

        Intent broadcaststudylistcoordinator = new Intent(context, StudyList_coordinator.class);
        broadcaststudylistcoordinator.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The extra key must match what the receiving screen reads. Every open path in this class
        // uses "kategori_lempar".
        broadcaststudylistcoordinator.putExtra("kategori_lempar", tabel); //tabel = kategori, untuk informasi kategori yang diklik dilempar ke activity tujuan

        //show ads and open the category
        show_inter_ads_custom_intent(broadcaststudylistcoordinator);


        // These requests run even when the activity start is delayed until an ad closes, so the
        // star moves right away.
        notifyItemChanged(position);
        notifyItemChanged(posisitionstart);

    }

    /**
     * Starts the given intent, possibly after an interstitial. "pro" status or the "int" alias
     * opens it at once. "free" status under "pub" or "intnoinpt" shows a loaded ad and opens the
     * intent when the ad closes, or opens it at once if no ad is loaded. Any other alias or status
     * starts nothing.
     */
    private void show_inter_ads_custom_intent(Intent broadcaststudylistcoordinator) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
        String aliasstatus = sharedPreferences.getString("appalias", "pub");

        if (aliasstatus.equals("pub")) {
            //cek appprostatus
            String appprostatus = sharedPreferences.getString("appprostatus", "free");

            //kalau aliasnya pub tapi status pro, maka jangan ada ads
            if (appprostatus.equals("pro")) {

                // Pro users under the "pub" alias never see the interstitial.
                context.startActivity(broadcaststudylistcoordinator);

            } else if (appprostatus.equals("free")) {

                // When an ad is shown, the activity is not started here. It starts from
                // onAdClosed, so the user reaches the category only after dismissing the ad.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                    context.startActivity(broadcaststudylistcoordinator);
                }

                // The listener is replaced on every call, so the intent opened on close is always
                // the one from the latest tap. A listener set when no ad was loaded stays in place
                // and will run when a later ad closes.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Load the next interstitial.
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        // The next ad is requested before the category opens, so it can load while
                        // the user studies.
                        context.startActivity(broadcaststudylistcoordinator);
                    }
                });

            }

        } else if (aliasstatus.equals("int")) {

            // The "int" alias never shows ads, whatever the pro status is.
            context.startActivity(broadcaststudylistcoordinator);

        } else if (aliasstatus.equals("intnoinpt")) {

            //cek appprostatus
            String appprostatus = sharedPreferences.getString("appprostatus", "free");

            //kalau status pro, maka jangan ada ads
            if (appprostatus.equals("pro")) {

                // Same rule as "pub": pro status under "intnoinpt" opens the category with no ad.
                context.startActivity(broadcaststudylistcoordinator);

            } else if (appprostatus.equals("free")) {

                // Same show-or-open choice as the "pub" branch. The activity start moves to
                // onAdClosed whenever an ad is actually shown.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                    context.startActivity(broadcaststudylistcoordinator);
                }

                // Replaces any earlier listener, so only the most recent intent opens after the ad
                // closes.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Load the next interstitial.
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        context.startActivity(broadcaststudylistcoordinator);
                    }
                });

            }

        }
    }

    /**
     * Counts every row, hidden or not. Rows outside the current section are still bound and only
     * collapsed inside their layout.
     */
    @Override
    public int getItemCount() {
        return studyTabelModels.size();
    }

    /**
     * Looks up the row's views once. The constructor leaves the four level and divider views
     * hidden, so a row shows only its name until kategorilevelhandle reveals more.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView tabel_kategori, kategori_level;
        MaterialCardView kategori_level_card, tabelkategori_card;
        LinearLayout alllayout;
        View row_kategori_level, row_top_kategori_level, row_garis_paling_bawah;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            //initialize the row_studytabel views

            tabel_kategori = itemView.findViewById(R.id.tabelkategori);
            kategori_level = itemView.findViewById(R.id.kategori_level);
            alllayout = itemView.findViewById(R.id.alllayout);
            row_kategori_level = itemView.findViewById(R.id.row_kategori_level);
            row_top_kategori_level = itemView.findViewById(R.id.row_top_kategori_level);
            row_garis_paling_bawah = itemView.findViewById(R.id.row_garis_paling_bawah);
            kategori_level_card = itemView.findViewById(R.id.kategori_level_card);
            tabelkategori_card = itemView.findViewById(R.id.tabelkategori_card);

            // These hidden defaults are the only reset for the level views of names that match no
            // level branch.
            kategori_level.setVisibility(View.GONE);
            row_kategori_level.setVisibility(View.GONE);
            row_top_kategori_level.setVisibility(View.GONE);
            row_garis_paling_bawah.setVisibility(View.GONE);
        }
    }

    /**
     * The id is the position itself, so ids follow positions and not category names.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Using the position as the view type gives each position its own view pool. A visibility set
     * on one position's holder, such as a row hidden by kategori_mana_saja_yang_nongol, therefore
     * never appears on another position. A list of N rows yields N view types.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Follows the same alias and status rules as show_inter_ads_custom_intent, but shows the
     * centered hint toast where that method starts an activity. The "int" alias does nothing here.
     */
    private void show_ads() {

        SharedPreferences sharedPreferences = context.getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
        String aliasstatus = sharedPreferences.getString("appalias", "pub");

        if (aliasstatus.equals("pub")) {
            //cek appprostatus
            String appprostatus = sharedPreferences.getString("appprostatus", "free");

            //kalau aliasnya pub tapi status pro, maka jangan ada ads
            if (appprostatus.equals("pro")) {

                // Pro users under "pub" get the hint toast directly, with no ad.
                centered_toast();

            } else if (appprostatus.equals("free")) {

                // If an ad is shown, the hint waits for onAdClosed. Otherwise it appears at once.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                    centered_toast();
                }

                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Load the next interstitial.
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        // The next ad is requested before the hint appears.
                        centered_toast();
                    }
                });

            }

        } else if (aliasstatus.equals("int")) {

        } else if (aliasstatus.equals("intnoinpt")) {
            //cek appprostatus
            String appprostatus = sharedPreferences.getString("appprostatus", "free");

            //kalau status pro, maka jangan ada ads
            if (appprostatus.equals("pro")) {

                // Pro users under "intnoinpt" get the hint toast with no ad.
                centered_toast();

            } else if (appprostatus.equals("free")) {

                // Same show-or-hint choice as the "pub" branch.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                    centered_toast();
                }

                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Load the next interstitial.
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        // Same close handling: the next ad is requested, then the hint is shown.
                        centered_toast();
                    }
                });

            }

        }

    }


    /**
     * The toast uses the application context, so it does not depend on the host activity staying
     * alive. A language value other than "english" or "bahasa" shows nothing.
     */
    private void centered_toast() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
        String languagemodeSP = sharedPreferences.getString("languagestatus", "bahasa");
        if (languagemodeSP.equals("english")) {

            Toast toastCustom = Toast.makeText(context.getApplicationContext(),
                    "Press and hold the word\nto show an example"
                    , Toast.LENGTH_SHORT);

            //Center the text vertically and horizontally
            TextView v = (toastCustom.getView() == null ? null : toastCustom.getView().findViewById(android.R.id.message));

            // Centering works only when the toast exposes its default message view. Otherwise the
            // text keeps its default alignment.
            if (v != null) v.setGravity(Gravity.CENTER);
            toastCustom.show();

        } else if (languagemodeSP.equals("bahasa")) {

            Toast toastCustom = Toast.makeText(context.getApplicationContext(),
                    "Tekan dan tahan kata\nuntuk menampilkan contoh"
                    , Toast.LENGTH_SHORT);

            //Center the text vertically and horizontally
            TextView v = (toastCustom.getView() == null ? null : toastCustom.getView().findViewById(android.R.id.message));

            if (v != null) v.setGravity(Gravity.CENTER);
            toastCustom.show();

        }

    }

    /**
     * Both cards get the same rule. A stored "DARK" gives the black card color and "LIGHT" gives
     * white, whatever the system mode. An empty value follows the system, white by day and black
     * at night. Any other stored value, an undefined night mode, or an API level below LOLLIPOP
     * leaves the colors unchanged.
     */
    private void row_color_stay_dark_or_light(@NonNull final MyHolder myHolder, final int position) {
        //row row background color handle (stay dark/light)
        SharedPreferences sharedPreferences = context.getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
        // An empty default means "follow the system night mode" in the switches below.
        String mode = sharedPreferences.getString("uistatus", "");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Masking keeps only the night-mode bits of uiMode, so other mode flags do not affect
            // the comparison.
            switch (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                case Configuration.UI_MODE_NIGHT_NO:
                    // Night mode is not active, we're using the light theme

                    if (mode.equals("DARK")) {

                        myHolder.kategori_level_card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorBlackCard));

                    } else if (mode.equals("LIGHT")) {

                        myHolder.kategori_level_card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));

                    } else if (mode.equals("")) {

                        // No stored preference in day mode gives the white card.
                        myHolder.kategori_level_card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));

                    }

                    break;
                case Configuration.UI_MODE_NIGHT_YES:
                    // Night mode is active, we're using the dark theme
                    if (mode.equals("LIGHT")) {

                        myHolder.kategori_level_card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));

                    } else if (mode.equals("DARK")) {

                        myHolder.kategori_level_card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorBlackCard));

                    } else if (mode.equals("")) {

                        // No stored preference in night mode gives the black card.
                        myHolder.kategori_level_card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorBlackCard));

                    }
                    break;
            }
        }


        //row row background color handle (stay dark/light)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Repeats the level-card rule for the category-name card, reading the same mode value.
            switch (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                case Configuration.UI_MODE_NIGHT_NO:
                    // Night mode is not active, we're using the light theme

                    if (mode.equals("DARK")) {

                        myHolder.tabelkategori_card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorBlackCard));

                    } else if (mode.equals("LIGHT")) {

                        myHolder.tabelkategori_card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));

                    } else if (mode.equals("")) {

                        myHolder.tabelkategori_card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));

                    }

                    break;
                case Configuration.UI_MODE_NIGHT_YES:
                    // Night mode is active, we're using the dark theme
                    if (mode.equals("LIGHT")) {

                        myHolder.tabelkategori_card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));

                    } else if (mode.equals("DARK")) {

                        myHolder.tabelkategori_card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorBlackCard));

                    } else if (mode.equals("")) {

                        myHolder.tabelkategori_card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorBlackCard));

                    }
                    break;
            }
        }
    }

    /**
     * Translates the raw name for display in English mode and returns it unchanged in "bahasa"
     * mode. "Kerja" is tested first so that "Kata Kerja 1 - 25" becomes "Verbs 1 - 25" and not
     * "Words Kerja 1 - 25".
     */
    private String replacenamestring(@NonNull String tabel) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
        String languagemodeSP = sharedPreferences.getString("languagestatus", "bahasa");
        if (languagemodeSP.equals("english")) {

            if (tabel.contains("Kerja")) {

                tabel = tabel.replace("Kata Kerja", "Verbs");

            } else if (tabel.contains("Kata")) {

                // replace() changes every occurrence. For example, "Kata 26 - 50" becomes "Words
                // 26 - 50".
                tabel = tabel.replace("Kata", "Words");

            }

            // After the replacement above, "Kata Ganti Orang" has become "Words Ganti Orang", so
            // it must be matched in that form. "Partikel Awalan" contains no "Kata" and reaches
            // this test unchanged.
            if (tabel.equals("Words Ganti Orang")) {

                tabel = "*Personal Pronouns";

            } else if (tabel.equals("Partikel Awalan")) {

                tabel = "*Prefix Particles";

            }

        } else if (languagemodeSP.equals("bahasa")) {

        }

        return tabel;
    }

    /**
     * Runs on the output of replacenamestring. In English mode these two names have already been
     * renamed and no longer match. In "bahasa" mode "Kata Ganti Orang" becomes "*Kata Ganti
     * Orang", so both languages mark these two rows with a leading asterisk.
     */
    private String replacenamestring_alternatif(@NonNull String tabel) {

        if (tabel.equals("Kata Ganti Orang")) {

            tabel = "*Kata Ganti Orang";

        } else if (tabel.equals("Partikel Awalan")) {

            tabel = "*Partikel Awalan";

        }
        return tabel;
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs in both directions, so the measured height is the
     * card's natural content height. Using half of it as the radius gives fully rounded ends; for
     * example, a height of 120 px gives a radius of 60.
     */
    private void round_corner_handle(@NonNull MyHolder holder, int position) {
        //fixing on click still round corner handle
        holder.tabelkategori_card.measure(0, 0);
        int width = holder.tabelkategori_card.getMeasuredWidth();
        float radius = holder.tabelkategori_card.getMeasuredHeight() / 2.0F;
        holder.tabelkategori_card.setRadius(radius);

    }

    /**
     * Same measuring step, but a third of the height is used, so these corners are less rounded
     * than the name card's. A height of 90 px gives a radius of 30.
     */
    private void round_corner_handle_kategori_level_card(@NonNull MyHolder holder, int position) {
        //fixing on click still round corner handle
        holder.kategori_level_card.measure(0, 0);
        int width = holder.kategori_level_card.getMeasuredWidth();
        round_corner_handle_radius = holder.kategori_level_card.getMeasuredHeight() / 3.0F;
        // Counts every level-card bind across all rows.
        round_corner_handle_counter = round_corner_handle_counter + 1;
        holder.kategori_level_card.setRadius(round_corner_handle_radius);

    }

    /**
     * Six milestone names and "Optional Words 1 - 25" show a colored label and its divider. Only
     * "Kata 1 - 25" also shows the top divider. Every other name clears and hides all three views.
     * "Kata Kerja 1 - 25" additionally shows the bottom divider. A language value other than
     * "english" or "bahasa" changes none of these views.
     */
    private void kategorilevelhandle(MyHolder holder, int position, String tabel) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
        String languagemodeSP = sharedPreferences.getString("languagestatus", "bahasa");
        if (languagemodeSP.equals("english")) {

            if (tabel.equals("Kata 1 - 25")) {

                // The label texts and percentages must stay in step with the milestone toasts in
                // onBindViewHolder.
                holder.kategori_level.setText("\n❖ Beginner Level ❖\n75 words (50% of Quran)\n\nThis category consists of 75 high frequency\nbasic words\n\n" +
                        "Memorize 75 high frequency\nbasic words\nmeans you have mastered the equal\n50% vocabulary of the Quran\n\n" +
                        "*Perfecting your memorization\nby memorizing\nthe Prefix Particles & Personal Pronouns\nbelow as well\n");
                // The label starts hidden in MyHolder, so each milestone branch must make it
                // visible itself.
                holder.kategori_level.setVisibility(View.VISIBLE);
                holder.kategori_level.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                holder.row_kategori_level.setVisibility(View.VISIBLE);
                holder.row_top_kategori_level.setVisibility(View.VISIBLE);


            } else if (tabel.equals("Kata 51 - 75")) {

                holder.kategori_level.setText("\n❖ Medium Beginner Level ❖\n+75 words (60% of Quran)\n\nThis category consists of 75 high frequency\nbasic words\n\n" +
                        "Mastered up to this category\nmeans you have mastered the equal\n60% vocabulary of the Quran\n");
                holder.kategori_level.setVisibility(View.VISIBLE);
                // Each milestone uses its own fixed color literal. The same literals tint row
                // names in kategori_mana_saja_yang_nongol.
                holder.kategori_level.setTextColor(Color.parseColor("#8FF05D"));
                holder.row_kategori_level.setVisibility(View.VISIBLE);

            } else if (tabel.equals("Kata 101 - 125")) {

                holder.kategori_level.setText("\n❖ High Beginner Level ❖\n+125 words (70% of Quran)\n\nThis category consists of 125 high frequency\nbasic words\n\n" +
                        "Mastered up to this category\nmeans you have mastered the equal\n70% vocabulary of the Quran\n");
                holder.kategori_level.setVisibility(View.VISIBLE);
                holder.kategori_level.setTextColor(Color.parseColor("#F9C72B"));
                holder.row_kategori_level.setVisibility(View.VISIBLE);

            } else if (tabel.equals("Kata 176 - 200")) {

                holder.kategori_level.setText("\n❖❖ Intermediate Level ❖❖\n+275 words (80% of Quran)\n\nThis category consists of 275 high frequency\nbasic words\n\n" +
                        "Mastered up to this category\nmeans you have mastered the equal\n80% vocabulary of the Quran\n");
                holder.kategori_level.setVisibility(View.VISIBLE);
                holder.kategori_level.setTextColor(Color.parseColor("#ED80AA"));
                holder.row_kategori_level.setVisibility(View.VISIBLE);


            } else if (tabel.equals("Kata 351 - 375")) {

                holder.kategori_level.setText("\n❖❖ Medium Intermediate Level ❖❖\n+300 words (86% of Quran)\n\nThis category consists of 300 high frequency\nbasic words\n\n" +
                        "Mastered up to this category\nmeans you have mastered the equal\n86% vocabulary of the Quran\n");
                holder.kategori_level.setVisibility(View.VISIBLE);
                holder.kategori_level.setTextColor(Color.parseColor("#9D91FB"));
                holder.row_kategori_level.setVisibility(View.VISIBLE);

            } else if (tabel.equals("Kata 551 - 575")) {

                holder.kategori_level.setText("\n❖❖ High Intermediate Level ❖❖\n+350 words (90% of Quran)\n\nThis category consists of 350 high frequency\nbasic words\n\n" +
                        "Mastered up to this category\nmeans you have mastered the equal\n90% vocabulary of the Quran\n");
                holder.kategori_level.setVisibility(View.VISIBLE);
                holder.kategori_level.setTextColor(Color.parseColor("#41B1F9"));
                holder.row_kategori_level.setVisibility(View.VISIBLE);


            } else if (tabel.equals("Optional Words 1 - 25")) {

                // This label is shown, but the click listener has no toast for this name.
                holder.kategori_level.setText("\nOptional Words\n+350 words\n\nThis category consists of 350 words\n\n" +
                        "Mastered up to this category\nmeans you have mastered the equal\n100% of\nSurat Al-Fatihah & Al-Baqarah\n");
                holder.kategori_level.setVisibility(View.VISIBLE);
                holder.kategori_level.setTextColor(Color.parseColor("#C7F8AE"));
                holder.row_kategori_level.setVisibility(View.VISIBLE);

            } else {
                // Clearing and hiding here means a name outside the list shows only its title.
                holder.kategori_level.setText("");
                holder.kategori_level.setVisibility(View.GONE);
                holder.row_kategori_level.setVisibility(View.GONE);
                holder.row_top_kategori_level.setVisibility(View.GONE);
            }


            // This is a separate test after the chain. The name matches none of the branches
            // above, so its label stays hidden while the bottom divider appears.
            if (tabel.equals("Kata Kerja 1 - 25")) {

                holder.row_garis_paling_bawah.setVisibility(View.VISIBLE);


            }

        } else if (languagemodeSP.equals("bahasa")) {

            // Same names, colors and visibility rules as the English branch, with Indonesian
            // descriptions.
            if (tabel.equals("Kata 1 - 25")) {

                holder.kategori_level.setText("\n❖ Beginner Level ❖\n75 words (50% of Quran)\n\nKategori ini terdiri dari 75 kata\n" +
                        "berfrekuensi tinggi\n\n" +
                        "Cukup menghafal 75 kata dasar\nberfrekuensi tinggi\nberarti anda sudah menguasai setara\n50% kosakata Al Quran\n\n" +
                        "*Sempurnakan hafalanmu\ndengan menghafalkan juga\nPartikel Awalan & Kata Ganti Orang\ndi bawah ini\n");
                holder.kategori_level.setVisibility(View.VISIBLE);
                holder.kategori_level.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                holder.row_kategori_level.setVisibility(View.VISIBLE);
                holder.row_top_kategori_level.setVisibility(View.VISIBLE);


            } else if (tabel.equals("Kata 51 - 75")) {

                holder.kategori_level.setText("\n❖ Medium Beginner Level ❖\n+75 words (60% of Quran)\n\nKategori ini terdiri dari 75 kata\n" +
                        "berfrekuensi tinggi\n\n" +
                        "Menguasai hingga kategori ini\nberarti anda telah menguasai setara\n60% kosakata Al Quran\n");
                holder.kategori_level.setVisibility(View.VISIBLE);
                holder.kategori_level.setTextColor(Color.parseColor("#8FF05D"));
                holder.row_kategori_level.setVisibility(View.VISIBLE);

            } else if (tabel.equals("Kata 101 - 125")) {

                holder.kategori_level.setText("\n❖ High Beginner Level ❖\n+125 words (70% of Quran)\n\nKategori ini terdiri dari 125 kata\n" +
                        "berfrekuensi tinggi\n\n" +
                        "Menguasai hingga kategori ini\nberarti anda telah menguasai setara\n70% kosakata Al Quran\n");
                holder.kategori_level.setVisibility(View.VISIBLE);
                holder.kategori_level.setTextColor(Color.parseColor("#F9C72B"));
                holder.row_kategori_level.setVisibility(View.VISIBLE);

            } else if (tabel.equals("Kata 176 - 200")) {

                holder.kategori_level.setText("\n❖❖ Intermediate Level ❖❖\n+275 words (80% of Quran)\n\nKategori ini terdiri dari 275 kata\n" +
                        "berfrekuensi tinggi\n\n" +
                        "Menguasai hingga kategori ini\nberarti anda telah menguasai setara\n80% kosakata Al Quran\n");
                holder.kategori_level.setVisibility(View.VISIBLE);
                holder.kategori_level.setTextColor(Color.parseColor("#ED80AA"));
                holder.row_kategori_level.setVisibility(View.VISIBLE);


            } else if (tabel.equals("Kata 351 - 375")) {

                holder.kategori_level.setText("\n❖❖ Medium Intermediate Level ❖❖\n+300 words (86% of Quran)\n\nKategori ini terdiri dari 300 kata\n" +
                        "berfrekuensi tinggi\n\n" +
                        "Menguasai hingga kategori ini\nberarti anda telah menguasai setara\n86% kosakata Al Quran\n");
                holder.kategori_level.setVisibility(View.VISIBLE);
                holder.kategori_level.setTextColor(Color.parseColor("#9D91FB"));
                holder.row_kategori_level.setVisibility(View.VISIBLE);

            } else if (tabel.equals("Kata 551 - 575")) {

                holder.kategori_level.setText("\n❖❖ High Intermediate Level ❖❖\n+350 words (90% of Quran)\n\nKategori ini terdiri dari 350 kata\n" +
                        "berfrekuensi tinggi\n\n" +
                        "Menguasai hingga kategori ini\nberarti anda telah menguasai setara\n90% kosakata Al Quran\n");
                holder.kategori_level.setVisibility(View.VISIBLE);
                holder.kategori_level.setTextColor(Color.parseColor("#41B1F9"));
                holder.row_kategori_level.setVisibility(View.VISIBLE);


            } else if (tabel.equals("Optional Words 1 - 25")) {

                holder.kategori_level.setText("\nOptional Words\n+350 words\n\nKategori ini terdiri dari 350 kata\n\n" +
                        "Menguasai hingga kategori ini\nberarti anda telah mampu\nmemahami arti 100% dari\nSurat Al-Fatihah & Al-Baqarah\n");
                holder.kategori_level.setVisibility(View.VISIBLE);
                holder.kategori_level.setTextColor(Color.parseColor("#C7F8AE"));
                holder.row_kategori_level.setVisibility(View.VISIBLE);

            } else {
                // Same reset as in the English branch for names outside the milestone list.
                holder.kategori_level.setText("");
                holder.kategori_level.setVisibility(View.GONE);
                holder.row_kategori_level.setVisibility(View.GONE);
                holder.row_top_kategori_level.setVisibility(View.GONE);
            }


            // The bottom divider marks the same row in both languages.
            if (tabel.equals("Kata Kerja 1 - 25")) {

                holder.row_garis_paling_bawah.setVisibility(View.VISIBLE);


            }

        }

    }

    /**
     * Compares the raw name with the saved bookmark. On a match it rebuilds the displayed name
     * with leading spaces and a trailing star, and records the position so that the next tap can
     * refresh this row. If no bound row matches, posisitionstart keeps its old value.
     */
    private void bookmarklast(MyHolder myHolder, int position, String tabel) {
        //bookmark last selected
        SharedPreferences sharedPreferences = context.getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
        String mainkategorilast = sharedPreferences.getString("bookmarklast", "");
        if (tabel.equals(mainkategorilast)) {
            myHolder.tabel_kategori.setText("     " + replacenamestring_alternatif(replacenamestring(tabel)) + " ⭐");
            posisitionstart = position;
        }
    }

    private void kategori_mana_saja_yang_nongol(MyHolder myHolder, int position, String tabel) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
        // The stored section decides which slice of positions stays visible. A missing value
        // counts as "layoutbeginner".
        String kategori_terakhir = sharedPreferences.getString("bookmarklastmaincategory", "layoutbeginner");

        if (kategori_terakhir.equals("layoutbeginner")) {

            // "layoutbeginner" keeps positions 0 to 4, which is 5 rows. The ranges that follow are
            // 5 to 7, 8 to 12, 13 to 23, 24 to 35, 36 to 49 and 50 to 63, so the sections follow
            // one another with no overlap.
            if (position > 4) {
                myHolder.alllayout.setVisibility(View.GONE);
            }

            // Name text colors match the level colors used in kategorilevelhandle for the
            // section's milestone.
            myHolder.tabel_kategori.setTextColor(Color.parseColor("#41B1F9"));

        } else if (kategori_terakhir.equals("layoutmediumbeginner")) {

            // "layoutmediumbeginner" keeps 3 rows, positions 5 to 7. A row at position 4 is hidden
            // because 4 is less than 5.
            if (position < 5 || position > 7) {
                myHolder.alllayout.setVisibility(View.GONE);
            }

            myHolder.tabel_kategori.setTextColor(Color.parseColor("#8FF05D"));

        } else if (kategori_terakhir.equals("layouthighbeginner")) {

            // "layouthighbeginner" keeps positions 8 to 12, which is 5 rows.
            if (position < 8 || position > 12) {
                myHolder.alllayout.setVisibility(View.GONE);
            }

            myHolder.tabel_kategori.setTextColor(Color.parseColor("#F9C72B"));


        } else if (kategori_terakhir.equals("layoutintermediate")) {

            // "layoutintermediate" keeps positions 13 to 23, which is 11 rows.
            if (position < 13 || position > 23) {
                myHolder.alllayout.setVisibility(View.GONE);
            }

            myHolder.tabel_kategori.setTextColor(Color.parseColor("#ED80AA"));

        } else if (kategori_terakhir.equals("layoutmediumintermediate")) {

            // "layoutmediumintermediate" keeps positions 24 to 35, which is 12 rows.
            if (position < 24 || position > 35) {
                myHolder.alllayout.setVisibility(View.GONE);
            }

            myHolder.tabel_kategori.setTextColor(Color.parseColor("#9D91FB"));


        } else if (kategori_terakhir.equals("layouthighintermediate")) {

            // "layouthighintermediate" keeps positions 36 to 49, which is 14 rows.
            if (position < 36 || position > 49) {
                myHolder.alllayout.setVisibility(View.GONE);
            }

            myHolder.tabel_kategori.setTextColor(Color.parseColor("#41B1F9"));


        } else if (kategori_terakhir.equals("layoutoptional")) {

            // "layoutoptional" keeps positions 50 to 63, which is 14 rows. An unrecognized section
            // hides nothing and leaves the name color unchanged.
            if (position < 50 || position > 63) {
                myHolder.alllayout.setVisibility(View.GONE);
            }

            myHolder.tabel_kategori.setTextColor(Color.parseColor("#C7F8AE"));

        }

    }


}
