/*
 * Binds RealNameActivity's name field and wires the tv_submit view to onSubmitNickName through a
 * debouncing click listener; unbind clears the field and detaches the listener, and a second
 * unbind throws.
 */
package com.app.pheducation.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.pheducation.R;
import com.caltezo.widget.ClearEditText;

public class RealNameActivity_ViewBinding implements Unbinder {
  private RealNameActivity target;

  private View submitClick;

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    this.target = target;

    View view;
    target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'mEtRealName'", ClearEditText.class);
    // The submit view is not stored in the activity, only here, since it exists solely to carry
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onSubmitNickName'");
    submitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitNickName();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtRealName = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    submitClick.setOnClickListener(null);
    submitClick = null;
  }
}
