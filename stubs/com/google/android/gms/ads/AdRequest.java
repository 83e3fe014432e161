// Stand-in for Google AdMob's AdRequest, written for this project.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /**
         * This Builder has no setters, unlike AdMob's.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
