/*
 * A settings screen with an about row and a logout button. Logout calls LoginManger.loginOut and
 * removeUserEntity, logs out of RongIM, broadcasts event 6 and then closes the screen.
 */
package com.app.pheducation.ui.user;

import android.os.Bundle;

import com.app.pheducation.R;
import com.app.pheducation.ui.sys.AboutActivity;
import com.caltezo.base.BaseActivity;
import com.caltezo.data.LoginManger;
import com.caltezo.utils.eventbus.EventBusEvent;
import com.caltezo.utils.eventbus.EventBusUtils;

import io.rong.imkit.RongIM;

public class SettingActivity extends BaseActivity {

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleTxt("设置");
        findViewById(R.id.layout_about).setOnClickListener(v -> startNewActivity(AboutActivity.class));
        findViewById(R.id.tv_logout).setOnClickListener(v -> {
            LoginManger.loginOut(mContext);
            LoginManger.removeUserEntity(mContext);
            RongIM.getInstance().logout();
            // Event 6 is sent only after the local and RongIM logout calls have returned.
            EventBusUtils.sendEvent(new EventBusEvent<>(6));
            actionBackClickEvent();
        });
    }
}
