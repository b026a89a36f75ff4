/*
 * Connects the two selection rows of BindSelectActivity's layout to its onClick method, and
 * disconnects them again in unbind. The constructor finds each required row in the source view and
 * keeps it. It gives each row a debouncing click listener that passes the clicked view to the
 * activity. unbind drops the activity and both listeners, and it may run only once.
 */
package com.app.pheducation.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.pheducation.R;

public class BindSelectActivity_ViewBinding implements Unbinder {
  private BindSelectActivity target;

  private View llPersonalView;

  private View llOrgView;

  @UiThread
  public BindSelectActivity_ViewBinding(BindSelectActivity target) {
    // With no source view given, the search starts at the activity window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindSelectActivity_ViewBinding(final BindSelectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_personal, "method 'onClick'");
    llPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_org, "method 'onClick'");
    llOrgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call fails here, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    llPersonalView.setOnClickListener(null);
    llPersonalView = null;
    llOrgView.setOnClickListener(null);
    llOrgView = null;
  }
}
