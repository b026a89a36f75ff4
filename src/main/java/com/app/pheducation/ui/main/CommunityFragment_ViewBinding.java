/*
 * Connects CommunityFragment's bound fields and click handler to the inflated layout. The
 * constructor looks up eight views by id and assigns them to the fragment's fields. It then finds
 * the eight clickable views, keeps each in a field, and gives each a debouncing listener that
 * forwards to target.onClick. unbind reverses this: it nulls the fragment's fields and removes
 * each kept view's listener. It can run only once, because a second call finds target null and
 * throws.
 */
package com.app.pheducation.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.pheducation.R;
import com.caltezo.widget.PagerSlidingTabStrip;

public class CommunityFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private CommunityFragment target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners later.
   */
  private View viewLlFjjg;

  private View viewLlFjjg1;

  private View viewLlFjdq;

  private View viewLlFjdq1;

  private View viewIvMore;

  private View viewTvSousuo;

  private View viewTvShouqi;

  private View viewTvZhankai;

  /**
   * findRequiredViewAsType and findRequiredView fail when an id is missing from source or has
   * another type. The quoted description names the field or method in that failure.
   */
  @UiThread
  public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable view before it is stored in its own field.
    View view;
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.psts = Utils.findRequiredViewAsType(source, R.id.psts, "field 'psts'", PagerSlidingTabStrip.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.llClassify = Utils.findRequiredViewAsType(source, R.id.ll_classify, "field 'llClassify'", LinearLayout.class);
    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_fjjg, "method 'onClick'");
    viewLlFjjg = view;
    // The debouncing listener drops clicks that arrive before it resets, so a quick double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fjjg1, "method 'onClick'");
    viewLlFjjg1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fjdq, "method 'onClick'");
    viewLlFjdq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fjdq1, "method 'onClick'");
    viewLlFjdq1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onClick'");
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sousuo, "method 'onClick'");
    viewTvSousuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shouqi, "method 'onClick'");
    viewTvShouqi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhankai, "method 'onClick'");
    viewTvZhankai = view;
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
    CommunityFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the destroyed view hierarchy be released while the
    // fragment lives on.
    target.rlTop = null;
    target.llContent = null;
    target.psts = null;
    target.viewpager = null;
    target.llClassify = null;
    target.ll_1 = null;
    target.ll_2 = null;
    target.recycler_view = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds
    // target.
    viewLlFjjg.setOnClickListener(null);
    viewLlFjjg = null;
    viewLlFjjg1.setOnClickListener(null);
    viewLlFjjg1 = null;
    viewLlFjdq.setOnClickListener(null);
    viewLlFjdq = null;
    viewLlFjdq1.setOnClickListener(null);
    viewLlFjdq1 = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewTvSousuo.setOnClickListener(null);
    viewTvSousuo = null;
    viewTvShouqi.setOnClickListener(null);
    viewTvShouqi = null;
    viewTvZhankai.setOnClickListener(null);
    viewTvZhankai = null;
  }
}
