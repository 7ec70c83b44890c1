// Stand-in for the Facebook Audience Network SDK (not available here): plain placeholder behaviour.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

/** SDK start-up: only logs that it happened. */
public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        // Only logs in this stub; the real initialize starts the SDK.
        Log.i("AudienceNetworkAds", "stand-in initialised (placeholder ads only)");
    }
}
