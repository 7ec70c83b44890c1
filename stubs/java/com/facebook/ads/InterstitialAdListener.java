// Stand-in for the Facebook Audience Network SDK (not available here): plain placeholder behaviour.
package com.facebook.ads;

/** Hears what happens to an InterstitialAd. */
public interface InterstitialAdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
