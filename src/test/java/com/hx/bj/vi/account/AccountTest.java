/*
 * Robolectric tests of the account flow. Each test builds screens, types into fields and clicks
 * views, then checks the toasts, texts, prefs and started activities that result. The helpers
 * share state through the application's prefs and through Robolectric's latest toast and dialog.
 * logIn writes a logged-in account straight into the prefs, without going through the login
 * screen. Only the SMS registration test starts a StandInServer. Its address reaches the app
 * through the okgo.base.url property, which tearDown clears when it stops the server.
 */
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
import android.widget.*;

import com.hx.bj.vi.R;
import com.hx.bj.vi.TestSupport;
import com.hx.bj.vi.activity.*;
import com.hx.bj.vi.utils.PwdUtils;
import com.hx.bj.vi.utils.RxSPTool;
import com.hx.bj.vi.view.RxDialogChooseImage;
import com.hx.bj.vi.view.RxDialogSureCancel;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.*;
import java.nio.file.Files;
import java.time.Duration;
import java.util.regex.*;

import standin.StandInServer;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** The personal tab, login, registration and the account screens, then their rules. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Set only by tests that need HTTP. It stays null otherwise, which is why tearDown checks it.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
        // Cleared so that a later test does not inherit this test's server address.
        System.clearProperty("okgo.base.url");
    }

    private static <T extends Activity> T open(Class<T> c, String type) {
        Intent i = new Intent(getApplication(), c);
        // A null type opens the screen with no extra. Otherwise the type is a string, for example
        // 1 for the nickname editor.
        return Robolectric.buildActivity(c, type == null ? i : i.putExtra("type", type)).setup().get();
    }

    /**
     * Works on a Dialog or an Activity, then lets the main looper run whatever the click posted.
     * The text returned is the latest toast of the whole test, so it may come from an earlier
     * click if this one showed none.
     */
    private static String click(Object screen, int id) {
        (screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((Activity) screen).findViewById(id)).performClick();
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
        // Takes the next started intent off the activity's queue, so successive calls see
        // successive starts. It fails if nothing was started.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static void logIn(String phone, String pwd) {
        // Writes the flag, the phone and the password through PwdUtils.hash. In
        // resetPasswordChecksThenLogin, that form is what ResetPwdActivity accepts as the old
        // password.
        RxSPTool.putBoolean(getApplication(), "isLogin", true);
        RxSPTool.putString(getApplication(), "phone", phone);
        RxSPTool.putString(getApplication(), "pwd", PwdUtils.hash(pwd));
    }

    /** Logout through the sure/cancel dialog: cancel keeps the login, sure ends it. */
    private static void logout(Activity a, int row) {
        click(a, row);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RxDialogSureCancel);
        click(ShadowDialog.getLatestDialog(), R.id.tv_cancel);
        assertTrue(RxSPTool.getBoolean(a, "isLogin"));
        // The row is clicked again because cancel closed the first dialog; getLatestDialog then
        // returns the new one.
        click(a, row);
        click(ShadowDialog.getLatestDialog(), R.id.tv_sure);
        assertFalse(RxSPTool.getBoolean(a, "isLogin"));
        assertEquals(LoginActivity.class.getName(), next(a));
    }

    /** A fresh login screen: its double-click guard is per screen */
    private static LoginActivity login(String phone, String pwd) {
        LoginActivity a = open(LoginActivity.class, null);
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_password, pwd);
        // The outcome shows in the latest toast and in whether the returned screen is finishing.
        click(a, R.id.bt_login);
        return a;
    }

    /** Registration opens with the agreement dialog, closed only once it is ticked. */
    private static RegisterActivity register() {
        RegisterActivity a = open(RegisterActivity.class, null);
        Dialog agreement = ShadowDialog.getLatestDialog();
        // Pressing sure while the box is unticked shows the reminder toast and leaves the dialog
        // open.
        assertEquals("请阅读隐私协议", click(agreement, R.id.tv_sure));
        ((CheckBox) agreement.findViewById(R.id.checkbox)).setChecked(true);
        click(agreement, R.id.tv_sure);
        assertFalse(agreement.isShowing());
        return a;
    }

    @Test
    public void personalTab() throws Exception {
        HomeActivity home = open(HomeActivity.class, null);
        // While logged out, the tab shows placeholder texts. Rows 1, 2 and 4 give the version
        // toast, the cache-cleared toast and the About screen.
        click(home, R.id.rb_personal);
        assertEquals("我的昵称", text(home, R.id.tv_name));
        assertEquals("立即登录", text(home, R.id.tv_login));
        assertEquals("当前是最新版本，无需更新。", click(home, R.id.ll_home_1));
        assertEquals("清除成功！", click(home, R.id.ll_home_2));
        click(home, R.id.ll_home_4);
        assertEquals(AboutActivity.class.getName(), next(home));

        logIn("13800000000", "");
        RxSPTool.putString(home, "name", "小明");
        // A new HomeActivity is opened after the prefs change, and it must show the stored name
        // and the logout text.
        home = open(HomeActivity.class, null);
        click(home, R.id.rb_personal);
        assertEquals("小明", text(home, R.id.tv_name));
        assertEquals("退出登录", text(home, R.id.tv_login));
        click(home, R.id.ll_home_7);
        assertEquals("3", shadowOf(home).getNextStartedActivity().getStringExtra("type"));

        // camera refused: tips, the app's settings page; granted: the chooser, gallery, crop
        click(home, R.id.iv_head);
        ShadowActivity.PermissionsRequest req = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, req.requestedPermissions[0]);
        // A denial is passed straight to the activity's onRequestPermissionsResult, which must
        // show the tips dialog naming the camera. Its sure button opens the app details settings.
        home.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) tips.findViewById(R.id.tv_title)).getText().toString().contains("相机"));
        click(tips, R.id.tv_sure);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
        // Once the camera is granted in the shadow application, the same click opens the image
        // chooser directly, without another request.
        shadowOf(getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(home, R.id.iv_head);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RxDialogChooseImage);

        click(ShadowDialog.getLatestDialog(), R.id.tv_file);
        // A real 300×200 PNG is written to the cache directory and returned as the gallery result
        // through its file: Uri.
        File picture = new File(home.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The app answers the pick by starting a crop for a result. UCropActivity is run on that
        // intent, and its result code and data are fed back to the home screen.
        Intent crop = shadowOf(home).getNextStartedActivityForResult().intent;
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        shadowOf(home).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // headPath must then name a file that has content.
        assertTrue(new File(RxSPTool.getString(home, "headPath")).length() > 0);

        logout(home, R.id.ll_home_6);
    }

    @Test
    public void loginDemoAccountAndRefusals() {
        String[][] refused = {{"", "111111", "请输入账号"}, {"13800000000", "", "请输入密码"},
                {"13800000000", "222222", "您输入的账号密码有误,请确认后重新输入"}};
        for (String[] c : refused) {
            // Each refusal keeps the login screen open. The expected toasts follow the order of
            // the checks: account, then password, then the credentials themselves.
            assertFalse(login(c[0], c[1]).isFinishing());
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // 13800000000 with 111111 logs in even though no account was registered in this test.
        assertTrue(login("13800000000", "111111").isFinishing() && RxSPTool.getBoolean(getApplication(), "isLogin"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerWithSmsCodeThenLogin() throws Exception {
        // The server is started on port 0, so the system picks a free port, which start returns.
        server = new StandInServer(Files.createTempDirectory("sms").toFile());
        System.setProperty("okgo.base.url", "http://127.0.0.1:" + server.start(0));
        RegisterActivity a = register();
        type(a, R.id.et_phone, "13912345678");
        click(a, R.id.tv_getcode);
        TextView getCode = a.findViewById(R.id.tv_getcode);
        // The button must be disabled right after the click, before the SMS request has reached
        // the server.
        assertFalse(getCode.isEnabled());
        // HTTP runs off the main thread, so the wait keeps idling the main looper until the server
        // has recorded the message.
        TestSupport.idleMainUntil(() -> server.lastSms() != null);
        assertEquals("13912345678", server.lastSms().get("mobile"));
        // The code is the run of digits after 验证码是： in the message the server received.
        Matcher m = Pattern.compile("验证码是：(\\d+)").matcher(server.lastSms().get("content"));
        assertTrue(m.find());
        // Moving the looper clock forward 60 s ends the countdown, which re-enables the button and
        // shows 重新获取.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(getCode.isEnabled());
        assertEquals("重新获取", getCode.getText().toString());

        type(a, R.id.et_password, "abc123");
        // The wrong code always differs from the real one: 000000 is used, or 111111 when the real
        // code is 000000.
        type(a, R.id.et_password2, "000000".equals(m.group(1)) ? "111111" : "000000");
        assertEquals("验证码错误，请确认后重新输入", click(a, R.id.bt_login));
        type(a, R.id.et_password2, m.group(1));
        assertEquals("注册成功", click(a, R.id.bt_login));
        // A third click on the same screen hits the repeat-click guard instead of registering
        // again.
        assertEquals("请勿多次点击", click(a, R.id.bt_login));
        // The stored password must not contain the plain text.
        assertFalse(RxSPTool.getString(a, "pwd").contains("abc123"));
        assertEquals(LoginActivity.class.getName(), next(a));
        // The new account must then log in on a fresh login screen.
        assertTrue(login("13912345678", "abc123").isFinishing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementFromRegister() {
        click(register(), R.id.tv_agreement);
        // AgreementActivity is built on the intent that the register screen started, taken from
        // the application's record of starts.
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class,
                shadowOf(getApplication()).getNextStartedActivity()).setup().get();
        assertEquals("用户注册协议", text(agreement, R.id.tv_title_desc));
        assertEquals(agreement.getString(R.string.agreement), text(agreement, R.id.tv_content));
        click(agreement, R.id.tv_title_left);
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void editNicknameAndSignature() {
        EditTextActivity a = open(EditTextActivity.class, "1");
        assertEquals("设置昵称", text(a, R.id.tv_title_desc));
        assertEquals("请输入昵称", click(a, R.id.tv_save));
        // The spaces around the nickname must be trimmed before it is saved under name.
        type(a, R.id.et_name, " 小红 ");
        click(a, R.id.tv_save);
        assertTrue(a.isFinishing());
        assertEquals("小红", RxSPTool.getString(a, "name"));
        // Type 2 edits the signature, which is stored under tips instead of name.
        a = open(EditTextActivity.class, "2");
        type(a, R.id.et_name, "每天都开心");
        click(a, R.id.tv_save);
        assertEquals("每天都开心", RxSPTool.getString(a, "tips"));
    }

    @Test
    public void emptyScreensAndFeedback() {
        String[] titles = {"我的评论", "任务奖励", "消息中心", "我的加入", "我的访客", "我的收藏"};
        // Type t opens the empty screen whose title is titles[t-1]; for example, 3 gives 消息中心.
        for (int t = 1; t <= 6; t++) {
            EmptyActivity e = open(EmptyActivity.class, "" + t);
            assertEquals(titles[t - 1], text(e, R.id.tv_title_desc));
        }
        FeedBackActivity a = open(FeedBackActivity.class, null);
        // Feedback checks the description first and the contact second, and the screen finishes
        // once both are filled.
        assertEquals("请输入反馈内容", click(a, R.id.tv_title_right));
        type(a, R.id.et_desc, "闪退");
        assertEquals("请输入联系方式", click(a, R.id.tv_title_right));
        type(a, R.id.et_contact, "13800000000");
        assertEquals("提交成功", click(a, R.id.tv_title_right));
        assertTrue(a.isFinishing());
    }

    @Test
    public void accountManagementSettingsAbout() {
        SettingActivity s = open(SettingActivity.class, null);
        click(s, R.id.ll_account);
        assertEquals(AcountMangActivity.class.getName(), next(s));
        click(s, R.id.ll_feedback);
        assertEquals(FeedBackActivity.class.getName(), next(s));
        AboutActivity about = open(AboutActivity.class, null);
        assertEquals("日记本", text(about, R.id.tv_app_name));
        assertEquals("版本 1.0", text(about, R.id.tv_version));

        // While logged in, the management screen's action row reads 用户退出. Row 2 starts a screen
        // with type 2, row 3 opens the password reset and row 1 logs out.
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
    public void resetPasswordChecksThenLogin() {
        logIn("13912345678", "abc123");
        // The cases are tried in order on one screen: missing old password, wrong old password,
        // missing new password, then a mismatch. The last case leaves abc123 in the old-password
        // field for the successful change that follows.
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
        // The login flag is cleared, and login must then accept xyz789, which shows that the new
        // password was stored.
        RxSPTool.putBoolean(r, "isLogin", false);
        assertTrue(login("13912345678", "xyz789").isFinishing());
    }

    @Test
    public void registerChecks() {
        // Each case runs on a fresh register screen with its own agreement dialog. 23912345678
        // passes the emptiness checks but fails the phone format check.
        String[][] cases = {{"", "p", "1", "请输入手机号"}, {"13912345678", "", "1", "请输入密码"},
                {"13912345678", "p", "", "请输入验证码"}, {"23912345678", "p", "1", "账号格式错误,请重新输入手机号"}};
        for (String[] c : cases) {
            RegisterActivity a = register();
            type(a, R.id.et_phone, c[0]);
            type(a, R.id.et_password, c[1]);
            type(a, R.id.et_password2, c[2]);
            assertEquals(c[3], click(a, R.id.bt_login));
        }
        RegisterActivity a = register();
        // The get-code button has its own checks: first an empty number, then 12345678901, which
        // has 11 digits yet is still rejected as badly formed.
        assertEquals("请输入手机号", click(a, R.id.tv_getcode));
        type(a, R.id.et_phone, "12345678901");
        assertEquals("手机号格式有误", click(a, R.id.tv_getcode));
    }
}
