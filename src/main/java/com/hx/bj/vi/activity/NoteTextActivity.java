/*
 * Shows a form for writing a new note with a date, a weather icon, a mood icon and free text, and
 * saves it as a NoteText. onCreate runs initView, initData and setViewData in that order: the
 * views are found first, then filled with today's date and the two icon lists. Tapping the date
 * row opens a date picker whose result display() formats back into the date views. Tapping an icon
 * opens an RxDialogNote over the matching list, and the picked entry is kept for saving. Saving
 * reads the date straight from the views' text, so what is shown is what gets stored.
 */
package com.hx.bj.vi.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hx.bj.vi.R;
import com.hx.bj.vi.base.BaseActivity;
import com.hx.bj.vi.bean.NoteText;
import com.hx.bj.vi.utils.DateUtilsNotes;
import com.hx.bj.vi.utils.ToastUtils;
import com.hx.bj.vi.view.RxDialogNote;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NoteTextActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private TextView mTvTitleRight;
    private TextView mTv_day;
    private TextView mTv_week;
    private TextView mTv_month;
    private TextView mTv_year;
    private LinearLayout mLl_date;
    private ImageView mIv_weather;
    private ImageView mIv_happy;
    private EditText mEt_content;

    /**
     * The date the picker opens on and that display() formats; mMonth is zero-based as
     * Calendar.MONTH returns it, so display() adds one before showing it.
     */
    int mYear, mMonth, mDay;
    /**
     * Id passed to showDialog and matched in onCreateDialog; onCreateDialog returns null for any
     * other id.
     */
    final int DATE_DIALOG = 0;
    private StringBuffer mBirthdayBuffer;
    private String mWeek;
    /**
     * Each entry in both lists has the form "imageName#label": the part before '#' names a PNG
     * under assets/images, and the whole string is what gets saved with the note.
     */
    private List<String> weatherImages = new ArrayList<>();
    private List<String> happyImages = new ArrayList<>();
    /**
     * These defaults equal the first entry of each list, so a note saved without picking an icon
     * stores those entries.
     */
    private String weather = "weather1#晴天";
    private String happy = "edit_1#发呆";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_text);
        // initView must run before initData, because initData writes into the views that initView
        // looks up.
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mTvTitleRight = (TextView) findViewById(R.id.tv_title_right);
        // The save button is made visible here; the read-only screen that reuses this layout never
        // does this.
        mTvTitleRight.setVisibility(View.VISIBLE);
        mTv_day = (TextView) findViewById(R.id.tv_day);
        mTv_week = (TextView) findViewById(R.id.tv_week);
        mTv_month = (TextView) findViewById(R.id.tv_month);
        mTv_year = (TextView) findViewById(R.id.tv_year);
        mLl_date = (LinearLayout) findViewById(R.id.ll_date);
        mIv_weather = (ImageView) findViewById(R.id.iv_weather);
        mIv_happy = (ImageView) findViewById(R.id.iv_happy);
        mEt_content = (EditText) findViewById(R.id.et_content);
        mLl_date.setOnClickListener(this);
        mIv_weather.setOnClickListener(this);
        mIv_happy.setOnClickListener(this);
        mTvTitleLeft.setOnClickListener(this);
        mTvTitleRight.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        //获取现在的年月日星期
        String date = DateUtilsNotes.StringData();
        // The date text is split on '-' and parts 0, 1 and 2 are used as year, month and day, so
        // text with fewer than three parts throws ArrayIndexOutOfBoundsException; the day view
        // gets no suffix while year and month do.
        String[] split = date.split("-");
        mWeek = DateUtilsNotes.getWeek(date);
        //设置年月日星期
        mTv_year.setText(split[0] + "年");
        mTv_month.setText(split[1] + "月");
        mTv_day.setText("" + split[2]);
        mTv_week.setText(mWeek);

        // 获取年月日的信息
        Calendar ca = Calendar.getInstance();
        // These fields seed the date picker and are kept apart from the text views, which were
        // filled above from the same current date.
        mYear = ca.get(Calendar.YEAR);
        mMonth = ca.get(Calendar.MONTH);
        mDay = ca.get(Calendar.DAY_OF_MONTH);

        weatherImages.add("weather1#晴天");
        weatherImages.add("weather2#多云");
        weatherImages.add("weather3#阴天");
        weatherImages.add("weather4#小雨");
        weatherImages.add("weather5#中雨");
        weatherImages.add("weather6#大雨");
        weatherImages.add("weather7#小雪");
        weatherImages.add("weather8#中雪");
        weatherImages.add("weather9#大雪");
        weatherImages.add("weather10#雾");
        weatherImages.add("weather11#霾");
        weatherImages.add("weather12#阵雨");

        happyImages.add("edit_1#发呆");
        happyImages.add("edit_2#汗");
        happyImages.add("edit_3#无语");
        happyImages.add("edit_4#高兴");
        happyImages.add("edit_5#哭");
        happyImages.add("edit_6#吃惊");
        happyImages.add("edit_7#不爽");
        happyImages.add("edit_8#生气");
        happyImages.add("edit_9#着迷");
        happyImages.add("edit_10#亲");
        happyImages.add("edit_11#睡觉");
        happyImages.add("edit_12#叹气");
    }

    @Override
    protected void setViewData() {
        mTvTitleRight.setText("保存");
        mTvTitleDesc.setText("情感点滴");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.tv_title_right:
                // The date is read back from the views as displayed, so the stored year and month
                // include their suffix characters.
                String content = mEt_content.getText().toString().trim();
                String day = mTv_day.getText().toString();
                String week = mTv_week.getText().toString();
                String month = mTv_month.getText().toString();
                String year = mTv_year.getText().toString();
                // Content that is empty or only whitespace only shows a toast and keeps the screen
                // open; otherwise the note is stored through the bean's save() and the screen
                // closes.
                if (!TextUtils.isEmpty(content)) {
                    NoteText noteText = new NoteText();
                    noteText.setDay(day);
                    noteText.setWeek(week);
                    noteText.setMonth(month);
                    noteText.setYear(year);
                    noteText.setWeather(weather);
                    noteText.setHappy(happy);
                    noteText.setContent(content);
                    noteText.save();
                    ToastUtils.showMyToast(this, "保存成功");
                    finish();
                } else {
                    ToastUtils.showMyToast(this, "您还没有写任何内容");
                }
                break;

            case R.id.ll_date:
                // The Activity builds this dialog through onCreateDialog the first time and reuses
                // it on later taps, so the picker keeps its own last selection.
                showDialog(DATE_DIALOG);
                break;
            case R.id.iv_weather:
                // A new dialog is built on every tap; it is given the same list that the click
                // index below reads from, so positions line up.
                final RxDialogNote dialogWeather = new RxDialogNote(this, weatherImages);
                dialogWeather.setTitle("天气");
                dialogWeather.setItemListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        //拿到存放天气、心情的String字符串
                        weather = weatherImages.get(i);
                        //分割获取到assets图片下的图片名
                        String[] split = weather.split("#");
                        //显示到imageView
                        Glide.with(mContext).load("file:///android_asset/images/" + split[0] + ".png").into(mIv_weather);
                        // The dialog closes after a single pick; the chosen string stays in
                        // weather until another pick or a save.
                        dialogWeather.cancel();
                    }
                });
                dialogWeather.show();
                break;
            case R.id.iv_happy:
                final RxDialogNote dialogHappy = new RxDialogNote(this, happyImages);
                dialogHappy.setTitle("心情");
                dialogHappy.setItemListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Keeps the full "name#label" string for saving and loads only the part
                        // before '#' as the asset image.
                        happy = happyImages.get(position);
                        String[] split = happy.split("#");
                        Glide.with(mContext).load("file:///android_asset/images/" + split[0] + ".png").into(mIv_happy);
                        dialogHappy.cancel();
                    }
                });
                dialogHappy.show();
                break;
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Stays null unless the id is DATE_DIALOG.
        Dialog dialog = null;
        DatePickerDialog.OnDateSetListener mdateListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker arg0, int year, int monthOfYear,
                                  int dayOfMonth) {
                // The picked month arrives zero-based like Calendar.MONTH, so it is stored as is
                // and display() adds one.
                mYear = year;
                mMonth = monthOfYear;
                mDay = dayOfMonth;
                display();
            }
        };

        switch (id) {
            case DATE_DIALOG:
                dialog = new DatePickerDialog(this,
                        mdateListener, mYear, mMonth, mDay);
                break;
        }
        return dialog;
    }

    public void display() {
        // For mYear Y, mMonth 2, mDay 5 the buffer becomes "Y-3-5 ", the split yields "Y", "3" and
        // "5 ", and after trimming and padding the views show "03" and "05".
        mBirthdayBuffer = new StringBuffer();
        mBirthdayBuffer.append(mYear).append("-").append(mMonth + 1)
                .append("-").append(mDay).append(" ");

        String str = mBirthdayBuffer.toString();
        // The trailing space appended above ends up on the day part, which is why both parts are
        // trimmed before their length is checked.
        String[] brithdayStr = str.split("-");
        String year = brithdayStr[0];
        String month = brithdayStr[1];
        String day = brithdayStr[2];
        //创建两个变量，存放补0后的月、日
        String newMonth;
        String newDay;
        //为了补0，首先将字符串去掉空格后保存
        month = month.trim();
        day = day.trim();
        //判断月长度是不是1 如果是1则补0
        if (month.length() == 1) {
            newMonth = "0" + month;
        } else {
            newMonth = month;
        }
        //判断日长度，是否补0
        if (day.length() == 1) {
            newDay = "0" + day;
        } else {
            newDay = day;
        }


        // The padded values are also what getWeek receives below, so single-digit months and days
        // reach it with a leading zero.
        mTv_day.setText("" + newDay);
        mTv_year.setText(year + "年");
        mTv_month.setText(newMonth + "月");
        //往 DateUtilsNotes getWeek方法传入年-月-日 (0-9需要补0)
        String week = DateUtilsNotes.getWeek(year + "-" + newMonth + "-" + newDay);
        mTv_week.setText(week);
    }

}
