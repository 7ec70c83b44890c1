// Stand-in for the Facebook Audience Network SDK (not available here): plain placeholder behaviour.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * What NativeAd and NativeBannerAd share: loadAd answers on a later main-looper turn, with
 * placeholder content, or with an error (1001, no fill) for an empty placement id.
 */
public abstract class NativeAdBase implements Ad {
    final String placementId;
    private boolean loaded;

    NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig.Builder<NativeAdListener> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void loadAd(LoadAdConfig<NativeAdListener> config) {
        final NativeAdListener listener = config == null ? null : config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            // In this stub, success depends only on a non-empty placement id; the real SDK
            // requests an ad.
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
}
