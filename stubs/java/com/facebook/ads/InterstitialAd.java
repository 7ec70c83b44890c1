// Stand-in for the Facebook Audience Network SDK (not available here): plain placeholder behaviour.
package com.facebook.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * An interstitial. loadAd answers on a later main-looper turn; it fails (1001, no fill) for an
 * empty placement id. show() puts up a plain dialog naming the placement id on the context given
 * to the constructor, reports displayed (and an impression), and dismissed when it is closed. An
 * ad shows once; show() on an ad that is not loaded does nothing and returns false.
 */
public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public LoadAdConfig.Builder<InterstitialAdListener> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void loadAd(LoadAdConfig<InterstitialAdListener> config) {
        listener = config == null ? null : config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            // In this stub, loading succeeds whenever the placement id is non-empty and sends no
            // request; the real SDK fetches an ad.
            loaded = placementId != null && !placementId.isEmpty();
            if (listener == null) {
                return;
            }
            if (loaded) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError(1001, "No fill: empty placement id"));
            }
        });
    }

    @Override
    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        final InterstitialAdListener l = listener;
        try {
            // This stub shows a plain dialog on the constructor's context, whereas the real SDK
            // opens its own full-screen ad screen.
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle("Interstitial ad (stand-in)")
                    .setMessage("Placeholder interstitial for placement " + placementId)
                    .setPositiveButton("Close", null)
                    .create();
            dialog.setOnDismissListener(d -> {
                if (l != null) {
                    l.onInterstitialDismissed(this);
                }
            });
            dialog.show();
        } catch (RuntimeException e) {
            return false;
        }
        loaded = false;
        if (l != null) {
            l.onInterstitialDisplayed(this);
            l.onLoggingImpression(this);
        }
        return true;
    }
}
