/*
 * Shows the user's orders in five tabs, one OrderMyFragment per status code, and keeps the
 * fragments so a refund event can reload them. STATUS and the titles pair by index: 0 all, 1 to
 * pay, 2 paid, 3 refunding, 5 completed, with no tab for 4.
 */
package com.app.pheducation.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.app.pheducation.R;
import com.caltezo.utils.PageSwitchUtil;
import com.caltezo.utils.eventbus.EventBusEvent;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's orders in tabs by status (0 = all); a refund (event 105) reloads them.
 */
public class OrderActivity extends UserBaseActivity {
    private static final int[] STATUS = {0, 1, 2, 3, 5};
    private final List<Fragment> fragments = new ArrayList<>();

    public static void newInstance(Context context) {
        PageSwitchUtil.start(context, new Intent(context, OrderActivity.class));
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_uu_tabs;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleTxt("订单管理");
        for (int status : STATUS) {
            OrderMyFragment fragment = new OrderMyFragment();
            fragment.setType(status);
            fragments.add(fragment);
        }
        tabs(fragments, new String[]{"全部", "待付款", "已支付", "退款中", "已完成"});
    }

    @Override
    protected boolean getNeedEventBus() {
        return true;
    }

    @Subscribe
    public void onEventThread(EventBusEvent event) {
        if (event.getCode() == 105) {
            // Each tab, shown or not, reloads from page 1 with true passed along.
            for (Fragment fragment : fragments) {
                ((OrderMyFragment) fragment).getData(1, true);
            }
        }
    }
}
