/*
 * Binds ChangePassActivity's three password fields and its forgot and submit buttons from the
 * layout, and sends both buttons' clicks to onViewClick. Each button view is found once and stored
 * in two places: the activity field and a private field here, which unbind uses to detach its
 * listener. Because every lookup is required, a missing id or a mismatched type fails at
 * construction. unbind clears all five fields and both listeners, and it throws if run a second
 * time.
 */
package com.app.pheducation.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.pheducation.R;

public class ChangePassActivity_ViewBinding implements Unbinder {
  private ChangePassActivity target;

  private View tvForgetView;

  private View tvSubmitView;

  @UiThread
  public ChangePassActivity_ViewBinding(ChangePassActivity target) {
    // The decor view is the search root, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePassActivity_ViewBinding(final ChangePassActivity target, View source) {
    this.target = target;

    View view;
    target.mEtOrginPass = Utils.findRequiredViewAsType(source, R.id.et_pass_orgin, "field 'mEtOrginPass'", EditText.class);
    target.mEtNewPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'mEtNewPass'", EditText.class);
    target.mEtPassAgain = Utils.findRequiredViewAsType(source, R.id.et_pass_agagin, "field 'mEtPassAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onViewClick'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    tvForgetView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
    // double tap runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtOrginPass = null;
    target.mEtNewPass = null;
    target.mEtPassAgain = null;
    target.tvForget = null;
    target.tvSubmit = null;

    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
