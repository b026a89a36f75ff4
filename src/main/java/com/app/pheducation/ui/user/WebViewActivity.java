/*
 * Shows a web page under a title. newInstance puts the title and URL into the Intent extras, and
 * initView reads the same two keys back to set the title and pass the web view and URL to
 * WebViewManager.
 */
package com.app.pheducation.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.app.pheducation.R;
import com.caltezo.base.BaseActivity;
import com.caltezo.utils.PageSwitchUtil;
import com.caltezo.utils.WebViewManager;

public class WebViewActivity extends BaseActivity {

    public static void newInstance(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        PageSwitchUtil.start(context, intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_uu_web;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Both extras are null if the screen is started any way other than newInstance.
        setTitleTxt(getIntent().getStringExtra("title"));
        WebViewManager.initWebViewAndLoadUrl(findViewById(R.id.web_view), getIntent().getStringExtra("url"));
    }
}
