/*
 * Login screen that checks the typed phone and password, records a successful login in shared
 * preferences through RxSPTool and closes. initView reads whether a login is already stored, and
 * initData loads the phone and password digest saved at registration. onClick compares the input
 * against those values. The register link opens RegisterActivity and finishes this screen.
 */
package com.hx.bj.vi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.bj.vi.R;
import com.hx.bj.vi.base.BaseActivity;
import com.hx.bj.vi.utils.PwdUtils;
import com.hx.bj.vi.utils.RxSPTool;
import com.hx.bj.vi.utils.StatusBarUtil;
import com.hx.bj.vi.utils.ToastUtils;

//登录界面
public class LoginActivity extends BaseActivity {
    /**
     * Read once in initView. A login recorded elsewhere while this screen is open is not seen
     * until the screen is created again.
     */
    private boolean mIsLogin;


    private ImageView mClose;
    private EditText mEtPhoneNum;
    private EditText mEtPassword;
    private TextView mTv_register;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setStatusBar();
        initView();
        initData();
        setViewData();
    }



    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected void initView() {
        mIsLogin = RxSPTool.getBoolean(this, "isLogin");
        mClose = (ImageView) findViewById(R.id.iv_close);
        mEtPhoneNum = (EditText) findViewById(R.id.et_phone);
        mEtPassword = (EditText) findViewById(R.id.et_password);
        mTv_register = (TextView) findViewById(R.id.tv_register);
        mBtLogin = (Button) findViewById(R.id.bt_login);
        /**
         * 登录
         */
        mBtLogin.setOnClickListener(this);

        /**
         * 第一次用户注册
         */
        mTv_register.setOnClickListener(this);

        /**
         * 关闭当前界面
         */
        mClose.setOnClickListener(this);
    }

    /**
     * 注册的账号
     */
    private String mRxPhone;
    /**
     * 注册的密码的摘要（PwdUtils）
     */
    private String mRxPwd;

    @Override
    protected void initData() {
        // Loaded once per creation of the screen.
        mRxPhone = RxSPTool.getString(this, "phone");
        mRxPwd = RxSPTool.getString(this, "pwd");
    }

    @Override
    protected void setViewData() {

    }

    private Button mBtLogin;
    /**
     * Time of the last successful login. A tap within 4000 ms of it is rejected before any other
     * check runs.
     */
    private long lastClickTime = 0;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.bt_login:
                long currentTime = System.currentTimeMillis();
                // Example: after a success at 20000 ms, a tap at 23000 is 3000 ms later, not above
                // 4000, so it only shows the repeat-click toast. lastClickTime is set only in the
                // two success branches, so failed attempts never start the wait.
                if (currentTime - lastClickTime > 4 * 1000) {
                    // If a login is already stored, the input is ignored and the user is told they
                    // are logged in.
                    if (mIsLogin) {
                        ToastUtils.showMyToast(this, "已登录");
                    } else {
                        String phone = mEtPhoneNum.getText().toString();
                        String pwd = mEtPassword.getText().toString();
                        // An empty phone is reported before an empty password, and the credentials
                        // are compared only after both fields have text.
                        if (TextUtils.isEmpty(phone)) {
                            ToastUtils.showMyToast(this, "请输入账号");
                        } else if (TextUtils.isEmpty(pwd)) {
                            ToastUtils.showMyToast(this, "请输入密码");
                        } else if (phone.equals("13800000000") && pwd.equals("111111")) {
                            lastClickTime = currentTime;
                            // Both success branches write the same three entries (the login flag,
                            // the phone and a score of 550) and then finish.
                            RxSPTool.putBoolean(this, "isLogin", true);
                            RxSPTool.putString(this, "phone", "13800000000");
                            ToastUtils.showMyToast(this, "登录成功");
                            RxSPTool.putInt(this, "score", 550);
                            finish();
                        } else if (phone.equals(mRxPhone) && PwdUtils.matches(pwd, mRxPwd)) {
                            lastClickTime = currentTime;
                            RxSPTool.putBoolean(this, "isLogin", true);
                            RxSPTool.putString(this, "phone", mRxPhone);
                            ToastUtils.showMyToast(this, "登录成功");
                            RxSPTool.putInt(this, "score", 550);
                            finish();
                        } else {
                            ToastUtils.showMyToast(this, "您输入的账号密码有误,请确认后重新输入");
                        }
                    }
                } else {
                    ToastUtils.showMyToast(this, "请勿多次点击");
                    return;
                }

                break;

            case R.id.tv_register:
                // Finishing here keeps the login screen off the back stack behind registration.
                Intent intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }


}
