/*
 * Shows a greeting-style dialog from the dialog_hello layout: an image loaded by Glide from a
 * string, a selectable content text and three clickable text views. Constructors delegate to
 * RxDialog and then call initView, which binds all five views and installs the layout, so the
 * setters can be used right after construction. Each of the three listener setters wires one view
 * on its own, and none of them dismisses the dialog.
 */
package com.hx.bj.vi.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hx.bj.vi.R;

public class RxDialogHello extends RxDialog {

    private TextView mTvContent;
    private TextView tv_1,tv_2,tv_3;

    private ImageView iv_image;

    public void setContent(String str) {

        mTvContent.setText(str);
    }


    /**
     * Glide first shows the same image at half its target size (thumbnail 0.5f) and replaces it
     * when the full-size load finishes. The request follows the lifecycle Glide derives from
     * getContext().
     */
    public void setheadImage(String str) {
        Glide.with(getContext()).load(str).thumbnail(0.5f).into(iv_image);
    }


    /**
     * 获取Message控件
     *
     * @return
     */
    public TextView getContentView() {
        return mTvContent;
    }

    /**
     * 设置第一个按钮事件
     *
     * @param sureListener
     */
    public void setTv1Listener(View.OnClickListener sureListener) {
        tv_1.setOnClickListener(sureListener);
    }



    /**
     * 设置第二个按钮事件
     *
     * @param cancelListener
     */
    public void setTv2Listener(View.OnClickListener cancelListener) {
        tv_2.setOnClickListener(cancelListener);
    }

    /**
     * 设置第三个按钮事件
     *
     * @param cancelListener
     */
    public void setTv3Listener(View.OnClickListener cancelListener) {
        tv_3.setOnClickListener(cancelListener);
    }

    public RxDialogHello(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public RxDialogHello(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public RxDialogHello(Context context) {
        super(context);
        initView();
    }

    public RxDialogHello(Activity context) {
        super(context);
        initView();
    }

    public RxDialogHello(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }

    private void initView() {
        View dialog_view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_hello, null);
        iv_image = (ImageView) dialog_view.findViewById(R.id.iv_image);
        mTvContent = (TextView) dialog_view.findViewById(R.id.tv_content);
        tv_1 = (TextView) dialog_view.findViewById(R.id.tv_1);
        tv_2 = (TextView) dialog_view.findViewById(R.id.tv_2);
        tv_3 = (TextView) dialog_view.findViewById(R.id.tv_3);
        // Lets the user select and copy the content text. It is set once here, so it also applies
        // to whatever setContent writes later.
        mTvContent.setTextIsSelectable(true);
        setContentView(dialog_view);
    }
}
