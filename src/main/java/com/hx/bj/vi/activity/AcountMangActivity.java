/*
 * Account management screen whose three rows act on the stored "isLogin" flag. onResume re-reads
 * that flag into mIsLogin and sets the bottom label to logout or login text, so returning from
 * LoginActivity refreshes it. Clicks branch on the cached flag. When logged out, every row opens
 * LoginActivity. When logged in, the first row asks to confirm logout, the second opens
 * EditTextActivity and the third opens ResetPwdActivity. The title's left text closes the screen.
 */
package com.hx.bj.vi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hx.bj.vi.R;
import com.hx.bj.vi.base.BaseActivity;
import com.hx.bj.vi.utils.RxSPTool;
import com.hx.bj.vi.view.RxDialogSureCancel;

public class AcountMangActivity extends BaseActivity implements View.OnClickListener {


    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private LinearLayout mLl_home_1;
    private LinearLayout mLl_home_2;
    private LinearLayout mLl_home_3;
    private TextView mTv_login;
    /**
     * Cached copy of the stored "isLogin" flag. onClick reads only this copy, so a change made
     * elsewhere takes effect after the next onResume.
     */
    private boolean mIsLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_managemeng);

        // Views must be looked up first because setViewData writes to the title view.
        initView();
        initData();
        setViewData();

    }

    @Override
    public void onResume() {
        super.onResume();
        mIsLogin = RxSPTool.getBoolean(this, "isLogin");
        if (mIsLogin) {
            mTv_login.setText("用户退出");
        } else {
            mTv_login.setText("用户登录");
        }
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mLl_home_1 = (LinearLayout) findViewById(R.id.ll_home_1);
        mLl_home_2 = (LinearLayout) findViewById(R.id.ll_home_2);
        mLl_home_3 = (LinearLayout) findViewById(R.id.ll_home_3);
        // mTv_login gets no click listener here; only its text changes, in onResume.
        mTv_login = (TextView) findViewById(R.id.tv_login);

        mLl_home_1.setOnClickListener(this);
        mLl_home_2.setOnClickListener(this);
        mLl_home_3.setOnClickListener(this);
        mTvTitleLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("账号管理");

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_home_1:
                if (mIsLogin) {
                    // Declared final so the two anonymous listeners below can cancel this dialog.
                    final RxDialogSureCancel dialogSureCancel = new RxDialogSureCancel(AcountMangActivity.this);
                    dialogSureCancel.setContent("确定退出登录？");
                    dialogSureCancel.setSureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flag is cleared before LoginActivity starts, so when this screen
                            // resumes it reads false and shows the login label.
                            RxSPTool.putBoolean(AcountMangActivity.this, "isLogin", false);
                            dialogSureCancel.cancel();
                            Intent intentB = new Intent(AcountMangActivity.this, LoginActivity.class);
                            startActivity(intentB);

                        }
                    });
                    dialogSureCancel.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogSureCancel.cancel();
                        }
                    });
                    // Nothing changes until a button is pressed. Both buttons close the dialog,
                    // and only the sure button logs out.
                    dialogSureCancel.show();

                } else {
                    // When logged out, this row leads to the login screen instead of offering
                    // logout.
                    Intent intentB = new Intent(AcountMangActivity.this, LoginActivity.class);
                    startActivity(intentB);
                }
                break;
            case R.id.ll_home_2:
                if (mIsLogin) {
                    Intent intentaa = new Intent(AcountMangActivity.this, EditTextActivity.class);
                    // The "type" extra is set to "2"; what it selects is decided by
                    // EditTextActivity.
                    intentaa.putExtra("type", "2");
                    startActivity(intentaa);
                } else {
                    Intent intentB = new Intent(AcountMangActivity.this, LoginActivity.class);
                    startActivity(intentB);
                }
                break;

            case R.id.ll_home_3:
                if (mIsLogin) {
                    Intent intentaa = new Intent(AcountMangActivity.this, ResetPwdActivity.class);
                    startActivity(intentaa);
                } else {
                    Intent intentB = new Intent(AcountMangActivity.this, LoginActivity.class);
                    startActivity(intentB);
                }
                break;
            case R.id.tv_title_left:
                finish();
                break;
            default:
                break;
        }
    }

}
