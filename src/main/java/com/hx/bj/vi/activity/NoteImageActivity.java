/*
 * Builds and saves a photo diary entry, stored as a NoteImage. The entry holds year, month, day
 * and weekday labels, a weather pick, a mood pick, a description and a list of image file paths.
 * The date labels start from the "date" extra, or from today when it is absent, and a
 * DatePickerDialog rewrites them through display(). Weather and mood are chosen in RxDialogNote
 * lists of "asset#label" strings. Picked or cropped images come back in onActivityResult, are
 * resolved to absolute paths and posted to a Handler that appends each one to mDatas, the list the
 * adapter shows. On API 23 and above, adding images first needs camera and external-storage
 * permission.
 */
package com.hx.bj.vi.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.hx.bj.vi.R;
import com.hx.bj.vi.adapter.NotePhotoDetailAdapter;
import com.hx.bj.vi.base.BaseActivity;
import com.hx.bj.vi.bean.NoteImage;
import com.hx.bj.vi.utils.DateUtilsNotes;
import com.hx.bj.vi.utils.RxSPTool;
import com.hx.bj.vi.utils.ToastUtils;
import com.hx.bj.vi.view.RxDialogChooseImage;
import com.hx.bj.vi.view.RxDialogNote;
import com.hx.bj.vi.view.RxPhotoTool;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NoteImageActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTvTitleLeft;
    private TextView mTvTitleRight;
    private TextView mTvTitleDesc;
    private ListView mList_view;
    private ImageView mIv_add;
    private ImageView mIv_weather;
    private ImageView mIv_happy;
    private EditText mEt_content;
    private TextView mTv_day;
    private TextView mTv_week;
    private TextView mTv_month;
    private TextView mTv_year;
    private LinearLayout mLl_date;
    private NotePhotoDetailAdapter mAdapter;
    /**
     * Dialog id passed to showDialog and matched again in onCreateDialog.
     */
    final int DATE_DIALOG = 0;

    /**
     * Start values for the date picker; mMonth is zero-based like Calendar.MONTH, which is why
     * display() adds 1 to it.
     */
    int mYear;
    int mMonth;
    int mDay;
    private StringBuffer mBirthdayBuffer;
    private String mWeek;
    /**
     * The "date" extra, expected as year-month-day joined by "-"; null makes initData show the
     * current date instead.
     */
    private String mFromDate;
    private List<String> weatherImages = new ArrayList<>();
    private List<String> happyImages = new ArrayList<>();
    /**
     * Both picks default to the first entry of their list and are saved whole, label included;
     * only the part before "#" names the asset image.
     */
    private String weather = "weather1#晴天";
    private String happy = "edit_1#发呆";
    /**
     * Absolute image paths shown by mAdapter; every change is followed by notifyDataSetChanged so
     * the ListView redraws.
     */
    private List<String> mDatas = new ArrayList<>();

    /**
     * Matched in onRequestPermissionsResult to recognise the camera and storage request.
     */
    private static final int REQUEST_PERMISSION_CODE = 0x00000065;
    private Uri mResultUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_image);
        // Read before initData, which branches on whether this extra is null.
        mFromDate = getIntent().getStringExtra("date");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mTvTitleRight = (TextView) findViewById(R.id.tv_title_right);
        // The right title view acts as the save button; setViewData gives it its text.
        mTvTitleRight.setVisibility(View.VISIBLE);
        mList_view = (ListView) findViewById(R.id.list_view);
        mIv_add = (ImageView) findViewById(R.id.iv_add);
        mTv_day = (TextView) findViewById(R.id.tv_day);
        mTv_week = (TextView) findViewById(R.id.tv_week);
        mTv_month = (TextView) findViewById(R.id.tv_month);
        mTv_year = (TextView) findViewById(R.id.tv_year);
        mLl_date = (LinearLayout) findViewById(R.id.ll_date);
        mIv_weather = (ImageView) findViewById(R.id.iv_weather);
        mIv_happy = (ImageView) findViewById(R.id.iv_happy);
        mEt_content = (EditText) findViewById(R.id.et_content);

        mIv_add.setOnClickListener(this);
        mLl_date.setOnClickListener(this);
        mIv_weather.setOnClickListener(this);
        mIv_happy.setOnClickListener(this);
        mTvTitleLeft.setOnClickListener(this);
        mTvTitleRight.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Indexes 0, 1 and 2 of the split are used as year, month and day, so the date string must
        // have at least three "-" parts.
        if (mFromDate == null) {
            String currentTime = DateUtilsNotes.StringData();
            String[] split = currentTime.split("-");
            mWeek = DateUtilsNotes.getWeek(currentTime);
            mTv_year.setText(split[0] + "年");
            mTv_month.setText(split[1] + "月");
            mTv_day.setText(split[2] + "");
            mTv_week.setText(mWeek);
        } else {
            String[] split = mFromDate.split("-");
            mWeek = DateUtilsNotes.getWeek(mFromDate);
            mTv_year.setText(split[0] + "年");
            // Single-digit parts are zero-padded to match display(): a month part "3" is shown as
            // "03" with the month suffix, and a day part "7" as "07".
            if (split[1].length() == 1) {
                mTv_month.setText("0" + split[1] + "月");
            } else {
                mTv_month.setText(split[1] + "月");
            }
            if (split[2].length() == 1) {
                mTv_day.setText("0" + split[2]);
            } else {
                mTv_day.setText(split[2] + "");
            }
            mTv_week.setText(mWeek);
        }
        // The picker always opens on today's date, even when mFromDate set different labels above.
        final Calendar ca = Calendar.getInstance();
        mYear = ca.get(Calendar.YEAR);
        mMonth = ca.get(Calendar.MONTH);
        mDay = ca.get(Calendar.DAY_OF_MONTH);

        // A row's position in the dialog is its index in this list, and the onItemClick handlers
        // below rely on that.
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

        // The adapter is built on mDatas; later additions from the Handler are followed by
        // notifyDataSetChanged.
        mAdapter = new NotePhotoDetailAdapter(this, mDatas);
        mList_view.setAdapter(mAdapter);
    }

    @Override
    protected void setViewData() {
        mTvTitleRight.setText("保存");
        mTvTitleDesc.setText("美好瞬间");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.tv_title_right:
                // The date parts are saved as the label text on screen, with the year and month
                // suffixes included.
                String content = mEt_content.getText().toString().trim();
                String day = mTv_day.getText().toString();
                String week = mTv_week.getText().toString();
                String month = mTv_month.getText().toString();
                String year = mTv_year.getText().toString();

                // The image list is checked before the description; a failed check shows a toast
                // and returns without saving.
                if (mDatas.size() == 0) {
                    ToastUtils.showMyToast(this, "您还没有选择任何照片");
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showMyToast(this, "您还没有填写描述");
                    return;
                }
                NoteImage noteimage = new NoteImage();
                noteimage.setDay(day);
                noteimage.setWeek(week);
                noteimage.setMonth(month);
                noteimage.setYear(year);
                noteimage.setWeather(weather);
                noteimage.setHappy(happy);
                noteimage.setContent(content);
                // Paths are joined with "#" and no trailing separator: two paths a.jpg and b.jpg
                // become "a.jpg#b.jpg", and a single path is kept unchanged.
                // NoteImageActivityChange splits on the same character.
                String images = "";
                for (int i = 0; i < mDatas.size(); i++) {
                    if (i == mDatas.size() - 1) {
                        images = images + mDatas.get(i);
                    } else {
                        images = images + mDatas.get(i) + "#";
                    }
                }
                noteimage.setImages(images);
                System.out.println("day====" + day);
                System.out.println("week====" + week);
                System.out.println("month====" + month);
                System.out.println("year====" + year);
                System.out.println("weather====" + weather);
                System.out.println("happy====" + happy);
                System.out.println("content====" + content);
                System.out.println("images====" + images);
                // The entry is persisted first, then the screen closes.
                noteimage.save();
                ToastUtils.showMyToast(this, "保存成功");
                finish();
                break;
            case R.id.iv_happy:
                final RxDialogNote dialogHappy = new RxDialogNote(this, happyImages);
                dialogHappy.setTitle("心情");
                dialogHappy.setItemListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The whole "asset#label" entry is stored for saving; an entry such as
                        // "edit_4#..." loads images/edit_4.png from the assets into the mood icon.
                        happy = happyImages.get(position);
                        String w = happy.split("#")[0];
                        Glide.with(mContext).load("file:///android_asset/images/" + w + ".png").into(mIv_happy);
                        dialogHappy.cancel();
                    }
                });
                dialogHappy.show();
                break;
            case R.id.iv_weather:
                final RxDialogNote dialogWeather = new RxDialogNote(this, weatherImages);
                dialogWeather.setTitle("天气");
                dialogWeather.setItemListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The same pattern as the mood picker: the full entry is kept and the part
                        // before "#" picks the asset icon.
                        weather = weatherImages.get(position);
                        String w = weather.split("#")[0];
                        Glide.with(mContext).load("file:///android_asset/images/" + w + ".png").into(mIv_weather);
                        dialogWeather.cancel();
                    }
                });
                dialogWeather.show();
                break;
            case R.id.ll_date:

                // On the first call Activity.showDialog builds the dialog through onCreateDialog,
                // and later calls reuse that managed dialog.
                showDialog(DATE_DIALOG);
                break;
            case R.id.iv_add:
                // Runtime permissions exist only from API 23; older versions were granted them at
                // install, so the chooser opens straight away.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {
                        initDialogChooseImage();
                    } else {
                        requestPermissions();
                    }
                } else {
                    initDialogChooseImage();
                }
                break;
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG:
                // Any other id falls through to null.
                return new DatePickerDialog(this, mdateListener, mYear, mMonth, mDay);
        }
        return null;
    }

    private DatePickerDialog.OnDateSetListener mdateListener = new
            DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int
                        monthOfYear, int dayOfMonth) {
                    // The picked values are stored before display() runs because display() reads
                    // these fields and not the callback arguments.
                    mYear = year;
                    mMonth = monthOfYear;
                    mDay = dayOfMonth;
                    display();
                }
            };

    public void display() {
        // This builds "year-(month+1)-day " with a trailing space, which trim() removes from the
        // day part. For example, monthOfYear 0 and dayOfMonth 5 give month "1" and day "5 ",
        // padded to "01" and "05".
        mBirthdayBuffer = new StringBuffer().append(mYear)
                .append("-").append(mMonth + 1).append("-").append(mDay).append(" ");
        String brithdayStr = mBirthdayBuffer.toString();
        String[] split = brithdayStr.split("-");
        String year = split[0];
        String month = split[1].trim();
        String day = split[2].trim();
        if (month.length() == 1) {
            month = "0" + month;
        }
        if (day.length() == 1) {
            day = "0" + day;
        }
        mTv_day.setText(day + "");
        mTv_year.setText(year + "年");
        mTv_month.setText(month + "月");
        // The weekday is recomputed from the padded year-month-day string, so it follows the
        // picked date.
        String week = DateUtilsNotes.getWeek(year + "-" + month + "-" + day);
        mTv_week.setText(week);
    }

    private void initDialogChooseImage() {
        // The chooser starts the gallery or camera; the chosen image comes back through
        // onActivityResult.
        final RxDialogChooseImage dialogChooseImage = new RxDialogChooseImage(mContext, RxDialogChooseImage.LayoutType.TITLE);
        dialogChooseImage.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch that succeeds passes one Uri to loadImageView, which adds exactly one path
        // to mDatas.
        switch (requestCode) {
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    mResultUri = UCrop.getOutput(data);
                    loadImageView(mResultUri);
                    // A cropped result is also written under the "AVATAR" key through RxSPTool.
                    RxSPTool.putContent(mContext, "AVATAR", mResultUri.toString());
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    UCrop.getError(data);
                }
                break;
            case UCrop.RESULT_ERROR:
                UCrop.getError(data);
                break;
            case 5002://相册
                if (resultCode == RESULT_OK) {
                    // A gallery pick delivers its Uri inside the result Intent.
                    loadImageView(data.getData());
                }

                break;
            case 5001://相机
                if (resultCode == RESULT_OK) {
                    // A camera capture delivers no Uri in the Intent, so it is read from
                    // RxPhotoTool.imageUriFromCamera.
                    loadImageView(RxPhotoTool.imageUriFromCamera);
                }
                break;
            case 5003:
                if (resultCode == RESULT_OK) {
                    loadImageView(RxPhotoTool.cropImageUri);
                }
                break;
        }
        // The superclass still receives every result after the local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The crop output goes to the cache directory under a yyyyMMdd_HHmmss timestamp name with a
     * .jpeg extension. The crop is locked to 9:16, at most 2000 by 2000 pixels, and comes back
     * with request code UCrop.REQUEST_CROP.
     */
    private void initUCrop(Uri uri) {
        SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long time = System.currentTimeMillis();
        String imageName = timeFormatter.format(new Date(time));
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), imageName + ".jpeg"));
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.title_bg));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.title_bg));
        options.setMaxScaleMultiplier(5);
        options.setImageToCropBoundsAnimDuration(666);

        UCrop uCrop = UCrop.of(uri, destinationUri)
                .withAspectRatio(9, 16)
                .withMaxResultSize(2000, 2000)
                .withOptions(options);
        uCrop.start(this);
    }

    private void loadImageView(Uri resultUri) {
        // The Uri is resolved to an absolute file path and sent as a message, so the list is
        // changed only inside handleMessage.
        File file = new File(RxPhotoTool.getImageAbsolutePath(this, resultUri));
        Message message = new Message();
        message.what = 0xaaaaaaaa;
        message.obj = file.getAbsolutePath();
        handler.sendMessage(message);
    }


    /**
     * This handler is created on the main thread and appends each posted path, but only for the
     * matching what code; other messages are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0xaaaaaaaa) {
                mDatas.add(msg.obj.toString());
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    /****
     *  以下为权限处理代码
     */
    /**
     * 检查权限
     *
     * @return true-表示执行之前的判断，false-表是重新申请权限
     */
    private boolean checkPermission() {
        // Returns true only when camera and external-storage write are both granted; one missing
        // grant triggers a new request.
        boolean camera = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED;
        boolean storage = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
        return camera && storage;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPermissions() {
        // Both permissions are requested together, and the answer arrives in
        // onRequestPermissionsResult with this code.
        requestPermissions(
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQUEST_PERMISSION_CODE
        );

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION_CODE:
                boolean flag = false;
                // flag stays true only if every result is granted, because the first denial resets
                // it and stops the loop. An empty grantResults array, as after a cancelled
                // request, leaves it false and shows the toast.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        flag = true;
                    } else {
                        flag = false;
                        break;
                    }

                }
                if (flag) {
                    initDialogChooseImage();
                } else {
                    Toast.makeText(mContext, "该功能需要授权方可使用", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
