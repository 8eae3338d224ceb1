/*
 * Shows the about screen: the app name from a string resource and the installed version name, with
 * a back control in the title bar. onCreate sets the layout, then runs initView, initData and
 * setViewData in that order, so the views are found before any text is set on them.
 */
package com.hx.bj.vi.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hx.bj.vi.R;
import com.hx.bj.vi.base.BaseActivity;

//关于我们：应用名称和版本
public class AboutActivity extends BaseActivity {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private TextView mTvAppName;
    private TextView mTvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mTvAppName = (TextView) findViewById(R.id.tv_app_name);
        mTvVersion = (TextView) findViewById(R.id.tv_version);
        mTvTitleLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("关于我们");
        mTvAppName.setText(R.string.app_name);
        String version;
        try {
            // Reads versionName for this app's own package with no flags; if the lookup throws
            // NameNotFoundException the version is left empty, so the label shows only the "版本 "
            // prefix.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        mTvVersion.setText("版本 " + version);
    }

    @Override
    public void onClick(View v) {
        // Only the title-bar back text closes the screen; clicks from any other view are ignored.
        if (v.getId() == R.id.tv_title_left) {
            finish();
        }
    }
}
