/*
 * Keeps one static Toast. Each show cancels and replaces the previous one, so quick messages do
 * not queue up behind each other.
 */
package com.hx.bj.vi.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 全局只保留一个提示：新的提示取消上一个。
 */
public class ToastUtils {

    private static Toast mToast;

    public static void showMyToast(Context context, String text) {
        cancelMyToast();
        // The toast is built from the application context, so the static field does not hold on to
        // the caller's screen.
        mToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public static void cancelMyToast() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }
}
