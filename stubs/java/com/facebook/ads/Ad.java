// Stand-in for the Facebook Audience Network SDK (not available here): plain placeholder behaviour.
package com.facebook.ads;

/** Any Audience Network ad. */
public interface Ad {
    boolean isAdLoaded();
}
