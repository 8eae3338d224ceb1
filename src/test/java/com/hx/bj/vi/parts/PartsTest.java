/*
 * Robolectric tests for the app's reusable parts: the SQLdm database helper reading its bundled
 * database, four RxDialog classes, and the ItemListAdapter and SportTopicAdapter list adapters.
 * Each test builds the real classes on the Robolectric Application and folds many results into one
 * joined string, so a single assertion checks both contents and order. Listeners made by on()
 * append markers to the shared log, which shows which clicks fired and in what order. The database
 * test stores the topmost directory it had to create in created, and tearDown deletes that whole
 * tree afterwards.
 */
package com.hx.bj.vi.parts;

import android.app.Application;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hx.bj.vi.R;
import com.hx.bj.vi.TestSupport;
import com.hx.bj.vi.adapter.*;
import com.hx.bj.vi.bean.*;
import com.hx.bj.vi.db.*;
import com.hx.bj.vi.view.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {

    /**
     * Context used to build every dialog and adapter under test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance per test, so each test starts with an empty log.
     */
    private final StringBuilder log = new StringBuilder();
    /**
     * Stays null in every test but the database one, and then delete() does nothing.
     */
    private File created;

    @After
    public void tearDown() {
        delete(created);
    }

    /**
     * Deletes depth-first, because File.delete fails on a non-empty directory; for a plain file
     * listFiles returns null and the loop is skipped.
     */
    private static void delete(File f) {
        File[] kids = f == null ? null : f.listFiles();
        for (int i = 0; kids != null && i < kids.length; i++) delete(kids[i]);
        if (f != null) f.delete();
    }

    /**
     * The trailing space in each marker keeps the final log readable, e.g. "sure cancel 1 2 3
     * ...".
     */
    private View.OnClickListener on(String s) {
        return v -> log.append(s);
    }

    /**
     * A wrong id that points at a non-TextView fails here with a ClassCastException.
     */
    private static String t(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void sqldmReadsTheBundledDatabase() {
        // 如同设备安装时建好的 /data/data/com.hx.bj.vi；记下新建的最上层，测完删除
        File dir = new File(Constant.DB_PATH_STRING);
        // Walks up from the target while each level is missing, so created ends as the highest
        // missing ancestor; if the two top levels already exist, created becomes the third level.
        for (File f = dir; f != null && !f.exists(); f = f.getParentFile()) created = f;
        // mkdirs returns false when the directory already exists, hence the isDirectory fallback.
        assertTrue(dir.mkdirs() || dir.isDirectory());
        SQLdm dm = new SQLdm(app);
        List<String> l = new ArrayList<>();
        // Results from five queries go into one list; selection and its arguments are passed
        // separately, as a where clause with ? placeholders.
        for (Dynasty d : dm.getAllDynasty("id")) l.add(d.id + d.title);
        for (King k : dm.getKingByDynasty("dynastyid = ?", "2")) l.add(k.name);
        for (Author a : dm.getSelectionAuthor("d_dynasty = ?", "唐", "p_num desc")) l.add(a.name);
        // getSelectionAuthor2 takes its arguments as an array; a null order leaves sorting to the
        // database.
        for (Author a : dm.getSelectionAuthor2("d_dynasty = ? and p_num > ?", new String[]{"唐", "1"}, null)) l.add(a.Ename);
        for (Poetry p : dm.getSelectionPoetry("d_author = ?", "李白")) l.add(p.title + p.num);
        assertEquals("[1秦, 2汉, 3唐, 汉高祖, 汉武帝, 李白, 杜甫, libai, 静夜思20, 早发白帝城28]", l.toString());
        assertTrue(new File(Constant.DB_PATH).isFile());
        // A null selection means no filter, so these counts are the full tables: 4 kings and 3
        // authors.
        assertEquals(4, dm.getKingByDynasty(null, null).size());
        assertEquals(3, dm.getAllAuthor(null).size());
        assertEquals("床前明月光，疑是地上霜。举头望明月，低头思故乡。", dm.getSelectionPoetry(null, null).get(0).poetry);
    }

    @Test
    public void dialogsShowTheirTextsImagesAndListeners() {
        RxDialogCar car = new RxDialogCar(app);
        car.setSure("预约");
        car.setCancel("算了");
        car.setSureListener(on("sure "));
        car.setCancelListener(on("cancel "));
        car.show();
        assertTrue(car.isShowing());
        // Joins sure text, cancel text and the number field's hint, so all three setters are
        // checked at once.
        assertEquals("预约算了车牌号", t(car.getSureView()) + t(car.getCancelView()) + car.getEt_num().getHint());
        // The order of these clicks is what puts "sure " before "cancel " in the log.
        car.getSureView().performClick();
        car.getCancelView().performClick();

        // Relative path, so the tests must run with the module directory as working directory.
        String png = new File("src/main/res/mipmap/icon_head.png").getAbsolutePath();
        RxDialogHello hello = new RxDialogHello(app);
        hello.setContent("你好");
        // The head image loads from this file path without blocking, hence the wait for a drawable
        // further down.
        hello.setheadImage(png);
        hello.setTv1Listener(on("1 "));
        hello.setTv2Listener(on("2 "));
        hello.setTv3Listener(on("3 "));
        hello.show();
        assertEquals("你好", t(hello.getContentView()));
        // Clicks the three text items in order, appending "1 2 3 ".
        for (int id : new int[]{R.id.tv_1, R.id.tv_2, R.id.tv_3}) hello.findViewById(id).performClick();
        ImageView head = hello.findViewById(R.id.iv_image);
        TestSupport.idleMainUntil(() -> head.getDrawable() != null);

        RxDialogImage image = new RxDialogImage(app);
        // In this dialog the view with id tv_title is an ImageView, and setTitle takes the picture
        // path.
        image.setTitle(png);
        image.setSureListener(on("image "));
        image.show();
        ImageView big = image.findViewById(R.id.tv_title);
        TestSupport.idleMainUntil(() -> big.getDrawable() != null);
        // Clicking the picture itself fires the sure listener.
        big.performClick();

        RxDialogTip tip = new RxDialogTip(app);
        tip.setTitle("提示");
        tip.setSureListener(on("tip"));
        tip.show();
        assertEquals("提示", t(tip.getTitleView()));
        tip.findViewById(R.id.tv_sure).performClick();
        // One check proves each listener fired exactly once and in click order.
        assertEquals("sure cancel 1 2 3 image tip", log.toString());
    }

    @Test
    public void itemListAdapterRowsHoldPeriodLabels() {
        // Gson accepts the unquoted keys; periodNum is 3, 2 and 0, and the label count of a row
        // follows it.
        List<LuZhuBean.ItemsBean.ListBean> rows = new Gson().fromJson(
                "[{periodNum:3,sideType:1},{periodNum:2,sideType:4},{periodNum:0,sideType:2}]",
                new TypeToken<List<LuZhuBean.ItemsBean.ListBean>>() {}.getType());
        ItemListAdapter adapter = new ItemListAdapter(app, rows);
        // A null convertView makes the adapter inflate a new row, so three labels come from
        // periodNum 3.
        LinearLayout row = (LinearLayout) adapter.getView(0, null, null);
        assertEquals(3, row.getChildCount());
        assertEquals("大", t(row.getChildAt(2)));
        assertEquals(app.getColor(R.color.red_2), ((TextView) row.getChildAt(2)).getCurrentTextColor());
        // 复用的行先清空旧标签
        row = (LinearLayout) adapter.getView(1, row, null);
        // Reusing the 3-label row for periodNum 2 must give 2 children, not 5.
        assertEquals(2, row.getChildCount());
        assertEquals("虎", t(row.getChildAt(0)));
        assertEquals(app.getColor(R.color.blue2), ((TextView) row.getChildAt(0)).getCurrentTextColor());
        // periodNum 0 leaves the reused row without labels.
        assertEquals(0, ((LinearLayout) adapter.getView(2, row, null)).getChildCount());
        // A null list yields a count of 0 instead of failing.
        assertEquals(0, new ItemListAdapter(app, null).getCount());
    }

    @Test
    public void sportTopicAdapterRowsShowNoneOneTwoOrThreePictures() {
        // Four topics carrying one, two, three and no pictures.
        List<SportTopicListBean.DataBean> data = new Gson().fromJson("{data:["
                + "{username:'小李',createtime:'2019-07-18 08:00',title:'晨跑',content:'五公里',pic:['a']},"
                + "{createtime:'2019-07-19 09:30',pic:['a','b']},"
                + "{createtime:'2019-07-20 10:00',title:'球赛',pic:['a','b','c']},"
                + "{createtime:'2019-07-21 11:00',pic:[]}]}",
                SportTopicListBean.class).data;
        SportTopicAdapter adapter = new SportTopicAdapter(app, data);
        View row = adapter.getView(0, null, null);
        // The time view shows only the date part of createtime, dropping the clock time.
        assertEquals("小李2019-07-18晨跑五公里", t(row.findViewById(R.id.tv_name)) + t(row.findViewById(R.id.tv_time))
                + t(row.findViewById(R.id.tv_title)) + t(row.findViewById(R.id.tv_content)));
        int[] ids = {R.id.tv_title, R.id.iv_2, R.id.iv_3};
        String seen = "";
        // Each row adds three digits for title, second and third picture: row 0 gives 011 (title
        // shown, two pictures hidden), row 1 gives 201 (no title so gone), row 2 gives 000, row 3
        // gives 211; reusing one row also checks the state is reset.
        for (int i = 0; i < 4; i++) {
            row = adapter.getView(i, row, null);
            // Visibility constants 0, 4 and 8 divided by 4 give digits 0, 1 and 2.
            for (int id : ids) seen += row.findViewById(id).getVisibility() / 4;
        }
        // 0 VISIBLE，1 INVISIBLE，2 GONE
        assertEquals("011201000211", seen);
    }
}
