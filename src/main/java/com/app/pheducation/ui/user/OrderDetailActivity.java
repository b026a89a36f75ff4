package com.app.pheducation.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.pheducation.R;
import com.app.pheducation.base.HttpUrl;
import com.app.pheducation.entity.OrderDetailEntity;
import com.app.pheducation.http.HttpRequestUtil;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.callbck.JsonCallback;
import com.caltezo.utils.DateUtil;
import com.caltezo.utils.GlideImageUtil;
import com.caltezo.utils.PageSwitchUtil;
import com.caltezo.utils.TypeConversionUtil;
import com.caltezo.utils.Util;
import com.caltezo.utils.eventbus.EventBusEvent;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.Subscribe;

/**
 * One order (order/view); a paid order can be refunded, and a refund (event 105) reloads it.
 */
public class OrderDetailActivity extends UserBaseActivity {
    private static final String[] STATUS = {"", "待付款", "已支付", "退款中", "已退款", "已完成", "已取消", "退款拒绝"};

    public static void newInstance(Context context, String id) {
        PageSwitchUtil.start(context, new Intent(context, OrderDetailActivity.class).putExtra("id", id));
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleTxt("订单详情");
        getData();
    }

    @Override
    protected boolean getNeedEventBus() {
        return true;
    }

    @Subscribe
    public void onEventThread(EventBusEvent event) {
        if (event.getCode() == 105) {
            getData();
        }
    }

    private void getData() {
        showWaitLoadingDialog();
        HttpParams params = new HttpParams();
        params.put("id", getIntent().getStringExtra("id"));
        HttpRequestUtil.post(HttpUrl.UserModule.ORDER_VIEW, mContext.hashCode(), params, new JsonCallback<ResponseBean<OrderDetailEntity>>() {
            @Override
            public void onDataSuccess(ResponseBean<OrderDetailEntity> bean) {
                closeLoadingDialog();
                OrderDetailEntity order = bean.data;
                text(R.id.tv_order_no, "订单号：" + order.getOrder_no());
                text(R.id.tv_status, order.getStatus() >= 0 && order.getStatus() < STATUS.length ? STATUS[order.getStatus()] : "");
                text(R.id.tv_title, order.getC_name());
                text(R.id.tv_organ_name, order.getO_name());
                text(R.id.tv_time, DateUtil.getDateToYMDString(TypeConversionUtil.stringToLong(order.getCreate_time()) * 1000L, "yyyy-MM-dd HH:mm"));
                text(R.id.tv_money, Util.formatMoneyWithUnit(order.getReal_money()));
                if (order.getCourse() != null) {
                    GlideImageUtil.loadCenterCropImage(mContext, order.getCourse().getMain_img_url(), (ImageView) findViewById(R.id.iv_image));
                }
                View refund = findViewById(R.id.tv_post);
                refund.setVisibility(order.getStatus() == 2 ? View.VISIBLE : View.GONE);
                refund.setOnClickListener(v -> RefundActivity.newInstance(mContext, order));
            }

            @Override
            public void onError(Response<ResponseBean<OrderDetailEntity>> response) {
                super.onError(response);
                closeLoadingDialog();
            }
        });
    }

    private void text(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
