/*
 * Exercises the lottery screens under Robolectric: news lists per type, the article WebView
 * screen, draw results fetched over HTTP, and a match score list. Draw tests write a JSON file
 * into a temporary directory, hand it to a local server and point the "okgo.base.url" system
 * property at that server before DetailActivity is built. The server field is shared with
 * tearDown, which stops it and clears the property after each test, so no test sees another's base
 * URL.
 */
package com.hx.bj.vi.lottery;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hx.bj.vi.R;
import com.hx.bj.vi.TestSupport;
import com.hx.bj.vi.activity.CaiPiaoNewsActivity;
import com.hx.bj.vi.activity.DetailActivity;
import com.hx.bj.vi.activity.MyWebActivity2;
import com.hx.bj.vi.activity.ZhongActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LotteryScreensTest {

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
        System.clearProperty("okgo.base.url");
    }

    private static String text(ListView lv, int row, int id) {
        // The row view is built afresh from the adapter with no view to reuse, then the TextView
        // with that id is read.
        return ((TextView) lv.getAdapter().getView(row, null, lv).findViewById(id)).getText().toString();
    }

    @Test
    public void newsOfEachTypeOpenTheArticle() {
        String[] titles = {"足彩", "竞篮", "竞足", "亚洲杯", "超级大乐透", "数字排列五"};
        for (int t = 1; t <= 6; t++) {
            // The type goes in as a string, "1" to "6"; titles[t - 1] is its expected screen
            // title.
            Intent in = new Intent().putExtra("type", "" + t);
            CaiPiaoNewsActivity a = Robolectric.buildActivity(CaiPiaoNewsActivity.class, in).setup().get();
            assertEquals(titles[t - 1], ((TextView) a.findViewById(R.id.tv_title_desc)).getText());
            ListView lv = a.findViewById(R.id.list_view);
            assertEquals(2, lv.getAdapter().getCount());
            // Tapping row 1 opens the article whose URL is built from the type: t = 3 gives
            // detail-9302.shtml.
            lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(MyWebActivity2.class.getName(), next.getComponent().getClassName());
            assertEquals("https://m.500.com/info/article/detail-9" + t + "02.shtml", next.getStringExtra("url"));
        }
    }

    @Test
    public void webPageShowsTheUrl() {
        String url = "https://m.500.com/info/article/detail-9101.shtml";
        MyWebActivity2 a = Robolectric.buildActivity(MyWebActivity2.class,
                new Intent().putExtra("url", url)).setup().get();
        // The screen loads the "url" extra unchanged into its WebView.
        assertEquals(url, shadowOf((android.webkit.WebView) a.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /**
     * Writes json as lottery/<value>.json under a new temporary directory, serves that directory
     * and builds DetailActivity with "name" and "value" extras.
     */
    private DetailActivity draws(String value, String json) throws Exception {
        File dir = Files.createTempDirectory("lottery").toFile();
        new File(dir, "lottery").mkdir();
        Files.write(new File(dir, "lottery/" + value + ".json").toPath(), json.getBytes("UTF-8"));
        server = new StandInServer(dir);
        // start(0) returns the port put into the base URL; the property is set before the activity
        // is built so it is already in place when setup runs.
        System.setProperty("okgo.base.url", "http://127.0.0.1:" + server.start(0));
        Intent in = new Intent().putExtra("name", "大乐透").putExtra("value", value);
        return Robolectric.buildActivity(DetailActivity.class, in).setup().get();
    }

    @Test
    public void drawsFromTheServer() throws Exception {
        final DetailActivity a = draws("dlt", "{\"data\":[{\"expect\":\"19083\",\"opencode\":"
                + "\"01,02,03,04,05+06,07\",\"opentime\":\"2019-07-20 20:30:00\"}]}");
        final ListView lv = a.findViewById(R.id.list_view);
        // The adapter is not there right after setup, so the test waits via idleMainUntil until it
        // is set.
        TestSupport.idleMainUntil(() -> lv.getAdapter() != null);
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("第19083期", text(lv, 0, R.id.tv_expect));
        android.widget.LinearLayout balls = lv.getAdapter().getView(0, null, lv).findViewById(R.id.ll);
        // "01,02,03,04,05+06,07" gives seven balls: five before the '+' and two after it.
        assertEquals(7, balls.getChildCount());
        // Child 4 is "05", the last number before '+', in red; child 5 is "06", the first after
        // it, in blue.
        assertEquals(a.getResources().getColor(R.color.red_2), ((TextView) balls.getChildAt(4)).getCurrentTextColor());
        assertEquals(a.getResources().getColor(R.color.blue2), ((TextView) balls.getChildAt(5)).getCurrentTextColor());
    }

    @Test
    public void noDrawsShowTheEmptyView() throws Exception {
        // An empty data array makes the screen show its empty view and message instead of a list.
        final DetailActivity a = draws("qxc", "{\"data\":[]}");
        final View empty = a.findViewById(R.id.rl_no_info);
        TestSupport.idleMainUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂时没有数据哦~~", ((TextView) a.findViewById(R.id.tv_no_info)).getText());
    }

    @Test
    public void failedRequestClosesTheLoadingDialog() throws Exception {
        draws("ssq", "{\"data\":[]}");
        // Only ssq.json is served; clearing toasts makes the wait end on the toast of the fc3d
        // activity, which has no file behind it and so fails.
        ShadowToast.reset();
        Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("value", "fc3d")).setup();
        TestSupport.idleMainUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络请求失败", ShadowToast.getTextOfLatestToast());
        // After the failure the latest dialog, the loading dialog, is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void leagueScores() {
        // Needs no server: the list has two rows, the first with the home team and the score
        // written "2 : 1".
        ZhongActivity a = Robolectric.buildActivity(ZhongActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.list_view);
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("北京国安", text(lv, 0, R.id.tv_home));
        assertEquals("2 : 1", text(lv, 0, R.id.tv_score));
    }
}
