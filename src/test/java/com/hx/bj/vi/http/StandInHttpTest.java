package com.hx.bj.vi.http;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.hx.bj.vi.R;
import com.hx.bj.vi.TestSupport;
import com.hx.bj.vi.activity.DetailActivity;
import com.hx.bj.vi.activity.RegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The OkGo replacement and the stand-in server together, driven by the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class StandInHttpTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StandInServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = new StandInServer(tmp.getRoot()); // no records at all
        int port = mServer.start(0);
        System.setProperty("okgo.base.url", "http://127.0.0.1:" + port);
    }

    @After
    public void tearDown() {
        mServer.stop();
        System.clearProperty("okgo.base.url");
    }

    @Test
    public void registerCodeArrivesAtSmsGatewayWithMobileAndContent() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13812345678");
        activity.findViewById(R.id.tv_getcode).performClick();

        TestSupport.idleMainUntil(() -> mServer.lastSms() != null);
        Map<String, String> sms = mServer.lastSms();
        assertEquals("13812345678", sms.get("mobile"));
        String prefix = activity.getString(R.string.message_title) + "您的验证码是：";
        String content = sms.get("content");
        assertTrue(content, content.startsWith(prefix) && content.length() > prefix.length());
        assertEquals("UTF-8", sms.get("encode"));
    }

    @Test
    public void missingRecordAnswers404AndLeavesScreenWaiting() throws Exception {
        Intent intent = new Intent().putExtra("name", "双色球").putExtra("value", "nodata");
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();

        TestSupport.idleMainUntil(() -> mServer.answered() == 1);
        for (int i = 0; i < 10; i++) { // give a wrongly posted onSuccess time to arrive
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(ShadowToast.getTextOfLatestToast()); // onSuccess would fail to parse and toast
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_no_info).getVisibility());
    }
}
