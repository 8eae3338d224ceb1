/*
 * Shows one course passed in as the serializable extra "bean": its title, venue, address, minimum
 * class size, summary, requirements, coach and plan list. initData fills every view straight from
 * that bean, and the plan entries go to a PlaceJiaoDetailAdapter in the list. The call button
 * opens the dialer with the coach's phone number.
 */
package com.hx.bj.vi.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hx.bj.vi.R;
import com.hx.bj.vi.adapter.PlaceJiaoDetailAdapter;
import com.hx.bj.vi.base.BaseActivity;
import com.hx.bj.vi.bean.PlaceJiaoBean;
import com.hx.bj.vi.view.CircleImageView;

import java.util.List;

public class PlaceJiaoDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private TextView mTv_title;
    private TextView mTv_from;
    private TextView mTv_addr;
    private TextView mTv_num;
    private TextView mTv_desc;
    private ListView mList_view;
    private TextView mTv_need;
    private CircleImageView mIv_head;
    private TextView mTv_name;
    private TextView mTv_phone;
    private TextView mTv_yue;
    private PlaceJiaoBean.ListBean mBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_jiao_detail);
        // The bean must be read before initData, which reads it without a null check; a missing
        // extra makes initData throw a NullPointerException.
        mBean = (PlaceJiaoBean.ListBean) getIntent().getSerializableExtra("bean");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mTv_title = (TextView) findViewById(R.id.tv_title);
        mTv_from = (TextView) findViewById(R.id.tv_from);
        mTv_addr = (TextView) findViewById(R.id.tv_addr);
        mTv_num = (TextView) findViewById(R.id.tv_num);
        mTv_desc = (TextView) findViewById(R.id.tv_desc);
        mList_view = (ListView) findViewById(R.id.list_view);
        // Keeps the list from taking focus when the screen opens.
        mList_view.setFocusable(false);
        mTv_need = (TextView) findViewById(R.id.tv_need);
        mIv_head = (CircleImageView) findViewById(R.id.iv_head);
        mTv_name = (TextView) findViewById(R.id.tv_name);
        mTv_phone = (TextView) findViewById(R.id.tv_phone);
        mTv_yue = (TextView) findViewById(R.id.tv_yue);
        mTvTitleLeft.setOnClickListener(this);
        mTv_yue.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mTv_title.setText(mBean.title);
        mTv_from.setText(mBean.cgName);
        mTv_addr.setText(mBean.cgAdress);
        // minNum is placed inside fixed text that states the class size needed before the class
        // starts.
        mTv_num.setText("满" + mBean.minNum + "人即开班");
        mTv_desc.setText(mBean.summary);
        mTv_need.setText(mBean.info);

        // socialCoachVo is dereferenced for the image, name and phone, so the bean must carry a
        // non-null coach.
        Glide.with(this).load(mBean.socialCoachVo.image).into(mIv_head);
        mTv_name.setText(mBean.socialCoachVo.name);
        mTv_phone.setText(mBean.socialCoachVo.mobilephone);
        List<PlaceJiaoBean.ListBean.SportCoursePlanListBean> items = mBean.sportCoursePlanList;
        // The plan list is handed to the adapter as received, with no copy, filter or null check
        // here.
        PlaceJiaoDetailAdapter adapter = new PlaceJiaoDetailAdapter(this, items);
        mList_view.setAdapter(adapter);
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("课程详情");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.tv_yue:
                // Uses the same coach phone number shown above; ACTION_DIAL only fills in the
                // dialer, and the user places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + mBean.socialCoachVo.mobilephone);
                intent.setData(data);
                startActivity(intent);
                break;
        }

    }


}
