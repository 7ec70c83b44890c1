/*
 * Receives the result of loadAdmobFull. On success it publishes the ad in
 * AdManager.admobFullInstance and attaches a content callback that reuses this callback's manager
 * and context. On failure it clears the instance and the loading flag and sets the failed flag, so
 * the next preload or show retries.
 */
package com.brinerex.game.truthordare;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class AdmobFullLoadCallback extends InterstitialAdLoadCallback {
    final AdManager manager;
    final Context context;
    AdmobFullLoadCallback(AdManager manager,Context context){
        this.manager=manager;
        this.context=context;
    }
    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
      AdManager.admobFullInstance=interstitialAd;
        AdManager.admobFullInstance.setFullScreenContentCallback(new AdmobFullContentCallback(this));
    }
    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.e("ADMOB_AD :", "FAILED TO LOAD");
        AdManager.admobFullInstance =null;
        AdManager.admobFullLoading=false;
        AdManager.admobFullFailed=true;
    }
}
