/*
 * Robolectric tests for the venue screens: the place list by type, the place detail loaded over
 * HTTP, favourites shown by MyPlaceActivity, sports circles and course detail. Only the detail
 * screen fetches data: detail() writes stadium/{id}.json into a new temp directory, starts a
 * StandInServer on it and sets okgo.base.url before starting PlaceDetailActivity. tearDown stops
 * the server held in mServer and clears the property. The other screens get their data from intent
 * extras or local data. The helpers click views or list rows and return the next started intent
 * from Robolectric's shadow, so each test can check where a click leads.
 */
package com.hx.bj.vi.venues;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.hx.bj.vi.R;
import com.hx.bj.vi.TestSupport;
import com.hx.bj.vi.activity.*;
import com.hx.bj.vi.bean.PlaceJiaoBean;
import com.hx.bj.vi.bean.PlaceQuanBean;
import com.hx.bj.vi.utils.RxSPTool;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import standin.StandInServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VenuesTest {

    /**
     * Server started by the latest detail() call; null in tests that never call it.
     */
    private StandInServer mServer;

    @After
    public void tearDown() {
        if (mServer != null) mServer.stop();
        System.clearProperty("okgo.base.url");
    }

    /**
     * The value's type picks the extra: a String is put as a string, any other non-null value as
     * Serializable (a cast failure if it is not), and a null value adds no extra, so the key is
     * ignored.
     */
    private static <T extends Activity> T start(Class<T> cls, String key, Object value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (value instanceof String) intent.putExtra(key, (String) value);
        else if (value != null) intent.putExtra(key, (java.io.Serializable) value);
        // setup() drives the screen through create, start and resume before it is returned.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // Searches the decor view so the View overload can be reused.
        return text(a.getWindow().getDecorView(), id);
    }

    /** Row view of a list, as the adapter draws it. */
    private static View row(ListView list, int position) {
        // Passes no convertView, so every call inflates a new row.
        return list.getAdapter().getView(position, null, list);
    }

    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Returns null when the click started nothing, which the favourite and failure tests
        // assert.
        return shadowOf(a).getNextStartedActivity();
    }

    private static Intent clickRow(Activity a, int position) {
        ListView list = a.findViewById(R.id.list_view);
        // Uses a freshly built row and passes the position as both position and id.
        list.performItemClick(row(list, position), position, position);
        return shadowOf(a).getNextStartedActivity();
    }

    private static void assertDial(Intent intent, String phone) {
        // ACTION_DIAL only opens the dialer with the number; the data must equal the tel: Uri.
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals(Uri.parse("tel:" + phone), intent.getData());
    }

    /** Serves stadium/{id}.json with the given body and opens that venue's detail. */
    private PlaceDetailActivity detail(String id, String body) throws Exception {
        File dir = Files.createTempDirectory("venues").toFile();
        // The stadium directory must exist before Files.write can create the file.
        new File(dir, "stadium").mkdir();
        Files.write(new File(dir, "stadium/" + id + ".json").toPath(), body.getBytes(StandardCharsets.UTF_8));
        mServer = new StandInServer(dir);
        // The property points requests at the port the server picked.
        System.setProperty("okgo.base.url", "http://127.0.0.1:" + mServer.start(0));
        return start(PlaceDetailActivity.class, "ID", id);
    }

    /**
     * Builds a body with two images, the stadium fields and stadiumItem id 7; all four arguments
     * are inserted raw, so tags must be a valid JSON array and the strings must hold no quotes.
     */
    private static String venue(String contact, String desc, String material, String tags) {
        return "{\"data\":{\"images\":[{\"imageUrl\":\"a.png\"},{\"imageUrl\":\"b.png\"}],"
                + "\"stadium\":{\"stadiumName\":\"东单球馆\",\"contactName\":\"" + contact
                + "\",\"telephone\":\"010-6511\",\"address\":\"东长安街\"},\"stadiumItem\":{\"id\":7,"
                + "\"description\":\"" + desc + "\",\"material\":\"" + material + "\",\"tagLabelList\":" + tags + "}}}";
    }

    // Every venue type lists its asset file; a row opens the detail with its id.
    @Test
    public void placeListShowsEachTypeAndOpensDetail() {
        String[] titles = {"足球", "篮球", "羽毛球", "游泳", "网球", "乒乓球", "健身房", "其他"};
        // t runs 1 to 8 and indexes titles[t - 1].
        for (int t = 1; t <= 8; t++) {
            PlaceListActivity a = start(PlaceListActivity.class, "type", "" + t);
            assertEquals(titles[t - 1], text(a, R.id.tv_title_desc));
            ListView list = a.findViewById(R.id.list_view);
            // At least two rows are needed, because row 1 is clicked below.
            assertTrue(list.getAdapter().getCount() >= 2);
            assertFalse(text(row(list, 0), R.id.tv_name).isEmpty());
        }
        PlaceListActivity a = start(PlaceListActivity.class, "type", "1");
        assertEquals("朝阳公园足球场", text(row((ListView) a.findViewById(R.id.list_view), 0), R.id.tv_name));
        // The second row of type 1 opens the detail with ID "102", passed as a string.
        Intent intent = clickRow(a, 1);
        assertEquals(PlaceDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("102", intent.getStringExtra("ID"));
    }

    // The served venue fills the screen, banner and tags; the call button dials.
    @Test
    public void placeDetailShowsServedVenue() throws Exception {
        PlaceDetailActivity a = detail("7", venue("王先生", "12片场地", "枫木地板", "[\"停车\",\"淋浴\",\"租拍\"]"));
        // Waits until the response has filled the title.
        TestSupport.idleMainUntil(() -> !text(a, R.id.tv_title).isEmpty());
        assertEquals("王先生", text(a, R.id.tv_man));
        assertEquals("010-6511", text(a, R.id.tv_phone));
        assertEquals("东长安街", text(a, R.id.tv_addr));
        assertEquals("12片场地", text(a, R.id.tv_desc));
        // A non-empty material shows the type card.
        assertEquals(View.VISIBLE, a.findViewById(R.id.card_type).getVisibility());
        assertEquals("枫木地板", text(a, R.id.tv_type));
        // Three tags give three grid items.
        assertEquals(3, ((GridView) a.findViewById(R.id.grid_view)).getAdapter().getCount());
        Banner banner = a.findViewById(R.id.banner);
        // The banner's first child is its ViewPager; two images give two pages.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        // The call button dials the stadium's telephone.
        assertDial(click(a, R.id.tv_yue), "010-6511");
    }

    @Test
    public void placeDetailFallbacksForEmptyFields() throws Exception {
        // An empty contact falls back to a fixed name; an empty description hides tv_desc, an
        // empty material hides the card, and an empty tag list makes the grid INVISIBLE rather
        // than GONE.
        PlaceDetailActivity a = detail("8", venue("", "描述", "", "[]"));
        TestSupport.idleMainUntil(() -> !text(a, R.id.tv_title).isEmpty());
        assertEquals("张女士", text(a, R.id.tv_man));
        assertEquals(View.GONE, a.findViewById(R.id.tv_desc).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.card_type).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.grid_view).getVisibility());

        // 没有图片的场馆也能收藏
        RxSPTool.putBoolean(a, "isLogin", true);
        // The regex removes each image object with its trailing comma: {"imageUrl":"a.png"}, and
        // then {"imageUrl":"b.png"} go, leaving "images":[].
        PlaceDetailActivity b = detail("6", venue("", "", "", "[]").replaceAll("\\{\"imageUrl[^}]*},?", ""));
        TestSupport.idleMainUntil(() -> !text(b, R.id.tv_title).isEmpty());
        // With login set and no images, the favourite still succeeds.
        b.findViewById(R.id.tv_shou).performClick();
        assertEquals("已收藏", text(b, R.id.tv_shou));
    }

    @Test
    public void placeDetailUnparsableOrFailedAnswerToasts() throws Exception {
        // A non-JSON body must give the rate toast.
        detail("9", "<html>busy</html>");
        TestSupport.idleMainUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请求数据频率过快", ShadowToast.getTextOfLatestToast());

        // 请求失败：关掉加载框并提示，收藏和预约不再崩溃
        ShadowToast.reset();
        // Logged in, so the favourite click takes its logged-in path rather than opening the login
        // screen.
        RxSPTool.putBoolean(RuntimeEnvironment.getApplication(), "isLogin", true);
        // Started without detail(): the first server is still running and has no file for 404, so
        // the request fails.
        PlaceDetailActivity a = start(PlaceDetailActivity.class, "ID", "404");
        TestSupport.idleMainUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络请求失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // After the failure, neither button starts anything, and the label keeps its default.
        assertNull(click(a, R.id.tv_shou));
        assertNull(click(a, R.id.tv_yue));
        assertEquals("收藏", text(a, R.id.tv_shou));
    }

    // Favourite needs login; saved Book is listed in MyPlaceActivity and opens the detail.
    @Test
    public void favouriteNeedsLoginThenListsBook() throws Exception {
        PlaceDetailActivity a = detail("7", venue("王先生", "12片场地", "", "[]"));
        TestSupport.idleMainUntil(() -> !text(a, R.id.tv_title).isEmpty());
        // Logged out, the favourite opens the login screen.
        assertEquals(LoginActivity.class.getName(), click(a, R.id.tv_shou).getComponent().getClassName());

        RxSPTool.putBoolean(a, "isLogin", true);
        PlaceDetailActivity b = start(PlaceDetailActivity.class, "ID", "7");
        TestSupport.idleMainUntil(() -> !text(b, R.id.tv_title).isEmpty());
        // Logged in, the favourite starts nothing and only changes its label.
        assertNull(click(b, R.id.tv_shou));
        assertEquals("已收藏", text(b, R.id.tv_shou));
        // A third screen for the same id shows the button disabled, so the saved favourite
        // outlasts the screen that made it.
        assertFalse(start(PlaceDetailActivity.class, "ID", "7").findViewById(R.id.tv_shou).isEnabled());

        // Null key and value add no extra.
        MyPlaceActivity my = start(MyPlaceActivity.class, null, null);
        assertEquals(View.GONE, my.findViewById(R.id.ll_noinfo).getVisibility());
        ListView list = my.findViewById(R.id.list_view);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("东长安街", text(row(list, 0), R.id.tv_addr));
        // The listed favourite opens the detail with the stadium item's id "7".
        assertEquals("7", clickRow(my, 0).getStringExtra("ID"));
    }

    @Test
    public void myPlaceEmptyShowsNoInfo() {
        // Run on its own data, with nothing saved, the screen shows the no-info panel.
        MyPlaceActivity my = start(MyPlaceActivity.class, null, null);
        assertEquals(View.VISIBLE, my.findViewById(R.id.ll_noinfo).getVisibility());
    }

    // Circles list each type; a row opens its detail; placeholder declaration, dial.
    @Test
    public void circlesListAndDetail() {
        // The circle types follow their own order, unlike the place list.
        String[] sports = {"羽毛球", "网球", "乒乓球", "游泳", "足球", "篮球"};
        for (int t = 1; t <= 6; t++) {
            PlaceQuanActivity a = start(PlaceQuanActivity.class, "type", "" + t);
            assertEquals(sports[t - 1] + "运动圈", text(a, R.id.tv_title_desc));
            assertEquals(sports[t - 1], text(row((ListView) a.findViewById(R.id.list_view), 0), R.id.tv_type));
        }
        PlaceQuanActivity a = start(PlaceQuanActivity.class, "type", "6");
        Intent intent = clickRow(a, 0);
        assertEquals(PlaceQuanDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The row passes its bean as a Serializable extra, which is reused to start the detail
        // directly.
        PlaceQuanBean.DataBean bean = (PlaceQuanBean.DataBean) intent.getSerializableExtra("bean");
        PlaceQuanDetailActivity d = start(PlaceQuanDetailActivity.class, "bean", bean);
        assertEquals(bean.cgName, text(d, R.id.tv_title));
        // For this first row the detail shows a fixed invitation text; for row 1 below it shows
        // the bean's own declaration.
        assertEquals("快来参加我们的约练运动吧~~", text(d, R.id.tv_desc));
        assertDial(click(d, R.id.tv_yue), bean.mobilephone);

        bean = (PlaceQuanBean.DataBean) clickRow(a, 1).getSerializableExtra("bean");
        assertEquals(bean.declaration, text(start(PlaceQuanDetailActivity.class, "bean", bean), R.id.tv_desc));
    }

    // A course bean shows the course, its coach and plan rows; dial the coach.
    @Test
    public void courseDetailShowsCoachAndPlan() {
        // The bean is built in code and no server is needed.
        PlaceJiaoBean.ListBean bean = new PlaceJiaoBean.ListBean();
        bean.title = "少儿篮球";
        bean.minNum = 5;
        bean.socialCoachVo = new PlaceJiaoBean.ListBean.SocialCoachVoBean();
        bean.socialCoachVo.name = "李教练";
        bean.socialCoachVo.mobilephone = "13700000000";
        PlaceJiaoBean.ListBean.SportCoursePlanListBean plan = new PlaceJiaoBean.ListBean.SportCoursePlanListBean();
        plan.time = "周六 9:00";
        plan.content = "运球";
        // The same plan listed twice gives two rows.
        bean.sportCoursePlanList = Arrays.asList(plan, plan);
        PlaceJiaoDetailActivity a = start(PlaceJiaoDetailActivity.class, "bean", bean);
        assertEquals("少儿篮球", text(a, R.id.tv_title));
        // minNum 5 is put into the text "满5人即开班".
        assertEquals("满5人即开班", text(a, R.id.tv_num));
        assertEquals("李教练", text(a, R.id.tv_name));
        ListView list = a.findViewById(R.id.list_view);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("运球", text(row(list, 1), R.id.tv_content));
        // The call button dials the coach's mobile number.
        assertDial(click(a, R.id.tv_yue), "13700000000");
    }
}
