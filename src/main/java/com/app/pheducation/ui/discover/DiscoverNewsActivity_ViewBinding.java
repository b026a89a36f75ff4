/*
 * Looks up the views of DiscoverNewsActivity's layout and stores them in the activity's fields. It
 * also routes taps on the more icon to the activity's onClick, and unbind undoes all of this. The
 * constructor has to run after the layout is inflated, because every lookup searches that view
 * tree.
 */
package com.app.pheducation.ui.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.pheducation.R;
import com.caltezo.widget.PagerSlidingTabStrip;

public class DiscoverNewsActivity_ViewBinding implements Unbinder {
  private DiscoverNewsActivity target;

  /**
   * Held only so unbind can detach the click listener it set.
   */
  private View ivMoreView;

  @UiThread
  public DiscoverNewsActivity_ViewBinding(DiscoverNewsActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoverNewsActivity_ViewBinding(final DiscoverNewsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception carrying the quoted description if the id is
    // missing or has another type, so the layout and the fields must match.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.psts = Utils.findRequiredViewAsType(source, R.id.psts, "field 'psts'", PagerSlidingTabStrip.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.llClassify = Utils.findRequiredViewAsType(source, R.id.ll_classify, "field 'llClassify'", LinearLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onClick'");
    ivMoreView = view;
    // The debouncing listener drops rapid repeat taps before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverNewsActivity target = this.target;
    // Unbind works once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.psts = null;
    target.viewpager = null;
    target.llClassify = null;
    target.recycler_view = null;

    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
