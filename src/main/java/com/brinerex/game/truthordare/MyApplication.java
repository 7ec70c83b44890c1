/*
 * Sets up app-wide ad and notification libraries once per process, when the application is created
 * and before any activity runs.
 */
package com.brinerex.game.truthordare;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.onesignal.u1;
import com.brinerex.game.truthordare.open.AppOpenManager;
import com.brinerex.game.truthordare.open.options.AppOpenMode;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
        u1.p builder = u1.r1(this);
        builder.a(u1.b0.Notification);
        builder.c(true);
        builder.b();

        // Created only for its side effects and not stored, using the AppOpen ad unit string, a
        // fresh AdRequest and the literal 1.
        new AppOpenManager(this, AppOpenMode.DEFAULT, getResources().getString(R.string.AppOpen), new AdRequest.Builder().build(), 1);
    }
}
