package com.app.pheducation.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.app.pheducation.R;
import com.caltezo.base.BaseActivity;
import com.caltezo.utils.PageSwitchUtil;

/**
 * A screen only navigated to: its manifest label as title, and the text it was handed.
 */
public abstract class SimpleInfoActivity extends BaseActivity {

    protected static void start(Context context, Class<? extends SimpleInfoActivity> cls, String content) {
        PageSwitchUtil.start(context, new Intent(context, cls).putExtra("content", content));
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_uu_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleTxt(getTitle().toString());
        String content = getIntent().getStringExtra("content");
        ((TextView) findViewById(R.id.tv_content)).setText(TextUtils.isEmpty(content) ? getString(R.string.app_name) : content);
    }
}
