/*
 * Hands out one shared interstitial ad, created and loaded lazily according to settings in the
 * "modeuidata" preferences. getAd reads the "appalias" and "appprostatus" keys to decide whether
 * to create an ad and which of two ad unit ids to use. The static interstitialAd and adscreated
 * fields are the state shared between getAd and the two create methods. Once adscreated is true,
 * getAd stops creating ads and returns the existing one.
 */
package com.talsavio.kosakataquran;

import static android.content.ContentValues.TAG;
import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class  AdManager {

    private  static AdManager singleton;
    static InterstitialAd interstitialAd;
    public AdManager() {}

    /**
     * Within this class it is only ever set to true, so while it stays true getAd creates no
     * further ads.
     */
    static boolean adscreated = false;

    public  static AdManager getInstance(){
        if(singleton==null) {
            singleton = new AdManager();
        }
        return singleton;
    }


    /**
     * Returns null when no ad has been created yet and the settings match neither branch, for
     * example when appprostatus is "pro".
     */
    public static InterstitialAd  getAd(Context context ){

        SharedPreferences sharedPreferences = context.getSharedPreferences("modeuidata", MODE_PRIVATE);


        // A missing appalias counts as "pub" and a missing appprostatus counts as "free", so with
        // no stored settings the first unit id is loaded.
        if(sharedPreferences.getString("appalias","pub").equals("pub") ){
            if(!sharedPreferences.getString("appprostatus","free").equals("pro")){
                if (sharedPreferences.getString("appprostatus","free").equals("free")) {
                    AdManager.getInstance();
                    if(adscreated){
                        Log.v(TAG,"Interstitial is already Created and Ready to use");
                    }else{
                        createAd_real(context);
                    }
                }

            }

        }

        else  if(!sharedPreferences.getString("appalias","pub").equals("int") ){
            // Reached only when appalias is neither "pub" nor "int", and any value other than
            // "intnoinpt" skips ad creation.
            if(sharedPreferences.getString("appalias","pub").equals("intnoinpt")){
                if(!sharedPreferences.getString("appprostatus","free").equals("pro")){
                    if (sharedPreferences.getString("appprostatus","free").equals("free")) {
                        AdManager.getInstance();
                        if(adscreated){
                            Log.v(TAG,"Interstitial is already Created and Ready to use");
                        }else{
                            Log.v(TAG,"Interstitial is not yet Created, Create One");
                            createAd_test(context);
                        }


                    }
                }
            }
        }


        return interstitialAd;
    }


    /**
     * Replaces any existing ad and starts loading it; getAd may hand the ad out before the load
     * finishes.
     */
    public static void createAd_real(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        adscreated = true;
    }


    public static void createAd_test(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        adscreated = true;
    }
}
