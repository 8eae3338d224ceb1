/*
 * Shows one sport circle entry that the list screen passed in as a serialized
 * PlaceQuanBean.DataBean under the "bean" extra. onCreate reads the bean before initView and
 * initData, and initData copies its fields into the text views and loads its image with Glide. The
 * "约ta" view opens the phone dialer with the entry's mobile number filled in, and the left title
 * view closes the screen.
 */
package com.hx.bj.vi.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hx.bj.vi.R;
import com.hx.bj.vi.base.BaseActivity;
import com.hx.bj.vi.bean.PlaceQuanBean;

/**
 * 约练详情页面
 */
public class PlaceQuanDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mImageView;
    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private TextView mTv_title; //标题
    private TextView mTv_type; //                   运动类型
    private TextView mTv_man; //                    发起人
    private TextView mTv_phone;//                   联系电话
    private TextView mTv_addr; //                   约练地址
    private TextView mTv_desc; //                   约练宣言
    private TextView mTv_time;
    private TextView mTv_yue; //                   约ta
    private PlaceQuanBean.DataBean mBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_quan_detail);
        // Read before initData runs, because every field shown there comes from this bean.
        mBean = (PlaceQuanBean.DataBean) getIntent().getSerializableExtra("bean");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {

        mImageView = (ImageView) findViewById(R.id.image_view);
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mTv_title = (TextView) findViewById(R.id.tv_title);
        mTv_type = (TextView) findViewById(R.id.tv_type);
        mTv_man = (TextView) findViewById(R.id.tv_man);
        mTv_phone = (TextView) findViewById(R.id.tv_phone);
        mTv_addr = (TextView) findViewById(R.id.tv_addr);
        mTv_desc = (TextView) findViewById(R.id.tv_desc);
        mTv_time = (TextView) findViewById(R.id.tv_time);
        mTv_yue = (TextView) findViewById(R.id.tv_yue);


        mTvTitleLeft.setOnClickListener(this);
        mTv_yue.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // If the image fails to load, Glide shows the no_pic resource in its place.
        Glide.with(this).load(mBean.imgPath).error(R.mipmap.no_pic).into(mImageView);
        mTv_title.setText(mBean.cgName);
        mTv_type.setText(mBean.sportName);
        mTv_man.setText(mBean.applyname);
        mTv_phone.setText(mBean.mobilephone);
        mTv_addr.setText(mBean.address);

        // A declaration that still holds the template prompt is replaced by a default invitation
        // line, so the prompt text is not shown.
        if (mBean.declaration.contains("在此处填写约练宣言")) {
            mTv_desc.setText("快来参加我们的约练运动吧~~");
        } else {
            mTv_desc.setText(mBean.declaration);
        }
        mTv_time.setText(mBean.timeSection);

    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("详情");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.tv_yue:
                Intent intent = new Intent(Intent.ACTION_DIAL); //系统默认的action，用来打开默认的电话界面
                Uri data = Uri.parse("tel:" + mBean.mobilephone);
                // ACTION_DIAL only fills the number into the dialer; the user still places the
                // call, so this screen needs no call permission.
                intent.setData(data);
                startActivity(intent);
                break;
        }
    }
}
