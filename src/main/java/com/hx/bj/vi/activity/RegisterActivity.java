/*
 * Registers an account locally after SMS verification. Requesting a code checks the phone number,
 * starts a 60-second countdown on the code button, creates a code with CodeUtils and posts it by
 * SMS through OkGo. Registering requires the privacy agreement to be accepted (isRead) and passes
 * a 4-second repeat-tap guard. It then checks the inputs and the code, stores sex, phone and a
 * PwdUtils hash of the password with RxSPTool, and moves on to LoginActivity. When the "open"
 * string resource is "1", the agreement dialog appears as soon as the screen opens.
 */
package com.hx.bj.vi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.bj.vi.R;
import com.hx.bj.vi.base.BaseActivity;
import com.hx.bj.vi.utils.CodeUtils;
import com.hx.bj.vi.utils.PwdUtils;
import com.hx.bj.vi.utils.RxRegTool;
import com.hx.bj.vi.utils.RxSPTool;
import com.hx.bj.vi.utils.StatusBarUtil;
import com.hx.bj.vi.utils.TimeCountUtil;
import com.hx.bj.vi.utils.ToastUtils;
import com.hx.bj.vi.view.RxDialogAgreement;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity {

    private EditText mEtPhoneNum;
    private EditText mEtPassword;
    /**
     * This field holds the SMS verification code the user types, as the toasts and the comparison
     * with mCode show.
     */
    private EditText mEtPassword2;
    private TextView mGetVerifyCode;
    private ImageView mClose;
    private Button mBtLogin;
    private TextView mTv_agreement;
    private TextView mTv_question;
    private String mValidate;
    private String mMsgTitle;
    /**
     * Null until a code is requested; it is replaced each time the code button passes its checks,
     * so only the most recently sent code is accepted.
     */
    private String mCode;
    private String mOpen;
    /*是否阅读隐私协议*/
    private boolean isRead = false;
    private RelativeLayout mRl_view;
    /**
     * Time of the last successful registration; starting at 0 means the first tap always passes
     * the 4000 ms check.
     */
    private long lastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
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

        mClose = (ImageView) findViewById(R.id.iv_close);
        mEtPhoneNum = (EditText) findViewById(R.id.et_phone);
        mEtPassword = (EditText) findViewById(R.id.et_password);
        mEtPassword2 = (EditText) findViewById(R.id.et_password2);
        mGetVerifyCode = (TextView) findViewById(R.id.tv_getcode);
        mBtLogin = (Button) findViewById(R.id.bt_login);
        mTv_agreement = (TextView) findViewById(R.id.tv_agreement);
        mTv_question = (TextView) findViewById(R.id.tv_question);
        mRl_view = (RelativeLayout) findViewById(R.id.rl_view);

        // Passing this works because the base activity is a View.OnClickListener; these views are
        // all routed to onClick below.
        mGetVerifyCode.setOnClickListener(this);
        mBtLogin.setOnClickListener(this);
        mClose.setOnClickListener(this);
        mTv_agreement.setOnClickListener(this);
        mTv_question.setOnClickListener(this);


    }

    @Override
    protected void initData() {

        mMsgTitle = getString(R.string.message_title);
        mOpen = getString(R.string.open);
    }

    @Override
    protected void setViewData() {
        // With any other value the dialog is not shown here, and isRead stays false until the user
        // accepts the agreement from the register button.
        if (mOpen.equals("1")) {
            showDialog();
        }

    }

    //------------阅读隐私协议弹窗------------
    private void showDialog() {
        final RxDialogAgreement Agreement = new RxDialogAgreement(this);
        Agreement.setContent(R.string.agreement);
        Agreement.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a checked box marks the agreement as read and closes the dialog; otherwise
                // the dialog stays open and a reminder toast appears.
                boolean checked = Agreement.getCheckBox().isChecked();
                if (checked) {
                    isRead = true;
                    Agreement.cancel();
                } else {
                    ToastUtils.showMyToast(RegisterActivity.this, "请阅读隐私协议");
                }
            }
        });
        Agreement.show();
    }

    //------------post请求发送短信------------
    private void sendMsg(String phone, String code) {

        OkGo.<String>post("http://m.5c.com.cn/api/send/index.php")
                .tag(this)
                .params("username", "YOUR_SMS_USERNAME")
                .params("password_md5", "YOUR_SMS_PASSWORD_MD5")
                .params("apikey", "YOUR_SMS_API_KEY")
                .params("mobile", phone)
                .params("content", mMsgTitle + "您的验证码是：" + code)
                .params("encode", "UTF-8")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The SMS service reports success with a body that starts with "success";
                        // any other body counts as a failed send even though the request
                        // completed.
                        if (!response.body().startsWith("success")) {
                            ToastUtils.showMyToast(RegisterActivity.this, "验证码发送失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.showMyToast(RegisterActivity.this, "验证码发送失败");
                    }
                });
    }


    @Override
    public void onClick(View v) {
        String phone = mEtPhoneNum.getText().toString();
        switch (v.getId()) {
            case R.id.tv_getcode: //---获取验证码---
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showMyToast(this, "请输入手机号");
                    return;
                }

                boolean mobile = RxRegTool.isMobile(phone);
                if (!mobile) {
                    ToastUtils.showMyToast(this, "手机号格式有误");
                    return;
                }

                //执行获取验证码倒计时
                TimeCountUtil timeCountUtil = new TimeCountUtil(this, 60000, 1000, mGetVerifyCode);
                timeCountUtil.start();

                // A new code replaces any earlier one, so a code from an earlier request no longer
                // matches.
                mCode = CodeUtils.getInstance().createCode();
                /*1.调用接口发送短信*/
                sendMsg(phone, mCode);
                break;

            case R.id.bt_login://---注册---
                if (!isRead){
                    showDialog();
                }else {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Example: after a successful tap at time T, further register taps until T +
                    // 4000 ms only show the repeat-click toast; taps that fail validation never
                    // update lastClickTime.
                    if ((currentTimeMillis - lastClickTime) > 4000) {
                        String pwd = mEtPassword.getText().toString();
                        String pwd2 = mEtPassword2.getText().toString();

                        if (TextUtils.isEmpty(phone)) {
                            ToastUtils.showMyToast(this, "请输入手机号");
                            return;
                        }
                        if (TextUtils.isEmpty(pwd)) {
                            ToastUtils.showMyToast(this, "请输入密码");
                            return;
                        }
                        if (TextUtils.isEmpty(pwd2)) {
                            ToastUtils.showMyToast(this, "请输入验证码");
                            return;
                        }
                        /*1.手机号是否合规*/
                        if (!phone.startsWith("1") || !(phone.length() >= 11)) {
                            ToastUtils.showMyToast(this, "账号格式错误,请重新输入手机号");
                            return;
                        }

                        /*2.验证码是否正确*/
                        if (!pwd2.equals(mCode)){
                            ToastUtils.showMyToast(this, "验证码错误，请确认后重新输入");
                            return;
                        }

                        //成功
                        lastClickTime = currentTimeMillis;
                        /*先更新资料，性别更新为1*/
                        RxSPTool.putInt(this,"sex", 1);
                        RxSPTool.putString(this,"phone", phone);
                        RxSPTool.putString(this,"pwd", PwdUtils.hash(pwd));
                        ToastUtils.showMyToast(this, "注册成功");
                        Intent toLogin = new Intent(RegisterActivity.this, LoginActivity.class);
                        startActivity(toLogin);
                        // finish removes this screen, so Back from the login screen does not
                        // return to the filled-in form.
                        finish();
                    } else {
                        ToastUtils.showMyToast(RegisterActivity.this, "请勿多次点击");
                    }

                }
                break;

            case R.id.iv_close:
                finish();
                break;

            case R.id.tv_agreement://---用户注册协议---
                startActivity(new Intent(this, AgreementActivity.class));
                break;


        }
    }
}
