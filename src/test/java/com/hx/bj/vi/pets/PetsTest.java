/*
 * Robolectric tests for the article, picture-album and topic detail screens and for the
 * photo-sending screen. setUp writes JSON answers into a temporary folder, serves them with
 * StandInServer and points the okgo.base.url system property at its port; tearDown stops the
 * server and clears the property. open() starts a screen with an ID extra and waits until its
 * title is filled or a toast appears, and comment() then runs the comment flow the article and
 * topic screens share. Id 9 is served a body that is not JSON and id 8 has no file, which drives
 * the two error toasts.
 */
package com.hx.bj.vi.pets;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.*;

import com.hx.bj.vi.R;
import com.hx.bj.vi.TestSupport;
import com.hx.bj.vi.activity.*;
import com.hx.bj.vi.utils.RxSPTool;
import com.hx.bj.vi.view.RxDialogTip;
import com.yalantis.ucrop.*;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.*;
import java.nio.file.Files;
import java.util.Arrays;

import standin.StandInServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PetsTest {

    /**
     * Absolute path to a bundled picture, placed in the served JSON so that image loads point at a
     * local file.
     */
    static final String PNG = new File("src/main/res/mipmap/icon_head.png").getAbsolutePath();
    /**
     * The rule gives each test a fresh folder and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StandInServer server;

    /**
     * The name may include a directory, so "articledetail/1" becomes articledetail/1.json and
     * mkdirs creates articledetail first.
     */
    private void put(String name, String json) throws Exception {
        File f = new File(tmp.getRoot(), name + ".json");
        f.getParentFile().mkdirs();
        // Written as UTF-8 because the bodies carry Chinese text.
        Files.write(f.toPath(), json.getBytes("UTF-8"));
    }

    @Before
    public void setUp() throws Exception {
        // The content holds a style block and an img tag; the article test checks that the CSS
        // text is not shown and that the image span loads.
        put("articledetail/1", "{data:{article:{title:'养狗须知',content:'<style>p { font-size: 16px; margin: 10px 0;"
                + " line-height: 1.6; color:#323232; } img { max-width: 98%; }</style><p>每天遛狗</p><img src=\"" + PNG
                + "\">',comment_list:[{nickname:'小王',content:'有用'}]}}}");
        // Two album pictures; the second points at PNG and is the one the grid test clicks.
        put("pickdetail/1", "{data:{pick:{name:'萌宠',intro:'可爱'},album_list:[{picture:'a'},{picture:'" + PNG + "'}]}}");
        // Topic 1 has a banner and two options with 7 and 3 votes out of join_num 10.
        put("topicdetail/1", "{data:{topic:{title:'吃什么',intro:'聊聊',join_num:10,banner:'b',option_list:"
                + "[{title:'狗粮',num:7},{title:'自制',num:3}],comment_hot_list:[{content:'狗粮好'}]}}}");
        // Topic 2 has three pictures and no banner, which drives the other picture layout.
        put("topicdetail/2", "{data:{topic:{title:'晒图',picture:'a',picture1:'b',picture2:'c'}}}");
        for (String api : new String[]{"articledetail", "pickdetail", "topicdetail"}) put(api + "/9", "oops");
        server = new StandInServer(tmp.getRoot());
        // start(0) returns the port it picked; the property is set before any test starts a
        // screen.
        System.setProperty("okgo.base.url", "http://127.0.0.1:" + server.start(0));
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so a later test cannot pick up this server's port.
        System.clearProperty("okgo.base.url");
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> c, String id) {
        // Reset first, so a toast from an earlier screen cannot end the wait below.
        ShadowToast.reset();
        ActivityController<T> ac = Robolectric.buildActivity(c, new Intent().putExtra("ID", id)).setup();
        TextView title = ac.get().findViewById(R.id.tv_title);
        // Ends on either outcome: the title filled on success, or only a toast for ids 8 and 9.
        TestSupport.idleMainUntil(() -> title.length() > 0 || ShadowToast.getTextOfLatestToast() != null);
        return ac;
    }

    private static String t(Object v, int id) {
        // Looks the id up in either a View or an Activity; any other type fails the cast.
        return ((TextView) (v instanceof View ? ((View) v).findViewById(id) : ((Activity) v).findViewById(id))).getText() + "";
    }

    /**
     * Builds a fresh row straight from the adapter with no convertView, independent of what the
     * ListView has laid out.
     */
    private static View row(Activity a, int list, int i) {
        ListView lv = a.findViewById(list);
        return lv.getAdapter().getView(i, null, lv);
    }

    private static String started(Activity a) {
        // getNextStartedActivity consumes the intent, so successive calls see successive starts;
        // the short name is relative to the package, e.g. ".activity.LoginActivity".
        return shadowOf(a).getNextStartedActivity().getComponent().getShortClassName();
    }

    // 登录后空评论被拒，提交后清空并提示
    private static void comment(ActivityController<? extends Activity> ac) {
        Activity a = ac.get();
        EditText say = a.findViewById(R.id.et_say);
        View send = a.findViewById(R.id.tv_send);
        // The flag is stored first and then pause/resume runs, so a login check made on resume
        // sees it.
        RxSPTool.putBoolean(a, "isLogin", true);
        ac.pause().resume();
        // Whitespace only must count as empty.
        say.setText("  ");
        send.performClick();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        say.setText("好文");
        send.performClick();
        // The field is cleared at once on submit, while the success toast arrives later.
        assertEquals("", say.getText() + "");
        TestSupport.idleMainUntil(() -> "提交成功，请静待审核评论内容".equals(ShadowToast.getTextOfLatestToast()));
        // 提交线程提示后即结束
        String worker = a.getClass().getName() + "$";
        TestSupport.idleMainUntil(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .noneMatch(f -> f.getClassName().startsWith(worker)));
    }

    @Test
    public void articleShowsTitleHtmlWithImageAndComments() {
        ActivityController<DogNewsDetailActivity> ac = open(DogNewsDetailActivity.class, "1");
        Activity a = ac.get();
        // The content view holds a Spanned built from the HTML.
        Spanned html = (Spanned) ((TextView) a.findViewById(R.id.tv_content)).getText();
        assertEquals("养狗须知", t(a, R.id.tv_title));
        assertTrue(html.toString().contains("每天遛狗"));
        assertFalse(html.toString().contains("font-size"));
        // The first image span comes from the img tag; a non-zero width shows the picture has
        // loaded into it.
        ImageSpan img = html.getSpans(0, html.length(), ImageSpan.class)[0];
        TestSupport.idleMainUntil(() -> img.getDrawable().getBounds().width() > 0);
        assertEquals("小王有用", t(row(a, R.id.list_view, 0), R.id.tv_name) + t(row(a, R.id.list_view, 0), R.id.tv_content));
        comment(ac);
    }

    @Test
    public void pickAlbumOpensImageAndSendNeedsLogin() {
        ActivityController<DogPicDetailActivity> ac = open(DogPicDetailActivity.class, "1");
        Activity a = ac.get();
        assertEquals("萌宠可爱", t(a, R.id.tv_title) + t(a, R.id.tv_desc));
        GridView grid = a.findViewById(R.id.grid_view);
        assertEquals(2, grid.getCount());
        // Position 1 is the second picture, so the started intent must carry PNG as its url.
        grid.performItemClick(null, 1, 1);
        Intent image = shadowOf(a).getNextStartedActivity();
        assertEquals(PNG, image.getStringExtra("url"));
        // The image screen is built from the same intent and must load that file.
        ImageView iv = Robolectric.buildActivity(ImageActivity.class, image).setup().get().findViewById(R.id.iv_image);
        TestSupport.idleMainUntil(() -> iv.getDrawable() != null);
        View send = a.findViewById(R.id.tv_send);
        // Logged out, send opens the login screen; after login and resume it opens the sending
        // screen.
        send.performClick();
        assertEquals(".activity.LoginActivity", started(a));
        RxSPTool.putBoolean(a, "isLogin", true);
        ac.pause().resume();
        send.performClick();
        assertEquals(".activity.DogSendPicActivity", started(a));
    }

    @Test
    public void topicShowsBannerOrThreePicturesBarsAndHotComments() {
        ActivityController<DogTopicDetailActivity> ac = open(DogTopicDetailActivity.class, "1");
        Activity a = ac.get();
        // The count view appends "人参与" to join_num.
        assertEquals("吃什么聊聊10人参与", t(a, R.id.tv_title) + t(a, R.id.tv_content) + t(a, R.id.tv_num));
        // With a banner the single image shows and the three-picture row is gone; topic 2 below
        // checks the reverse.
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_image).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_image).getVisibility());
        assertEquals(2, ((ListView) a.findViewById(R.id.list_view)).getCount());
        for (int i = 0; i < 2; i++) {
            View bar = row(a, R.id.list_view, i);
            ProgressBar pb = bar.findViewById(R.id.progress_bar);
            // Bars are scaled to join_num 10, and progress is the option's votes: 7 for i=0, 7-4=3
            // for i=1.
            assertEquals(10, pb.getMax());
            assertEquals(7 - 4 * i, pb.getProgress());
            assertEquals(i == 0 ? "狗粮7票" : "自制3票", t(bar, R.id.tv_name) + t(bar, R.id.tv_num));
        }
        // Hot comments fill the second list.
        assertEquals("狗粮好", t(row(a, R.id.list_view2, 0), R.id.tv_content));
        comment(ac);

        a = open(DogTopicDetailActivity.class, "2").get();
        assertEquals(View.GONE, a.findViewById(R.id.iv_image).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_image).getVisibility());
    }

    @Test
    public void unparsableOrFailedAnswersToast() {
        for (Class<? extends Activity> c : new Class[]{DogNewsDetailActivity.class, DogPicDetailActivity.class,
                DogTopicDetailActivity.class}) {
            // For each screen, id 9 (not JSON) gives the rate toast and id 8 (no file) the failure
            // toast.
            open(c, "9");
            assertEquals("请求数据频率过快", ShadowToast.getTextOfLatestToast());
            open(c, "8");
            assertEquals("网络请求失败", ShadowToast.getTextOfLatestToast());
            // The latest dialog is the loading one, and it must be closed after the failure.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sendNeedsAGalleryPhotoCroppedSquare() throws Exception {
        // Native graphics mode lets the bitmap encoding and the cropper below work on real pixels.
        DogSendPicActivity a = Robolectric.buildActivity(DogSendPicActivity.class).setup().get();
        ShadowActivity sa = shadowOf(a);
        View send = a.findViewById(R.id.tv_send);
        // With no photo chosen, send only shows a toast.
        send.performClick();
        assertEquals("请选择照片哦", ShadowToast.getTextOfLatestToast());

        // 相机权限：先向系统申请，被拒时提示去设置；已允许时直接弹出选图
        a.findViewById(R.id.iv_add).performClick();
        ShadowActivity.PermissionsRequest req = sa.getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, req.requestedPermissions);
        // -1 is PERMISSION_DENIED, and the denial must show the tip dialog.
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{-1});
        assertTrue(ShadowDialog.getLatestDialog() instanceof RxDialogTip);
        // Once the permission is granted, the add button opens the chooser directly, and tv_file
        // picks the gallery.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        a.findViewById(R.id.iv_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_file).performClick();

        // 相册选回一张图，经裁剪才算选好
        File src = new File(a.getCacheDir(), "a.png");
        try (OutputStream out = new FileOutputStream(src)) {
            // A 60 by 40 source, so cropping to a square changes its shape.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the gallery pick as a file Uri; the screen must then start the cropper for a
        // result.
        sa.receiveResult(sa.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(src)));
        Intent crop = sa.getNextStartedActivityForResult().intent;
        // Runs the real UCropActivity on the crop intent and hands its result code and intent
        // back.
        ShadowActivity cropped = shadowOf(Robolectric.buildActivity(UCropActivity.class, crop).setup().get());
        sa.receiveResult(crop, cropped.getResultCode(), cropped.getResultIntent());

        // With a cropped photo, send succeeds and the screen finishes.
        send.performClick();
        assertEquals("提交成功，请静待审核", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
