/*
 * Lists sport circle entries for one type: the "type" extra selects a bundled JSON file, which is
 * parsed into a PlaceQuanBean whose data list backs a PlaceQuanAdapter. Tapping a row passes the
 * whole entry to PlaceQuanDetailActivity as a serializable extra rather than an id. Its type
 * numbering differs from PlaceListActivity, so the same code means different sports on the two
 * screens: "1" loads the football file there and the badminton file here. initView must run before
 * initData so the ListView exists when the adapter is set.
 */
package com.hx.bj.vi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.hx.bj.vi.R;
import com.hx.bj.vi.adapter.PlaceQuanAdapter;
import com.hx.bj.vi.base.BaseActivity;
import com.hx.bj.vi.bean.PlaceQuanBean;
import com.hx.bj.vi.utils.LocalJsonUtils;

import java.util.List;

/**
 * 运动圈子页面
 */
public class PlaceQuanActivity extends BaseActivity implements View.OnClickListener {

    private String mType;
    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private ListView mListView;
    private List<PlaceQuanBean.DataBean> mItems;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        mType = getIntent().getStringExtra("type");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {

        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mListView = (ListView) findViewById(R.id.list_view);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                PlaceQuanBean.DataBean bean = mItems.get(position);
                Intent intent = new Intent(PlaceQuanActivity.this, PlaceQuanDetailActivity.class);
                // PlaceQuanDetailActivity reads this with getSerializableExtra under the key
                // "bean", so the key must match on both sides.
                intent.putExtra("bean", bean);
                startActivity(intent);
            }
        });

        mTvTitleLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        String jsonName = "";
        // Only "1" to "6" choose a file on this screen.
        switch (mType) {
            case "1":
                jsonName = "运动羽毛球.json";
                break;
            case "2":
                jsonName = "运动网球.json";
                break;
            case "3":
                jsonName = "运动乒乓球.json";
                break;
            case "4":
                jsonName = "运动游泳.json";
                break;
            case "5":
                jsonName = "运动足球.json";
                break;
            case "6":
                jsonName = "运动篮球.json";
                break;
        }
        String json = LocalJsonUtils.getJson(this, jsonName);
        PlaceQuanBean bean = LocalJsonUtils.JsonToObject(json, PlaceQuanBean.class);
        // Kept in a field so the click listener can map a row position back to its DataBean.
        mItems = bean.data;
        PlaceQuanAdapter adapter = new PlaceQuanAdapter(this, mItems);
        mListView.setAdapter(adapter);

    }

    @Override
    protected void setViewData() {

        // Set first as a fallback; each matching case overwrites it, so only types outside "1" to
        // "6" keep this text.
        mTvTitleDesc.setText("关于我们");
        switch (mType) {
            case "1":
                mTvTitleDesc.setText("羽毛球运动圈");
                break;
            case "2":
                mTvTitleDesc.setText("网球运动圈");
                break;
            case "3":
                mTvTitleDesc.setText("乒乓球运动圈");
                break;
            case "4":
                mTvTitleDesc.setText("游泳运动圈");
                break;
            case "5":
                mTvTitleDesc.setText("足球运动圈");
                break;
            case "6":
                mTvTitleDesc.setText("篮球运动圈");
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Only the left title view is handled; it finishes this screen.
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
        }
    }
}
