/*
 * Binds MyAccountActivity's annotated fields to views found by id in a source view and routes
 * clicks on the balance and coupon rows to its onClick method. The two clickable rows are also
 * stored here so that unbind can remove their listeners after clearing the activity's fields.
 * Calling unbind a second time throws.
 */
package com.app.pheducation.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.pheducation.R;

public class MyAccountActivity_ViewBinding implements Unbinder {
    private MyAccountActivity target;

    private View llYueView;
    private View llCouponView;

    @UiThread
    public MyAccountActivity_ViewBinding(MyAccountActivity target) {
        // The decor view is the search root, so this constructor works only once the activity's
        // layout has been set into its window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
        this.target = target;

        View view;
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        // The row is looked up once, cast, and then used as both the llYue field and the click
        // source; a missing id throws with a message naming the field and the method.
        view = Utils.findRequiredView(source, R.id.ll_yue, "field 'llYue' and method 'onClick'");
        target.llYue = Utils.castView(view, R.id.ll_yue, "field 'llYue'", LinearLayout.class);
        llYueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onClick'");
        target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
        llCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.nsvContent = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field 'nsvContent'", NestedScrollView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first is what makes a repeated unbind fail fast with
        // IllegalStateException.
        this.target = null;

        target.tvMoney = null;
        target.llYue = null;
        target.tvCoupon = null;
        target.llCoupon = null;
        target.nsvContent = null;
        target.llContent = null;

        // Detaching the listeners stops them from forwarding clicks into the activity after its
        // fields have been set to null.
        llYueView.setOnClickListener(null);
        llYueView = null;
        llCouponView.setOnClickListener(null);
        llCouponView = null;
    }
}
