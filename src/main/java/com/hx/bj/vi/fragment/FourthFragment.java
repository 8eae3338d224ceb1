/*
 * Displays one fixed web page in a WebView, with a loading indicator and an error view that can
 * take its place. initView sets up the WebView, starts the load and installs listeners: page start
 * and page finish toggle the loading layout, and each finished page gets an injected script.
 * Non-web links and downloads are passed to other apps through ACTION_VIEW intents. A main-frame
 * error or a title containing "404" calls showErrorPage, which swaps the WebView's parent contents
 * for the error view. onDestroy blanks, detaches and destroys the WebView.
 */
package com.hx.bj.vi.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.bj.vi.R;
import com.hx.bj.vi.base.BaseFragment;

public class FourthFragment extends BaseFragment{

    WebView mWebview;
    WebSettings mWebSettings;
    private String url;
    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private LinearLayout loading;
    /**
     * Captured at the end of initView; showErrorPage empties it, so once the error view is shown
     * the WebView is no longer its child.
     */
    private RelativeLayout mWebviewParent;
    private View mErrorView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fourth;
    }

    @Override
    protected void initView() {
        url = "https://m.ixiaolu.com/cyclopedia-index";
        mTvTitleLeft = findView(R.id.tv_title_left);
        mTvTitleDesc = findView(R.id.tv_title_desc);
        mWebview = (WebView) findView(R.id.web);
        loading = (LinearLayout) findView(R.id.ll_load);
        mErrorView = View.inflate(mActivity, R.layout.view_no_info, null);
        //Web视图
        mWebSettings = mWebview.getSettings();
        // JavaScript must stay on for the script that hideTittleBar injects after each page load.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        // 设置可以支持缩放
        mWebSettings.setSupportZoom(true);
        // 设置出现缩放工具
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setDisplayZoomControls(false);

        mWebview.loadUrl(url);
        mWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String urls, String s1, String s2, String s3, long l) {
                Uri uri = Uri.parse(urls);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        //设置Web视图
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }
            // Any title containing the substring counts, so a title that only mentions "404" in
            // other text also shows the error page.
            public void onReceivedTitle(WebView view, String title) {
                //通过判断标题是不是含有404来决定是否访问失败
                if (title.contains("404")) {
                    showErrorPage();
                }
            }
        });
        mWebview.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loading.setVisibility(View.VISIBLE);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                loading.setVisibility(View.GONE);
                hideTittleBar();
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //通过判断Url是不是含有login来确定不使用外部浏览器打开
                if (!url.contains("login")) {
                    if (url.startsWith("http:") || url.startsWith("https:")) {

                        return false;
                    }
                    // Otherwise allow the OS to handle it
                    try {
                        // If no app handles the scheme, startActivity throws, the exception is
                        // dropped and true is still returned, so the WebView stays on its current
                        // page.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }
                //含有login的链接不加载
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                //只有主页面加载失败才显示错误页，图片等子资源失败不算
                if (request.isForMainFrame()) {
                    showErrorPage();
                }
            }
        });
        //按返回键时让WebView后退
        mWebview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                // Only ACTION_DOWN is consumed, so each press steps back one page. The matching
                // key-up, and any press with no history left, return false and fall through to
                // normal back handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                        && mWebview.canGoBack()) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mWebview.goBack();

                        }
                    });
                    handled = true;
                }

                return handled;
            }
        });

        // The cast requires the layout to place the WebView directly inside a RelativeLayout; any
        // other parent type throws ClassCastException here.
        mWebviewParent = (RelativeLayout) mWebview.getParent();
    }

    private void hideTittleBar() {
        String js = "javascript:function hideOther() {" +
                "document.getElementById('goreply').style.display='none';}";
        if(null != mWebview){
            mWebview.loadUrl(js);
            mWebview.loadUrl("javascript:hideOther();");
        }
    }

    private void showErrorPage() {
        // Removes every child, the WebView included. Because the single error view inflated in
        // initView is reused, this also detaches it from an earlier call, so addView does not fail
        // on a view that already has a parent.
        mWebviewParent.removeAllViews();

        RelativeLayout rlNoInfo = (RelativeLayout) mErrorView.findViewById(R.id.rl_no_info);
        TextView tvNoInfo = (TextView) mErrorView.findViewById(R.id.tv_no_info);
        rlNoInfo.setVisibility(View.VISIBLE);
        tvNoInfo.setText("获取数据失败，请检查网络后重试哦~");

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mWebviewParent.addView(mErrorView, 0, layoutParams);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        if(null != mWebview){
            mWebview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebview.clearHistory();

            // 错误页显示后WebView已被移出父布局
            ViewGroup parent = (ViewGroup) mWebview.getParent();
            if (parent != null) {
                parent.removeView(mWebview);
            }
            // destroy is called only once the view is out of the hierarchy, as the WebView API
            // expects.
            mWebview.destroy();
            mWebview = null;
        }
        super.onDestroy();
    }

    @Override
    protected void setViewData() {
        mTvTitleLeft.setVisibility(View.INVISIBLE);
        mTvTitleDesc.setText("恋爱百科");
    }
}
