/*
 * Runs a word-matching game: it loads one category's word and definition pairs from Firebase
 * Realtime Database, shuffles them, and shows up to five words in a left column of buttons and
 * their definitions, in a separate random order, in a right column. onCreate wires the views, bar
 * colors and title, then getalldata reads the category once and hands control to gamestart, which
 * builds a round from the first five entries of gamearray. Each tap records that side's selection
 * in shared fields and calls comparejawaban, which hides both buttons of a correct pair. When no
 * button is left shown, comparejawaban drops the five played entries and starts the next round, or
 * shows a win message and closes the screen once five or fewer entries remain.
 */
package com.talsavio.kosakataquran;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.talsavio.kosakataquran.models.StudyListModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PlayMatching_variasi extends AppCompatActivity {

    /**
     * bkiri1..5 form the left column, which holds words, and bkanan1..5 form the right column,
     * which holds definitions. Slot n on one side has no link to slot n on the other, because
     * gamestart shuffles each side separately.
     */
    Button bkiri1,bkiri2,bkiri3,bkiri4,bkiri5,bkanan1,bkanan2,bkanan3,bkanan4,bkanan5;

    /**
     * Obtained when the activity object is constructed, before onCreate runs. getalldata builds
     * its reference from it.
     */
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    /**
     * Holds one deserialized model per database child. onDataChange clears it before refilling, so
     * a repeated callback does not append duplicates.
     */
    List<StudyListModel> studyListModel;
    /**
     * Created in initviews, shown while the category loads, and dismissed in both the success and
     * the failure callback.
     */
    ProgressDialog pd;

    TextView judulkategori;
    /**
     * Loaded from the assets in onCreate. It is applied to the title and, in setbuttontext, to the
     * five left buttons only; the right buttons keep the layout's font.
     */
    Typeface face;
    /**
     * Category name taken from the launching intent. It is used for the visible title and, with
     * slashes escaped, as a database key.
     */
    String kategori_intent_lempar;

    LinearLayout linearrokiri;
    /**
     * Height of the left column in pixels, measured after the first layout pass and then reduced
     * by 50 before it is split among five buttons.
     */
    Integer linearrokiriheight;

    /**
     * Shuffled list of two-element lists, each holding the normalized word at index 0 and the
     * definition at index 1. Indices 0 to 4 are always the current round, and the list shrinks by
     * five after each finished round.
     */
    ArrayList<List<String>> gamearray;

    /**
     * For each side, the status field holds the selected button's field name and the text field
     * holds its label. Both are "" when nothing is selected on that side.
     */
    String status_button_kiri_click, text_button_kiri_click;
    String status_button_kanan_click, text_button_kanan_click;

    /**
     * Words and definitions of the current round, each shuffled on its own so their positions do
     * not line up.
     */
    ArrayList<String> arraykiri, arraykanan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_matching);

        set_app_life_cycle();

        // Must run before hidebuttons, initjudul and resize_button, which dereference the button,
        // title and layout fields that stay null until found here.
        initviews();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        navstatbarcolor();

        // GONE keeps every button from taking space or showing placeholder text until data
        // arrives. showbuttons later switches the needed ones to VISIBLE.
        hidebuttons();

        initjudul();

        // Registers a one-shot layout listener, so the resizing itself happens after the first
        // layout pass, not during onCreate.
        resize_button();//memperlebar height button

        // Both lists are created before getalldata, because its asynchronous callback clears and
        // fills them.
        studyListModel = new ArrayList<>();

        gamearray = new ArrayList<>();

        // Loaded before the data request so that face is set by the time setbuttontext applies it
        // in the callback.
        face = Typeface.createFromAsset(getApplicationContext().getAssets(), "default.ttf");

        judulkategori.setTypeface(face);

        getalldata();

    }

    /**
     * Registers an AppLifecycleObserver with the process-wide lifecycle only while its static
     * fresh flag is true. An observer object is built on every call even when it is not
     * registered, and any exception is swallowed so the screen still opens.
     */
    private void set_app_life_cycle() {
        try{
            AppLifecycleObserver appLifecycleObserver = new AppLifecycleObserver();

            boolean isFresh = AppLifecycleObserver.fresh;

            if(isFresh){
                ProcessLifecycleOwner.get().getLifecycle().addObserver(appLifecycleObserver);
            }
        }catch (Exception e){

        }

    }

    private void initviews() {
        bkiri1 = findViewById(R.id.bkiri1);
        bkiri2 = findViewById(R.id.bkiri2);
        bkiri3 = findViewById(R.id.bkiri3);
        bkiri4 = findViewById(R.id.bkiri4);
        bkiri5 = findViewById(R.id.bkiri5);

        bkanan1 = findViewById(R.id.bkanan1);
        bkanan2 = findViewById(R.id.bkanan2);
        bkanan3 = findViewById(R.id.bkanan3);
        bkanan4 = findViewById(R.id.bkanan4);
        bkanan5 = findViewById(R.id.bkanan5);

        judulkategori = findViewById(R.id.judulkategori);

        linearrokiri = findViewById(R.id.linearrokiri);

        pd = new ProgressDialog(PlayMatching_variasi.this,R.style.AppCompatAlertDialogStyle);
    }

    /**
     * Picks the bar colors from the saved uistatus and the system night mode. DARK always gives
     * black, LIGHT always gives the primary color, and an empty or missing value follows the
     * system: black at night, primary by day. Any other stored value, an undefined night mode, or
     * an API level below 21 leaves the bars unchanged.
     */
    private void navstatbarcolor() {

        SharedPreferences prefuistatus = getSharedPreferences("modeuidata", MODE_PRIVATE);
        String uistatus = prefuistatus.getString("uistatus", "");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            switch (getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                case Configuration.UI_MODE_NIGHT_YES:

                    if (uistatus.equals("DARK")){
                        getWindow().setNavigationBarColor(ContextCompat.getColor(PlayMatching_variasi.this,R.color.colorBlack));
                        getWindow().setStatusBarColor(ContextCompat.getColor(PlayMatching_variasi.this,R.color.colorBlack));
                    }else if (uistatus.equals("LIGHT")){
                        getWindow().setNavigationBarColor(ContextCompat.getColor(PlayMatching_variasi.this,R.color.colorPrimary));
                        getWindow().setStatusBarColor(ContextCompat.getColor(PlayMatching_variasi.this,R.color.colorPrimary));
                    }else if (uistatus.equals("")){
                        getWindow().setNavigationBarColor(ContextCompat.getColor(PlayMatching_variasi.this,R.color.colorBlack));
                        getWindow().setStatusBarColor(ContextCompat.getColor(PlayMatching_variasi.this,R.color.colorBlack));
                    }

                    break;
                case Configuration.UI_MODE_NIGHT_NO:
                    if (uistatus.equals("DARK")){
                        getWindow().setNavigationBarColor(ContextCompat.getColor(PlayMatching_variasi.this,R.color.colorBlack));
                        getWindow().setStatusBarColor(ContextCompat.getColor(PlayMatching_variasi.this,R.color.colorBlack));
                    }else if (uistatus.equals("LIGHT")){
                        getWindow().setNavigationBarColor(ContextCompat.getColor(PlayMatching_variasi.this,R.color.colorPrimary));
                        getWindow().setStatusBarColor(ContextCompat.getColor(PlayMatching_variasi.this,R.color.colorPrimary));
                    }else if (uistatus.equals("")){
                        getWindow().setNavigationBarColor(ContextCompat.getColor(PlayMatching_variasi.this,R.color.colorPrimary));
                        getWindow().setStatusBarColor(ContextCompat.getColor(PlayMatching_variasi.this,R.color.colorPrimary));
                    }
                    break;
            }

        }
    }

    /**
     * Hides all ten buttons before any data exists. If the category has no entries, they stay
     * GONE, because neither setbuttontext nor showbuttons has a branch for size zero.
     */
    private void hidebuttons() {
        bkiri1.setVisibility(View.GONE);
        bkiri2.setVisibility(View.GONE);
        bkiri3.setVisibility(View.GONE);
        bkiri4.setVisibility(View.GONE);
        bkiri5.setVisibility(View.GONE);

        bkanan1.setVisibility(View.GONE);
        bkanan2.setVisibility(View.GONE);
        bkanan3.setVisibility(View.GONE);
        bkanan4.setVisibility(View.GONE);
        bkanan5.setVisibility(View.GONE);
    }

    /**
     * Requires the intent to carry the "kategori_lempar" extra, since contains is called on it
     * directly.
     */
    private void initjudul() {
        Intent intent = getIntent();
        kategori_intent_lempar = intent.getStringExtra("kategori_lempar");

        // only the displayed title is translated; the original category is kept for the database path
        String judul = kategori_intent_lempar;
        // "Kerja" is tested first because "Kata Kerja" also contains "Kata". Example: "Kata Kerja
        // Dasar" becomes "Verbs Dasar", while "Kata Benda" becomes "Words Benda". Testing "Kata"
        // first would turn the first title into "Words Kerja".
        if (kategori_intent_lempar.contains("Kerja")){
            judul = kategori_intent_lempar.replace("Kata Kerja","Verbs");
        }else if (kategori_intent_lempar.contains("Kata")){
            judul = kategori_intent_lempar.replace("Kata","Words");
        }

        judulkategori.setText(judul);
    }

    /**
     * Sizes all ten buttons from the measured left-column height, so that five buttons fill that
     * column on any screen.
     */
    private void resize_button() {

        final View activityRootView = getWindow().getDecorView().getRootView();
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                // Removed on the first callback, so later layout passes caused by text or
                // visibility changes do not resize the buttons again.
                activityRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                linearrokiriheight = linearrokiri.getHeight();

                // Reserves 50 pixels and gives each button a fifth of the rest, using integer
                // division. Example: 1053 - 50 = 1003, and 1003 / 5 = 200 pixels per button.
                // setHeight takes pixels.
                linearrokiriheight = linearrokiriheight - 50;

                bkiri1.setHeight(linearrokiriheight/5);
                bkiri2.setHeight(linearrokiriheight/5);
                bkiri3.setHeight(linearrokiriheight/5);
                bkiri4.setHeight(linearrokiriheight/5);
                bkiri5.setHeight(linearrokiriheight/5);

                bkanan1.setHeight(linearrokiriheight/5);
                bkanan2.setHeight(linearrokiriheight/5);
                bkanan3.setHeight(linearrokiriheight/5);
                bkanan4.setHeight(linearrokiriheight/5);
                bkanan5.setHeight(linearrokiriheight/5);

            }
        });

    }

    /**
     * Reads the whole category once, builds gamearray from it, and starts the first round. Failure
     * leaves every button hidden and shows the error text.
     */
    private void getalldata() {
        pd.setMessage("Loading game data..");
        pd.show();

        // The table name comes from preferences, with "Tabel_variasi" as default. Slashes in the
        // category are replaced because child() treats "/" as a path separator, which would
        // otherwise split one category into nested keys. The words live under the "kata" child.
        DatabaseReference reference = database.getReference(getSharedPreferences("modeuidata", MODE_PRIVATE).getString("languagetabel_variasi", "Tabel_variasi")).child(kategori_intent_lempar.replaceAll("/", "%2F")).child("kata");
        // Keeps this location mirrored in the local cache, so a later visit can be served even
        // without a fresh network read.
        reference.keepSynced(true);
        // A single-value read. Changes made in the database after it completes do not restart or
        // alter the running game.
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                studyListModel.clear();
                gamearray.clear();

                //olah data dari child root.

                for (DataSnapshot child : dataSnapshot.getChildren()){

                    // Every child must map to StudyListModel with a non-null word, since fix
                    // dereferences it straight away.
                    StudyListModel smodel = child.getValue(StudyListModel.class);
                    studyListModel.add(smodel);

                    // Only the word goes through fix. The definition is stored exactly as read,
                    // and gamestart and comparejawaban both rely on this index order.
                    gamearray.add(Arrays.asList(
                            fix(smodel.getKata()),
                            smodel.getDefinisi()
                    ));

                }

                pd.dismiss();

                // Shuffled once per load. Each round then takes the next consecutive block of five
                // in this order, so every entry is played exactly once.
                Collections.shuffle(gamearray);//acak list gamearray
                gamestart();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                //error handler
                pd.dismiss();
                // No round starts on failure, and the activity stays open with its buttons hidden.
                Toast.makeText(PlayMatching_variasi.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs after the data loads and again after each finished round. The order of its steps
     * matters: colors are reset, the round's lists are built and shuffled, the buttons are filled
     * and shown, and the selection state is reset.
     */
    private void gamestart() {

        // Needed because the last round's selected buttons keep their highlight color even after
        // being hidden by a match.
        setdefaultbuttoncolor();//buttons background color back to default color

        arraykiri = new ArrayList<>();
        arraykanan = new ArrayList<>();

        // Takes min(5, size) entries from the front. Example: with 7 entries left, it takes
        // indices 0 to 4; with 2 left, it takes indices 0 and 1.
        if (gamearray.size() >= 5){
            for (int x=0; x<5; x++){
                arraykiri.add(gamearray.get(x).get(0));
                arraykanan.add(gamearray.get(x).get(1));
            }
        }else {
            for (int x=0; x<gamearray.size(); x++){
                arraykiri.add(gamearray.get(x).get(0));
                arraykanan.add(gamearray.get(x).get(1));
            }
        }

        // Each side is shuffled independently, so the word at left slot 1 usually does not pair
        // with the definition at right slot 1.
        Collections.shuffle(arraykiri);
        Collections.shuffle(arraykanan);

        setbuttontext();

        // Re-registering the listeners also resets both selection fields to "", so a choice made
        // in the previous round cannot combine with a tap in the new one.
        handle_kiri_button_clicks();

        handle_kanan_button_clicks();

    }

    private void setdefaultbuttoncolor() {
        bkiri1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));
        bkiri2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));
        bkiri3.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));
        bkiri4.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));
        bkiri5.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));

        bkanan1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));
        bkanan2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));
        bkanan3.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));
        bkanan4.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));
        bkanan5.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));
    }

    /**
     * Branches on gamearray.size(). gamestart took min(size, 5) entries, so every get index here
     * stays within arraykiri and arraykanan. Unused slots become INVISIBLE rather than GONE, so
     * the used buttons keep their positions in the column.
     */
    private void setbuttontext() {

        //kiri
        if (gamearray.size() == 1){

            bkiri1.setText(arraykiri.get(0));
            bkiri2.setVisibility(View.INVISIBLE);
            bkiri3.setVisibility(View.INVISIBLE);
            bkiri4.setVisibility(View.INVISIBLE);
            bkiri5.setVisibility(View.INVISIBLE);

        }else if (gamearray.size() == 2){

            bkiri1.setText(arraykiri.get(0));
            bkiri2.setText(arraykiri.get(1));
            bkiri3.setVisibility(View.INVISIBLE);
            bkiri4.setVisibility(View.INVISIBLE);
            bkiri5.setVisibility(View.INVISIBLE);

        }else if (gamearray.size() == 3){

            bkiri1.setText(arraykiri.get(0));
            bkiri2.setText(arraykiri.get(1));
            bkiri3.setText(arraykiri.get(2));
            bkiri4.setVisibility(View.INVISIBLE);
            bkiri5.setVisibility(View.INVISIBLE);

        }else if (gamearray.size() == 4){

            bkiri1.setText(arraykiri.get(0));
            bkiri2.setText(arraykiri.get(1));
            bkiri3.setText(arraykiri.get(2));
            bkiri4.setText(arraykiri.get(3));
            bkiri5.setVisibility(View.INVISIBLE);

        }else if (gamearray.size() >= 5){

            bkiri1.setText(arraykiri.get(0));
            bkiri2.setText(arraykiri.get(1));
            bkiri3.setText(arraykiri.get(2));
            bkiri4.setText(arraykiri.get(3));
            bkiri5.setText(arraykiri.get(4));

        }

        //kanan
        if (gamearray.size() == 1){

            bkanan1.setText(arraykanan.get(0));
            bkanan2.setVisibility(View.INVISIBLE);
            bkanan3.setVisibility(View.INVISIBLE);
            bkanan4.setVisibility(View.INVISIBLE);
            bkanan5.setVisibility(View.INVISIBLE);

        }else if (gamearray.size() == 2){

            bkanan1.setText(arraykanan.get(0));
            bkanan2.setText(arraykanan.get(1));
            bkanan3.setVisibility(View.INVISIBLE);
            bkanan4.setVisibility(View.INVISIBLE);
            bkanan5.setVisibility(View.INVISIBLE);

        }else if (gamearray.size() == 3){

            bkanan1.setText(arraykanan.get(0));
            bkanan2.setText(arraykanan.get(1));
            bkanan3.setText(arraykanan.get(2));
            bkanan4.setVisibility(View.INVISIBLE);
            bkanan5.setVisibility(View.INVISIBLE);

        }else if (gamearray.size() == 4){

            bkanan1.setText(arraykanan.get(0));
            bkanan2.setText(arraykanan.get(1));
            bkanan3.setText(arraykanan.get(2));
            bkanan4.setText(arraykanan.get(3));
            bkanan5.setVisibility(View.INVISIBLE);

        }else if (gamearray.size() >= 5){

            bkanan1.setText(arraykanan.get(0));
            bkanan2.setText(arraykanan.get(1));
            bkanan3.setText(arraykanan.get(2));
            bkanan4.setText(arraykanan.get(3));
            bkanan5.setText(arraykanan.get(4));

        }

        bkiri1.setTypeface(face);
        bkiri2.setTypeface(face);
        bkiri3.setTypeface(face);
        bkiri4.setTypeface(face);
        bkiri5.setTypeface(face);

        // Makes the filled slots visible again, which also restores buttons hidden by matches in
        // the previous round.
        showbuttons();

    }

    /**
     * Applied to every word before it enters gamearray. Both the button label and the stored pair
     * come from this one output, so the equals check in comparejawaban compares identical strings.
     * replaceAll treats each first argument as a regular expression, so a new pattern that
     * contains characters such as . or ( would need quoting.
     */
    private String fix(String input){

        input = input.replaceAll("\u0627\u0644\u0640\u0644\u064e\u0651\u0640\u0647","\u0627\u0644\u0644\u0651\u0670\u0647");
        input = input.replaceAll("\u0644\u0650\u0640\u0644\u064e\u0651\u0640\u0647","\u0644\u0650\u0644\u0651\u0670\u0647");
        input = input.replaceAll("\u0627\u0644\u0644\u0651\u064e\u0647","\u0627\u0644\u0644\u0651\u0670\u0647");
        input = input.replaceAll("\u0644\u0650\u0644\u0651\u064e\u0647","\u0644\u0650\u0644\u0651\u0670\u0647");
        input = input.replaceAll("\u0671","\u0627");//alif bungkuk ke alif biasa
        input = input.replaceAll("\u064e\u0670","\u0670");//khusus sp, menghindari bedanya.
        input = input.replaceAll("\u0623","\u0627");
        input = input.replaceAll("\u0625","\u0627");

        return input;
    }

    /**
     * Shows the first min(size, 5) buttons on each side and keeps the rest INVISIBLE, mirroring
     * the slot counts used in setbuttontext.
     */
    private void showbuttons() {

        if (gamearray.size() == 1){

            bkiri1.setVisibility(View.VISIBLE);
            bkiri2.setVisibility(View.INVISIBLE);
            bkiri3.setVisibility(View.INVISIBLE);
            bkiri4.setVisibility(View.INVISIBLE);
            bkiri5.setVisibility(View.INVISIBLE);

        }else if (gamearray.size() == 2){

            bkiri1.setVisibility(View.VISIBLE);
            bkiri2.setVisibility(View.VISIBLE);
            bkiri3.setVisibility(View.INVISIBLE);
            bkiri4.setVisibility(View.INVISIBLE);
            bkiri5.setVisibility(View.INVISIBLE);

        }else if (gamearray.size() == 3){

            bkiri1.setVisibility(View.VISIBLE);
            bkiri2.setVisibility(View.VISIBLE);
            bkiri3.setVisibility(View.VISIBLE);
            bkiri4.setVisibility(View.INVISIBLE);
            bkiri5.setVisibility(View.INVISIBLE);

        }else if (gamearray.size() == 4){

            bkiri1.setVisibility(View.VISIBLE);
            bkiri2.setVisibility(View.VISIBLE);
            bkiri3.setVisibility(View.VISIBLE);
            bkiri4.setVisibility(View.VISIBLE);
            bkiri5.setVisibility(View.INVISIBLE);

        }else if (gamearray.size() >= 5){

            bkiri1.setVisibility(View.VISIBLE);
            bkiri2.setVisibility(View.VISIBLE);
            bkiri3.setVisibility(View.VISIBLE);
            bkiri4.setVisibility(View.VISIBLE);
            bkiri5.setVisibility(View.VISIBLE);

        }

        if (gamearray.size() == 1){

            bkanan1.setVisibility(View.VISIBLE);
            bkanan2.setVisibility(View.INVISIBLE);
            bkanan3.setVisibility(View.INVISIBLE);
            bkanan4.setVisibility(View.INVISIBLE);
            bkanan5.setVisibility(View.INVISIBLE);

        }else if (gamearray.size() == 2){

            bkanan1.setVisibility(View.VISIBLE);
            bkanan2.setVisibility(View.VISIBLE);
            bkanan3.setVisibility(View.INVISIBLE);
            bkanan4.setVisibility(View.INVISIBLE);
            bkanan5.setVisibility(View.INVISIBLE);

        }else if (gamearray.size() == 3){

            bkanan1.setVisibility(View.VISIBLE);
            bkanan2.setVisibility(View.VISIBLE);
            bkanan3.setVisibility(View.VISIBLE);
            bkanan4.setVisibility(View.INVISIBLE);
            bkanan5.setVisibility(View.INVISIBLE);

        }else if (gamearray.size() == 4){

            bkanan1.setVisibility(View.VISIBLE);
            bkanan2.setVisibility(View.VISIBLE);
            bkanan3.setVisibility(View.VISIBLE);
            bkanan4.setVisibility(View.VISIBLE);
            bkanan5.setVisibility(View.INVISIBLE);

        }else if (gamearray.size() >= 5){

            bkanan1.setVisibility(View.VISIBLE);
            bkanan2.setVisibility(View.VISIBLE);
            bkanan3.setVisibility(View.VISIBLE);
            bkanan4.setVisibility(View.VISIBLE);
            bkanan5.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Gives each left button a listener that records it as the left choice, highlights it, returns
     * the other four left buttons to the default color, and runs comparejawaban.
     */
    private void handle_kiri_button_clicks() {

        // Reset each round so no left button counts as selected when the round begins.
        status_button_kiri_click = "";
        text_button_kiri_click = "";

        bkiri1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap on the already selected button does nothing; it neither clears the
                // choice nor repeats the comparison.
                if (!status_button_kiri_click.equals("bkiri1")){
                    status_button_kiri_click = "bkiri1";

                    text_button_kiri_click = bkiri1.getText().toString();

                    bkiri1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButtonHighlight));
                    bkiri2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));
                    bkiri3.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));
                    bkiri4.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));
                    bkiri5.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));

                    comparejawaban();

                }
            }
        });

        bkiri2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!status_button_kiri_click.equals("bkiri2")){
                    status_button_kiri_click = "bkiri2";

                    text_button_kiri_click = bkiri2.getText().toString();

                    bkiri2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButtonHighlight));
                    bkiri1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));
                    bkiri3.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));
                    bkiri4.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));
                    bkiri5.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));

                    comparejawaban();

                }
            }
        });

        bkiri3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!status_button_kiri_click.equals("bkiri3")){
                    status_button_kiri_click = "bkiri3";

                    text_button_kiri_click = bkiri3.getText().toString();

                    bkiri3.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButtonHighlight));
                    bkiri1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));
                    bkiri2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));
                    bkiri4.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));
                    bkiri5.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));

                    comparejawaban();

                }
            }
        });

        bkiri4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!status_button_kiri_click.equals("bkiri4")){
                    status_button_kiri_click = "bkiri4";

                    text_button_kiri_click = bkiri4.getText().toString();

                    bkiri4.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButtonHighlight));
                    bkiri1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));
                    bkiri2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));
                    bkiri3.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));
                    bkiri5.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));

                    comparejawaban();

                }
            }
        });

        bkiri5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!status_button_kiri_click.equals("bkiri5")){
                    status_button_kiri_click = "bkiri5";

                    text_button_kiri_click = bkiri5.getText().toString();

                    bkiri5.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButtonHighlight));
                    bkiri1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));
                    bkiri2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));
                    bkiri3.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));
                    bkiri4.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));

                    comparejawaban();

                }
            }
        });
    }

    /**
     * Mirrors the left-side handler for the right column, keeping its own selection fields. A
     * choice on one side never changes the other side's highlight.
     */
    private void handle_kanan_button_clicks() {

        status_button_kanan_click = "";
        text_button_kanan_click = "";

        bkanan1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap on the already selected right button does nothing.
                if (!status_button_kanan_click.equals("bkanan1")){
                    status_button_kanan_click = "bkanan1";

                    text_button_kanan_click = bkanan1.getText().toString();

                    bkanan1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButtonHighlight));
                    bkanan2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));
                    bkanan3.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));
                    bkanan4.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));
                    bkanan5.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));

                    comparejawaban();

                }
            }
        });

        bkanan2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!status_button_kanan_click.equals("bkanan2")){
                    status_button_kanan_click = "bkanan2";

                    text_button_kanan_click = bkanan2.getText().toString();

                    bkanan2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButtonHighlight));
                    bkanan1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));
                    bkanan3.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));
                    bkanan4.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));
                    bkanan5.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));

                    comparejawaban();

                }
            }
        });

        bkanan3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!status_button_kanan_click.equals("bkanan3")){
                    status_button_kanan_click = "bkanan3";

                    text_button_kanan_click = bkanan3.getText().toString();

                    bkanan3.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButtonHighlight));
                    bkanan1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));
                    bkanan2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));
                    bkanan4.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));
                    bkanan5.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));

                    comparejawaban();

                }
            }
        });

        bkanan4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!status_button_kanan_click.equals("bkanan4")){
                    status_button_kanan_click = "bkanan4";

                    text_button_kanan_click = bkanan4.getText().toString();

                    bkanan4.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButtonHighlight));
                    bkanan1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));
                    bkanan2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));
                    bkanan3.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));
                    bkanan5.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));

                    comparejawaban();

                }
            }
        });

        bkanan5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!status_button_kanan_click.equals("bkanan5")){
                    status_button_kanan_click = "bkanan5";

                    text_button_kanan_click = bkanan5.getText().toString();

                    bkanan5.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButtonHighlight));
                    bkanan1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));
                    bkanan2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));
                    bkanan3.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));
                    bkanan4.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPlayButton));

                    comparejawaban();

                }
            }
        });

    }

    /**
     * Called after every new choice on either side. If the other side has no choice yet, its text
     * is "" and nothing matches unless a stored word or definition is itself empty.
     */
    private void comparejawaban() {

        for (int i = 0; i<gamearray.size(); i++){
            // Searches all of gamearray, not only the current round. A pair is accepted when any
            // entry holds exactly both labels, so a word listed twice with different definitions
            // is accepted with either one. The selection fields are not cleared after a match, so
            // the hidden buttons stay recorded as the current choices until the next tap or round.
            if (gamearray.get(i).get(0).equals(text_button_kiri_click) && gamearray.get(i).get(1).equals(text_button_kanan_click)){
                //set invisble

                if (status_button_kiri_click.equals("bkiri1")) bkiri1.setVisibility(View.INVISIBLE);
                if (status_button_kiri_click.equals("bkiri2")) bkiri2.setVisibility(View.INVISIBLE);
                if (status_button_kiri_click.equals("bkiri3")) bkiri3.setVisibility(View.INVISIBLE);
                if (status_button_kiri_click.equals("bkiri4")) bkiri4.setVisibility(View.INVISIBLE);
                if (status_button_kiri_click.equals("bkiri5")) bkiri5.setVisibility(View.INVISIBLE);

                if (status_button_kanan_click.equals("bkanan1")) bkanan1.setVisibility(View.INVISIBLE);
                if (status_button_kanan_click.equals("bkanan2")) bkanan2.setVisibility(View.INVISIBLE);
                if (status_button_kanan_click.equals("bkanan3")) bkanan3.setVisibility(View.INVISIBLE);
                if (status_button_kanan_click.equals("bkanan4")) bkanan4.setVisibility(View.INVISIBLE);
                if (status_button_kanan_click.equals("bkanan5")) bkanan5.setVisibility(View.INVISIBLE);

                //cek semua visible tidak, kalau tidak, remove dari gamearray sebanyak 5 item

                if (bkiri1.isShown() || bkiri2.isShown() || bkiri3.isShown() || bkiri4.isShown() || bkiri5.isShown()
                        || bkanan1.isShown() || bkanan2.isShown() || bkanan3.isShown() || bkanan4.isShown() || bkanan5.isShown()){
                    //biarkan
                }else{
                    // This branch is reached only when isShown is false for all ten buttons,
                    // meaning every pair of the round has been matched. With more than five
                    // entries left, the played block at indices 0 to 4 is dropped. Example: 12
                    // entries leave 7, then 2, and then 2 - 5 is not above zero, so the player
                    // wins. Exactly 5 entries go straight to the win branch.
                    if (gamearray.size() - 5 > 0){

                        // Each remove(0) shifts the list left, so five removals from the front
                        // discard indices 0 to 4 of the finished round.
                        for (int j=0; j<5; j++) gamearray.remove(0);

                        // gamestart resets both selection fields to "", so the remaining loop
                        // iterations match nothing in the new round.
                        gamestart();

                    }else{
                        // this refers to the activity here, because the method is not inside a
                        // listener class. finish then ends the screen after the last round.
                        Toast.makeText(this, "\ud83c\udfc6 YOU WIN \ud83c\udfc6", Toast.LENGTH_LONG).show();
                        finish();
                    }


                }

            }
        }
    }

}
