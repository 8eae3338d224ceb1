/*
 * Shows one saved NoteText read-only, reusing the note-writing layout. The note arrives as the
 * serializable extra "bean" and initView fills the date views, both icons and the text from it;
 * the only working control is the back button.
 */
package com.hx.bj.vi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hx.bj.vi.R;
import com.hx.bj.vi.base.BaseActivity;
import com.hx.bj.vi.bean.NoteText;

public class NoteTextActivityChange extends BaseActivity implements View.OnClickListener {
    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private TextView mTv_day;
    private TextView mTv_week;
    private TextView mTv_month;
    private TextView mTv_year;
    private ImageView mIv_weather;
    private ImageView mIv_happy;
    private EditText mEt_content;
    private NoteText mBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_text);
        // The bean has to be read before initView, which fills the views from it; a missing extra
        // leaves mBean null and initView then throws a NullPointerException.
        mBean = (NoteText) getIntent().getSerializableExtra("bean");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mTv_day = (TextView) findViewById(R.id.tv_day);
        mTv_week = (TextView) findViewById(R.id.tv_week);
        mTv_month = (TextView) findViewById(R.id.tv_month);
        mTv_year = (TextView) findViewById(R.id.tv_year);
        mIv_weather = (ImageView) findViewById(R.id.iv_weather);
        mIv_happy = (ImageView) findViewById(R.id.iv_happy);
        mEt_content = (EditText) findViewById(R.id.et_content);
        // Only the back button gets a listener, so the date row and icons do nothing on this
        // screen, and the save button is left as the layout defines it.
        mTvTitleLeft.setOnClickListener(this);


        mTv_day.setText(mBean.getDay());
        mTv_week.setText(mBean.getWeek());
        mTv_month.setText(mBean.getMonth());
        mTv_year.setText(mBean.getYear());
        // The stored weather string is split on '#' and part 0 names the asset PNG; a string
        // without '#' is used whole.
        String[] split = mBean.getWeather().split("#");
        Glide.with(mContext).load("file:///android_asset/images/" + split[0] + ".png").into(mIv_weather);

        String[] split1 = mBean.getHappy().split("#");
        Glide.with(mContext).load("file:///android_asset/images/" + split1[0] + ".png").into(mIv_happy);

        mEt_content.setText(mBean.getContent());
        // The text box is disabled so the saved content can be read but not edited.
        mEt_content.setEnabled(false);

    }

    /**
     * Empty because initView already filled every view from the bean.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("详情");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
        }
    }


}
