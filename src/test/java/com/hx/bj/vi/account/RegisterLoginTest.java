package com.hx.bj.vi.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.hx.bj.vi.R;
import com.hx.bj.vi.TestSupport;
import com.hx.bj.vi.activity.AgreementActivity;
import com.hx.bj.vi.activity.LoginActivity;
import com.hx.bj.vi.activity.RegisterActivity;
import com.hx.bj.vi.utils.RxRegTool;
import com.hx.bj.vi.utils.RxSPTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandInServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 11-13: login, registration through the SMS stand-in, the agreement; their rules. */
@RunWith(RobolectricTestRunner.class)
public class RegisterLoginTest {

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
        System.clearProperty("okgo.base.url");
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Login on a fresh screen (its double-click guard is per screen). */
    private static LoginActivity login(String phone, String pwd) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_password, pwd);
        click(a, R.id.bt_login);
        return a;
    }

    private RegisterActivity openRegister() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        assertEquals("请阅读隐私协议", click2(agreement));
        ((CheckBox) agreement.findViewById(R.id.checkbox)).setChecked(true);
        click2(agreement);
        assertFalse(agreement.isShowing());
        return a;
    }

    private static String click2(Dialog d) {
        d.findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loginWithDemoAccountAndRefusals() {
        assertFalse(login("", "111111").isFinishing());
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        login("13800000000", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        LoginActivity wrong = login("13800000000", "222222");
        assertEquals("您输入的账号密码有误,请确认后重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(wrong.isFinishing() || RxSPTool.getBoolean(wrong, "isLogin"));

        LoginActivity ok = login("13800000000", "111111");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ok.isFinishing() && RxSPTool.getBoolean(ok, "isLogin"));
        assertEquals("13800000000", RxSPTool.getString(ok, "phone"));
        login("13800000000", "111111");
        assertEquals("已登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementOpensFromRegister() {
        RegisterActivity a = openRegister();
        click(a, R.id.tv_agreement);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), intent.getComponent().getClassName());
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
        assertEquals("用户注册协议", ((TextView) agreement.findViewById(R.id.tv_title_desc)).getText());
        assertEquals(agreement.getString(R.string.agreement),
                ((TextView) agreement.findViewById(R.id.tv_content)).getText().toString());
        click(agreement, R.id.tv_title_left);
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void registerChecks() {
        String[][] cases = {{"", "p", "1", "请输入手机号"}, {"13912345678", "", "1", "请输入密码"},
                {"13912345678", "p", "", "请输入验证码"}, {"23912345678", "p", "1", "账号格式错误,请重新输入手机号"}};
        for (String[] c : cases) {
            RegisterActivity a = openRegister();
            type(a, R.id.et_phone, c[0]);
            type(a, R.id.et_password, c[1]);
            type(a, R.id.et_password2, c[2]);
            assertEquals(c[3], click(a, R.id.bt_login));
            assertNull(shadowOf(a).getNextStartedActivity());
        }
        assertEquals("请输入手机号", click(openRegister(), R.id.tv_getcode));
    }

    @Test
    public void isMobileRule() {
        for (String ok : new String[]{"13800000000", "15912345678", "19987654321"}) {
            assertTrue(ok, RxRegTool.isMobile(ok));
        }
        for (String bad : new String[]{"", "12345678901", "23800000000", "1380000000", "138000000000", "1380000000a"}) {
            assertFalse(bad, RxRegTool.isMobile(bad));
        }
        assertFalse(RxRegTool.isMobile(null));
    }

    @Test
    public void registerWithSmsCodeThenLogin() throws Exception {
        server = new StandInServer(Files.createTempDirectory("sms").toFile());
        System.setProperty("okgo.base.url", "http://127.0.0.1:" + server.start(0));
        RegisterActivity a = openRegister();

        type(a, R.id.et_phone, "12345678901");
        assertEquals("手机号格式有误", click(a, R.id.tv_getcode));
        type(a, R.id.et_phone, "13912345678");
        click(a, R.id.tv_getcode);
        TextView getCode = a.findViewById(R.id.tv_getcode);
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().contains("秒"));
        TestSupport.idleMainUntil(() -> server.lastSms() != null);
        assertEquals("13912345678", server.lastSms().get("mobile"));
        Matcher m = Pattern.compile("验证码是：(\\d+)").matcher(server.lastSms().get("content"));
        assertTrue(m.find());

        type(a, R.id.et_password, "abc123");
        type(a, R.id.et_password2, "000000".equals(m.group(1)) ? "111111" : "000000");
        assertEquals("验证码错误，请确认后重新输入", click(a, R.id.bt_login));
        assertEquals("请勿多次点击", click(a, R.id.bt_login));
        Thread.sleep(4100); // the screen's double-click guard reads the wall clock
        type(a, R.id.et_password2, m.group(1));
        assertEquals("注册成功", click(a, R.id.bt_login));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("abc123", RxSPTool.getString(a, "pwd"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(getCode.isEnabled());
        assertEquals("重新获取", getCode.getText().toString());

        assertTrue(login("13912345678", "abc123").isFinishing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(RxSPTool.getBoolean(a, "isLogin"));
    }
}
