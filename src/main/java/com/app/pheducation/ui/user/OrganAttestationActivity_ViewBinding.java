/*
 * Binds the views of OrganAttestationActivity's layout to its fields and wires clicks, in the
 * pattern ButterKnife uses for its generated bindings. The constructor looks up each view by id in
 * the source view, casts it to the field's type and stores it on the target; for the eight
 * clickable views it also keeps its own reference and installs a debouncing listener that forwards
 * to target.onClick. unbind reverses this, clearing every target field and removing each stored
 * listener, and may be called only once. All clicks share one onClick, so the activity must branch
 * on the clicked view's id.
 */
package com.app.pheducation.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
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
import com.caltezo.widget.PhoneEditText;
import com.caltezo.widget.state_view.StateTextView;

/**
 * Holds the target and the clickable views between construction and unbind; after unbind every
 * reference here is null.
 */
public class OrganAttestationActivity_ViewBinding implements Unbinder {
  private OrganAttestationActivity target;

  /**
   * Each of these eight fields keeps a clickable view only so unbind can detach its listener after
   * the target's fields are cleared.
   */
  private View llAddressView;

  private View llHzxyView;

  private View llLogoView;

  private View llYyzzView;

  private View tvComfirmView;

  private View tvCommitView;

  private View tvHzxyDownloadView;

  private View tvReattestationView;

  @UiThread
  public OrganAttestationActivity_ViewBinding(OrganAttestationActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganAttestationActivity_ViewBinding(final OrganAttestationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException if the id is missing or the view has
    // another type; the quoted description goes into that message to name the field.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    // A view that is both a field and a click source is found once, then cast, stored on the
    // target and kept here, so the field and the listener refer to the same object.
    view = Utils.findRequiredView(source, R.id.ll_logo, "field 'llLogo' and method 'onClick'");
    target.llLogo = Utils.castView(view, R.id.ll_logo, "field 'llLogo'", LinearLayout.class);
    llLogoView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it after the
    // current one, which prevents a double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here the remaining lookups keep the layout order, alternating plain fields with
    // clickable views that follow the same find, cast, store and listen steps.
    target.etServiceDesc = Utils.findRequiredViewAsType(source, R.id.et_service_desc, "field 'etServiceDesc'", ClearEditText.class);
    target.parentContentSv = Utils.findRequiredViewAsType(source, R.id.parent_content_sv, "field 'parentContentSv'", EditTextScrollView.class);
    target.parentSv = Utils.findRequiredViewAsType(source, R.id.parent_sv, "field 'parentSv'", NestedScrollView.class);
    target.etOrganName = Utils.findRequiredViewAsType(source, R.id.et_organ_name, "field 'etOrganName'", ClearEditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", PhoneEditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvYyzz = Utils.findRequiredViewAsType(source, R.id.tv_yyzz, "field 'tvYyzz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_yyzz, "field 'llYyzz' and method 'onClick'");
    target.llYyzz = Utils.castView(view, R.id.ll_yyzz, "field 'llYyzz'", LinearLayout.class);
    llYyzzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHzxy = Utils.findRequiredViewAsType(source, R.id.tv_hzxy, "field 'tvHzxy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_hzxy, "field 'llHzxy' and method 'onClick'");
    target.llHzxy = Utils.castView(view, R.id.ll_hzxy, "field 'llHzxy'", LinearLayout.class);
    llHzxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The commit, download, confirm and reattestation buttons all call the same onClick as the
    // layout rows above.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", StateTextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hzxy_download, "field 'tvHzxyDownload' and method 'onClick'");
    target.tvHzxyDownload = Utils.castView(view, R.id.tv_hzxy_download, "field 'tvHzxyDownload'", TextView.class);
    tvHzxyDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onClick'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", StateTextView.class);
    tvComfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three status containers are bound only as fields; the activity decides which of them
    // to show.
    target.llPostSuccess = Utils.findRequiredViewAsType(source, R.id.ll_post_success, "field 'llPostSuccess'", LinearLayout.class);
    target.llChecking = Utils.findRequiredViewAsType(source, R.id.ll_checking, "field 'llChecking'", LinearLayout.class);
    target.tvFailReson = Utils.findRequiredViewAsType(source, R.id.tv_fail_reson, "field 'tvFailReson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reattestation, "field 'tvReattestation' and method 'onClick'");
    target.tvReattestation = Utils.castView(view, R.id.tv_reattestation, "field 'tvReattestation'", StateTextView.class);
    tvReattestationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llFail = Utils.findRequiredViewAsType(source, R.id.ll_fail, "field 'llFail'", LinearLayout.class);
    // The recycler and image views at the end are bound without listeners.
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.img_yyzz = Utils.findRequiredViewAsType(source, R.id.img_yyzz, "field 'img_yyzz'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the target first makes a second unbind throw instead of running again on an already
    // cleared target.
    OrganAttestationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to views of the layout being
    // released.
    target.llContent = null;
    target.ivLogo = null;
    target.llLogo = null;
    target.etServiceDesc = null;
    target.parentContentSv = null;
    target.parentSv = null;
    target.etOrganName = null;
    target.etMobile = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.tvYyzz = null;
    target.llYyzz = null;
    target.tvHzxy = null;
    target.llHzxy = null;
    target.tvCommit = null;
    target.tvHzxyDownload = null;
    target.tvComfirm = null;
    target.llPostSuccess = null;
    target.llChecking = null;
    target.tvFailReson = null;
    target.tvReattestation = null;
    target.llFail = null;
    target.rvImg = null;
    target.img_yyzz = null;

    // Each stored view loses its listener before its reference is dropped, since the listener
    // holds the activity as target; these calls need the constructor to have completed, because
    // every stored view is set only there.
    llLogoView.setOnClickListener(null);
    llLogoView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    llYyzzView.setOnClickListener(null);
    llYyzzView = null;
    llHzxyView.setOnClickListener(null);
    llHzxyView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    tvHzxyDownloadView.setOnClickListener(null);
    tvHzxyDownloadView = null;
    tvComfirmView.setOnClickListener(null);
    tvComfirmView = null;
    tvReattestationView.setOnClickListener(null);
    tvReattestationView = null;
  }
}
