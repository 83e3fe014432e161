// Stand-in for Google AdMob's AdListener, written for this project.
package com.google.android.gms.ads;

/**
 * Only onAdClosed exists here; AdMob's class also has onAdLoaded and more.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
