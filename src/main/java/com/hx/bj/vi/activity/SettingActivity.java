/*
 * Shows a settings menu with two rows, account management and feedback, each opening its own
 * activity, while the title-bar back text closes the screen. initView wires all three click
 * targets to this activity before the heading is set, and onClick dispatches on the clicked view's
 * id. Nothing is loaded in initData.
 */
package com.hx.bj.vi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hx.bj.vi.R;
import com.hx.bj.vi.base.BaseActivity;

//设置：账号管理、意见反馈
public class SettingActivity extends BaseActivity {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private LinearLayout mLl_account;
    private LinearLayout mLl_feedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mLl_account = (LinearLayout) findViewById(R.id.ll_account);
        mLl_feedback = (LinearLayout) findViewById(R.id.ll_feedback);
        mTvTitleLeft.setOnClickListener(this);
        mLl_account.setOnClickListener(this);
        mLl_feedback.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("设置");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.ll_account:
                // Starts the next screen without finishing this one, so pressing back from account
                // management or feedback returns here.
                startActivity(new Intent(this, AcountMangActivity.class));
                break;
            case R.id.ll_feedback:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
        }
    }
}
