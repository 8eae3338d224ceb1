/*
 * Shows a titled placeholder screen for a list that has no entries, choosing both texts from the
 * "type" string extra of the launching intent. onCreate reads the extra before initView, initData
 * and setViewData run, so both switches see it. initData fills the message body and setViewData
 * the title, each keyed on the same codes "1" to "6". Tapping the left title text closes the
 * screen.
 */
package com.hx.bj.vi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hx.bj.vi.R;
import com.hx.bj.vi.base.BaseActivity;

//信息为空的界面
public class EmptyActivity extends BaseActivity implements View.OnClickListener {


    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private TextView mTv_name;
    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        // Must happen before initData and setViewData. If the extra is absent, mType is null and
        // switching on a null String throws NullPointerException.
        mType = getIntent().getStringExtra("type");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mTv_name = (TextView) findViewById(R.id.tv_name);
        mTvTitleLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // A code outside "1" to "6" matches no case and leaves the layout's default text in place.
        // For example, "3" shows the no-messages line here and the message-centre title in
        // setViewData.
        switch (mType) {
            case "1":
                mTv_name.setText("还没有通过审核的评论哦");
                break;
            case "2":
                mTv_name.setText("您当前还没有获得任务奖励");
                break;
            case "3":
                mTv_name.setText("目前没有任何消息哦");
                break;
            case "4":
                mTv_name.setText("您还没有加入任何圈子哦");
                break;
            case "5":
                mTv_name.setText("暂时没有访客来看你");
                break;
            case "6":
                mTv_name.setText("您还没有任何收藏哦");
                break;
        }
    }

    @Override
    protected void setViewData() {
        switch (mType) {
            case "1":
                mTvTitleDesc.setText("我的评论");
                break;
            case "2":
                mTvTitleDesc.setText("任务奖励");
                break;
            case "3":
                mTvTitleDesc.setText("消息中心");
                break;
            case "4":
                mTvTitleDesc.setText("我的加入");
                break;
            case "5":
                mTvTitleDesc.setText("我的访客");
                break;
            case "6":
                mTvTitleDesc.setText("我的收藏");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the left title view is registered with this listener in initView.
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
        }
    }
}
