/* Stands in for aungkooo Slider's Slider (me.aungkooo.slider): a ViewPager of fragments with an indicator below. */
package me.aungkooo.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.viewpager.widget.ViewPager;

public class Slider extends RelativeLayout {
    private final ViewPager pager;
    private Indicator indicator;

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage();
            }
        });
    }

    public void setFragmentAdapter(FragmentAdapter adapter) {
        pager.setAdapter(adapter);
        showPage();
    }

    public void setIndicator(Indicator indicator) {
        if (this.indicator != null) removeView(this.indicator);
        this.indicator = indicator;
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(indicator, params);
        showPage();
    }

    private void showPage() {
        if (indicator == null) return;
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        indicator.show(count, pager.getCurrentItem());
    }
}
