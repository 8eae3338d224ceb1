/*
 * Base activity that keeps itself as mContext and creates one loading dialog per screen for
 * subclasses to show and hide. It runs setStatusBar as a hook at the end of onCreate. The three
 * abstract setup steps are not called here, so each subclass calls them itself.
 */
package com.hx.bj.vi.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * 所有界面的基类：保存上下文，准备加载中的对话框，子类依次 initView、initData、setViewData。
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    protected Context mContext;
    protected ProgressDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mDialog = new ProgressDialog(this);
        mDialog.setMessage("加载中...");
        setStatusBar();
    }

    /** 子类可改变状态栏，默认不变 */
    protected void setStatusBar() {
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setViewData();

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window is not left attached to a
        // finished activity.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }
}
