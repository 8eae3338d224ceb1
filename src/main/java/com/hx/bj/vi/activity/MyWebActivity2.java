/*
 * Opens the page named by the "url" intent extra in a WebView with JavaScript and DOM storage
 * turned on, and keeps link navigation inside the view. The title bar starts with a fixed heading,
 * then shows the page's own title once the WebChromeClient reports it. The back key steps back
 * through the WebView history before it leaves the activity.
 */
package com.hx.bj.vi.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.hx.bj.vi.R;
import com.hx.bj.vi.base.BaseActivity;

/**
 * @描述：网页详情，打开 extra "url"
 */
public class MyWebActivity2 extends BaseActivity implements View.OnClickListener {

    private TextView mTvTitleLeft, mTvTitleDesc;
    private WebView mWebView;
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_web2);
        // Read before initView and initData run, because initData passes this value to loadUrl;
        // without the extra, getStringExtra returns null.
        mUrl = getIntent().getStringExtra("url");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mWebView = (WebView) findViewById(R.id.web_view);
        mTvTitleLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // 链接在本页内打开
        mWebView.setWebViewClient(new WebViewClient());
        // The page loads asynchronously, so this callback fires after setViewData has set the
        // fixed heading, and each reported title then replaces it.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                mTvTitleDesc.setText(title);
            }
        });
        mWebView.loadUrl(mUrl);
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("资讯详情");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
        }
    }

    // 返回键先让网页后退
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key while the WebView has history; once there is none,
        // the key goes to the superclass handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
