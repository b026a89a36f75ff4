/*
 * Connects RefundActivity's view fields to the views in its layout and sends clicks on two of them
 * to the activity's onClick, as a ButterKnife Unbinder. The one-argument constructor searches the
 * activity's window decor view; the two-argument one does the binding. unbind undoes everything
 * once by clearing the fields and detaching the listeners, and it refuses a second call.
 */
package com.app.pheducation.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.pheducation.R;
import com.caltezo.widget.ClearEditText;
import com.caltezo.widget.EditTextScrollView;

public class RefundActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null here is how a repeated unbind is detected.
   */
  private RefundActivity target;

  /**
   * The views that received the click listener, kept so unbind detaches exactly those.
   */
  private View[] clickViews;

  @UiThread
  public RefundActivity_ViewBinding(RefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundActivity_ViewBinding(final RefundActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is of another type. The quoted field name
    // goes into that error message.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOrganName = Utils.findRequiredViewAsType(source, R.id.tv_organ_name, "field 'tvOrganName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llReson = Utils.findRequiredViewAsType(source, R.id.ll_reson, "field 'llReson'", LinearLayout.class);
    target.tvReson = Utils.findRequiredViewAsType(source, R.id.tv_reson, "field 'tvReson'", TextView.class);
    target.etRefund = Utils.findRequiredViewAsType(source, R.id.et_refund, "field 'etRefund'", ClearEditText.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    target.nsvContent = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field 'nsvContent'", NestedScrollView.class);
    target.parentContentSv = Utils.findRequiredViewAsType(source, R.id.parent_content_sv, "field 'parentContentSv'", EditTextScrollView.class);
    // One listener is shared by both views. Its debouncing base filters rapid repeat clicks, and
    // each accepted click calls onClick with the clicked view.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    // Only the reason row and the post button receive the listener.
    clickViews = new View[]{target.llReson, target.tvPost};
    for (View view : clickViews) {
      view.setOnClickListener(listener);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second call throws instead of clearing again.
    this.target = null;

    target.tvOrderNo = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.tvOrganName = null;
    target.tvMoney = null;
    target.llReson = null;
    target.tvReson = null;
    target.etRefund = null;
    target.llContent = null;
    target.tvPost = null;
    target.nsvContent = null;
    target.parentContentSv = null;

    // Detaching the listeners stops later clicks from reaching the released activity.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
