/*
 * Full-screen photo viewer: onCreate reads the "url" extra, then initData hands it to Glide, which
 * loads it into the single image view. setStatusBar makes the status bar transparent over the
 * image.
 */
package com.hx.bj.vi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hx.bj.vi.R;
import com.hx.bj.vi.base.BaseActivity;
import com.hx.bj.vi.utils.StatusBarUtil;

//照片界面
public class ImageActivity extends BaseActivity implements View.OnClickListener {


    private ImageView mIv_image;
    private String mImage_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        mImage_id = getIntent().getStringExtra("url");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mIv_image = (ImageView) findViewById(R.id.iv_image);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected void initData() {
        // thumbnail(0.1f) has Glide show a tenth-size version of the same image first, which the
        // full image replaces when it finishes loading. Glide.with(this) ties the load to this
        // activity's lifecycle.
        Glide.with(this).load(mImage_id).thumbnail(0.1f).into(mIv_image);
    }

    @Override
    protected void setViewData() {

    }


}
