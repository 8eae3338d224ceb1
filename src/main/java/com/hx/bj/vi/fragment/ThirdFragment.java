/*
 * Calendar tab. It listens for day changes on its CalendarView, and for each picked day it opens
 * the photo diary editor with that date passed as a year-month-day string under the key "date".
 */
package com.hx.bj.vi.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import com.hx.bj.vi.R;
import com.hx.bj.vi.activity.NoteImageActivity;
import com.hx.bj.vi.base.BaseFragment;

/**
 * 日历标签页：点一天，为那天写一篇照片日记
 */
public class ThirdFragment extends BaseFragment implements CalendarView.OnDateChangeListener {
    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private CalendarView mCalendarView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_third;
    }

    @Override
    protected void initView() {
        mTvTitleLeft = findView(R.id.tv_title_left);
        mTvTitleDesc = findView(R.id.tv_title_desc);
        mCalendarView = findView(R.id.calendar_view);
        // The listener fires only when the selected day changes, so tapping the day that is
        // already selected opens nothing.
        mCalendarView.setOnDateChangeListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setViewData() {
        // INVISIBLE hides the left title slot but keeps its space in the layout.
        mTvTitleLeft.setVisibility(View.INVISIBLE);
        mTvTitleDesc.setText("日历");
    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        // month 从 0 开始；不补 0，如 2024-3-5，NoteImageActivity 自己补
        Intent intent = new Intent(mActivity, NoteImageActivity.class);
        intent.putExtra("date", year + "-" + (month + 1) + "-" + dayOfMonth);
        startActivity(intent);
    }
}
