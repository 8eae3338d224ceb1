/*
 * Shows a saved NoteImage read-only, using the same layout as the entry screen. The entry comes
 * from the "bean" extra, must be non-null and is put into the date labels, weather and mood icons,
 * the description and the image list, all inside initView. The description is disabled, the add
 * button is hidden, and the only handled click is the left title, which closes the screen.
 */
package com.hx.bj.vi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hx.bj.vi.R;
import com.hx.bj.vi.adapter.NotePhotoDetailAdapter;
import com.hx.bj.vi.base.BaseActivity;
import com.hx.bj.vi.bean.NoteImage;

import java.util.ArrayList;
import java.util.List;

public class NoteImageActivityChange extends BaseActivity implements View.OnClickListener {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private ListView mList_view;
    private ImageView mIv_add;
    private ImageView mIv_weather;
    private ImageView mIv_happy;
    private EditText mEt_content;
    private TextView mTv_day;
    private TextView mTv_week;
    private TextView mTv_month;
    private TextView mTv_year;
    private NotePhotoDetailAdapter mAdapter;
    private NoteImage mBean;
    private List<String> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_image);
        // initView dereferences mBean right away, so a missing "bean" extra makes onCreate throw.
        mBean = (NoteImage) getIntent().getSerializableExtra("bean");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mList_view = (ListView) findViewById(R.id.list_view);
        mIv_add = (ImageView) findViewById(R.id.iv_add);
        mTv_day = (TextView) findViewById(R.id.tv_day);
        mTv_week = (TextView) findViewById(R.id.tv_week);
        mTv_month = (TextView) findViewById(R.id.tv_month);
        mTv_year = (TextView) findViewById(R.id.tv_year);
        mIv_weather = (ImageView) findViewById(R.id.iv_weather);
        mIv_happy = (ImageView) findViewById(R.id.iv_happy);
        mEt_content = (EditText) findViewById(R.id.et_content);
        mIv_add.setVisibility(View.GONE);
        mTvTitleLeft.setOnClickListener(this);
        mTv_day.setText(mBean.getDay());
        mTv_week.setText(mBean.getWeek());
        mTv_month.setText(mBean.getMonth());
        mTv_year.setText(mBean.getYear());
        // Only the part before "#" names the asset, as in the picker that stored it, so
        // "weather3#..." loads images/weather3.png.
        String w = mBean.getWeather().split("#")[0];
        Glide.with(mContext).load("file:///android_asset/images/" + w + ".png").into(mIv_weather);
        w = mBean.getHappy().split("#")[0];
        Glide.with(mContext).load("file:///android_asset/images/" + w + ".png").into(mIv_happy);
        mEt_content.setText(mBean.getContent());
        // Disabling the field keeps the description read-only.
        mEt_content.setEnabled(false);
        String images = mBean.getImages();
        // This reverses the "#" join done when saving: "a.jpg#b.jpg" gives two entries, and a
        // string without "#" is one path.
        if(images.contains("#")){
            String[] split = images.split("#");
            for (int i = 0; i < split.length; i++){
                mDatas.add(split[i]);
            }
        }else{
            mDatas.add(images);
        }
        mAdapter = new NotePhotoDetailAdapter(this, mDatas);
        mList_view.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("详情");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_title_left:
                finish();
                break;
        }
    }
}
