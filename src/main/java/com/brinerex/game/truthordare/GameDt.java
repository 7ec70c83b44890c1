/*
 * A text view that applies the shared AppUtils styling to itself when inflated from layout XML.
 */
package com.brinerex.game.truthordare;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GameDt extends AppCompatTextView {

    public GameDt(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppUtils.styleView(this);
    }
}
