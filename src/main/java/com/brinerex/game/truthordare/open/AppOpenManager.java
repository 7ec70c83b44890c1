/*
 * Watches every activity's lifecycle to tell when the app comes to the foreground, and shows a
 * Google Mobile Ads app-open ad then. Loading and showing are split: loadAd fetches one ad at a
 * time, and showIfPending shows it only when a foreground entry is pending, nothing is showing and
 * a screen is at hand, so an ad that arrives late is shown from onAdLoaded.
 */
package com.brinerex.game.truthordare.open;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.brinerex.game.truthordare.open.options.AppOpenMode;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows an app-open ad once each time the app comes to the foreground (at start too), and loads
 * the next one after it is dismissed.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    private final Application application;
    private final AppOpenMode mode;
    private final String adUnitId;
    private final AdRequest adRequest;
    private final int orientation;
    private AppOpenAd appOpenAd;
    private boolean loading = false;
    private boolean showing = false;
    private boolean showPending = false;
    private int startedActivities = 0;
    private Activity currentActivity;

    public AppOpenManager(Application application, AppOpenMode mode, String adUnitId, AdRequest adRequest, int orientation) {
        this.application = application;
        this.mode = mode;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        this.orientation = orientation;
        // Only activities started after this call are counted, since the count begins at zero
        // here.
        application.registerActivityLifecycleCallbacks(this);
        loadAd();
    }

    private void loadAd() {
        // At most one request runs at a time, and a loaded ad that has not been shown is kept
        // instead of reloaded.
        if (loading || appOpenAd != null) {
            return;
        }
        loading = true;
        AppOpenAd.load(application, adUnitId, adRequest, orientation, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                loading = false;
                appOpenAd = ad;
                showIfPending();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                loading = false;
            }
        });
    }

    private void showIfPending() {
        if (mode != AppOpenMode.DEFAULT || !showPending || showing || appOpenAd == null || currentActivity == null) {
            return;
        }
        showPending = false;
        showing = true;
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Clearing the used ad lets loadAd fetch the next one, which waits for the next
                // foreground entry.
                appOpenAd = null;
                showing = false;
                loadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // A failed show is handled like a dismissal, so showing is reset and the next ad
                // is loaded.
                onAdDismissedFullScreenContent();
            }
        });
        appOpenAd.show(currentActivity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        // The count rises on each start and falls on each stop; moving between screens starts the
        // new one before the old one stops, so it stays above 0 and no ad shows.
        if (startedActivities++ == 0) {
            // The app has come to the foreground.
            showPending = true;
            loadAd();
            showIfPending();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        if (startedActivities == 0) {
            // With no screen left, a load that finishes in the background has no activity to show
            // on.
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
