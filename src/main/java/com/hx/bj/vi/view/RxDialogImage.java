/*
 * Shows a single image in a dialog from the dialog_image layout, loads it with Glide from a string
 * and lets callers react to taps on it. Each constructor stores the context it was given and then
 * calls initView to bind the image view and install the layout.
 */
package com.hx.bj.vi.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hx.bj.vi.R;

public class RxDialogImage extends RxDialog {

    private ImageView mIvImage;
    /**
     * This is the constructor's context, kept for Glide in setTitle; initView uses the dialog's
     * own getContext() instead.
     */
    private Context context;




    public RxDialogImage(Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
        initView();
    }
    public RxDialogImage(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context=context;
        initView();
    }

    public RxDialogImage(Context context) {
        super(context);
        this.context=context;
        initView();
    }

    public RxDialogImage(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        this.context=context;
        initView();
    }


    /**
     * 设置图片点击事件
     *
     * @param listener
     */
    public void setSureListener(View.OnClickListener listener) {
        mIvImage.setOnClickListener(listener);
    }




    /**
     * 加载图片地址
     *
     * @param url
     */
    public void setTitle(String url) {
        // url goes straight to Glide, which loads asynchronously into mIvImage, so the image can
        // appear after the dialog is already showing.
        Glide.with(context).load(url).into(mIvImage);
    }



    private void initView() {
        View dialog_view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_image, null);
        // The image view is looked up under the tv_title id of dialog_image.
        mIvImage = (ImageView) dialog_view.findViewById(R.id.tv_title);
        setContentView(dialog_view);
    }
}
