/*
 * Static screen titled as the user registration agreement that fills its one text view with the
 * agreement string resource; the title's left text finishes the activity.
 */
package com.hx.bj.vi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hx.bj.vi.R;
import com.hx.bj.vi.base.BaseActivity;

public class AgreementActivity extends BaseActivity implements View.OnClickListener {


    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private TextView mTv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_textview);

        initView();
        initData();
        setViewData();

    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mTv_content = (TextView) findViewById(R.id.tv_content);

        // Only the left title text is made clickable, and onClick ignores any other view.
        mTvTitleLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The text comes from a string resource, so it is set once at creation with no loading
        // step.
        mTv_content.setText(R.string.agreement);
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("用户注册协议");

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            default:
                break;
        }
    }

}
