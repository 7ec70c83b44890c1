// Stand-in for the Google Mobile Ads SDK (not available here): plain placeholder behaviour.
package com.google.android.gms.ads;

/** Hears what happens to a full-screen ad once it is asked to show. */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
