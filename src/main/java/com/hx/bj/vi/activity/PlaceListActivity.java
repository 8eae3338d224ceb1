/*
 * Shows a list of venues for one sport type: the "type" extra picks a bundled JSON file,
 * LocalJsonUtils reads it and parses it into a PlaceListBean, and its dataList feeds both a
 * PlaceAdapter and the item click handler. onCreate must run initView before initData, because
 * initData attaches the adapter to the ListView that initView looks up. Tapping a row opens
 * PlaceDetailActivity with that venue's stadiumItemId, and the left title view closes the screen.
 */
package com.hx.bj.vi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.hx.bj.vi.R;
import com.hx.bj.vi.adapter.PlaceAdapter;
import com.hx.bj.vi.base.BaseActivity;
import com.hx.bj.vi.bean.PlaceListBean;
import com.hx.bj.vi.utils.LocalJsonUtils;

import java.util.List;

/**
 * 场地列表页面
 */
public class PlaceListActivity extends BaseActivity implements View.OnClickListener {

    private String mType;
    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private ListView mListView;
    private List<PlaceListBean.DataBean.DataListBean> mItems;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // The type string, expected as "1" to "8", drives both the JSON file chosen in initData
        // and the title text chosen in setViewData.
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
                // mItems is the same list handed to the adapter, so the clicked position indexes
                // the matching row.
                PlaceListBean.DataBean.DataListBean bean = mItems.get(position);
                Intent intent = new Intent(PlaceListActivity.this, PlaceDetailActivity.class);
                // Concatenating with an empty string sends the id as a String extra, whatever the
                // field's own type.
                intent.putExtra("ID", "" + bean.stadiumItemId);
                startActivity(intent);
            }
        });


        mTvTitleLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // Starts as the same file that case "5" picks, so a type outside "1" to "8" loads that
        // file.
        String jsonName = "场地网球.json";
        switch (mType) {
            case "1":
                jsonName = "场地足球.json";
                break;
            case "2":
                jsonName = "场地篮球.json";
                break;
            case "3":
                jsonName = "场地羽毛球.json";
                break;
            case "4":
                jsonName = "场地游泳.json";
                break;
            case "5":
                jsonName = "场地网球.json";
                break;
            case "6":
                jsonName = "场地乒乓球.json";
                break;
            case "7":
                jsonName = "场地健身房.json";
                break;
            case "8":
                jsonName = "场地其他.json";
                break;
        }
        String json = LocalJsonUtils.getJson(this, jsonName);
        PlaceListBean bean = LocalJsonUtils.JsonToObject(json, PlaceListBean.class);
        // Kept in a field so the item click listener can look up the bean for a tapped position.
        mItems = bean.data.dataList;
        PlaceAdapter adapter = new PlaceAdapter(this, mItems);
        mListView.setAdapter(adapter);

    }

    @Override
    protected void setViewData() {
        // Types outside "1" to "8" leave the title text as the layout sets it.
        switch (mType) {
            case "1":
                mTvTitleDesc.setText("足球");
                break;
            case "2":
                mTvTitleDesc.setText("篮球");
                break;
            case "3":
                mTvTitleDesc.setText("羽毛球");
                break;
            case "4":
                mTvTitleDesc.setText("游泳");
                break;
            case "5":
                mTvTitleDesc.setText("网球");
                break;
            case "6":
                mTvTitleDesc.setText("乒乓球");
                break;
            case "7":
                mTvTitleDesc.setText("健身房");
                break;
            case "8":
                mTvTitleDesc.setText("其他");
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Only the left title view is handled; it finishes this screen and returns to the previous
        // one.
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
        }
    }
}
