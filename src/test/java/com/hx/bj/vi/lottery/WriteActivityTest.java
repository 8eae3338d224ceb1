/*
 * Tests WriteActivity, which stores a lottery purchase (type, ticket count, amount) in the
 * ListDataSave list "string" under "beiwang". pick drives the wheel dialog behind a label: it
 * opens it, finds the NumberPicker in the dialog's view tree with wheel, sets the index and taps
 * the finish button. log builds a fresh activity and chains two picks, an amount and a save. The
 * tests cover appending two entries and the order in which missing fields are refused.
 */
package com.hx.bj.vi.lottery;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.hx.bj.vi.R;
import com.hx.bj.vi.activity.WriteActivity;
import com.hx.bj.vi.utils.ListDataSave;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WriteActivityTest {

    /**
     * Depth-first search returning the first NumberPicker in the tree, or null if there is none.
     */
    private static NumberPicker wheel(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker p = wheel(((ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    /** Taps the label, turns the picker's wheel to index and taps 完成. */
    private static void pick(WriteActivity a, int labelId, int index) {
        a.findViewById(labelId).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        wheel(d.getWindow().getDecorView()).setValue(index);
        d.findViewById(R.id.tv_finish).performClick();
        // The finish button must close the dialog.
        assertTrue(!d.isShowing());
    }

    private static WriteActivity log(int type, int num, String amount) {
        WriteActivity a = Robolectric.buildActivity(WriteActivity.class).setup().get();
        pick(a, R.id.tv_type, type);
        pick(a, R.id.tv_num, num);
        ((EditText) a.findViewById(R.id.et_desc)).setText(amount);
        a.findViewById(R.id.tv_title_right).performClick();
        return a;
    }

    @Test
    public void twoLogsAreAppended() {
        // Type index 1 is 大乐透 and count index 4 is stored as 5, one more than the index.
        WriteActivity a = log(1, 4, "100");
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // A second activity appends after the first entry instead of replacing it.
        log(7, 0, "20");
        List<String> items = new ListDataSave(a, "beiwang").getDataList("string");
        assertEquals(2, items.size());
        // Each entry is amount, a yyyy-MM-dd HH:mm:ss timestamp, type name and count, joined by
        // commas.
        assertTrue(items.get(0).matches("100,\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d,大乐透,5"));
        // Type index 7 is 胜负彩 and count index 0 is stored as 1.
        assertTrue(items.get(1).endsWith(",胜负彩,1"));
    }

    @Test
    public void eachMissingFieldIsRefused() {
        WriteActivity a = Robolectric.buildActivity(WriteActivity.class).setup().get();
        View save = a.findViewById(R.id.tv_title_right);
        // Fields are checked in order type, count, amount; each refusal names the first one
        // missing.
        save.performClick();
        assertEquals("请选择彩票种类", ShadowToast.getTextOfLatestToast());
        pick(a, R.id.tv_type, 0);
        save.performClick();
        assertEquals("请选择购买注数", ShadowToast.getTextOfLatestToast());
        // cancel leaves the placeholder
        a.findViewById(R.id.tv_num).performClick();
        // Cancelling closes the wheel without a choice, so the label keeps its placeholder and the
        // count stays missing.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_cancel).performClick();
        assertEquals("请选择购买注数", ((TextView) a.findViewById(R.id.tv_num)).getText().toString());
        pick(a, R.id.tv_num, 2);
        save.performClick();
        assertEquals("请输入购买金额", ShadowToast.getTextOfLatestToast());
        // A refused save keeps the screen open and writes nothing to the list.
        assertTrue(!a.isFinishing());
        assertTrue(new ListDataSave(a, "beiwang").getDataList("string").isEmpty());
    }
}
