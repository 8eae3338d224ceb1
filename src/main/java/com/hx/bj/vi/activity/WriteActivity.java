/*
 * Records a lottery purchase as a log entry. The user picks a lottery kind and a ticket count from
 * pop-up pickers, types an amount, then taps the title-bar action to save. onCreate wires the
 * views first, then fills the two picker lists, then sets the title texts. On save, each input is
 * checked against its placeholder or an empty value. The three inputs are then joined with the
 * current time into one comma-separated string, appended to the list read through ListDataSave
 * under "beiwang"/"string", and written back before the screen closes.
 */
package com.hx.bj.vi.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.hx.bj.vi.R;
import com.hx.bj.vi.base.BaseActivity;
import com.hx.bj.vi.utils.DateUtils;
import com.hx.bj.vi.utils.ListDataSave;
import com.hx.bj.vi.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述：新增日志
 */
public class WriteActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvTitleLeft, mTvTitleDesc, mTvTitleRight;
    private TextView mTv_type;
    private TextView mTv_num;
    private EditText mEt_desc;
    /**
     * Holds the picker built most recently; the custom layout's buttons reach it through this
     * field, so it is assigned before show() is called.
     */
    private OptionsPickerView mPickerView;
    /**
     * Lottery names; the index the picker returns is looked up in this list, and the chosen name
     * is copied into mTv_type.
     */
    private ArrayList<String> typeItems = new ArrayList<>();
    private ArrayList<String> numItems = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write);
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mTvTitleRight = (TextView) findViewById(R.id.tv_title_right);
        mTv_type = (TextView) findViewById(R.id.tv_type);
        mTv_num = (TextView) findViewById(R.id.tv_num);
        mEt_desc = (EditText) findViewById(R.id.et_desc);

        mTv_type.setOnClickListener(this);
        mTv_num.setOnClickListener(this);
        mTvTitleLeft.setOnClickListener(this);
        mTvTitleRight.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Items are appended without clearing; initData is called once from onCreate, so the lists
        // end with 8 and 100 entries.
        typeItems.add("双色球");
        typeItems.add("大乐透");
        typeItems.add("福彩3D");
        typeItems.add("排列三");
        typeItems.add("排列五");
        typeItems.add("七乐彩");
        typeItems.add("七星彩");
        typeItems.add("胜负彩");

        // Counts run from "1" to "100": i = 0 adds "1" and i = 99 adds "100".
        for (int i = 0; i < 100; i++) {
            numItems.add("" + (i + 1));
        }

    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("新增日志");
        mTvTitleRight.setText("新增");
        mTvTitleRight.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.tv_title_right:
                String content = mEt_desc.getText().toString();
                String type = mTv_type.getText().toString();
                String num = mTv_num.getText().toString();

                // This check relies on the untouched field showing exactly this text until a
                // picker choice replaces it.
                if (type.equals("请选择彩票种类")) {
                    ToastUtils.showMyToast(this, "请选择彩票种类");
                    return;
                }
                if (num.equals("请选择购买注数")) {
                    ToastUtils.showMyToast(this, "请选择购买注数");
                    return;
                }
                // Only emptiness is rejected, so text made of spaces passes.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showMyToast(this, "请输入购买金额");
                    return;
                }
                ListDataSave beiwang = new ListDataSave(this, "beiwang");
                // The saved entries are read first so that the new record is added after them
                // rather than replacing them.
                List<String> items = beiwang.getDataList("string");
                String curDate = DateUtils.getCurDate("yyyy-MM-dd HH:mm:ss");

                // The record is stored as content, time, type and count joined by commas, in that
                // order.
                items.add(content + "," + curDate + "," + type + "," + num);
                // The whole list is written back under the same key, including the new record.
                beiwang.setDataList("string", items);
                ToastUtils.showMyToast(this, "新增成功");
                finish();

                break;
            case R.id.tv_type:
                ShowPickerView(typeItems, mTv_type, false);
                break;
            case R.id.tv_num:
                ShowPickerView(numItems, mTv_num, false);
                break;

        }
    }



    // 选择框
    private void ShowPickerView(final ArrayList<String> listItem, final TextView textView, boolean isDialog) {// 弹出选择器

        // options1 is the index in the first-level list and is used directly in listItem; the
        // other two levels are unused because only one list is set.
        mPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String info = listItem.get(options1);
                textView.setText(info);
            }
        })
                .setLayoutRes(R.layout.pickerview_options, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the current position to the select listener,
                                // which fills the TextView; cancel only dismisses, so the field
                                // keeps its old text.
                                mPickerView.returnData();
                                mPickerView.dismiss();


                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPickerView.dismiss();
                            }
                        });
                    }
                })
                .setDividerColor(getResources().getColor(R.color.job_line))//设置分割线的颜色
                .isDialog(isDialog)
                .build();

        // Passing a single list gives a one-level picker.
        mPickerView.setPicker(listItem); //一级选择器
        mPickerView.show();
    }


}
