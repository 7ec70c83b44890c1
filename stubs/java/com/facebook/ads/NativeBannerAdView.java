// Stand-in for the Facebook Audience Network SDK (not available here): plain placeholder behaviour.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** Draws a native banner ad as a plain row, full width and as high as its Type. */
public final class NativeBannerAdView {
    private NativeBannerAdView() {
    }

    public static View render(Context context, NativeBannerAd ad, Type type,
            NativeAdViewAttributes attributes) {
        if (attributes == null) {
            attributes = new NativeAdViewAttributes(context);
        }
        LinearLayout layout = NativeAdView.build(context, ad, attributes, LinearLayout.HORIZONTAL);
        int heightPx = Math.round(type.getHeight() * context.getResources().getDisplayMetrics().density);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        return layout;
    }

    /** Banner heights, in dp. */
    public enum Type {
        /**
         * This stub has only the 100 dp height; the real Type also has HEIGHT_50 and HEIGHT_120.
         */
        HEIGHT_100(100);

        private final int height;

        Type(int height) {
            this.height = height;
        }

        public int getHeight() {
            return height;
        }
    }
}
