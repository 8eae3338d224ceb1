/*
 * Stand-in for com.bigkoo.pickerview.TimePickerView (Android-PickerView 3.x), which no registry
 * serves. A Dialog with one NumberPicker per shown field (year, month, day, hours, minutes, seconds
 * as chosen by setType), a cancel and a submit button; submit passes the chosen Date to
 * OnTimeSelectListener.onTimeSelect. Starts at the current time.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, false, false, false};
        private String cancelText = "取消", submitText = "确定";
        private int submitColor = 0xFF057DFF, cancelColor = 0xFF057DFF;
        private boolean outSideCancelable = true;
        private boolean dialog;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setCancelText(String text) {
            this.cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            this.submitText = text;
            return this;
        }

        public Builder setSubmitColor(int color) {
            this.submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            this.cancelColor = color;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            this.dialog = isDialog;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    // Calendar fields in the order of setType's flags, with their ranges
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[][] RANGES = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};

    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar calendar = Calendar.getInstance();

    private TimePickerView(final Builder b) {
        Context context = b.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, b.cancelText, b.cancelColor, Gravity.LEFT);
        final TextView submit = button(context, b.submitText, b.submitColor, Gravity.RIGHT);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        calendar.set(Calendar.MILLISECOND, 0);
        NumberPicker.OnValueChangeListener daysFollow = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fitDays();
            }
        };
        for (int i = 0; i < 6; i++) {
            if (i >= b.type.length || !b.type[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setMinValue(RANGES[i][0]);
            wheel.setMaxValue(RANGES[i][1]);
            wheel.setValue(calendar.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            if (i < 2) {
                wheel.setOnValueChangedListener(daysFollow);
            }
            wheels[i] = wheel;
            row.addView(wheel);
        }
        root.addView(row);
        fitDays();

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(b.outSideCancelable);
        Window window = dialog.getWindow();
        // Outside dialog mode the picker is still a Dialog, moved to the bottom of the screen at
        // full width, whereas Android-PickerView adds its view to the activity's content view
        // instead.
        if (window != null && !b.dialog) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b.listener != null) {
                    // The submit button is passed as v, whereas Android-PickerView passes the view
                    // handed to show(View), which is null after a plain show().
                    b.listener.onTimeSelect(chosen(), submit);
                }
                dialog.dismiss();
            }
        });
    }

    private static TextView button(Context context, String text, int color, int gravity) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setGravity(gravity | Gravity.CENTER_VERTICAL);
        tv.setPadding(30, 24, 30, 24);
        return tv;
    }

    /** Keeps the day wheel within the chosen month's length. */
    private void fitDays() {
        if (wheels[2] == null) {
            return;
        }
        Calendar c = (Calendar) calendar.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        if (wheels[0] != null) c.set(Calendar.YEAR, wheels[0].getValue());
        if (wheels[1] != null) c.set(Calendar.MONTH, wheels[1].getValue() - 1);
        wheels[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Date chosen() {
        Calendar c = (Calendar) calendar.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                c.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
            } else if (i > 2) {
                c.set(FIELDS[i], 0); // fields not shown count from zero
            } else if (i == 2) {
                c.set(Calendar.DAY_OF_MONTH, Math.min(calendar.get(Calendar.DAY_OF_MONTH),
                        c.getActualMaximum(Calendar.DAY_OF_MONTH)));
            }
        }
        return c.getTime();
    }

    public void show() {
        dialog.show();
    }
}
