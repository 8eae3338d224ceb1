/*
 * A bottom sheet with camera, gallery and cancel rows. Both constructors inflate the same layout.
 * Choosing a row starts RxPhotoTool's camera or gallery intent from the fragment if one was given,
 * or else from the context as an Activity, and then cancels the dialog.
 */
package com.hx.bj.vi.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hx.bj.vi.R;

/**
 * 选择图片的对话框：拍照（结果 5001）、从相册选（结果 5002）或取消，结果交给打开它的界面
 */
public class RxDialogChooseImage extends RxDialog {

    /** TITLE：带标题“选择图片”的布局 */
    public enum LayoutType {
        TITLE
    }

    private Fragment mFragment;
    private TextView mTvCamera;
    private TextView mTvFile;
    private TextView mTvCancel;

    /** context 应是一个 Activity，结果回到它的 onActivityResult */
    public RxDialogChooseImage(Context context, LayoutType layoutType) {
        super(context);
        initView();
    }

    /** 结果回到这个 Fragment 的 onActivityResult */
    public RxDialogChooseImage(Fragment fragment, LayoutType layoutType) {
        // The fragment must be attached, because its activity becomes the dialog's context.
        super(fragment.getActivity());
        mFragment = fragment;
        initView();
    }

    private void initView() {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_image, null);
        mTvCamera = (TextView) dialogView.findViewById(R.id.tv_camera);
        mTvFile = (TextView) dialogView.findViewById(R.id.tv_file);
        mTvCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        mTvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting through the fragment sends the result to the fragment's
                // onActivityResult rather than to the activity's.
                if (mFragment != null) {
                    RxPhotoTool.openCameraImage(mFragment);
                } else {
                    // Without a fragment, the context passed in must be an Activity for this cast
                    // to succeed.
                    RxPhotoTool.openCameraImage((Activity) mContext);
                }
                // cancel() also runs the dialog's cancel listener if one is set, which dismiss()
                // alone would not do.
                cancel();
            }
        });
        mTvFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFragment != null) {
                    RxPhotoTool.openLocalImage(mFragment);
                } else {
                    RxPhotoTool.openLocalImage((Activity) mContext);
                }
                cancel();
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        setContentView(dialogView);
        // The gravity is only stored here. setFullScreenWidth then applies it together with the
        // full width, so the sheet spans the bottom edge.
        mLayoutParams.gravity = Gravity.BOTTOM;
        setFullScreenWidth();
    }
}
