/*
 * Edits one stored profile text. The "type" extra "1" selects nickname and "2" selects signature,
 * which sets the title and the preference key ("name" or "tips"). Saving writes the trimmed input
 * under that key, then closes the screen.
 */
package com.hx.bj.vi.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hx.bj.vi.R;
import com.hx.bj.vi.base.BaseActivity;
import com.hx.bj.vi.utils.RxSPTool;
import com.hx.bj.vi.utils.ToastUtils;

public class EditTextActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private EditText mEt_name;
    private TextView mTv_save;
    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edittext);
        mType = getIntent().getStringExtra("type");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = findViewById(R.id.tv_title_left);
        mTvTitleDesc = findViewById(R.id.tv_title_desc);
        mEt_name = findViewById(R.id.et_name);
        mTv_save = findViewById(R.id.tv_save);

        mTvTitleLeft.setOnClickListener(this);
        mTv_save.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setViewData() {
        // Any other type value matches no case, so the title keeps whatever the layout set.
        switch (mType) {
            case "1":
                mTvTitleDesc.setText("设置昵称");
                break;
            case "2":
                mTvTitleDesc.setText("设置签名");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.tv_save:
                String name = mEt_name.getText().toString().trim();
                // Empty or whitespace-only input is rejected with a toast, and the screen stays
                // open.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showMyToast(this, "请输入昵称");
                } else {
                    // If the type is neither "1" nor "2", nothing is stored but the screen still
                    // closes.
                    switch (mType) {
                        case "1":
                            RxSPTool.putString(this, "name", name);
                            break;
                        case "2":
                            RxSPTool.putString(this, "tips", name);
                            break;
                    }
                    // No result is set on the intent, so the new value persists only through
                    // RxSPTool.
                    finish();
                }
                break;
        }
    }
}
