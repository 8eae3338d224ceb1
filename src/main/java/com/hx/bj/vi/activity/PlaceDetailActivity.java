/*
 * Shows the details of one venue whose id arrives as the "ID" extra, and lets the user save it as
 * a favorite or phone its contact. initData starts an OkGo GET for that id; on success the JSON is
 * parsed with Gson into mData and the banner, texts, material card and tag grid are filled from
 * it. setViewData runs right after, before any reply, and marks the favorite button from a LitePal
 * lookup of Book rows by the same id. Both click actions need mData and do nothing until the reply
 * has been parsed. The login flag is re-read in onResume so a return from LoginActivity is
 * noticed.
 */
package com.hx.bj.vi.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.bj.vi.R;
import com.hx.bj.vi.adapter.TextAdapter;
import com.hx.bj.vi.base.BaseActivity;
import com.hx.bj.vi.bean.Book;
import com.hx.bj.vi.bean.PlaceDetailBean;
import com.hx.bj.vi.loader.GlideImageLoader;
import com.hx.bj.vi.utils.RxSPTool;
import com.hx.bj.vi.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class PlaceDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private Banner mBanner;
    private TextView mTv_title;
    private TextView mTv_type;
    private TextView mTv_man;
    private TextView mTv_phone;
    private TextView mTv_addr;
    private TextView mTv_desc;
    private GridView mGridView;
    private TextView mTv_shou;
    private TextView mTv_yue;
    private CardView mCard_type;
    private List<Book> mLists;
    private String mId;
    /**
     * Image URLs are appended here and never cleared; getInfo is called once per onCreate.
     */
    private ArrayList<String> BannerList = new ArrayList<>();
    /**
     * Stays null until a reply parses, and stays null after a failed request; the click handlers
     * check it.
     */
    private PlaceDetailBean.DataBean mData;
    /**
     * Refreshed in every onResume, so it reflects a login made on the screen opened from the
     * favorite button.
     */
    private boolean mIsLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_detail);
        // The same id forms the last path segment of the request and the key of the favorite
        // lookup in setViewData.
        mId = getIntent().getStringExtra("ID");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsLogin = RxSPTool.getBoolean(this, "isLogin");
    }

    @Override
    protected void initView() {
        mBanner = (Banner) findViewById(R.id.banner);
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mTv_title = (TextView) findViewById(R.id.tv_title);
        mTv_type = (TextView) findViewById(R.id.tv_type);
        mTv_man = (TextView) findViewById(R.id.tv_man);
        mTv_phone = (TextView) findViewById(R.id.tv_phone);
        mTv_addr = (TextView) findViewById(R.id.tv_addr);
        mTv_desc = (TextView) findViewById(R.id.tv_desc);
        mGridView = (GridView) findViewById(R.id.grid_view);
        mTv_shou = (TextView) findViewById(R.id.tv_shou);
        mTv_yue = (TextView) findViewById(R.id.tv_yue);
        mCard_type = (CardView) findViewById(R.id.card_type);
        mTvTitleLeft.setOnClickListener(this);
        mTv_shou.setOnClickListener(this);
        mTv_yue.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getInfo();
    }

    private void getInfo() {
        // mDialog comes from BaseActivity; both callbacks cancel it, whether or not the reply
        // parses.
        mDialog.show();
        OkGo.<String>get("https://tenant.51yundong.me/v3/stadium/api/stadiums/stadiumItems/" + mId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mDialog.cancel();
                        Gson gson = new Gson();
                        // Any RuntimeException in this block, such as a Gson parse error or a null
                        // data, stadium, stadiumItem or images value, lands in the catch; views
                        // filled before the throw keep their new values.
                        try {
                            PlaceDetailBean allInfoBean = gson.fromJson(response.body(), PlaceDetailBean.class);
                            mData = allInfoBean.data;
                            List<PlaceDetailBean.DataBean.ImagesBean> images = mData.images;
                            for (int i = 0; i < images.size(); i++) {
                                BannerList.add(images.get(i).imageUrl);
                            }
                            //设置图片集合
                            mBanner.setImages(BannerList)
                                    .setBannerAnimation(Transformer.Stack)
                                    .setImageLoader(new GlideImageLoader())
                                    .start();
                            PlaceDetailBean.DataBean.StadiumBean bean1 = mData.stadium;
                            PlaceDetailBean.DataBean.StadiumItemBean bean2 = mData.stadiumItem;
                            mTv_title.setText(bean1.stadiumName);
                            // An empty contact name is replaced by a fixed fallback name.
                            if (TextUtils.isEmpty(bean1.contactName)) {
                                mTv_man.setText("张女士");
                            } else {
                                mTv_man.setText(bean1.contactName);
                            }
                            mTv_phone.setText(bean1.telephone);
                            mTv_addr.setText(bean1.address);
                            // The description is hidden when it is empty or equals the fixed
                            // placeholder text.
                            if (TextUtils.isEmpty(bean2.description) || bean2.description.equals("描述")) {
                                mTv_desc.setVisibility(View.GONE);
                            } else {
                                mTv_desc.setText(bean2.description);
                            }
                            if (TextUtils.isEmpty(bean2.material)) {
                                mCard_type.setVisibility(View.GONE);
                            } else {
                                mCard_type.setVisibility(View.VISIBLE);
                                mTv_type.setText(bean2.material);
                            }
                            if (bean2.tagLabelList != null && bean2.tagLabelList.size() > 0) {
                                List<String> tagLabelList = bean2.tagLabelList;
                                final TextAdapter adapter = new TextAdapter(PlaceDetailActivity.this, tagLabelList);
                                mGridView.setAdapter(adapter);
                            } else {
                                // INVISIBLE keeps the grid's space in the layout, unlike the GONE
                                // used for the description and the material card.
                                mGridView.setVisibility(View.INVISIBLE);
                            }
                        } catch (RuntimeException e) {
                            ToastUtils.showMyToast(PlaceDetailActivity.this, "请求数据频率过快");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        mDialog.cancel();
                        ToastUtils.showMyToast(PlaceDetailActivity.this, "网络请求失败");
                    }
                });
    }

    @Override
    protected void setViewData() {
        // Uses only mId, so it can run before the network reply; any matching Book row shows the
        // button as already saved and disables it, so the venue cannot be saved twice from here.
        mLists = LitePal.select("BookId").where("BookId = ?", mId).find(Book.class);
        if (mLists.size() > 0) {
            mTv_shou.setText("已收藏");
            mTv_shou.setEnabled(false);
        } else {
            mTv_shou.setText("收藏");
            mTv_shou.setEnabled(true);
        }
        mTvTitleDesc.setText("详情");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.tv_shou:
                // mData is null before the reply arrives or after it failed, and then the tap is
                // ignored.
                if (mData == null) {
                    break;
                }
                // When logged out the login screen opens instead, and onResume re-reads the flag
                // on return.
                if (mIsLogin) {
                    Book book = new Book();
                    // The stored id comes from stadiumItem.id while setViewData looks rows up by
                    // mId, so the button shows as saved on later visits only when the two are
                    // equal.
                    book.setBookId(mData.stadiumItem.id);
                    book.setName(mData.stadium.stadiumName);
                    book.setDesc(mData.stadium.address);
                    // The first banner image becomes the favorite's picture, or null when the
                    // venue has no images.
                    book.setImg(mData.images.isEmpty() ? null : mData.images.get(0).imageUrl);
                    book.save();
                    mTv_shou.setText("已收藏");
                    mTv_shou.setEnabled(false);
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_yue:
                if (mData == null) {
                    break;
                }
                // ACTION_DIAL opens the dialer with the number filled in and leaves the call to
                // the user, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + mData.stadium.telephone);
                intent.setData(data);
                startActivity(intent);
                break;
        }
    }


}
