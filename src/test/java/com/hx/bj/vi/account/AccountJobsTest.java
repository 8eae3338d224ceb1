package com.hx.bj.vi.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.hx.bj.vi.R;
import com.hx.bj.vi.activity.AboutActivity;
import com.hx.bj.vi.activity.AcountMangActivity;
import com.hx.bj.vi.activity.EditTextActivity;
import com.hx.bj.vi.activity.EmptyActivity;
import com.hx.bj.vi.activity.FeedBackActivity;
import com.hx.bj.vi.activity.HomeActivity;
import com.hx.bj.vi.activity.LoginActivity;
import com.hx.bj.vi.activity.ResetPwdActivity;
import com.hx.bj.vi.activity.SettingActivity;
import com.hx.bj.vi.fragment.PersonalFragment;
import com.hx.bj.vi.utils.RxSPTool;
import com.hx.bj.vi.view.RxDialogChooseImage;
import com.hx.bj.vi.view.RxDialogSureCancel;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 10 and 14-20: the personal tab and the screens it opens; the reset rules. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private static <T extends Activity> T open(Class<T> c, String type) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        if (type != null) i.putExtra("type", type);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private static String click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static void logIn(String phone, String pwd) {
        RxSPTool.putBoolean(RuntimeEnvironment.getApplication(), "isLogin", true);
        RxSPTool.putString(RuntimeEnvironment.getApplication(), "phone", phone);
        RxSPTool.putString(RuntimeEnvironment.getApplication(), "pwd", pwd);
    }

    /** Logout through the sure/cancel dialog: cancel keeps the login, sure ends it. */
    private static void logout(Activity a, int row) {
        click(a, row);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof RxDialogSureCancel);
        d.findViewById(R.id.tv_cancel).performClick();
        assertTrue(RxSPTool.getBoolean(a, "isLogin"));
        click(a, row);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertFalse(RxSPTool.getBoolean(a, "isLogin"));
        assertEquals(LoginActivity.class.getName(), next(a));
    }

    @Test
    public void personalTab() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.rb_personal);
        assertEquals("我的昵称", text(home, R.id.tv_name));
        assertEquals("立即登录", text(home, R.id.tv_login));
        click(home, R.id.ll_home_7);
        assertEquals(LoginActivity.class.getName(), next(home));
        assertEquals("当前是最新版本，无需更新。", click(home, R.id.ll_home_1));
        assertEquals("清除成功！", click(home, R.id.ll_home_2));
        click(home, R.id.ll_home_4);
        assertEquals(AboutActivity.class.getName(), next(home));

        logIn("13800000000", "");
        RxSPTool.putString(home, "name", "小明");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.rb_personal);
        assertEquals("小明", text(home, R.id.tv_name));
        assertEquals("退出登录", text(home, R.id.tv_login));
        click(home, R.id.ll_home_7);
        assertEquals("3", shadowOf(home).getNextStartedActivity().getStringExtra("type"));

        // avatar: camera permission refused -> tips -> settings page; granted -> chooser
        click(home, R.id.iv_head);
        ShadowActivity.PermissionsRequest req = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, req.requestedPermissions[0]);
        home.onRequestPermissionsResult(req.requestCode, req.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) tips.findViewById(R.id.tv_title)).getText().toString().contains("相机"));
        tips.findViewById(R.id.tv_sure).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(home, R.id.iv_head);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RxDialogChooseImage);

        // a gallery result goes through the crop into headPath
        File picture = new File(home.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PersonalFragment personal = null;
        for (Object f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalFragment) personal = (PersonalFragment) f;
        }
        personal.onActivityResult(5002, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(home).getNextStartedActivityForResult().intent;
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        shadowOf(home).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        String headPath = RxSPTool.getString(home, "headPath");
        assertTrue(headPath, headPath.endsWith(".jpeg") && new File(headPath).length() > 0);

        logout(home, R.id.ll_home_6);
    }

    @Test
    public void editNicknameAndSignature() {
        EditTextActivity a = open(EditTextActivity.class, "1");
        assertEquals("设置昵称", text(a, R.id.tv_title_desc));
        assertEquals("请输入昵称", click(a, R.id.tv_save));
        type(a, R.id.et_name, " 小红 ");
        click(a, R.id.tv_save);
        assertTrue(a.isFinishing());
        assertEquals("小红", RxSPTool.getString(a, "name"));
        a = open(EditTextActivity.class, "2");
        assertEquals("设置签名", text(a, R.id.tv_title_desc));
        type(a, R.id.et_name, "每天都开心");
        click(a, R.id.tv_save);
        assertEquals("每天都开心", RxSPTool.getString(a, "tips"));
    }

    @Test
    public void emptyScreens() {
        String[] titles = {"我的评论", "任务奖励", "消息中心", "我的加入", "我的访客", "我的收藏"};
        for (int t = 1; t <= 6; t++) {
            EmptyActivity a = open(EmptyActivity.class, "" + t);
            assertEquals(titles[t - 1], text(a, R.id.tv_title_desc));
            assertTrue(text(a, R.id.tv_name).length() > 0);
        }
    }

    @Test
    public void feedbackChecks() {
        FeedBackActivity a = open(FeedBackActivity.class, null);
        assertEquals("请输入反馈内容", click(a, R.id.tv_title_right));
        type(a, R.id.et_desc, "闪退");
        assertEquals("请输入联系方式", click(a, R.id.tv_title_right));
        type(a, R.id.et_contact, "13800000000");
        assertEquals("提交成功", click(a, R.id.tv_title_right));
        assertTrue(a.isFinishing());
    }

    @Test
    public void accountManagementAndSettings() {
        SettingActivity s = open(SettingActivity.class, null);
        click(s, R.id.ll_account);
        assertEquals(AcountMangActivity.class.getName(), next(s));
        click(s, R.id.ll_feedback);
        assertEquals(FeedBackActivity.class.getName(), next(s));

        AboutActivity about = open(AboutActivity.class, null);
        assertEquals("日记本", text(about, R.id.tv_app_name));
        assertEquals("版本 1.0", text(about, R.id.tv_version));

        logIn("13912345678", "abc123");
        AcountMangActivity m = open(AcountMangActivity.class, null);
        assertEquals("用户退出", text(m, R.id.tv_login));
        click(m, R.id.ll_home_2);
        assertEquals("2", shadowOf(m).getNextStartedActivity().getStringExtra("type"));
        click(m, R.id.ll_home_3);
        assertEquals(ResetPwdActivity.class.getName(), next(m));
        logout(m, R.id.ll_home_1);
    }

    @Test
    public void resetPasswordThenLogin() {
        logIn("13912345678", "abc123");
        String[][] refused = {{"", "n", "n", "请输入原密码"}, {"abc124", "n", "n", "原密码错误"},
                {"abc123", "", "", "请输入新密码"}, {"abc123", "n1", "n2", "两次输入的新密码不一致"}};
        ResetPwdActivity r = open(ResetPwdActivity.class, null);
        for (String[] c : refused) {
            type(r, R.id.et_old_pwd, c[0]);
            type(r, R.id.et_new_pwd, c[1]);
            type(r, R.id.et_new_pwd2, c[2]);
            assertEquals(c[3], click(r, R.id.bt_save));
        }
        type(r, R.id.et_new_pwd, "xyz789");
        type(r, R.id.et_new_pwd2, "xyz789");
        assertEquals("密码修改成功", click(r, R.id.bt_save));
        assertTrue(r.isFinishing());

        RxSPTool.putBoolean(r, "isLogin", false);
        LoginActivity l = open(LoginActivity.class, null);
        type(l, R.id.et_phone, "13912345678");
        type(l, R.id.et_password, "xyz789");
        assertEquals("登录成功", click(l, R.id.bt_login));
    }
}
