/*
 * Stand-in for a widget library that no registry here serves: a plain View, shown and hidden at once.
 */
package com.zl.reik.dilatingdotsprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DilatingDotsProgressBar extends View {
    public DilatingDotsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showNow() {
        setVisibility(VISIBLE);
    }

    public void hideNow() {
        setVisibility(GONE);
    }
}
