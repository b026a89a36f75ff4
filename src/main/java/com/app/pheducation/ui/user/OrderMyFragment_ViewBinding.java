/*
 * Binds OrderMyFragment's recycler_view from the given view and clears the field on unbind.
 */
package com.app.pheducation.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.pheducation.R;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;

public class OrderMyFragment_ViewBinding implements Unbinder {
  private OrderMyFragment target;

  @UiThread
  public OrderMyFragment_ViewBinding(OrderMyFragment target, View source) {
    this.target = target;

    // A missing or wrongly typed view throws here rather than leaving the field null.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerViewWithFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMyFragment target = this.target;
    // A second unbind finds the target already cleared and throws, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
  }
}
