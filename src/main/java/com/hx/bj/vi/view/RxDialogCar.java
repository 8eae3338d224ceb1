/*
 * Shows a form dialog from the dialog_car layout, with four text inputs (type, number, name,
 * phone) and confirm and cancel views. Each constructor delegates to RxDialog and then calls
 * initView, which inflates the layout, binds the six views to fields and sets the layout as
 * content. Callers attach click listeners to confirm and cancel, and inside those listeners read
 * the entered values through the EditText getters.
 */
package com.hx.bj.vi.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hx.bj.vi.R;

public class RxDialogCar extends RxDialog {

    private TextView mTvSure;
    private TextView mTvCancel;
    private EditText et_type;
    private EditText et_num;
    private EditText et_name;
    private EditText et_phone;

    public EditText getEt_type() {
        return et_type;
    }

    /**
     * Replacing a field only changes what the matching getter returns; the EditText shown in the
     * dialog stays the one bound in initView. The same holds for the other three setters.
     */
    public void setEt_type(EditText et_type) {
        this.et_type = et_type;
    }

    public EditText getEt_num() {
        return et_num;
    }

    public void setEt_num(EditText et_num) {
        this.et_num = et_num;
    }

    public EditText getEt_name() {
        return et_name;
    }

    public void setEt_name(EditText et_name) {
        this.et_name = et_name;
    }

    public EditText getEt_phone() {
        return et_phone;
    }

    public void setEt_phone(EditText et_phone) {
        this.et_phone = et_phone;
    }

    /**
     * Replaces the label the layout gives the confirm view; setCancel does the same for the cancel
     * view.
     */
    public void setSure(String strSure) {
        mTvSure.setText(strSure);
    }

    public TextView getSureView() {
        return mTvSure;
    }

    public void setCancel(String strCancel) {
        mTvCancel.setText(strCancel);
    }

    public TextView getCancelView() {
        return mTvCancel;
    }

    public RxDialogCar(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }
    public RxDialogCar(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public RxDialogCar(Context context) {
        super(context);
        initView();
    }

    public RxDialogCar(Activity context) {
        super(context);
        initView();
    }

    public RxDialogCar(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }



    /**
     * 设置确定按钮事件
     *
     * @param sureListener
     */
    public void setSureListener(View.OnClickListener sureListener) {
        // Clicks on the confirm view do not close the dialog by themselves, so the listener
        // decides whether to read the inputs and dismiss. The cancel listener below works the same
        // way.
        mTvSure.setOnClickListener(sureListener);
    }





    /**
     * 设置取消按钮事件
     *
     * @param cancelListener
     */
    public void setCancelListener(View.OnClickListener cancelListener) {
        mTvCancel.setOnClickListener(cancelListener);
    }





    private void initView() {
        // findViewById returns null for any id the layout lacks, and the matching getter, setter
        // or listener call would then fail later.
        View dialog_view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_car, null);
        mTvSure = (TextView) dialog_view.findViewById(R.id.tv_sure);
        mTvCancel = (TextView) dialog_view.findViewById(R.id.tv_cancel);
        et_type= (EditText) dialog_view.findViewById(R.id.et_type);
        et_num = (EditText) dialog_view.findViewById(R.id.et_num);
        et_name = (EditText) dialog_view.findViewById(R.id.et_name);
        et_phone = (EditText) dialog_view.findViewById(R.id.et_phone);
        setContentView(dialog_view);
    }
}
