/*
 * A ViewPager whose swiping can be turned off. The flag is read on every touch event, so a change
 * takes effect on the next touch.
 */
package com.hx.bj.vi.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭左右滑动的 ViewPager：关闭后只能由代码切换页面。
 */
public class CustomViewPager extends ViewPager {

    private boolean mPagingEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        mPagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When paging is off, the superclass is skipped and false is returned, so the pager
        // neither scrolls nor consumes the touch.
        return mPagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here leaves the touches to the child views, so the pages stay clickable
        // while swiping is off.
        return mPagingEnabled && super.onInterceptTouchEvent(ev);
    }
}
