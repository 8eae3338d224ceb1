/*
 * A CountDownTimer that disables the given button and shows the seconds left on each tick, then
 * re-enables it with the retry text when the count ends.
 */
package com.hx.bj.vi.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码的倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复为“重新获取”。
 */
public class TimeCountUtil extends CountDownTimer {

    private final TextView mButton;

    public TimeCountUtil(Activity activity, long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        mButton = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setEnabled(false);
        // The seconds are rounded up: 59,001 ms left shows 60, and a final tick under one second
        // shows 1 rather than 0.
        mButton.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mButton.setEnabled(true);
        mButton.setText("重新获取");
    }
}
