/*
 * Binds the personal-info screen's views to fields of a PersonalInfoActivity and routes every
 * clickable view to its single onViewClick handler. The constructor looks up each required id
 * under a root view, casts it into the activity's field and, for clickable ones, also keeps the
 * view here with a debouncing listener attached. unbind reverses this: it clears the activity's
 * view fields, then detaches and drops each listener. The object can be unbound only once, and it
 * must be built after the activity's layout is set so that the ids exist.
 */
package com.app.pheducation.ui.user;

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

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind also uses it as its already-cleared flag.
   */
  private PersonalInfoActivity target;

  /**
   * Each *Click field holds a view that got a listener, so unbind can still reach it after the
   * activity's fields are nulled; avatarClick is the same object as target.mIvAvatar.
   */
  private View avatarClick;

  private View layoutAvatarClick;

  private View layoutNickNameClick;

  private View layoutRealNameClick;

  private View layoutSexClick;

  private View layoutMobileClick;

  private View layoutBornClick;

  private View layoutSignClick;

  private View layoutPassClick;

  private View layoutEmailClick;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the window's decor view as the search root, so any id inside the activity's window is
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    // Reused for every clickable id: the view is found once, cast into the activity field,
    // remembered here, then given its listener.
    View view;
    // The required-view lookups throw IllegalStateException, naming the quoted field, when the id
    // is absent or of another type, so a layout missing any of these ids fails at bind time rather
    // than later with a null.
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onViewClick'");
    target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", RoundedImageView.class);
    avatarClick = view;
    // All ten listeners call the same onViewClick with the clicked view, so the activity must tell
    // them apart by view id; the debouncing base ignores a repeat click that arrives before the
    // first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    // The avatar image and its surrounding row are bound separately, and both forward to
    // onViewClick.
    view = Utils.findRequiredView(source, R.id.layout_avatar, "field 'layoutAvatar' and method 'onViewClick'");
    target.layoutAvatar = Utils.castView(view, R.id.layout_avatar, "field 'layoutAvatar'", LinearLayout.class);
    layoutAvatarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_nick_name, "field 'layoutNickName' and method 'onViewClick'");
    target.layoutNickName = Utils.castView(view, R.id.layout_nick_name, "field 'layoutNickName'", LinearLayout.class);
    layoutNickNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The plain TextViews here only display values; they get no listener and so have no *Click
    // field.
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_real_name, "field 'layoutRealName' and method 'onViewClick'");
    target.layoutRealName = Utils.castView(view, R.id.layout_real_name, "field 'layoutRealName'", LinearLayout.class);
    layoutRealNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_sex, "field 'layoutSex' and method 'onViewClick'");
    target.layoutSex = Utils.castView(view, R.id.layout_sex, "field 'layoutSex'", LinearLayout.class);
    layoutSexClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mobile, "field 'layoutMobile' and method 'onViewClick'");
    target.layoutMobile = Utils.castView(view, R.id.layout_mobile, "field 'layoutMobile'", LinearLayout.class);
    layoutMobileClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvBorn = Utils.findRequiredViewAsType(source, R.id.tv_born, "field 'tvBorn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_born, "field 'layoutBorn' and method 'onViewClick'");
    target.layoutBorn = Utils.castView(view, R.id.layout_born, "field 'layoutBorn'", LinearLayout.class);
    layoutBornClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_sign, "field 'layoutSign' and method 'onViewClick'");
    target.layoutSign = Utils.castView(view, R.id.layout_sign, "field 'layoutSign'", LinearLayout.class);
    layoutSignClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pass, "field 'layoutPass' and method 'onViewClick'");
    target.layoutPass = Utils.castView(view, R.id.layout_pass, "field 'layoutPass'", LinearLayout.class);
    layoutPassClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_email, "field 'layoutEmail' and method 'onViewClick'");
    target.layoutEmail = Utils.castView(view, R.id.layout_email, "field 'layoutEmail'", LinearLayout.class);
    layoutEmailClick = view;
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
    // Reads into a local and nulls the field first, so a second unbind sees null and throws
    // instead of clearing twice.
    PersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be freed with the activity's layout once it is
    // destroyed.
    target.mTvNickName = null;
    target.mTvMobile = null;
    target.mIvAvatar = null;
    target.mTvEmail = null;
    target.layoutAvatar = null;
    target.layoutNickName = null;
    target.tvRealName = null;
    target.layoutRealName = null;
    target.tvSex = null;
    target.layoutSex = null;
    target.layoutMobile = null;
    target.tvBorn = null;
    target.layoutBorn = null;
    target.tvSign = null;
    target.layoutSign = null;
    target.layoutPass = null;
    target.layoutEmail = null;

    // Each anonymous listener captured the final target, so removing it stops the views from
    // keeping the activity reachable.
    avatarClick.setOnClickListener(null);
    avatarClick = null;
    layoutAvatarClick.setOnClickListener(null);
    layoutAvatarClick = null;
    layoutNickNameClick.setOnClickListener(null);
    layoutNickNameClick = null;
    layoutRealNameClick.setOnClickListener(null);
    layoutRealNameClick = null;
    layoutSexClick.setOnClickListener(null);
    layoutSexClick = null;
    layoutMobileClick.setOnClickListener(null);
    layoutMobileClick = null;
    layoutBornClick.setOnClickListener(null);
    layoutBornClick = null;
    layoutSignClick.setOnClickListener(null);
    layoutSignClick = null;
    layoutPassClick.setOnClickListener(null);
    layoutPassClick = null;
    layoutEmailClick.setOnClickListener(null);
    layoutEmailClick = null;
  }
}
