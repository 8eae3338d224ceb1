/*
 * A sure/cancel dialog. initView inflates the layout and keeps its content text and two buttons,
 * and the setters forward to those views, so they work only after construction. This class adds no
 * click handling of its own and does not dismiss itself on a click; the listeners passed in decide
 * both.
 */
package com.hx.bj.vi.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hx.bj.vi.R;

/**
 * 确定/取消对话框：“提示”标题、内容，两个按钮。
 */
public class RxDialogSureCancel extends RxDialog {

    private TextView mTvContent;
    private TextView mTvSure;
    private TextView mTvCancel;

    public RxDialogSureCancel(Context context) {
        super(context);
        initView();
    }

    /**
     * 设置内容
     */
    public void setContent(String content) {
        mTvContent.setText(content);
    }

    /**
     * 设置确定按钮事件
     */
    public void setSureListener(View.OnClickListener listener) {
        mTvSure.setOnClickListener(listener);
    }

    /**
     * 设置取消按钮事件
     */
    public void setCancelListener(View.OnClickListener listener) {
        mTvCancel.setOnClickListener(listener);
    }

    private void initView() {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sure_cancel, null);
        mTvContent = (TextView) dialogView.findViewById(R.id.tv_content);
        mTvSure = (TextView) dialogView.findViewById(R.id.tv_sure);
        mTvCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        setContentView(dialogView);
    }
}
