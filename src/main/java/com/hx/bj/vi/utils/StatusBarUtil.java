/*
 * Makes the status bar transparent and lays the window's content out from the top of the screen,
 * beneath the bar. The fragment variant runs the same steps on the activity it is given.
 */
package com.hx.bj.vi.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 让界面内容延伸到透明的状态栏下面（图片作为背景的界面）。
 */
public class StatusBarUtil {

    public static void setTransparentForImageView(Activity activity, View needOffsetView) {
        Window window = activity.getWindow();
        // The translucent flag is cleared and the window is set to draw the bar backgrounds,
        // because setStatusBarColor has no effect otherwise.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN starts the content at the top of the screen, under the bar.
        // LAYOUT_STABLE keeps the insets given to the layout the same while system bars show or
        // hide.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void setTransparentForImageViewInFragment(Activity activity, View needOffsetView) {
        setTransparentForImageView(activity, needOffsetView);
    }
}
