/*
 * Shows a list fetched over HTTP for the code passed in the "value" extra, titled with the "name"
 * extra. getInfo shows the shared mDialog, requests a JSON file named from the code and parses the
 * reply with Gson into AllInfoBean. A non-empty data list goes to AllDetailAdapter, and an empty
 * one reveals the no-data panel. Any RuntimeException during parsing or binding shows a
 * request-too-frequent toast, and network failures show a failure toast.
 */
package com.hx.bj.vi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.bj.vi.R;
import com.hx.bj.vi.adapter.AllDetailAdapter;
import com.hx.bj.vi.base.BaseActivity;
import com.hx.bj.vi.bean.AllInfoBean;
import com.hx.bj.vi.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

public class DetailActivity extends BaseActivity {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private String mName;
    private String mValue;
    private RelativeLayout mRlNoInfo;
    private TextView mTvNoInfo;
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Both extras are read before initData and setViewData, which use them.
        mName = getIntent().getStringExtra("name");
        mValue = getIntent().getStringExtra("value");
        initView();
        initData();
        setViewData();

    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mRlNoInfo = (RelativeLayout) findViewById(R.id.rl_no_info);
        mTvNoInfo = (TextView) findViewById(R.id.tv_no_info);
        mListView = (ListView) findViewById(R.id.list_view);

        mTvTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DetailActivity.this.finish();
            }
        });
    }

    @Override
    protected void initData() {
        getInfo();
    }


    private void getInfo() {
        // The dialog is cancelled in both callbacks, so it closes whether the request succeeds or
        // fails.
        mDialog.show();
        // The file name is the code plus "-20.json", so a value of abc requests abc-20.json.
        // Tagging with this activity ties the request to that tag in OkGo.
        OkGo.<String>get("http://f.apiplus.net/" + mValue + "-20.json").tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mDialog.cancel();
                Gson gson = new Gson();
                try {
                    // A malformed body makes Gson throw JsonSyntaxException, and a missing data
                    // field makes data.size() throw NullPointerException. Both are
                    // RuntimeExceptions and land in the catch below.
                    AllInfoBean allInfoBean = gson.fromJson(response.body(), AllInfoBean.class);
                    List<AllInfoBean.DataBean> data = allInfoBean.data;
                    if (data.size() > 0) {
                        AllDetailAdapter adapter = new AllDetailAdapter(DetailActivity.this, data, mValue);
                        mListView.setAdapter(adapter);
                    } else {

                        mRlNoInfo.setVisibility(View.VISIBLE);
                        mTvNoInfo.setText("暂时没有数据哦~~");
                    }
                } catch (RuntimeException e) {
                    ToastUtils.showMyToast(DetailActivity.this, "请求数据频率过快");
                }

            }

            @Override
            public void onError(Response<String> response) {
                mDialog.cancel();
                ToastUtils.showMyToast(DetailActivity.this, "网络请求失败");
            }
        });
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText(mName);
    }


}
