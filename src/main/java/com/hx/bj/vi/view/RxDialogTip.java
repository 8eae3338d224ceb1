/*
 * Shows a short tip dialog from the dialog_tip layout, with a selectable title text and one
 * confirm view. Every constructor delegates to RxDialog and then calls initView, which binds both
 * views and installs the layout. The title is then set with setTitle and the confirm action with
 * setSureListener.
 */
package com.hx.bj.vi.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hx.bj.vi.R;

public class RxDialogTip extends RxDialog {

    private TextView mSure;
    private TextView mTvTitle;

    public RxDialogTip(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public RxDialogTip(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public RxDialogTip(Context context) {
        super(context);
        initView();
    }

    public RxDialogTip(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }


    /**
     * 获取Title控件
     *
     * @return
     */
    public TextView getTitleView() {
        return mTvTitle;
    }

    /**
     * 设置确定按钮事件
     *
     * @param listener
     */
    public void setSureListener(View.OnClickListener listener) {
        // Only sets the click handler, so closing the dialog on confirm is left to the listener.
        mSure.setOnClickListener(listener);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        mTvTitle.setText(title);
    }



    private void initView() {
        View dialog_view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_tip, null);
        mTvTitle = (TextView) dialog_view.findViewById(R.id.tv_title);
        mSure = (TextView) dialog_view.findViewById(R.id.tv_sure);
        // Makes the title selectable so the user can copy the tip text.
        mTvTitle.setTextIsSelectable(true);
        setContentView(dialog_view);
    }
}
