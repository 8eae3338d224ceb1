/*
 * Feedback form with a category spinner, a description box and a contact box. initView binds the
 * views and registers the two title texts. initData fills the three category labels, and
 * setViewData must run after it because the spinner adapter is built from that list. Tapping the
 * right title text checks the two fields in order and closes the screen once both are filled.
 */
package com.hx.bj.vi.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.bj.vi.R;
import com.hx.bj.vi.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

//意见反馈
public class FeedBackActivity extends BaseActivity {


    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private TextView mTvTitleRight;
    private Spinner mSpinner;
    /**
     * Backing list for the spinner adapter. It is filled in initData, so each further call to
     * initData would append the three categories again.
     */
    private List<String> list = new ArrayList<>();
    private EditText mEtDesc;
    private EditText mEtContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mTvTitleRight = (TextView) findViewById(R.id.tv_title_right);

        mSpinner = (Spinner) findViewById(R.id.spinner);
        mEtDesc = (EditText) findViewById(R.id.et_desc);
        mEtContact = (EditText) findViewById(R.id.et_contact);
        mTvTitleLeft.setOnClickListener(this);
        mTvTitleRight.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        list.add("功能异常");
        list.add("数据异常");
        list.add("其他建议");
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("意见反馈");
        mTvTitleRight.setText("提交");
        mTvTitleRight.setVisibility(View.VISIBLE);

        // simple_spinner_item lays out the closed spinner, and the adapter shows the list entries
        // in insertion order.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(FeedBackActivity.this, android.R.layout.simple_spinner_item, list);
        //第二步：为下拉列表定义一个适配器，这里就用到里前面定义的list。
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //第三步：为适配器设置下拉列表下拉时的菜单样式。
        mSpinner.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.tv_title_right:
                // Checks run in a fixed order: an empty description is reported first, and the
                // contact field is only checked once the description has text. TextUtils.isEmpty
                // treats an empty string as missing, but whitespace counts as content.
                if (TextUtils.isEmpty(mEtDesc.getText().toString())) {
                    Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(mEtContact.getText().toString())) {
                    Toast.makeText(this, "请输入联系方式", Toast.LENGTH_SHORT).show();
                } else {
                    // 提示提交成功
                    Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
        }
    }


}
