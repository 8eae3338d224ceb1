/*
 * Shows the detail of one picture collection. The "ID" extra picks which collection, a single POST
 * fetches it, and the JSON reply fills the title, intro, banner and a grid of album pictures.
 * onCreate runs initView before initData, so the views exist before the request callback writes to
 * them. Tapping a grid cell opens ImageActivity with that picture's URL. The send button opens
 * DogSendPicActivity or LoginActivity, depending on a login flag that onResume rereads from shared
 * preferences.
 */
package com.hx.bj.vi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hx.bj.vi.R;
import com.hx.bj.vi.adapter.DogPicDetailAdapter;
import com.hx.bj.vi.base.BaseActivity;
import com.hx.bj.vi.bean.DogPicDetailBean;
import com.hx.bj.vi.config.ConfigUrl;
import com.hx.bj.vi.utils.RxSPTool;
import com.hx.bj.vi.utils.StatusBarUtil;
import com.hx.bj.vi.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.util.List;

public class DogPicDetailActivity extends BaseActivity implements View.OnClickListener {


    private TextView mTv_send;
    private String mId;
    /**
     * Refreshed in every onResume, so returning from LoginActivity updates it before the next tap
     * on the send button.
     */
    private boolean mIsLogin;

    private TextView mTv_title;
    private TextView mTv_desc;
    private ImageView mIv_image;
    private GridView mGrid_view;
    /**
     * Set only when a reply parses. The grid's adapter is built from this same list, so a cell's
     * position indexes it directly.
     */
    private List<DogPicDetailBean.DataBean.AlbumListBean> mAlbum_list;

    @Override
    protected void onResume() {
        super.onResume();
        mIsLogin = RxSPTool.getBoolean(this, "isLogin");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dog_pic_detail);
        // getStringExtra returns null when the caller put no "ID" extra, and that value is then
        // passed as pick_id.
        mId = getIntent().getStringExtra("ID");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentForImageView(this, null);
        mIv_image = (ImageView) findViewById(R.id.iv_image);
        mTv_title = (TextView) findViewById(R.id.tv_title);
        mTv_desc = (TextView) findViewById(R.id.tv_desc);
        mGrid_view = (GridView) findViewById(R.id.grid_view);
        mGrid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position comes from the adapter built over mAlbum_list, so index 3 here is the
                // fourth picture the grid drew.
                DogPicDetailBean.DataBean.AlbumListBean bean = mAlbum_list.get(position);
                Intent intent = new Intent(DogPicDetailActivity.this, ImageActivity.class);
                intent.putExtra("url", bean.picture);
                startActivity(intent);
            }
        });
        mTv_send = (TextView) findViewById(R.id.tv_send);
        mTv_send.setOnClickListener(this);

    }


    @Override
    protected void initData() {
        getInfo();
    }

    private void getInfo() {
        // mDialog comes from BaseActivity, and both callback branches cancel it.
        mDialog.show();
        HttpHeaders headers = new HttpHeaders();
        headers.put("s", "YOUR_SIGNATURE");
        headers.put("t", ConfigUrl.T3);
        headers.put("m", "YOUR_M_VALUE");
        headers.put("puk", ConfigUrl.PUK);
        // Asks for page 1 of the album with a page size of 40, and passes album_top_num as 8.
        OkGo.<String>post("http://api.petshow.cc/v2/pickdetail").
                tag(this).headers(headers).params("pick_id", mId).
                params("user_id", ConfigUrl.USER_ID).
                params("album_top_num", "8").
                params("album_pagesize", "40").
                params("page", "1").
                params("token", ConfigUrl.TOKEN).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mDialog.cancel();
                final Gson gson = new Gson();
                // Any RuntimeException is caught and shown as the same toast, leaving the screen
                // as it was. This covers a malformed body, and also a missing data or pick object
                // making a field read throw a NullPointerException.
                try {
                    DogPicDetailBean allInfoBean = gson.fromJson(response.body(), DogPicDetailBean.class);
                    DogPicDetailBean.DataBean.PickBean bean = allInfoBean.data.pick;
                    mTv_title.setText(bean.name);
                    mTv_desc.setText(bean.intro);
                    Glide.with(DogPicDetailActivity.this).load(bean.banner).into(mIv_image);

                    mAlbum_list = allInfoBean.data.album_list;
                    DogPicDetailAdapter adapter = new DogPicDetailAdapter(DogPicDetailActivity.this, mAlbum_list);
                    mGrid_view.setAdapter(adapter);
                } catch (RuntimeException e) {
                    ToastUtils.showMyToast(DogPicDetailActivity.this, "请求数据频率过快");
                }
            }

            @Override
            public void onError(Response<String> response) {
                mDialog.cancel();
                ToastUtils.showMyToast(DogPicDetailActivity.this, "网络请求失败");
            }
        });
    }

    @Override
    protected void setViewData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                // Uses the value cached at the last onResume rather than rereading preferences.
                if (mIsLogin) {
                    Intent intent = new Intent(this, DogSendPicActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }
}
