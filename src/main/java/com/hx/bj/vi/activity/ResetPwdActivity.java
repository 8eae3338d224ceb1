/*
 * Lets the user change the stored password. The old password must match the value saved under the
 * "pwd" preference key, and the new one must be typed twice. All checks run on the save click in a
 * fixed order and stop at the first failure with a toast. Only when every check passes is the
 * hashed new password written back under "pwd" and the screen closed.
 */
package com.hx.bj.vi.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hx.bj.vi.R;
import com.hx.bj.vi.base.BaseActivity;
import com.hx.bj.vi.utils.PwdUtils;
import com.hx.bj.vi.utils.RxSPTool;
import com.hx.bj.vi.utils.ToastUtils;

//修改密码：原密码须与保存的 "pwd" 一致，新密码输入两次
public class ResetPwdActivity extends BaseActivity {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private EditText mEtOldPwd;
    private EditText mEtNewPwd;
    private EditText mEtNewPwd2;
    private Button mBtSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mEtOldPwd = (EditText) findViewById(R.id.et_old_pwd);
        mEtNewPwd = (EditText) findViewById(R.id.et_new_pwd);
        mEtNewPwd2 = (EditText) findViewById(R.id.et_new_pwd2);
        mBtSave = (Button) findViewById(R.id.bt_save);
        mTvTitleLeft.setOnClickListener(this);
        mBtSave.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("修改密码");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.bt_save:
                String oldPwd = mEtOldPwd.getText().toString();
                String newPwd = mEtNewPwd.getText().toString();
                String newPwd2 = mEtNewPwd2.getText().toString();
                // Read up front so the old-password check below can compare against it; the
                // comparison itself is done inside PwdUtils.matches.
                String savedPwd = RxSPTool.getString(this, "pwd");
                // An empty old password is rejected first, so an empty field never reaches
                // PwdUtils.matches.
                if (TextUtils.isEmpty(oldPwd)) {
                    ToastUtils.showMyToast(this, "请输入原密码");
                    return;
                }
                if (!PwdUtils.matches(oldPwd, savedPwd)) {
                    ToastUtils.showMyToast(this, "原密码错误");
                    return;
                }
                // Example: new "abc" and repeat "abd" both pass this check but fail the equality
                // test below, so nothing is saved.
                if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(newPwd2)) {
                    ToastUtils.showMyToast(this, "请输入新密码");
                    return;
                }
                if (!newPwd.equals(newPwd2)) {
                    ToastUtils.showMyToast(this, "两次输入的新密码不一致");
                    return;
                }
                // Stores PwdUtils.hash of the new password rather than the raw text, and the next
                // change compares the typed old password against this stored value.
                RxSPTool.putString(this, "pwd", PwdUtils.hash(newPwd));
                ToastUtils.showMyToast(this, "密码修改成功");
                finish();
                break;
        }
    }
}
