// Stand-in for the Google Mobile Ads SDK (not available here): plain placeholder behaviour.
package com.google.android.gms.ads;

/** The error given when an ad fails to load. */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
