/*
 * Lists news items for one of six categories chosen by the "type" extra, "1" through "6". initData
 * maps that code to a bundled JSON file, parses it through LocalJsonUtils into CaiPiaoNewsBean and
 * shows its items in the list, while setViewData maps the same code to the title. Tapping an item
 * opens MyWebActivity2 on an article URL built from that item's id.
 */
package com.hx.bj.vi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.hx.bj.vi.R;
import com.hx.bj.vi.adapter.CaiPiaoNewsAdapter;
import com.hx.bj.vi.base.BaseActivity;
import com.hx.bj.vi.bean.CaiPiaoNewsBean;
import com.hx.bj.vi.utils.LocalJsonUtils;

import java.util.List;

public class CaiPiaoNewsActivity extends BaseActivity implements View.OnClickListener {


    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private String mType;
    private ListView mList_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Read before initData and setViewData, which both switch on it. A switch on a null String
        // throws NullPointerException, so the extra has to be present.
        mType = getIntent().getStringExtra("type");
        initView();
        initData();
        setViewData();

    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mList_view = (ListView) findViewById(R.id.list_view);
        mList_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes mItems directly because the adapter was built on that same
                // list in initData.
                CaiPiaoNewsBean.ItemsBean bean = mItems.get(i);
                Intent intent = new Intent(CaiPiaoNewsActivity.this, MyWebActivity2.class);
                // The URL ends in detail-<id>.shtml; for example, an item with id 123 opens a page
                // ending in detail-123.shtml.
                intent.putExtra("url", "https://m.500.com/info/article/detail-" + bean.id + ".shtml");
                startActivity(intent);
            }
        });
        mTvTitleLeft.setOnClickListener(this);
    }

    /**
     * Set in initData and shared with the item click listener, which looks up the tapped entry
     * here.
     */
    private List<CaiPiaoNewsBean.ItemsBean> mItems;

    @Override
    protected void initData() {
        String jsonName = "";
        switch (mType) {
            // Each code maps to one JSON asset. The titles in setViewData use the same codes, so
            // both switches must change together.
            case "1":
                jsonName = "彩票足彩.json";
                break;
            case "2":
                jsonName = "彩票竞篮.json";
                break;
            case "3":
                jsonName = "彩票竞足.json";
                break;
            case "4":
                jsonName = "彩票亚洲杯.json";
                break;
            case "5":
                jsonName = "彩票大乐透.json";
                break;
            case "6":
                jsonName = "彩票数字排列.json";
                break;
            default:
                break;
        }
        // The file is read and parsed inline during onCreate, before the list gets its adapter.
        String json = LocalJsonUtils.getJson(this, jsonName);
        CaiPiaoNewsBean bean = LocalJsonUtils.JsonToObject(json, CaiPiaoNewsBean.class);
        mItems = bean.items;
        CaiPiaoNewsAdapter adapter = new CaiPiaoNewsAdapter(CaiPiaoNewsActivity.this, mItems);
        mList_view.setAdapter(adapter);
    }

    @Override
    protected void setViewData() {
        switch (mType) {
            case "1":
                mTvTitleDesc.setText("足彩");
                break;
            case "2":
                mTvTitleDesc.setText("竞篮");
                break;
            case "3":
                mTvTitleDesc.setText("竞足");
                break;
            case "4":
                mTvTitleDesc.setText("亚洲杯");
                break;
            case "5":
                mTvTitleDesc.setText("超级大乐透");
                break;
            case "6":
                mTvTitleDesc.setText("数字排列五");
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            default:
                break;
        }
    }

}
