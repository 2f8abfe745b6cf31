// Stand-in for SViewPager of shizhefei's ViewPagerIndicator (com.shizhefei.view.viewpager), which no registry
// serves: a ViewPager whose swiping can be turned off, so that pages change only through setCurrentItem (then
// without sliding).
package com.shizhefei.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SViewPager extends ViewPager {

    private boolean canScroll = true;

    public SViewPager(Context context) {
        super(context);
    }

    public SViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /** Slides to the page while swiping is on, else shows it at once. */
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, canScroll);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
