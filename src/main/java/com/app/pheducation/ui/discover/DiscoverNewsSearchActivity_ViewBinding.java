/*
 * Looks up the search screen's views and stores them in DiscoverNewsSearchActivity's fields. It
 * also routes taps on the back icon to the activity's onClick, and unbind undoes both. Lookups
 * search the given root view, so the layout must be inflated before the constructor runs.
 */
package com.app.pheducation.ui.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.pheducation.R;
import com.caltezo.widget.ClearEditText;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;

public class DiscoverNewsSearchActivity_ViewBinding implements Unbinder {
  private DiscoverNewsSearchActivity target;

  /**
   * Held only so unbind can detach the back icon's click listener.
   */
  private View ivBackView;

  @UiThread
  public DiscoverNewsSearchActivity_ViewBinding(DiscoverNewsSearchActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoverNewsSearchActivity_ViewBinding(final DiscoverNewsSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception carrying the quoted description if the id is
    // missing or has another type.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // The back icon is looked up once and used twice: it is cast into the ivBack field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat taps before calling the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.rlTitlebarEx = Utils.findRequiredViewAsType(source, R.id.rl_titlebar_ex, "field 'rlTitlebarEx'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerViewWithFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverNewsSearchActivity target = this.target;
    // Unbind works once: target is cleared first, so a second call throws instead of touching
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.ivBack = null;
    target.etSearch = null;
    target.rlTitlebarEx = null;
    target.recyclerView = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
