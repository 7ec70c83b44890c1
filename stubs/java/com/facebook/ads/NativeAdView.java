// Stand-in for the Facebook Audience Network SDK (not available here): plain placeholder behaviour.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Draws a native ad as a plain column: title, text and a button, in placeholder words. */
public final class NativeAdView {
    private NativeAdView() {
    }

    public static View render(Context context, NativeAd ad) {
        return build(context, ad, new NativeAdViewAttributes(context), LinearLayout.VERTICAL);
    }

    /** Shared with NativeBannerAdView. */
    static LinearLayout build(Context context, NativeAdBase ad, NativeAdViewAttributes attributes,
            int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        layout.setBackgroundColor(attributes.backgroundColor);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        // This stub shows fixed placeholder words, whereas the real render shows the ad's own
        // title, text and call to action.
        title.setText("Placeholder ad");
        title.setTextColor(attributes.titleTextColor);
        TextView description = new TextView(context);
        description.setText("Stand-in ad for placement " + ad.placementId);
        description.setTextColor(attributes.descriptionTextColor);
        texts.addView(title);
        texts.addView(description);
        Button button = new Button(context);
        button.setText("Learn more");
        button.setBackgroundColor(attributes.buttonColor);
        button.setTextColor(attributes.buttonTextColor);
        if (orientation == LinearLayout.HORIZONTAL) {
            layout.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        } else {
            layout.addView(texts);
        }
        layout.addView(button);
        return layout;
    }
}
