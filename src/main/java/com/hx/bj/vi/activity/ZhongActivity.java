/*
 * Shows a match score list read from a bundled JSON file. initData reads the text through
 * LocalJsonUtils, turns it into a ScoreListBean, and passes its data.matches list to a
 * ScoreAdapter on the ListView. The left title button closes the screen.
 */
package com.hx.bj.vi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hx.bj.vi.R;
import com.hx.bj.vi.adapter.ScoreAdapter;
import com.hx.bj.vi.base.BaseActivity;
import com.hx.bj.vi.bean.ScoreListBean;
import com.hx.bj.vi.utils.LocalJsonUtils;

import java.util.List;

/**
 * @描述：详情
 */
public class ZhongActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvTitleLeft, mTvTitleDesc;
    private ListView mListView;
    private List<ScoreListBean.DataBean.MatchesBean> mItems;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because initData sets the adapter on mListView.
        setContentView(R.layout.activity_detail);
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mListView = (ListView) findViewById(R.id.list_view);

        mTvTitleLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        String jsonName = "比分中超.json";
        String json = LocalJsonUtils.getJson(this, jsonName);
        ScoreListBean bean = LocalJsonUtils.JsonToObject(json, ScoreListBean.class);
        // The adapter receives the same list reference that is kept in mItems.
        mItems = bean.data.matches;
        ScoreAdapter adapter = new ScoreAdapter(this, mItems);
        mListView.setAdapter(adapter);
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("中超");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
        }
    }


}
