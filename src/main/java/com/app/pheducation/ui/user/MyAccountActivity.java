/*
 * Shows the signed-in user's account balance and coupon count, fetched from the user-info
 * endpoint. A fetch runs when the screen opens, when the page layout's retry is used, and when
 * certain event-bus codes arrive. A successful fetch fills both text views, keeps the user entity
 * for the balance screen and saves it through LoginManger. The activity registers with the event
 * bus in initView and unregisters in onDestroy, so it handles events only between those two calls.
 */
package com.app.pheducation.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.pheducation.R;
import com.app.pheducation.base.HttpUrl;
import com.app.pheducation.http.HttpRequestUtil;
import com.caltezo.base.BaseActivity;
import com.caltezo.data.LoginManger;
import com.caltezo.data.entity.UserEntity;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.callbck.JsonCallback;
import com.caltezo.utils.PageSwitchUtil;
import com.caltezo.utils.ToastUtil;
import com.caltezo.utils.Util;
import com.caltezo.utils.eventbus.EventBusEvent;
import com.caltezo.utils.eventbus.EventBusUtils;
import com.caltezo.widget.pagelayout.PageLayout;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：我的账户页面
 */

public class MyAccountActivity extends BaseActivity {
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_yue)
    LinearLayout llYue;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.nsv_content)
    NestedScrollView nsvContent;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Wraps llContent to switch between the loading, error and content states; it must exist
     * before getData runs, since getData starts by showing the loading state.
     */
    PageLayout pageLayout;

    /**
     * Null until the first successful fetch, and while it is null the balance row ignores clicks.
     */
    private UserEntity userEntity;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, MyAccountActivity.class);
        PageSwitchUtil.start(context, intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_account;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        EventBusUtils.register(this);
        setTitleTxt("我的账户");
        pageLayout = new PageLayout.Builder(mContext)
                .initPage(llContent)
                .setOnRetryListener(() -> getData())
                .create();
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe
    public void onEventThread(EventBusEvent event) {
        int code = event.getCode();
        // Codes 1, 2 and 104 each rebroadcast code 8 and then refetch the account; any other code
        // is ignored.
        switch (code) {
            case 1:
            case 2:
            case 104:
                EventBusUtils.sendEvent(new EventBusEvent(8));
                getData();
                break;
        }
    }

    private void getData() {
        pageLayout.showLoading();
        HttpParams params = new HttpParams();
        // The request sends empty params and is tagged with the context's hash code.
        HttpRequestUtil.get(HttpUrl.UserModule.GET_USER_INFO, mContext.hashCode(), params, new JsonCallback<ResponseBean<UserEntity>>() {
            @Override
            public void onDataSuccess(ResponseBean<UserEntity> bean) {
                pageLayout.hide();
                userEntity = bean.data;
                tvMoney.setText(Util.formatMoneyWithUnit(bean.data.getBalance()));
                tvCoupon.setText(bean.data.getCouponcount());
                // The entity is saved through LoginManger only after both text views have been
                // updated from it.
                LoginManger.saveUserEntity(mContext, bean.data);
            }

            @Override
            public void onError(Response<ResponseBean<UserEntity>> response) {
                super.onError(response);
                // An error shows the error view, whose retry listener calls getData again; the
                // toast appears only when the response carries a body to read the message from.
                pageLayout.showError();
                if (response.body() != null) {
                    ToastUtil.show(response.body().msg);
                }
            }
        });
    }

    @OnClick({R.id.ll_yue, R.id.ll_coupon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_yue:
                // Opening the balance screen needs the loaded balance, so this click does nothing
                // until a fetch has succeeded, while the coupon row always opens.
                if (userEntity != null) {
                    AccountMoneyActivity.newInstance(mContext, userEntity.getBalance());
                }
                break;
            case R.id.ll_coupon:
                MyCouponActivity.newInstance(mContext);
                break;
        }
    }
}
