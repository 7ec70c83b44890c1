/*
 * Resets the shared AdMob interstitial flags when the preloaded ad is shown, fails to show or is
 * dismissed. On dismissal it also starts the next preload, using the manager and context kept by
 * the load callback that attached it.
 */
package com.brinerex.game.truthordare;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class AdmobFullContentCallback extends FullScreenContentCallback{
final AdmobFullLoadCallback loadCallback;
AdmobFullContentCallback(AdmobFullLoadCallback loadCallback){
        this.loadCallback=loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // Both flags are cleared before reloading, because loadAdmobFull returns at once while
        // admobFullLoading is true.
        AdManager.admobFullLoading =false;
        AdManager.admobFullFailed=false;
        loadCallback.manager.loadAdmobFull(loadCallback.context);
    }
    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        AdManager.admobFullLoading =false;
    }
    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        AdManager.admobFullLoading =false;
    }
}
