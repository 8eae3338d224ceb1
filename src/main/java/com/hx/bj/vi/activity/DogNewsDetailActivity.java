/*
 * Shows one article, picked by the "ID" extra, with its comments and a box for writing a comment.
 * getInfo posts the article id with headers and session values from ConfigUrl, then Gson turns the
 * reply into DogNewsDetailBean, and the title, the HTML body with images and the comment list are
 * bound from its article. onResume re-reads the login flag and avatar path, which the send button
 * relies on. Logged-in users with non-empty text get a short progress dialog and a confirmation
 * toast, and others are sent to LoginActivity.
 */
package com.hx.bj.vi.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hx.bj.vi.R;
import com.hx.bj.vi.adapter.DogCommentAdapter;
import com.hx.bj.vi.base.BaseActivity;
import com.hx.bj.vi.bean.DogNewsDetailBean;
import com.hx.bj.vi.config.ConfigUrl;
import com.hx.bj.vi.utils.MImageGetter2;
import com.hx.bj.vi.utils.RxSPTool;
import com.hx.bj.vi.utils.ToastUtils;
import com.hx.bj.vi.view.CircleImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.util.List;

public class DogNewsDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvTitleDesc;
    private TextView mTvTitleLeft;
    private String mId;
    private TextView mTv_title;
    private TextView mTv_content;
    private TextView mTv_send;
    private EditText mEt_say;
    private CircleImageView mIv_head;
    /**
     * The login flag and avatar path are refreshed in every onResume, so coming back from
     * LoginActivity updates both the avatar and the send behaviour.
     */
    private boolean mIsLogin;
    private String mHeadPath;
    private ListView mList_view;

    @Override
    protected void onResume() {
        super.onResume();
        mIsLogin = RxSPTool.getBoolean(this, "isLogin");
        mHeadPath = RxSPTool.getString(this, "headPath");
        if (mIsLogin) {
            // The stored avatar path is loaded with the default head icon as the error image, and
            // logged-out users see the default icon.
            Glide.with(this).load(mHeadPath).error(R.mipmap.icon_head).into(mIv_head);
        } else {
            Glide.with(this).load(R.mipmap.icon_head).into(mIv_head);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dog_news_detail);
        // Sent as article_id in getInfo, so it is read before initData runs.
        mId = getIntent().getStringExtra("ID");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mTv_title = (TextView) findViewById(R.id.tv_title);
        mTv_content = (TextView) findViewById(R.id.tv_content);
        mIv_head = (CircleImageView) findViewById(R.id.iv_head);
        mEt_say = (EditText) findViewById(R.id.et_say);
        mTv_send = (TextView) findViewById(R.id.tv_send);
        mList_view = (ListView) findViewById(R.id.list_view);

        mTvTitleLeft.setOnClickListener(this);
        mTv_send.setOnClickListener(this);

        mList_view.setFocusable(false);
    }

    @Override
    protected void initData() {
        getInfo();
    }

    private void getInfo() {
        mDialog.show();
        HttpHeaders headers = new HttpHeaders();
        headers.put("s", "YOUR_SIGNATURE");
        headers.put("t", ConfigUrl.T);
        headers.put("m", "YOUR_M_VALUE");
        headers.put("puk", "YOUR_PUBLIC_KEY");
        // The request asks for page 1 with a comment_pagesize of 10, and user_id and token come
        // from ConfigUrl.
        OkGo.<String>post("http://api.petshow.cc/v2/articledetail").tag(this).headers(headers)
                .params("article_id", mId)
                .params("comment_pagesize", "10")
                .params("user_id", ConfigUrl.USER_ID)
                .params("page", "1")
                .params("token", ConfigUrl.TOKEN).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mDialog.cancel();
                Gson gson = new Gson();
                try {
                    DogNewsDetailBean allInfoBean = gson.fromJson(response.body(), DogNewsDetailBean.class);
                    // If data or article is missing, this line throws NullPointerException, which
                    // the RuntimeException catch turns into the request-too-frequent toast.
                    DogNewsDetailBean.DataBean.ArticleBean bean = allInfoBean.data.article;
                    mTv_title.setText(bean.title);
                    // strip the inline CSS rules that would otherwise show up as text
                    String content = bean.content.replace("p { font-size: 16px; margin: 10px 0; line-height: 1.6; color:#323232; } img { max-width: 98%; }", "");
                    // Html.fromHtml uses MImageGetter2, bound to mTv_content, to supply drawables
                    // for img tags; no tag handler is passed.
                    mTv_content.setText(Html.fromHtml(content, new MImageGetter2(mTv_content, getApplicationContext()), null));
                    List<DogNewsDetailBean.DataBean.ArticleBean.CommentListBean> comment_list = bean.comment_list;
                    // The comment list is handed to the adapter as returned, with no filtering
                    // here.
                    DogCommentAdapter adapter = new DogCommentAdapter(DogNewsDetailActivity.this, comment_list);
                    mList_view.setAdapter(adapter);
                } catch (RuntimeException e) {
                    ToastUtils.showMyToast(DogNewsDetailActivity.this, "请求数据频率过快");
                }

            }

            @Override
            public void onError(Response<String> response) {
                mDialog.cancel();
                ToastUtils.showMyToast(DogNewsDetailActivity.this, "网络请求失败");
            }
        });
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("详情");

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                if (mIsLogin) {
                    // Trimming makes a whitespace-only comment count as empty.
                    final String trim = mEt_say.getText().toString().trim();
                    if (TextUtils.isEmpty(trim)) {
                        ToastUtils.showMyToast(DogNewsDetailActivity.this, "评论不能为空");
                    } else {
                        // The arguments are an empty title, the message, indeterminate progress,
                        // and cancelable by the user.
                        final ProgressDialog dialog = ProgressDialog
                                .show(this, "", "提交评论ing",
                                true, true);

                        // The worker sleeps about one second and then dismisses the dialog. The
                        // toast is posted through runOnUiThread because toasts must be shown on
                        // the UI thread.
                        Thread t = new Thread(new Runnable() {
                            public void run() {
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    // An interrupt only prints the stack trace; the dialog is
                                    // still dismissed and the toast still shown.
                                    e.printStackTrace();
                                }
                                dialog.dismiss();

                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        ToastUtils.showMyToast(DogNewsDetailActivity.this, "提交成功，请静待审核评论内容");
                                    }
                                });
                            }
                        });
                        t.start();

                        // The input is cleared at once, before the worker finishes.
                        mEt_say.setText("");
                    }
                } else {
                    // This branch uses the flag cached in onResume, and returning here after login
                    // refreshes it.
                    Intent intent = new Intent(DogNewsDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;


            case R.id.tv_title_left:
                finish();
                break;
            default:
                break;
        }
    }
}
