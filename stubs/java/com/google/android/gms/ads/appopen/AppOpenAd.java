// Stand-in for the Google Mobile Ads SDK (not available here): plain placeholder behaviour.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * A loaded app-open ad: loads and shows like the stand-in InterstitialAd, which it wraps (a plain
 * dialog naming the unit id; an empty unit id fails to load; the orientation is not used here).
 */
public final class AppOpenAd {
    private final InterstitialAd ad;

    private AppOpenAd(InterstitialAd ad) {
        this.ad = ad;
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
            final AppOpenAdLoadCallback loadCallback) {
        // This stub ignores the orientation argument; the real load uses it to request an ad for
        // that orientation.
        InterstitialAd.load(context, adUnitId, request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                loadCallback.onAdLoaded(new AppOpenAd(ad));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                loadCallback.onAdFailedToLoad(error);
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        ad.setFullScreenContentCallback(callback);
    }

    public void show(Activity activity) {
        ad.show(activity);
    }

    /** Hears how AppOpenAd.load ends. */
    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd appOpenAd) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
