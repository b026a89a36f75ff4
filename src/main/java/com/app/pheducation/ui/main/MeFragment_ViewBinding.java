/*
 * Binds MeFragment's view fields to the views found in source, routes clicks on ten views to
 * MeFragment.onClick, and undoes both in unbind. The constructor looks up each view by id and
 * fails with the quoted field or method name if a required view is missing. It keeps the clicked
 * views in clickViews so that unbind can remove their listeners. unbind clears target first, so it
 * can succeed only once.
 */
package com.app.pheducation.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.pheducation.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MeFragment target;

  /**
   * Holds exactly the views that got the listener, in the same order as ids.
   */
  private View[] clickViews;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    target.layoutUser = Utils.findRequiredViewAsType(source, R.id.layout_user, "field 'layoutUser'", LinearLayout.class);
    target.layoutAbout = Utils.findRequiredViewAsType(source, R.id.layout_about, "field 'layoutAbout'", LinearLayout.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.llTuiguang = Utils.findRequiredViewAsType(source, R.id.ll_tuiguang, "field 'llTuiguang'", LinearLayout.class);
    target.llHuiyuan = Utils.findRequiredViewAsType(source, R.id.ll_huiyuan, "field 'llHuiyuan'", LinearLayout.class);
    target.llFensi = Utils.findRequiredViewAsType(source, R.id.ll_fensi, "field 'llFensi'", LinearLayout.class);
    target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", RoundedImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvNickName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    // ll_sao and tv_jinru get a click listener but no field. The other eight ids are both bound to
    // fields and clickable.
    int[] ids = {R.id.layout_user, R.id.tv_order, R.id.tv_account, R.id.ll_tuiguang, R.id.ll_huiyuan, R.id.ll_fensi,
        R.id.ll_setting, R.id.layout_about, R.id.ll_sao, R.id.tv_jinru};
    // A single DebouncingOnClickListener is shared by all ten views. ButterKnife's debouncing
    // drops further clicks until the main thread re-enables it, so a rapid double tap reaches
    // onClick once.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    // The array is sized from ids so that the loop and unbind cover every clickable view.
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      clickViews[i].setOnClickListener(listener);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the fragment's fields, and the local copy is used for the rest
    // of the method.
    this.target = null;

    target.layoutUser = null;
    target.layoutAbout = null;
    target.viewTop = null;
    target.tvAccount = null;
    target.tvOrder = null;
    target.llTuiguang = null;
    target.llHuiyuan = null;
    target.llFensi = null;
    target.llSetting = null;
    target.mIvAvatar = null;
    target.mTvNickName = null;
    target.tvPhone = null;
    target.ll_1 = null;
    target.ll_2 = null;
    target.tvVip = null;

    // Removing the listeners stops the views from calling the fragment after unbind.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
