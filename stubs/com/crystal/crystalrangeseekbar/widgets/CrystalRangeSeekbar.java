/*
 * Stand-in for a widget library that no registry here serves: a plain View. Nothing calls it.
 */
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CrystalRangeSeekbar extends View {
    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
