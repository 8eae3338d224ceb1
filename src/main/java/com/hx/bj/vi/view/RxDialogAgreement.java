/*
 * Shows an agreement dialog built from the dialog_agreement layout, with a title, a content text,
 * an agree checkbox and a confirm view. Each constructor passes its arguments to RxDialog and then
 * runs initView, which inflates the layout, keeps references to the four views and installs the
 * layout as content. Callers fill in the text through the setters. They read the checkbox state
 * themselves inside the confirm listener, because the dialog does not link the checkbox to the
 * confirm view.
 */
package com.hx.bj.vi.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.hx.bj.vi.R;

public class RxDialogAgreement extends RxDialog {

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mSure;
    private CheckBox mCheckBox;

    public RxDialogAgreement(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public RxDialogAgreement(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public RxDialogAgreement(Context context) {
        super(context);
        initView();
    }

    public RxDialogAgreement(Context context, float alpha, int gravity) {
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
     * CheckBox(是否同意)
     *
     * @return
     */
    public CheckBox getCheckBox() {
        return mCheckBox;
    }



    /**
     * 设置确定按钮事件
     *
     * @param listener
     */
    public void setSureListener(View.OnClickListener listener) {
        // The listener is only attached to the confirm view, so closing the dialog on confirm is
        // up to the listener.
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

    /**
     * 设置内容
     *
     * @param content
     */
    public void setContent(int content) {
        // content is a string resource id resolved by TextView.setText(int); an id that does not
        // exist throws Resources.NotFoundException.
        mTvContent.setText(content);
    }





    private void initView() {
        // The layout is inflated with a null parent, so the layout_* attributes on the root in the
        // XML are ignored.
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_agreement, null);
        mTvTitle = (TextView) dialogView.findViewById(R.id.tv_title);
        mTvContent = (TextView) dialogView.findViewById(R.id.tv_content);
        mCheckBox = (CheckBox) dialogView.findViewById(R.id.checkbox);
        mSure = (TextView) dialogView.findViewById(R.id.tv_sure);
        setContentView(dialogView);
    }
}
