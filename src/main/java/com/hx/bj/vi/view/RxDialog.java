/*
 * Base dialog. Every constructor runs initView, which removes the title, makes the window
 * background transparent and centres the window. It keeps the window's attributes in mLayoutParams
 * for subclasses to change. Edits to those attributes reach the window when setAttributes is
 * called, as setFullScreenWidth does.
 */
package com.hx.bj.vi.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 对话框基类：无标题、透明背景，子类设置内容视图；mLayoutParams 是窗口的布局参数。
 */
public class RxDialog extends Dialog {

    protected Context mContext;
    protected WindowManager.LayoutParams mLayoutParams;

    public RxDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public RxDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    public RxDialog(Context context) {
        super(context);
        initView(context);
    }

    /**
     * @param alpha   窗口透明度
     * @param gravity 窗口位置
     */
    public RxDialog(Context context, float alpha, int gravity) {
        super(context);
        initView(context);
        mLayoutParams.alpha = alpha;
        mLayoutParams.gravity = gravity;
    }

    private void initView(Context context) {
        mContext = context;
        Window window = getWindow();
        // requestFeature must come before any content is set. That is why it runs inside the
        // constructor, and subclasses call setContentView only afterwards.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mLayoutParams = window.getAttributes();
        mLayoutParams.gravity = Gravity.CENTER;
        window.setAttributes(mLayoutParams);
    }

    /** 宽度铺满屏幕 */
    public void setFullScreenWidth() {
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Setting the attributes again also applies any earlier edits to mLayoutParams, such as a
        // subclass's gravity.
        getWindow().setAttributes(mLayoutParams);
    }
}
