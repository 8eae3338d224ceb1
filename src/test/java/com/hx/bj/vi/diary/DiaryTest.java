/*
 * Drives the diary screens end to end under Robolectric: notes are written through the real
 * activities and dialogs, saved to the LitePal store, listed on HomeActivity's tabs and reopened
 * read-only. Small static helpers start an activity and then idle the main looper, read a
 * TextView's text, wrap a note as the "bean" extra, switch HomeActivity to a tab, find a tab
 * fragment's list and choose a cell in the latest RxDialogNote grid. A saved note reaches a viewer
 * screen through the "bean" extra of the intent HomeActivity starts on a row click, so tests reuse
 * that intent to open the viewer. Dates on screen are checked as separate year, month, day and
 * weekday labels.
 */
package com.hx.bj.vi.diary;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hx.bj.vi.R;
import com.hx.bj.vi.activity.HomeActivity;
import com.hx.bj.vi.activity.NoteImageActivity;
import com.hx.bj.vi.activity.NoteImageActivityChange;
import com.hx.bj.vi.activity.NoteTextActivity;
import com.hx.bj.vi.activity.NoteTextActivityChange;
import com.hx.bj.vi.bean.NoteImage;
import com.hx.bj.vi.bean.NoteText;
import com.hx.bj.vi.fragment.ThirdFragment;
import com.hx.bj.vi.utils.DateUtilsNotes;
import com.hx.bj.vi.view.RxDialogNote;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiaryTest {

    /**
     * Runs every task queued on the main looper, so posted UI updates are done before anything is
     * asserted.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * setup() takes the activity through create, start and resume; a null intent leaves the intent
     * choice to Robolectric.
     */
    private static <T extends Activity> T start(Class<T> c, Intent intent) {
        T a = Robolectric.buildActivity(c, intent).setup().get();
        idle();
        return a;
    }

    /**
     * The intent targets class c in the test application; the viewer screens read the note from
     * the "bean" key.
     */
    private static Intent bean(Class<?> c, java.io.Serializable bean) {
        return new Intent(RuntimeEnvironment.getApplication(), c).putExtra("bean", bean);
    }

    /**
     * Each call builds a fresh HomeActivity, so it reads whatever the store holds at that moment;
     * the idle lets the clicked tab's fragment settle before its list is read.
     */
    private static HomeActivity home(int tab) {
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(tab).performClick();
        idle();
        return home;
    }

    /**
     * Matches the exact class, not subclasses, and fails with the class name when no such fragment
     * is attached.
     */
    private static ListView list(HomeActivity home, Class<?> tab) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == tab) return f.getView().findViewById(R.id.list_view);
        }
        throw new AssertionError(tab.getName());
    }

    /**
     * Clicking the icon opens the choice dialog, and position is passed as both adapter position
     * and row id; for example position 2 on the weather icon ends up stored as weather3#阴天 in the
     * first test.
     */
    private static void pick(Activity a, int iconId, int position) {
        a.findViewById(iconId).performClick();
        ((RxDialogNote) ShadowDialog.getLatestDialog()).getGridView().performItemClick(null, position, position);
    }

    // Write a note with a picked date, weather and mood; listed on the first tab; read only.
    @Test
    public void textNoteIsSavedListedAndShownReadOnly() {
        // No date extra, so the date comes from the picker below.
        NoteTextActivity write = start(NoteTextActivity.class, null);
        write.findViewById(R.id.ll_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 2 is March; 5 March 2024 is a Tuesday, hence 星期二.
        picker.updateDate(2024, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The labels only change once the positive button's work has run on the main looper.
        idle();
        assertEquals("2024年|03月|05|星期二", text(write, R.id.tv_year) + "|" + text(write, R.id.tv_month)
                + "|" + text(write, R.id.tv_day) + "|" + text(write, R.id.tv_week));
        // The stored key number is one more than the grid position: 2 gives weather3 and 3 gives
        // edit_4, as checked on the saved note.
        pick(write, R.id.iv_weather, 2);
        pick(write, R.id.iv_happy, 3);
        ((EditText) write.findViewById(R.id.et_content)).setText(" 春天来了 ");
        // The content above has a leading and a trailing space; the saved note holds it trimmed,
        // as the assertion on the bean shows.
        write.findViewById(R.id.tv_title_right).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // A successful save shows its toast and closes the writing screen.
        assertTrue(write.isFinishing());

        HomeActivity home = home(R.id.rb_home);
        // The home header's day label is compared with DateUtilsNotes.StringData() from index 8
        // on.
        assertEquals(DateUtilsNotes.StringData().substring(8), text(home, R.id.tv_day));
        ListView rows = list(home, com.hx.bj.vi.fragment.HomeFragment.class);
        assertEquals(1, rows.getAdapter().getCount());
        // The row click starts the viewer with the row's note as the "bean" extra;
        // getNextStartedActivity returns that intent.
        rows.performItemClick(null, 0, 0);
        Intent open = shadowOf(home).getNextStartedActivity();
        NoteText saved = (NoteText) open.getSerializableExtra("bean");
        assertEquals("weather3#阴天|edit_4#高兴|春天来了", saved.getWeather() + "|" + saved.getHappy() + "|" + saved.getContent());
        // The image button on the first tab starts a blank text-note writer.
        home.findViewById(R.id.iv_image).performClick();
        assertEquals(NoteTextActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Reusing the row-click intent hands the viewer the bean exactly as HomeActivity passed
        // it.
        NoteTextActivityChange show = start(NoteTextActivityChange.class, open);
        assertEquals("05|星期二|03月|2024年|春天来了", text(show, R.id.tv_day) + "|" + text(show, R.id.tv_week) + "|"
                + text(show, R.id.tv_month) + "|" + text(show, R.id.tv_year) + "|" + text(show, R.id.et_content));
        // The viewer shows the same split date and text but keeps the content field disabled.
        assertFalse(show.findViewById(R.id.et_content).isEnabled());
    }

    @Test
    public void emptyTextNoteIsRefused() {
        NoteTextActivity write = start(NoteTextActivity.class, null);
        ((EditText) write.findViewById(R.id.et_content)).setText("   ");
        // Content of spaces only counts as empty: the save is refused with a toast, the screen
        // stays open and no NoteText row exists.
        write.findViewById(R.id.tv_title_right).performClick();
        assertEquals("您还没有写任何内容", ShadowToast.getTextOfLatestToast());
        assertFalse(write.isFinishing());
        assertTrue(LitePal.findAll(NoteText.class).isEmpty());
    }

    /**
     * Writes a real 8x8 PNG into the cache directory, opens the add dialog, takes its gallery
     * option and answers the pick request with that file's Uri, returning the absolute path the
     * note should store.
     */
    private static String galleryPhoto(NoteImageActivity a, String name) throws Exception {
        File png = new File(a.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        a.findViewById(R.id.iv_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_file).performClick();
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        // The result must come back under request code 5002 with ACTION_PICK, since receiveResult
        // below routes it by that request.
        assertEquals(5002, request.requestCode);
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        // RESULT_OK with the file Uri as data goes to the activity as the gallery answer; the idle
        // lets the new photo row appear.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        idle();
        return png.getAbsolutePath();
    }

    // A photo note with its save checks, then the second tab lists it.
    @Test
    public void photoNoteNeedsPhotoAndTextAndIsSavedWithJoinedPaths() throws Exception {
        // Camera and external-storage permissions are granted to the application before the photo
        // writer starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NoteImageActivity write = start(NoteImageActivity.class, null);
        ((EditText) write.findViewById(R.id.et_content)).setText("海边");
        // Text is filled but no photo is chosen, so the photo check refuses the save first.
        write.findViewById(R.id.tv_title_right).performClick();
        assertEquals("您还没有选择任何照片", ShadowToast.getTextOfLatestToast());

        // Each call adds one photo row, a first and then b, which fixes the order of the joined
        // paths.
        String a = galleryPhoto(write, "a.png");
        String b = galleryPhoto(write, "b.png");
        assertEquals(2, ((ListView) write.findViewById(R.id.list_view)).getAdapter().getCount());
        ((EditText) write.findViewById(R.id.et_content)).setText("");
        // With photos but empty text the description check refuses, and the store still holds no
        // NoteImage.
        write.findViewById(R.id.tv_title_right).performClick();
        assertEquals("您还没有填写描述", ShadowToast.getTextOfLatestToast());
        assertTrue(LitePal.findAll(NoteImage.class).isEmpty());

        // Only weather is picked; no mood is chosen, and the save below still succeeds.
        pick(write, R.id.iv_weather, 0);
        ((EditText) write.findViewById(R.id.et_content)).setText("海边");
        write.findViewById(R.id.tv_title_right).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        List<NoteImage> saved = LitePal.findAll(NoteImage.class);
        // The paths are joined with '#' in pick order, giving "<a>#<b>".
        assertEquals(a + "#" + b, saved.get(0).getImages());
        // With no date extra the note takes today's two-digit day of month.
        assertEquals(new SimpleDateFormat("dd").format(new Date()), saved.get(0).getDay());

        // The second tab lists photo notes; its row click opens the photo viewer with the note as
        // "bean".
        HomeActivity home = home(R.id.rb_part_time_job);
        ListView rows = list(home, com.hx.bj.vi.fragment.SecondFragment.class);
        assertEquals(1, rows.getAdapter().getCount());
        rows.performItemClick(null, 0, 0);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(NoteImageActivityChange.class.getName(), open.getComponent().getClassName());
        assertEquals("海边", ((NoteImage) open.getSerializableExtra("bean")).getContent());
        // The add button on that tab starts a blank photo writer.
        home.findViewById(R.id.iv_add).performClick();
        assertEquals(NoteImageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    // The '#'-joined paths split back into one photo each; a single path gives one.
    @Test
    public void photoNoteIsShownWithEachPhoto() {
        // The note is built by hand and never saved; it goes to the viewer only through the intent
        // extra.
        NoteImage note = new NoteImage();
        note.setDay("05");
        note.setWeek("星期二");
        note.setMonth("03月");
        note.setYear("2024年");
        note.setWeather("weather2#多云");
        note.setHappy("edit_1#发呆");
        note.setContent("海边");
        note.setImages("/p/a.png#/p/b.png");
        NoteImageActivityChange show = start(NoteImageActivityChange.class, bean(NoteImageActivityChange.class, note));
        ListView photos = show.findViewById(R.id.list_view);
        // Splitting "/p/a.png#/p/b.png" on '#' gives item 0 "/p/a.png" and item 1 "/p/b.png".
        assertEquals("/p/b.png", photos.getAdapter().getItem(1));
        assertEquals(2, photos.getAdapter().getCount());
        assertEquals("05|海边", text(show, R.id.tv_day) + "|" + text(show, R.id.et_content));
        assertFalse(show.findViewById(R.id.et_content).isEnabled());
        // The viewer hides the add button and disables the text field.
        assertFalse(show.findViewById(R.id.iv_add).isShown());

        // A path with no '#' yields a single row.
        note.setImages("/p/a.png");
        show = start(NoteImageActivityChange.class, bean(NoteImageActivityChange.class, note));
        assertEquals(1, ((ListView) show.findViewById(R.id.list_view)).getAdapter().getCount());
    }

    // A tapped day opens NoteImageActivity with the unpadded date, shown padded with its weekday.
    @Test
    public void calendarDayOpensPhotoNoteForThatDate() {
        HomeActivity home = home(R.id.rb_message);
        // Found with instanceof, so a subclass would match too, unlike the exact-class lookup in
        // list().
        ThirdFragment third = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ThirdFragment) third = (ThirdFragment) f;
        }
        CalendarView calendar = third.getView().findViewById(R.id.calendar_view);
        // 1 March 2024, no animation, centred, so the grid shows March.
        calendar.setDate(new GregorianCalendar(2024, 2, 1).getTimeInMillis(), false, true);
        idle();
        // 2024-03-05 is the Tuesday (third column) of the month's second week row
        float dp = calendar.getResources().getDisplayMetrics().density;
        // A down and an up at one point make a tap; x = width × 2.5 / 7 is the middle of the third
        // of seven day columns.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, calendar.getWidth() * 2.5f / 7, 158 * dp, 0));
        }
        idle();
        Intent open = shadowOf(home).getNextStartedActivity();
        // The extra carries the date unpadded, "2024-3-5"; the photo writer pads month and day for
        // display.
        assertEquals("2024-3-5", open.getStringExtra("date"));
        NoteImageActivity write = start(NoteImageActivity.class, open);
        assertEquals("2024年|03月|05|星期二", text(write, R.id.tv_year) + "|" + text(write, R.id.tv_month)
                + "|" + text(write, R.id.tv_day) + "|" + text(write, R.id.tv_week));

        // The intent names no component; buildActivity supplies the class. 22 November 2024 is a
        // Friday, and both parts already have two digits.
        write = start(NoteImageActivity.class, new Intent().putExtra("date", "2024-11-22"));
        assertEquals("11月|22|星期五", text(write, R.id.tv_month) + "|" + text(write, R.id.tv_day) + "|" + text(write, R.id.tv_week));
    }
}
