/*
 * Shows one order fetched by the "id" extra and refreshes it whenever event 105 arrives, using
 * getData for both. getData posts the id and, from the returned order, fills the text views
 * through text(), loads the course image and sets up the refund button.
 */
package com.app.pheducation.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.pheducation.R;
import com.app.pheducation.base.HttpUrl;
import com.app.pheducation.entity.OrderDetailEntity;
import com.caltezo.utils.DateUtil;
import com.caltezo.utils.GlideImageUtil;
import com.caltezo.utils.PageSwitchUtil;
import com.caltezo.utils.TypeConversionUtil;
import com.caltezo.utils.Util;
import com.caltezo.utils.eventbus.EventBusEvent;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;

/**
 * One order (order/view); a paid order can be refunded, and a refund (event 105) reloads it.
 */
public class OrderDetailActivity extends UserBaseActivity {
    /**
     * Indexed by status: 1 to pay, 2 paid, 3 refunding, 4 refunded, 5 completed, 6 cancelled, 7
     * refund refused; 0 has no label.
     */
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
        HttpParams params = new HttpParams();
        params.put("id", getIntent().getStringExtra("id"));
        postFor(HttpUrl.UserModule.ORDER_VIEW, params, OrderDetailEntity.class, order -> {
            text(R.id.tv_order_no, "订单号：" + order.getOrder_no());
            // A status outside the table, such as 8 or -1, shows an empty label rather than
            // throwing.
            text(R.id.tv_status, order.getStatus() >= 0 && order.getStatus() < STATUS.length ? STATUS[order.getStatus()] : "");
            text(R.id.tv_title, order.getC_name());
            text(R.id.tv_organ_name, order.getO_name());
            // create_time is in seconds and is multiplied into milliseconds for formatting; for
            // example, "60" becomes 60000 ms.
            text(R.id.tv_time, DateUtil.getDateToYMDString(TypeConversionUtil.stringToLong(order.getCreate_time()) * 1000L, "yyyy-MM-dd HH:mm"));
            text(R.id.tv_money, Util.formatMoneyWithUnit(order.getReal_money()));
            // Without a course, the image is left unloaded.
            if (order.getCourse() != null) {
                GlideImageUtil.loadCenterCropImage(mContext, order.getCourse().getMain_img_url(), findViewById(R.id.iv_image));
            }
            View refund = findViewById(R.id.tv_post);
            // Refund shows only for status 2, paid, and is hidden again when a reload returns
            // another status.
            refund.setVisibility(order.getStatus() == 2 ? View.VISIBLE : View.GONE);
            // Each reload sets a new listener holding that load's order, so the refund page gets
            // the latest data.
            refund.setOnClickListener(v -> RefundActivity.newInstance(mContext, order));
        });
    }

    /**
     * The view is cast to TextView, so every id passed here must be a TextView in the layout.
     */
    private void text(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
