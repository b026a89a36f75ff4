/*
 * Shows the user's coupons in three tabs, each a MyCouponFragment, built through the tabs helper.
 * Fragment types and tab titles pair by index.
 */
package com.app.pheducation.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.app.pheducation.R;
import com.caltezo.utils.PageSwitchUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends UserBaseActivity {

    public static void newInstance(Context context) {
        PageSwitchUtil.start(context, new Intent(context, MyCouponActivity.class));
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_uu_tabs;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleTxt("我的优惠券");
        List<Fragment> fragments = new ArrayList<>();
        // Types start at 1, so tab 0 (unused) gets type 1, tab 1 (used) type 2 and tab 2 (expired)
        // type 3.
        for (int type = 1; type <= 3; type++) {
            MyCouponFragment fragment = new MyCouponFragment();
            fragment.setType(type);
            fragments.add(fragment);
        }
        tabs(fragments, new String[]{"未使用", "已使用", "已过期"});
    }
}
