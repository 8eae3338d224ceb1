/*
 * Drives the profile and settings screen from values kept through RxSPTool. Each onResume re-reads
 * the login flag, avatar path, name and phone, then redraws the avatar, the name and the login
 * label. onClick gates most entries on that flag and sends logged-out users to LoginActivity.
 * Changing the avatar is a chain: camera permission, the RxDialogChooseImage chooser,
 * onActivityResult for a gallery or camera result, initUCrop for a square crop, then loadHeadView,
 * which saves the cropped file's path under "headPath" for the next onResume.
 */
package com.hx.bj.vi.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hx.bj.vi.R;
import com.hx.bj.vi.activity.AboutActivity;
import com.hx.bj.vi.activity.AcountMangActivity;
import com.hx.bj.vi.activity.EditTextActivity;
import com.hx.bj.vi.activity.EmptyActivity;
import com.hx.bj.vi.activity.FeedBackActivity;
import com.hx.bj.vi.activity.LoginActivity;
import com.hx.bj.vi.activity.SettingActivity;
import com.hx.bj.vi.base.BaseFragment;
import com.hx.bj.vi.utils.DateUtils;
import com.hx.bj.vi.utils.RxSPTool;
import com.hx.bj.vi.utils.ToastUtils;
import com.hx.bj.vi.utils.XPermission;
import com.hx.bj.vi.view.RxDialogChooseImage;
import com.hx.bj.vi.view.RxDialogSureCancel;
import com.hx.bj.vi.view.RxPhotoTool;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PersonalFragment extends BaseFragment {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    /**
     * Kept in a field because the custom layout's buttons, wired while the picker is still being
     * built, need to call back into it.
     */
    private OptionsPickerView mPickerView;
    private ImageView mIv_head;
    private TextView mTv_name;
    /**
     * Filled with three fixed options in initData; a picker selection index points into this list.
     */
    private ArrayList<String> marryItems = new ArrayList<>();
    private TimePickerView mTimePickerView;
    private LinearLayout mLl_home_3;
    private LinearLayout mLl_home_1;
    private LinearLayout mLl_home_2;
    private LinearLayout mLl_home_4;
    private LinearLayout mLl_home_5;
    private RelativeLayout mLl_home_6;
    private LinearLayout mLl_home_7;
    private LinearLayout mLl_home_8;
    private TextView mTv_login;
    /**
     * Refreshed on every onResume; each click branch that checks it uses the value read at the
     * last resume.
     */
    private boolean mIsLogin;
    private String mHeadPath;
    private String mMyName;
    private String mPhone;
    private LinearLayout mLl_home_9;
    private Uri mResultUri;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume rather than once, so values written under these keys while another
        // screen was in front show up on return.
        mIsLogin = RxSPTool.getBoolean(mActivity, "isLogin");
        mHeadPath = RxSPTool.getString(mActivity, "headPath");
        mMyName = RxSPTool.getString(mActivity, "name");
        mPhone = RxSPTool.getString(mActivity, "phone");

        if(mIsLogin){
            mTv_login.setText("退出登录");
            // The stored path is loaded as is, and the error image stands in when it cannot be
            // loaded.
            Glide.with(mActivity)
                    .load(mHeadPath)
                    .error(R.mipmap.icon_head)
                    .into(mIv_head);
            // TextUtils.isEmpty covers both null and "", so a missing or blank name falls back to
            // the phone.
            if (TextUtils.isEmpty(mMyName)){
                mTv_name.setText(mPhone);
            }else {
                mTv_name.setText(mMyName);
            }
        }else {
            // While logged out, the stored profile values are ignored and fixed placeholder text
            // is shown.
            Glide.with(mActivity)
                    .load(R.mipmap.icon_head)
                    .into(mIv_head);
            mTv_login.setText("立即登录");
            mTv_name.setText("我的昵称");
        }
    }

    @Override
    protected void initView() {
        mIv_head = findView(R.id.iv_head);
        mTv_name = findView(R.id.tv_name);
        mTv_login = findView(R.id.tv_login);
        mLl_home_1 = findView(R.id.ll_home_1);
        mLl_home_2 = findView(R.id.ll_home_2);
        mLl_home_4 = findView(R.id.ll_home_4);
        mLl_home_5 = findView(R.id.ll_home_5);
        mLl_home_6 = findView(R.id.ll_home_6);
        mLl_home_7 = findView(R.id.ll_home_7);
        mLl_home_8 = findView(R.id.ll_home_8);
        mLl_home_9 = findView(R.id.ll_home_9);
        // All of these report to this fragment's onClick, which dispatches on the view id.
        mIv_head.setOnClickListener(this);
        mTv_name.setOnClickListener(this);
        mLl_home_1.setOnClickListener(this);
        mLl_home_2.setOnClickListener(this);
        mLl_home_4.setOnClickListener(this);
        mLl_home_5.setOnClickListener(this);
        mLl_home_6.setOnClickListener(this);
        mLl_home_7.setOnClickListener(this);
        mLl_home_8.setOnClickListener(this);
        mLl_home_9.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        marryItems.add("未婚");
        marryItems.add("已婚");
        marryItems.add("离异");
    }

    @Override
    protected void setViewData() {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Logged-in users go through the permission request before the image chooser;
            // otherwise the tap only opens login.
            case R.id.iv_head:
                if (mIsLogin) {
                    //更换头像
                    doCamera();
                }else {
                    Intent intentB = new Intent(mActivity, LoginActivity.class);
                    startActivity(intentB);
                }
                break;
            case R.id.tv_name:
                if (mIsLogin) {
                    Intent intentB = new Intent(mActivity, EditTextActivity.class);
                    // The type extra "1" is read by EditTextActivity; this fragment only sends it.
                    intentB.putExtra("type", "1");
                    startActivity(intentB);
                }else {
                    Intent intentB = new Intent(mActivity, LoginActivity.class);
                    startActivity(intentB);
                }
                break;

            case R.id.ll_home_1:
                ToastUtils.showMyToast(mActivity, "当前是最新版本，无需更新。");
                break;

            case R.id.ll_home_2:
                ToastUtils.showMyToast(mActivity, "清除成功！");
                break;

            case R.id.ll_home_4:
                Intent intent1 = new Intent(mActivity, AboutActivity.class);
                startActivity(intent1);
                break;

            case R.id.ll_home_5:
                Intent intent5 = new Intent(mActivity, SettingActivity.class);
                startActivity(intent5);
                break;


            case R.id.ll_home_6:
                if (mIsLogin) {
                    // Final so the two listeners below can cancel this same dialog.
                    final RxDialogSureCancel dialogSureCancel = new RxDialogSureCancel(mActivity);
                    dialogSureCancel.setContent("确定退出登录？");
                    dialogSureCancel.setSureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the flag is cleared. Name, phone and headPath stay stored, and
                            // onResume stops showing them because it checks the flag first.
                            RxSPTool.putBoolean(mActivity,"isLogin",false);
                            dialogSureCancel.cancel();
                            Intent intentB = new Intent(mActivity, LoginActivity.class);
                            startActivity(intentB);
                        }
                    });

                    dialogSureCancel.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogSureCancel.cancel();
                        }
                    });
                    dialogSureCancel.show();
                }else {
                    Intent intentB = new Intent(mActivity, LoginActivity.class);
                    startActivity(intentB);
                }
                break;

            case R.id.ll_home_7:
                if (mIsLogin) {
                    Intent intent11 = new Intent(mActivity, EmptyActivity.class);
                    intent11.putExtra("type","3");
                    startActivity(intent11);
                }else {
                    Intent intentB = new Intent(mActivity, LoginActivity.class);
                    startActivity(intentB);
                }
                break;

            case R.id.ll_home_8:
                if (mIsLogin) {
                    Intent intent6 = new Intent(mActivity, FeedBackActivity.class);
                    startActivity(intent6);
                }else {
                    Intent intentB = new Intent(mActivity, LoginActivity.class);
                    startActivity(intentB);
                }
                break;

            case R.id.ll_home_9:
                Intent intent6 = new Intent(mActivity, AcountMangActivity.class);
                startActivity(intent6);
                break;

        }
    }

    private void doCamera() {
        // Request code 101 tags this permission request: a grant opens the image chooser and a
        // denial shows a tips dialog instead.
        XPermission.requestPermissions(mActivity, 101,
                new String[]{Manifest.permission.CAMERA}, new XPermission.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        initDialogChooseImage();
                    }

                    @Override
                    public void onPermissionDenied() {
                        XPermission.showTipsDialog(mActivity,"相机","无法上传照片");
                    }
                });
    }

    private void initDialogChooseImage() {
        RxDialogChooseImage dialogChooseImage = new RxDialogChooseImage(this, RxDialogChooseImage.LayoutType.TITLE);
        dialogChooseImage.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery results carry the picked image's URI in data, while camera results are read from
        // RxPhotoTool.imageUriFromCamera. Both go to initUCrop, so their cropped output returns
        // under UCrop.REQUEST_CROP. The 5003 path reads RxPhotoTool.cropImageUri instead.
        switch (requestCode) {
            case 5002://选择相册之后的处理
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    initUCrop(uri);
                }
                break;
            case 5001://选择相机之后的处理
                if (resultCode == Activity.RESULT_OK) {
                    initUCrop(RxPhotoTool.imageUriFromCamera);
                }
                break;
            case 5003://普通裁剪后的处理
                if (resultCode == Activity.RESULT_OK) {
                    loadHeadView(RxPhotoTool.cropImageUri);
                }
                break;

            // initUCrop starts UCrop from the activity, so UCrop's result reaches this case only
            // when the host activity passes it on to this fragment.
            case UCrop.REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    // UCrop.getOutput reads the destination URI chosen in initUCrop back out of
                    // the result intent.
                    mResultUri = UCrop.getOutput(data);
                    loadHeadView(mResultUri);
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    // UCrop.getError extracts the failure from the result intent, and its message
                    // is appended to the toast text.
                    ToastUtils.showMyToast(mActivity, "裁剪失败：" + UCrop.getError(data).getMessage());
                }
                break;
            case UCrop.RESULT_ERROR:
                UCrop.getError(data);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initUCrop(Uri uri) {
        // The file name is the current time to the second in yyyyMMdd_HHmmss form, so two crops
        // started within the same second write to the same cache file.
        final SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long time = System.currentTimeMillis();
        String imageName = timeFormatter.format(new Date(time));
        Uri destinationUri = Uri.fromFile(new File(mActivity.getCacheDir(), imageName + ".jpeg"));
        UCrop.Options options = new UCrop.Options();
        // The three arguments are the gesture sets for UCrop's scale, rotate and aspect-ratio
        // tabs: scaling only, rotation only, and every gesture.
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setToolbarColor(ActivityCompat.getColor(mActivity, R.color.title_text_color));
        options.setStatusBarColor(ActivityCompat.getColor(mActivity, R.color.title_text_color));
        // The user can zoom in up to five times; 666 is the length in milliseconds of the
        // animation that snaps the image back inside the crop bounds.
        options.setMaxScaleMultiplier(5);
        options.setImageToCropBoundsAnimDuration(666);
        // A fixed 1:1 ratio and a 1000 by 1000 cap give a square result of at most 1000 pixels per
        // side. A 2000-pixel square selection is scaled down to 1000, while a 600-pixel one stays
        // 600.
        UCrop.of(uri, destinationUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(1000, 1000)
                .withOptions(options)
                .start(mActivity);
    }

    private void loadHeadView(Uri uri) {
        // The URI is turned into a file-system path and saved under "headPath", which is what
        // onResume loads the avatar from on later visits.
        String headPath = RxPhotoTool.getImageAbsolutePath(mActivity, uri);
        RxSPTool.putString(mActivity, "headPath", headPath);
        File file = new File(headPath);
        // RESULT caches the transformed image rather than the source, and thumbnail(0.5f) shows a
        // half-size version first while the full one loads.
        Glide.with(this).load(file).diskCacheStrategy(DiskCacheStrategy.RESULT)//缓存修改后的图片
                .thumbnail(0.5f)
                .priority(Priority.LOW)
                .into(mIv_head);
    }


    //选项选择器
    private void ShowPickerView(final ArrayList<String> listItem, final TextView textView, boolean isDialog) {

        // Builds an options picker over listItem; on selection the chosen string is saved under
        // "marry" and written into textView, and isDialog picks dialog-style display.
        mPickerView = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the index into listItem; with marryItems, index 2 selects its third
                // entry.
                String info = listItem.get(options1);
                RxSPTool.putString(mActivity,"marry",info);
                textView.setText(info);
            }
        })
                .setLayoutRes(R.layout.pickerview_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPickerView.returnData();
                                mPickerView.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPickerView.dismiss();
                            }
                        });
                    }
                })
                .setDividerColor(getResources().getColor(R.color.job_line))
                .isDialog(isDialog)
                .build();

        // The data source is set after build and before show, so the wheel has its items when it
        // appears.
        mPickerView.setPicker(listItem);//添加数据源
        mPickerView.show();
    }

    /**
     * Builds a date-time picker whose selection is formatted as "yyyy-MM-dd HH:mm", saved under
     * "brithday" and written into textView.
     */
    private void ShowTimePickerView(final TextView textView) {
        // The six setType flags stand for year, month, day, hour, minute and second. The last is
        // false, so seconds are not offered, and taps outside the dialog do not close it.
        mTimePickerView = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String brithday = DateUtils.getDateToString2(date, "yyyy-MM-dd HH:mm");
                RxSPTool.putString(mActivity, "brithday", brithday);
                textView.setText(brithday);
            }
        }).setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setSubmitColor(mActivity.getResources().getColor(R.color.title_bg))//确定按钮文字颜色
                .setCancelColor(mActivity.getResources().getColor(R.color.gray))//取消按钮文字颜色
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isDialog(true)//是否显示为对话框样式
                .build();
        mTimePickerView.show();
    }
}
