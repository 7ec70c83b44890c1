// Stand-in for the Google Mobile Ads SDK (not available here): plain placeholder behaviour.
package com.google.android.gms.ads;

/** An ad request; carries nothing here. */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
