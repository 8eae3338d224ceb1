/*
 * Lets the user pick a picture, crop it square, preview it and submit it. Tapping the add image
 * first asks for camera permission, then shows RxDialogChooseImage. Results come back through
 * onActivityResult under request codes 5001, 5002, 5003 and UCrop.REQUEST_CROP. Camera and gallery
 * results go to initUCrop, which writes the crop to a timestamped file in the cache directory. A
 * successful crop is kept in mResultUri and shown by loadHeadView. The send button only checks
 * that mResultUri resolves to a file path, and no network call is made.
 */
package com.hx.bj.vi.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hx.bj.vi.R;
import com.hx.bj.vi.base.BaseActivity;
import com.hx.bj.vi.utils.ToastUtils;
import com.hx.bj.vi.utils.XPermission;
import com.hx.bj.vi.view.RxDialogChooseImage;
import com.hx.bj.vi.view.RxPhotoTool;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DogSendPicActivity extends BaseActivity implements View.OnClickListener {


    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private ImageView mIv_add;
    /**
     * Set only by a successful UCrop result, so a picture counts as chosen for sending only after
     * it has gone through UCrop.
     */
    private Uri mResultUri;
    private TextView mTv_send;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dog_send_pic);
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {

        mTvTitleLeft = findViewById(R.id.tv_title_left);
        mTvTitleDesc = findViewById(R.id.tv_title_desc);
        mIv_add = findViewById(R.id.iv_add);
        mTv_send = findViewById(R.id.tv_send);
        mTvTitleLeft.setOnClickListener(this);
        mIv_add.setOnClickListener(this);
        mTv_send.setOnClickListener(this);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("图文");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.iv_add:
                doCamera();
                break;
            case R.id.tv_send:
                // A null or empty path from RxPhotoTool counts as no picture. Otherwise a success
                // toast is shown and the activity closes.
                if (TextUtils.isEmpty(RxPhotoTool.getImageAbsolutePath(this, mResultUri))) {
                    ToastUtils.showMyToast(this, "请选择照片哦");
                } else {
                    ToastUtils.showMyToast(this, "提交成功，请静待审核");
                    finish();
                }
                break;
        }
    }

    private void doCamera() {
        // 101 is the request code handed to XPermission. The chooser dialog is opened only from
        // onPermissionGranted, so it is not shown while camera access is denied.
        XPermission.requestPermissions(this, 101, new String[]{Manifest.permission.CAMERA}, new XPermission.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                initDialogChooseImage();
            }

            @Override
            public void onPermissionDenied() {
                XPermission.showTipsDialog(DogSendPicActivity.this, "相机",
                        "无法上传照片");
            }
        });
    }

    private void initDialogChooseImage() {
        RxDialogChooseImage dialogChooseImage = new RxDialogChooseImage(DogSendPicActivity.this, RxDialogChooseImage.LayoutType.TITLE);
        dialogChooseImage.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // The camera case reads its image from RxPhotoTool.imageUriFromCamera, while the
            // gallery case below takes data.getData(). Both then go through the same UCrop step.
            case 5001://拍照修改头像返回
                if (resultCode == RESULT_OK) {
                    initUCrop(RxPhotoTool.imageUriFromCamera);
                }
                break;
            case 5002://选择相册之后的处理
                if (resultCode == RESULT_OK) {
                    initUCrop(data.getData());
                }
                break;
            // This path previews RxPhotoTool.cropImageUri but leaves mResultUri untouched, so a
            // picture shown this way does not pass the send check.
            case 5003://普通裁剪后的处理
                if (resultCode == RESULT_OK) {
                    loadHeadView(RxPhotoTool.cropImageUri);
                }
                break;
            // UCrop reports RESULT_OK with the output Uri in data, or UCrop.RESULT_ERROR with a
            // Throwable in data. Any other result code, such as a cancel, does nothing here.
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    mResultUri = UCrop.getOutput(data);
                    loadHeadView(mResultUri);
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    ToastUtils.showMyToast(this, "裁剪失败：" + UCrop.getError(data).getMessage());
                }
                break;
            case UCrop.RESULT_ERROR:
                UCrop.getError(data);
                break;
        }
        // Every result is still passed on to the superclass after local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initUCrop(Uri uri) {
        // The yyyyMMdd_HHmmss pattern yields a 15-character name, so two crops started within the
        // same second write the same cache file.
        SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long time = System.currentTimeMillis();
        String imageName = timeFormatter.format(new Date(time));
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), imageName + ".jpeg"));
        UCrop.Options options = new UCrop.Options();
        // 缩放、旋转、全部手势
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.title_text_color));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.title_text_color));
        // Allows zooming up to 5x. 666 is the duration in milliseconds of the animation that snaps
        // the image back inside the crop bounds.
        options.setMaxScaleMultiplier(5);
        options.setImageToCropBoundsAnimDuration(666);
        // Forces a 1:1 crop and caps the output at 1000×1000 pixels. A 3000×2000 source therefore
        // ends up no larger than 1000×1000.
        UCrop.of(uri, destinationUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(1000, 1000)
                .withOptions(options)
                .start(this);
    }

    private void loadHeadView(Uri uri) {
        // The Uri is turned into a file path and loaded as a File, so Glide reads from disk.
        // thumbnail(0.5f) shows a half-size version first, and RESULT caches the transformed
        // image.
        String headPath = RxPhotoTool.getImageAbsolutePath(this, uri);
        File file = new File(headPath);
        Glide.with(this)
                .load(file)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .thumbnail(0.5f)
                .priority(Priority.LOW)
                .into(mIv_add);
    }
}
