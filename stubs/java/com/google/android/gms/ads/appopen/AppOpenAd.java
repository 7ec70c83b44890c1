// Stand-in for the Google Mobile Ads SDK (not available here): plain placeholder behaviour.
package com.google.android.gms.ads.appopen;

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
 * A loaded app-open ad. load answers on a later main-looper turn and fails (code 3, no fill) for
 * an empty unit id. show puts up a plain dialog naming the unit id; closing it reports dismissal.
 * An ad shows once: a second show, or one without a live activity, reports failed-to-show.
 */
public final class AppOpenAd {
    private final String adUnitId;
    private FullScreenContentCallback callback;
    private boolean shown;

    private AppOpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
            AppOpenAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                loadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill: empty ad unit id"));
            } else {
                loadCallback.onAdLoaded(new AppOpenAd(adUnitId));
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
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setTitle("App open ad (stand-in)")
                        .setMessage("Placeholder app open ad for unit " + adUnitId)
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

    /** Hears how AppOpenAd.load ends. */
    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd appOpenAd) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
