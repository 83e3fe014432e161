// Stand-in for Google AdMob's initialization status, written for this project.
package com.google.android.gms.ads.initialization;

/**
 * Empty here; AdMob's version has getAdapterStatusMap.
 */
public interface InitializationStatus {
}
