// Stand-in for the Google Mobile Ads SDK (not available here): plain placeholder behaviour.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * A loaded interstitial. load answers on a later main-looper turn and fails (code 3, no fill) for
 * an empty unit id. show puts up a plain dialog naming the unit id; closing it reports dismissal.
 * An ad shows once: a second show, or one without a live activity, reports failed-to-show.
 */
public final class InterstitialAd {
    private final String adUnitId;
    private FullScreenContentCallback callback;
    private boolean shown;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request,
            InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // In this stub, loading fails only for an empty unit id and sends no request, unlike
            // the real load.
            if (adUnitId == null || adUnitId.isEmpty()) {
                loadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill: empty ad unit id"));
            } else {
                loadCallback.onAdLoaded(new InterstitialAd(adUnitId));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        final FullScreenContentCallback cb = callback;
        String problem = shown ? "The ad has already been shown"
                : (activity == null || activity.isDestroyed()) ? "No activity to show the ad in" : null;
        if (problem == null) {
            try {
                // This stub shows a plain dialog in the given activity, whereas the real SDK shows
                // its own full-screen ad.
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setTitle("Interstitial ad (stand-in)")
                        .setMessage("Placeholder interstitial for unit " + adUnitId)
                        .setPositiveButton("Close", null)
                        .create();
                dialog.setOnDismissListener(d -> {
                    if (cb != null) {
                        cb.onAdDismissedFullScreenContent();
                    }
                });
                dialog.show();
                shown = true;
            } catch (RuntimeException e) {
                problem = "Could not show the ad: " + e;
            }
        }
        if (cb != null) {
            if (problem == null) {
                cb.onAdShowedFullScreenContent();
            } else {
                cb.onAdFailedToShowFullScreenContent(new AdError(1, problem));
            }
        }
    }
}
