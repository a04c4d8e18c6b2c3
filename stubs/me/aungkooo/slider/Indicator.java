/* Stands in for aungkooo Slider's Indicator (me.aungkooo.slider): a row that shows which page is on screen. */
package me.aungkooo.slider;

import android.content.Context;
import android.widget.LinearLayout;

public abstract class Indicator extends LinearLayout {
    public Indicator(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    abstract void show(int count, int current);
}
