/*
 * Loads a list of study tables from Firebase Realtime Database into a RecyclerView, scrolls to the
 * last bookmarked table, and closes itself with a toast when the server holds fewer entries than
 * the chosen level needs. It also colours the system bars from the saved theme, prepares an
 * interstitial ad for free users and runs in-app purchases of the pro upgrade. Most decisions read
 * the private "modeuidata" preferences: "appalias" (pub, intnoinpt or int) selects billing, ad and
 * product IDs, and "appprostatus" holds free or pro. A completed or restored purchase writes "pro"
 * back into those preferences and into the user's node under "Users".
 */
package com.talsavio.kosakataquran;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.talsavio.kosakataquran.adapters.StudyTabelAdapter;
import com.talsavio.kosakataquran.models.StudyTableModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class StudyTable extends AppCompatActivity implements BillingProcessor.IBillingHandler {
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    FirebaseAuth mAuth = FirebaseAuth.getInstance();
    RecyclerView recyclerView;
    List<StudyTableModel> studyTabelModels;
    StudyTabelAdapter studyTabelAdapter;
    ProgressDialog progressDialog;
    String kategori_studi_lempar;
    //interstitial ads
    private InterstitialAd mInterstitialAd;
    /**
     * Created only when "appalias" is "pub" or "intnoinpt"; for "int" it stays null, so every use
     * of it below sits inside the same alias check.
     */
    BillingProcessor billingProcessor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_table);
        // Ads are prepared before the list loads because the adapter built in getAllList receives
        // mInterstitialAd; when no ad was created it receives null.
        set_app_life_cycle();
        admobprepare();
        init_billing();
        progressDialog = new ProgressDialog(this,R.style.AppCompatAlertDialogStyle);
        navstatbarcolor();


        initrecyclerview();
        // The list must exist before the database callback fills it; the dialog created above is
        // likewise shown by getAllList.
        studyTabelModels = new ArrayList<>();
        getAllList();
    }

    /**
     * Both paying modes build the processor the same way with the license key; the "int" mode gets
     * no processor, so billing callbacks never fire there.
     */
    private void init_billing() {
        SharedPreferences shared_alias = getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
        String kategori_premium = shared_alias.getString("appalias", "pub");

        if(kategori_premium.equals("pub")) {
            billingProcessor = new BillingProcessor(StudyTable.this, "YOUR_GOOGLE_PLAY_LICENSE_KEY", this);
            billingProcessor.initialize();
        } else if(kategori_premium.equals("intnoinpt")) {
            billingProcessor = new BillingProcessor(StudyTable.this, "YOUR_GOOGLE_PLAY_LICENSE_KEY", this);
            billingProcessor.initialize();
        }
        else if(kategori_premium.equals("int")){

        }
    }

    /**
     * Registers an AppLifecycleObserver with the whole process lifecycle, only while its static
     * fresh flag is set, so recreating this screen does not keep adding observers.
     */
    private void set_app_life_cycle() {
        try {
            AppLifecycleObserver observer = new AppLifecycleObserver();
            if(AppLifecycleObserver.fresh) {
                ProcessLifecycleOwner.get().getLifecycle().addObserver(observer);
            }

        }catch (Exception e){}
    }

    /**
     * Ads load only for the "pub" or "intnoinpt" modes and only while "appprostatus" is "free"; a
     * "pro" user or the "int" mode leaves mInterstitialAd null.
     */
    private void admobprepare(){
        //integrasi promosi iklan admob
        SharedPreferences shared_alias = getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
        String kategori_iklan = shared_alias.getString("appalias", "pub");

        if(kategori_iklan.equals("pub")){
            //tampilan mode publish
            String app_status_payment = shared_alias.getString("appprostatus","free");
            if (app_status_payment.equals("pro")){
            }
            else if(app_status_payment.equals("free")){
                //load interstitiial ads
                MobileAds.initialize(StudyTable.this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
                // The interstitial starts loading now so it can be ready by the time the adapter
                // wants to show it.
                mInterstitialAd = new InterstitialAd(this);
                mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

        }
        else if(kategori_iklan.equals("int")){
        }
        else if(kategori_iklan.equals("intnoinpt")){
            // Same free/pro gate as the "pub" branch, but with a different ad unit ID.
            String app_status_payment = shared_alias.getString("appprostatus","free");
            if (app_status_payment.equals("pro")){

            }
            else if(app_status_payment.equals("free")){
                MobileAds.initialize(StudyTable.this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
                //internatial test (admob)
                mInterstitialAd = new InterstitialAd(this);
                mInterstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

        }
    }

    /**
     * Stored "uistatus" wins over the system night mode: DARK gives black bars, LIGHT gives
     * primary-colour bars, and an empty value follows the system (night off gives primary, night
     * on gives black). Any other stored value leaves the bars untouched.
     */
    private void navstatbarcolor() {
        SharedPreferences sharedPreferences = getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
        String uimode = sharedPreferences.getString("uistatus", "");

        // Bar colour setters exist only from Lollipop on, so older devices keep the default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // Masking uiMode keeps only the night bits, so the switch matches exactly NIGHT_NO or
            // NIGHT_YES; NIGHT_UNDEFINED falls through and changes nothing.
            int currentNightMode = getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            switch (currentNightMode) {
                case Configuration.UI_MODE_NIGHT_NO:
                    if(uimode.equals("DARK")){
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorBlack));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorBlack));
                    }
                    else if(uimode.equals("LIGHT")){
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    }
                    else if(uimode.equals("")){
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    }

                    break;
                case Configuration.UI_MODE_NIGHT_YES:
                    if(uimode.equals("DARK")){
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorBlack));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorBlack));
                    }
                    else if(uimode.equals("LIGHT")){
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    }
                    else if(uimode.equals("")){
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorBlack));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorBlack));
                    }

                    break;
            }
        }
    }

    private void initrecyclerview(){
        recyclerView = (RecyclerView) findViewById(R.id.studyTableRV);
        // Lets the RecyclerView skip re-measuring itself when item contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
    }

    /**
     * Reads the node named by "languagetabel" (default "Tabel"), sorted by each child's
     * "NamaSingkat", in a single read, then rebuilds the list and checks it holds enough entries
     * for the saved level.
     */
    private void getAllList(){
        progressDialog.setMessage("Loading server data..");
        progressDialog.show();
        SharedPreferences shared1 = getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
        String   kategori_tabel = shared1.getString("languagetabel", "Tabel");
        Query mLaporansQuery =database.getReference(kategori_tabel).orderByChild("NamaSingkat");
        // Keeps the local cache of this query in sync, so the reads repeated from onResume can be
        // answered from the device copy.
        mLaporansQuery.keepSynced(true);
        mLaporansQuery.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A missing or empty node means there is nothing to study, so the screen closes
                // right away.
                if (dataSnapshot.getValue()==null){
                    Toast.makeText(StudyTable.this, "Sorry, the data not yet available \uD83D\uDE22", Toast.LENGTH_SHORT).show();
                    finish();
                }
                else {
                    // Cleared first because onCreate and onResume both call getAllList on launch;
                    // without this every reload would append duplicate rows.
                    studyTabelModels.clear();
                    int pos = 0;
                    for (DataSnapshot dss:dataSnapshot.getChildren()){
                        StudyTableModel model = dss.getValue(StudyTableModel.class);
                        studyTabelModels.add(model);
                        // The adapter is rebuilt and attached after each child, so the rows added
                        // so far are shown before the scroll below runs.
                        studyTabelAdapter =new StudyTabelAdapter(getApplicationContext(),studyTabelModels,mInterstitialAd,StudyTable.this);
                        recyclerView.setAdapter(studyTabelAdapter);

                        SharedPreferences sharedPreferencesbookmarklast= getApplicationContext().getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
                        String last_bookmark = sharedPreferencesbookmarklast.getString("bookmarklast", "");

                        // Matches the stored "bookmarklast" against each table's name to return to
                        // where the user stopped.
                        if (model.getTabel().equals(last_bookmark)){
                            if (studyTabelModels.size()>2){
                                // The list size here equals pos + 1; with the bookmark at pos 10
                                // the view scrolls to 7, leaving three rows above the bookmarked
                                // one.
                                recyclerView.scrollToPosition(pos-3);
                            }
                            else {
                                recyclerView.scrollToPosition(pos);
                            }

                        }
                        pos++;

                    }

                    //checking data from server
                    if (studyTabelModels.size()<14 && shared1.getString("bookmarklastmaincategory", "").equals("layoutintermediate")){
                        // Minimum counts per saved "bookmarklastmaincategory": layoutintermediate
                        // needs 14, layoutmediumintermediate 25, layouthighintermediate 49,
                        // layoutoptional 51. For example, 13 rows under layoutintermediate close
                        // the screen; other categories are never checked.
                        Toast.makeText(StudyTable.this, "Sorry, the data is not yet available \uD83D\uDE22", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    else if(studyTabelModels.size()<25 && shared1.getString("bookmarklastmaincategory", "").equals("layoutmediumintermediate")){
                        Toast.makeText(StudyTable.this, "Sorry, the data is not yet available \uD83D\uDE22", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    else if(studyTabelModels.size()<49 && shared1.getString("bookmarklastmaincategory", "").equals("layouthighintermediate")){
                        Toast.makeText(StudyTable.this, "Sorry, the data is not yet available \uD83D\uDE22", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    else if(studyTabelModels.size()<51 && shared1.getString("bookmarklastmaincategory", "").equals("layoutoptional")){
                        Toast.makeText(StudyTable.this, "Sorry, the data is not yet available \uD83D\uDE22", Toast.LENGTH_SHORT).show();
                        finish();
                    }



                }
                // Runs on every successful read, including those that just called finish, so the
                // dialog never outlives the activity.
                progressDialog.dismiss();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A failed or denied read only hides the dialog, leaving whatever rows were
                // already shown.
                progressDialog.dismiss();

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen so a bookmark changed elsewhere moves the scroll
        // position.
        getAllList();
    }

    private void itemtouchhelper() {
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0,ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT) {
            @Override
            public float getSwipeEscapeVelocity(float defaultValue) {
                return defaultValue *5 ;
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                //perintah untuk swipe perkatam unit
                if(direction==ItemTouchHelper.RIGHT){
                    studyTabelModels.add(studyTabelModels.get(viewHolder.getAdapterPosition()));
                    studyTabelModels.remove(viewHolder.getAdapterPosition());
                    studyTabelAdapter.notifyItemMoved(viewHolder.getAdapterPosition(),studyTabelModels.size()-1);
                    studyTabelAdapter.notifyItemChanged(studyTabelModels.size()-1);
                    studyTabelAdapter.notifyItemChanged(viewHolder.getAdapterPosition());
                }
            }
        });
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Rather than trusting productId, scans every owned product for the SKU that belongs to the
     * current mode; a match marks the app pro locally, which admobprepare reads on the next
     * launch, and records it in the database.
     */
    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        SharedPreferences shared_other_basic = getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
        String kategori_premium = shared_other_basic.getString("appalias", "pub");

        if(kategori_premium.equals("pub")){
            List<String> ownedProducts = billingProcessor.listOwnedProducts();
            for (String sku : ownedProducts) {
                if(sku.equals("qfc_upgrade_pro_pub_permanent")){
                    SharedPreferences.Editor editor = getSharedPreferences("modeuidata", MODE_PRIVATE).edit();
                    editor.putString("appprostatus", "pro");
                    editor.apply();
                    // Stamps the purchase time as well as the pro status.
                    make_app_pro_in_firebase();
                }
            }
        }
        else if(kategori_premium.equals("intnoinpt")){
            List<String> ownedProducts = billingProcessor.listOwnedProducts();
            for (String sku : ownedProducts) {
                if(sku.equals("qfc_upgrade_pro_test_3")){
                    SharedPreferences.Editor editor = getSharedPreferences("modeuidata", MODE_PRIVATE).edit();
                    editor.putString("appprostatus", "pro");
                    editor.apply();
                    make_app_pro_in_firebase();
                }
            }
        }
        else if(kategori_premium.equals("int")){

        }

    }

    /**
     * Same SKU scan as onProductPurchased, but the restored path writes only the status, not a
     * payment date.
     */
    @Override
    public void onPurchaseHistoryRestored() {
        SharedPreferences shared_other_basic = getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
        String kategori_premium = shared_other_basic.getString("appalias", "pub");

        if(kategori_premium.equals("pub")){
            List<String> ownedProducts = billingProcessor.listOwnedProducts();
            for (String sku : ownedProducts) {
                if(sku.equals("qfc_upgrade_pro_pub_permanent")){
                    SharedPreferences.Editor editor = getSharedPreferences("modeuidata", MODE_PRIVATE).edit();
                    editor.putString("appprostatus", "pro");
                    editor.apply();
                    make_app_pro_in_firebase_restored();
                }
            }
        }
        else if(kategori_premium.equals("intnoinpt")){
            List<String> ownedProducts = billingProcessor.listOwnedProducts();
            for (String sku : ownedProducts) {
                if(sku.equals("qfc_upgrade_pro_test_3")){
                    SharedPreferences.Editor editor = getSharedPreferences("modeuidata", MODE_PRIVATE).edit();
                    editor.putString("appprostatus", "pro");
                    editor.apply();
                    make_app_pro_in_firebase_restored();
                }
            }
        }
        else if(kategori_premium.equals("int")){

        }

    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {

    }

    @Override
    public void onBillingInitialized() {

    }

    /////kusus inappsukungan
    private void make_app_pro_in_firebase() {
        // Writes only for a signed-in user; without one, the local "pro" flag set by the caller is
        // the only record.
        FirebaseUser firebaseUser = mAuth.getCurrentUser();
        if (firebaseUser!=null){
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            calendar.setTimeInMillis(Long.parseLong((String.valueOf(System.currentTimeMillis()))));
            // Formats the current time in the device time zone as two-digit day, month and year
            // followed by 24-hour time.
            String datetime = android.text.format.DateFormat.format("dd/MM/yy HH:mm:ss", calendar).toString();
            HashMap<String,Object> userssss = new HashMap<>();
            userssss.put("app_status","pro");
            userssss.put("payment_date",datetime);

            FirebaseDatabase database = FirebaseDatabase.getInstance();
            DatabaseReference reference = database.getReference("Users");
            // updateChildren merges just these two keys into Users/<uid>, leaving the user's other
            // fields untouched.
            reference.child(firebaseUser.getUid()).updateChildren(userssss);
        }

    }

    /**
     * Used for restored purchases, so it sets "app_status" without touching an existing
     * "payment_date".
     */
    private void make_app_pro_in_firebase_restored() {
        FirebaseUser firebaseUser = mAuth.getCurrentUser();
        if (firebaseUser!=null){
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            calendar.setTimeInMillis(Long.parseLong((String.valueOf(System.currentTimeMillis()))));
            String datetime = android.text.format.DateFormat.format("dd/MM/yy HH:mm:ss", calendar).toString();
            HashMap<String,Object> userssss = new HashMap<>();
            userssss.put("app_status","pro");

            FirebaseDatabase database = FirebaseDatabase.getInstance();
            DatabaseReference reference = database.getReference("Users");
            reference.child(firebaseUser.getUid()).updateChildren(userssss);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SharedPreferences shared_other_basic = getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
        String kategori_premium = shared_other_basic.getString("appalias", "pub");

        if(kategori_premium.equals("pub")) {
            // The billing library consumes its own purchase results and reports them through
            // onProductPurchased; only results it does not recognise go back to the framework.
            if (!billingProcessor.handleActivityResult(requestCode, resultCode, data))
                super.onActivityResult(requestCode, resultCode, data);
        }
        else if(kategori_premium.equals("intnoinpt")){
            if (!billingProcessor.handleActivityResult(requestCode, resultCode, data))
                super.onActivityResult(requestCode, resultCode, data);
        }
        else if(kategori_premium.equals("int")){

        }

    }


    /**
     * Starts the purchase flow for the mode's SKU; the outcome returns through onActivityResult
     * and then onProductPurchased. In the "int" mode it does nothing.
     */
    public void purchase(){
        SharedPreferences shared_other_basic = getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
        String kategori_premium = shared_other_basic.getString("appalias", "pub");

        if(kategori_premium.equals("pub")) {
            billingProcessor.purchase(this, "qfc_upgrade_pro_pub_permanent");
        }
        else if(kategori_premium.equals("intnoinpt")){
            billingProcessor.purchase(this, "qfc_upgrade_pro_test_3");
        }
        else if(kategori_premium.equals("int")){

        }
    }
}
