/*
 * Shows a topic's detail and lets a logged-in user post a comment. The "ID" extra selects the
 * topic, and getInfo's single POST fills the title, intro, participant count, either a banner or
 * three pictures, an option list with progress bars and a hot-comment list. onResume rereads the
 * login flag and head image path from shared preferences on every return. Coming back from
 * LoginActivity therefore updates both the avatar and what the send button does. Sending a comment
 * does not reach the server: a background thread waits one second, then closes the progress dialog
 * and posts a success toast to the UI thread.
 */
package com.hx.bj.vi.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hx.bj.vi.R;
import com.hx.bj.vi.adapter.DogTopicCommentAdapter;
import com.hx.bj.vi.adapter.ProgressBarAdapter;
import com.hx.bj.vi.base.BaseActivity;
import com.hx.bj.vi.bean.DogTopicDetailBean;
import com.hx.bj.vi.config.ConfigUrl;
import com.hx.bj.vi.utils.RxSPTool;
import com.hx.bj.vi.utils.ToastUtils;
import com.hx.bj.vi.view.CircleImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.util.List;

public class DogTopicDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private TextView mTv_title;
    private ImageView mIv_1;
    private ImageView mIv_2;
    private ImageView mIv_3;
    private LinearLayout mLl_image;
    private ImageView mIv_image;
    private TextView mTv_content;
    private TextView mTv_num;
    private CircleImageView mIv_head;
    private EditText mEt_say;
    private TextView mTv_send;
    private ListView mListView;
    private String mId;
    /**
     * Cached from preferences in onResume, and onClick reads this copy rather than the stored
     * value.
     */
    private boolean mIsLogin;
    private ListView mListView2;
    private String mHeadPath;

    @Override
    protected void onResume() {
        super.onResume();
        mIsLogin = RxSPTool.getBoolean(this, "isLogin");
        mHeadPath = RxSPTool.getString(this, "headPath");
        // When logged in, the stored headPath is loaded, with icon_head shown if that load fails.
        // Otherwise the default icon is always used.
        if (mIsLogin) {
            Glide.with(this).load(mHeadPath).error(R.mipmap.icon_head).into(mIv_head);
        } else {
            Glide.with(this).load(R.mipmap.icon_head).into(mIv_head);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dog_topic_detail);
        mId = getIntent().getStringExtra("ID");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = findViewById(R.id.tv_title_left);
        mTvTitleDesc = findViewById(R.id.tv_title_desc);
        mTv_title = findViewById(R.id.tv_title);
        mIv_1 = findViewById(R.id.iv_1);
        mIv_2 = findViewById(R.id.iv_2);
        mIv_3 = findViewById(R.id.iv_3);
        mLl_image = findViewById(R.id.ll_image);
        mIv_image = findViewById(R.id.iv_image);
        mTv_content = findViewById(R.id.tv_content);
        mTv_num = findViewById(R.id.tv_num);

        mIv_head = findViewById(R.id.iv_head);
        mEt_say = findViewById(R.id.et_say);
        mTv_send = findViewById(R.id.tv_send);
        mListView = findViewById(R.id.list_view);
        mListView2 = findViewById(R.id.list_view2);
        mTv_send.setOnClickListener(this);
        mTvTitleLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getInfo();
    }

    private void getInfo() {
        mDialog.show();
        HttpHeaders headers = new HttpHeaders();
        headers.put("s", "YOUR_SIGNATURE");
        headers.put("t", ConfigUrl.T2);
        headers.put("m", "YOUR_M_VALUE");
        headers.put("puk", ConfigUrl.PUK);
        // Requests page 1 of the topic with 10 comments per page.
        OkGo.<String>post("http://api.petshow.cc/v2/topicdetail").
                tag(this).headers(headers).params("comment_pagesize", "10").
                params("user_id", ConfigUrl.USER_ID).
                params("topic_id", mId).
                params("page", "1").
                params("token", ConfigUrl.TOKEN).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mDialog.cancel();
                final Gson gson = new Gson();
                try {
                    DogTopicDetailBean allInfoBean = gson.fromJson(response.body(), DogTopicDetailBean.class);
                    DogTopicDetailBean.DataBean.TopicBean bean = allInfoBean.data.topic;
                    mTv_title.setText(bean.title);
                    mTv_content.setText(bean.intro);
                    // The count is shown with a suffix, so a join_num of 25 renders "25人参与".
                    mTv_num.setText(bean.join_num + "人参与");
                    // An empty or null picture shows only the banner view. Otherwise the row shows
                    // picture, picture1 and picture2 and the banner is hidden. Both views get a
                    // visibility in each branch, so every reply fully decides the layout.
                    if (TextUtils.isEmpty(bean.picture)) {
                        mIv_image.setVisibility(View.VISIBLE);
                        mLl_image.setVisibility(View.GONE);
                        Glide.with(DogTopicDetailActivity.this).load(bean.banner).into(mIv_image);
                    } else {
                        mIv_image.setVisibility(View.GONE);
                        mLl_image.setVisibility(View.VISIBLE);
                        Glide.with(DogTopicDetailActivity.this).load(bean.picture).into(mIv_1);
                        Glide.with(DogTopicDetailActivity.this).load(bean.picture1).into(mIv_2);
                        Glide.with(DogTopicDetailActivity.this).load(bean.picture2).into(mIv_3);
                    }
                    List<DogTopicDetailBean.DataBean.TopicBean.OptionListBean> option_list = bean.option_list;
                    // The adapter receives join_num along with the options, the same count shown
                    // in mTv_num above.
                    ProgressBarAdapter adapter = new ProgressBarAdapter(DogTopicDetailActivity.this, option_list,
                            bean.join_num);
                    mListView.setAdapter(adapter);
                    List<DogTopicDetailBean.DataBean.TopicBean.CommentHotListBean> comment_hot_list = bean.comment_hot_list;
                    DogTopicCommentAdapter adapter2 = new DogTopicCommentAdapter(DogTopicDetailActivity.this,
                            comment_hot_list);
                    mListView2.setAdapter(adapter2);
                } catch (RuntimeException e) {
                    ToastUtils.showMyToast(DogTopicDetailActivity.this, "请求数据频率过快");
                }
            }

            @Override
            public void onError(Response<String> response) {
                mDialog.cancel();
                ToastUtils.showMyToast(DogTopicDetailActivity.this, "网络请求失败");
            }
        });
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("热门话题");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.tv_send:
                // Relies on the flag cached in onResume. When not logged in, LoginActivity opens
                // and the typed text stays in the box.
                if (mIsLogin) {
                    // Trimming makes whitespace-only input count as empty.
                    String say = mEt_say.getText().toString().trim();
                    if (TextUtils.isEmpty(say)) {
                        ToastUtils.showMyToast(this, "评论不能为空");
                    } else {
                        // Empty title, indeterminate true and cancelable true, so the user can
                        // dismiss the dialog with back before the wait ends.
                        final ProgressDialog dialog = ProgressDialog.show(DogTopicDetailActivity.this,
                                "", "提交评论ing", true, true);
                        final Thread t = new Thread(new Runnable() {
                            public void run() {
                                try {
                                    //模拟提交评论过程
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // Reached after the one-second wait even if the sleep was
                                // interrupted, since that exception is caught above.
                                dialog.dismiss();
                                // The toast is shown on the main thread, so this thread ends here.
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        ToastUtils.showMyToast(DogTopicDetailActivity.this, "提交成功，请静待审核评论内容");
                                    }
                                });

                            }
                        });
                        t.start();
                        // Cleared on the UI thread right after the thread starts, so the box is
                        // empty while the dialog is still showing.
                        mEt_say.setText("");
                    }
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }
}
