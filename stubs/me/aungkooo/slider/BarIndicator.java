/* Stands in for aungkooo Slider's BarIndicator (me.aungkooo.slider): one bar per page, the current one dark. */
package me.aungkooo.slider;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class BarIndicator extends Indicator {
    public BarIndicator(Context context) {
        super(context);
    }

    @Override
    void show(int count, int current) {
        removeAllViews();
        float dp = getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            View bar = new View(getContext());
            bar.setBackgroundColor(i == current ? Color.DKGRAY : Color.LTGRAY);
            bar.setSelected(i == current);
            LayoutParams params = new LayoutParams((int) (24 * dp), (int) (4 * dp));
            params.setMargins((int) (4 * dp), (int) (8 * dp), (int) (4 * dp), (int) (8 * dp));
            addView(bar, params);
        }
    }
}
