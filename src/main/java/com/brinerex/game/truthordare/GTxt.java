/*
 * A text view whose only constructor, the one used for XML layouts, runs AppUtils.applyTypeface on
 * it.
 */
package com.brinerex.game.truthordare;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GTxt extends AppCompatTextView {

    public GTxt(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppUtils.applyTypeface(this);
    }
}
