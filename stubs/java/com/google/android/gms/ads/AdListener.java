// Stand-in for the Google Mobile Ads SDK (not available here): plain placeholder behaviour.
package com.google.android.gms.ads;

/** Hears how an AdLoader request ends; override what you need. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
