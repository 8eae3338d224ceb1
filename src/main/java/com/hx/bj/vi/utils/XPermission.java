/*
 * Handles runtime permission requests. When every permission is already granted, the listener is
 * called at once. Otherwise a headless ResultFragment is attached to the caller's FragmentActivity
 * under one tag, the listener is stored in it by request code, and the request is sent from that
 * fragment. The system returns the result to the fragment, which takes the listener out and lets
 * dispatch choose between granted and denied. showTipsDialog stands apart: it is a prompt that
 * sends the user to this app's details settings page.
 */
package com.hx.bj.vi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.View;

import com.hx.bj.vi.view.RxDialogTip;

/**
 * 运行时权限：全部已授予时立即回调；否则向系统申请，结果送到监听器。
 * 借一个无界面的 Fragment 申请并接收 onRequestPermissionsResult，调用的界面无需转发结果
 * （本应用的界面都是 FragmentActivity）。
 */
public class XPermission {

    /**
     * The single ResultFragment is found again under this tag, so repeated requests reuse one
     * fragment.
     */
    private static final String TAG = "XPermission";

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public static void requestPermissions(Context context, int requestCode, String[] permissions,
                                          OnPermissionListener listener) {
        boolean allGranted = true;
        // Every permission is checked. An empty array leaves allGranted true, so the listener is
        // called as granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            listener.onPermissionGranted();
        } else {
            // The context must be a FragmentActivity; any other context fails this cast.
            FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
            ResultFragment fragment = (ResultFragment) fm.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new ResultFragment();
                // The fragment is committed now rather than queued, because it must be attached
                // before its requestPermissions can be called.
                fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
            }
            // A second request with the same code, made before the first is answered, replaces the
            // earlier listener.
            fragment.mListeners.put(requestCode, listener);
            fragment.requestPermissions(permissions, requestCode);
        }
    }

    private static void dispatch(OnPermissionListener listener, int[] grantResults) {
        // An empty result array, which the system gives when a request is interrupted, counts as
        // denied. Otherwise every entry must be granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied();
        }
    }

    /**
     * 权限被拒后的提示：告诉用户去设置中开启，确定打开本应用的详情设置页。
     *
     * @param name 权限名，如“相机”
     * @param what 没有权限时做不了的事，如“无法上传照片”
     */
    public static void showTipsDialog(final Context context, String name, String what) {
        final RxDialogTip dialog = new RxDialogTip(context);
        // For example, name 相机 with what 无法上传照片 gives a title beginning 缺少相机权限，无法上传照片。
        dialog.setTitle("缺少" + name + "权限，" + what + "。\n请点击确定，在“设置-应用-权限”中打开" + name + "权限。");
        dialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        });
        dialog.show();
    }

    /** 无界面的 Fragment，接收权限申请的结果 */
    public static class ResultFragment extends Fragment {
        /**
         * Holds the pending listeners keyed by request code, one per outstanding request.
         */
        private final SparseArray<OnPermissionListener> mListeners = new SparseArray<>();

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            OnPermissionListener listener = mListeners.get(requestCode);
            // The entry is removed before dispatch, so each registration is answered only once.
            mListeners.remove(requestCode);
            dispatch(listener, grantResults);
        }
    }
}
