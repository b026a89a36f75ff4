/*
 * Connects the personal-info screen's layout views to fields of OrganPersonalInfoActivity and
 * sends their clicks to it, following ButterKnife's Unbinder contract. The constructor looks up
 * each view by id under a root view and casts it into the activity's field. For twelve of those
 * views it also installs a debouncing listener. Every one of those listeners calls the activity's
 * single onClick(View), so that method must tell the sources apart by the View it receives. The
 * clickable views are also kept in this object's own fields so unbind() can detach their listeners
 * later; a second unbind() throws.
 */
package com.app.pheducation.ui.mainorgan.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.pheducation.R;

public class OrganPersonalInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled. unbind() sets this to null, and the null also marks
     * the bindings as already cleared.
     */
    private OrganPersonalInfoActivity target;

    /**
     * References to each view that got a click listener, kept so unbind() can remove the listeners
     * without relying on the activity's fields, which unbind() nulls first.
     */
    private View ivAvatarClick;
    private View ivMdyAvatarClick;
    private View layoutAvatarClick;
    private View layoutNickNameClick;
    private View layoutServiceDescClick;
    private View layoutMobileClick;
    private View layoutAddressClick;
    private View layoutDianhuaClick;
    private View ivYyzzClick;
    private View ivMdyYyzzClick;
    private View layoutYyzzClick;
    private View tvSaveClick;

    /**
     * Binds against the window's decor view, so every id in the activity's content can be found.
     * The content view must already be set; otherwise the required lookups below throw.
     */
    @UiThread
    public OrganPersonalInfoActivity_ViewBinding(OrganPersonalInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws IllegalStateException when the id is absent, and its message
     * quotes the description string. castView and findRequiredViewAsType also throw when the view
     * has another type. A layout change that drops or retypes any of these ids therefore fails
     * here at bind time, not later through a null field.
     */
    @UiThread
    public OrganPersonalInfoActivity_ViewBinding(OrganPersonalInfoActivity target, View source) {
        this.target = target;

        View view;
        // The view is looked up untyped first so the same instance can be cast into the field and
        // also receive the listener. The description names the method too, because a missing view
        // breaks both.
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        ivAvatarClick = view;
        // The anonymous listener captures the target parameter, not this.target, so it keeps the
        // activity reachable until unbind() removes it from the view. ButterKnife's
        // DebouncingOnClickListener drops a click that arrives before the main thread has
        // re-enabled clicks after the previous one, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicks) {
                target.onClick(clicks);
            }
        });
        // iv_avatar, iv_mdy_avatar and layout_avatar all forward to the same onClick. A tap on any
        // of them reaches the activity with a different View argument.
        view = Utils.findRequiredView(source, R.id.iv_mdy_avatar, "field 'ivMdyAvatar' and method 'onClick'");
        target.ivMdyAvatar = Utils.castView(view, R.id.iv_mdy_avatar, "field 'ivMdyAvatar'", ImageView.class);
        ivMdyAvatarClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicks) {
                target.onClick(clicks);
            }
        });
        // The arrow images and plain text views get no click handler. They are bound with the
        // typed lookup alone and need no listener cleanup.
        target.ivAvatarArrow = Utils.findRequiredViewAsType(source, R.id.iv_avatar_arrow, "field 'ivAvatarArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_avatar, "field 'layoutAvatar' and method 'onClick'");
        target.layoutAvatar = Utils.castView(view, R.id.layout_avatar, "field 'layoutAvatar'", LinearLayout.class);
        layoutAvatarClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicks) {
                target.onClick(clicks);
            }
        });
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        target.tvMdyNickName = Utils.findRequiredViewAsType(source, R.id.tv_mdy_nick_name, "field 'tvMdyNickName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_nick_name, "field 'layoutNickName' and method 'onClick'");
        target.layoutNickName = Utils.castView(view, R.id.layout_nick_name, "field 'layoutNickName'", LinearLayout.class);
        layoutNickNameClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicks) {
                target.onClick(clicks);
            }
        });
        target.tvServiceDesc = Utils.findRequiredViewAsType(source, R.id.tv_service_desc, "field 'tvServiceDesc'", TextView.class);
        target.ivServiceDescArrow = Utils.findRequiredViewAsType(source, R.id.iv_service_desc_arrow, "field 'ivServiceDescArrow'", ImageView.class);
        target.tvMdyServiceDesc = Utils.findRequiredViewAsType(source, R.id.tv_mdy_service_desc, "field 'tvMdyServiceDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_service_desc, "field 'layoutServiceDesc' and method 'onClick'");
        target.layoutServiceDesc = Utils.castView(view, R.id.layout_service_desc, "field 'layoutServiceDesc'", LinearLayout.class);
        layoutServiceDescClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicks) {
                target.onClick(clicks);
            }
        });
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.tvMdyMobile = Utils.findRequiredViewAsType(source, R.id.tv_mdy_mobile, "field 'tvMdyMobile'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_mobile, "field 'layoutMobile' and method 'onClick'");
        target.layoutMobile = Utils.castView(view, R.id.layout_mobile, "field 'layoutMobile'", LinearLayout.class);
        layoutMobileClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicks) {
                target.onClick(clicks);
            }
        });
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvMdyAddress = Utils.findRequiredViewAsType(source, R.id.tv_mdy_address, "field 'tvMdyAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_address, "field 'layoutAddress' and method 'onClick'");
        target.layoutAddress = Utils.castView(view, R.id.layout_address, "field 'layoutAddress'", LinearLayout.class);
        layoutAddressClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicks) {
                target.onClick(clicks);
            }
        });
        target.tvDianhua = Utils.findRequiredViewAsType(source, R.id.tv_dianhua, "field 'tvDianhua'", TextView.class);
        target.tvMdyDianhua = Utils.findRequiredViewAsType(source, R.id.tv_mdy_dianhua, "field 'tvMdyDianhua'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_dianhua, "field 'layoutDianhua' and method 'onClick'");
        target.layoutDianhua = Utils.castView(view, R.id.layout_dianhua, "field 'layoutDianhua'", LinearLayout.class);
        layoutDianhuaClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicks) {
                target.onClick(clicks);
            }
        });
        // The ivYyzz, ivMdyYyzz and layoutYyzz group is wired the same way as the avatar group:
        // field plus shared onClick.
        view = Utils.findRequiredView(source, R.id.iv_yyzz, "field 'ivYyzz' and method 'onClick'");
        target.ivYyzz = Utils.castView(view, R.id.iv_yyzz, "field 'ivYyzz'", ImageView.class);
        ivYyzzClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicks) {
                target.onClick(clicks);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_mdy_yyzz, "field 'ivMdyYyzz' and method 'onClick'");
        target.ivMdyYyzz = Utils.castView(view, R.id.iv_mdy_yyzz, "field 'ivMdyYyzz'", ImageView.class);
        ivMdyYyzzClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicks) {
                target.onClick(clicks);
            }
        });
        target.ivYyzzArrow = Utils.findRequiredViewAsType(source, R.id.iv_yyzz_arrow, "field 'ivYyzzArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_yyzz, "field 'layoutYyzz' and method 'onClick'");
        target.layoutYyzz = Utils.castView(view, R.id.layout_yyzz, "field 'layoutYyzz'", LinearLayout.class);
        layoutYyzzClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicks) {
                target.onClick(clicks);
            }
        });
        // If this or any earlier lookup throws, the constructor never returns an Unbinder.
        // Listeners already installed above then stay on their views, still holding the activity.
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        tvSaveClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicks) {
                target.onClick(clicks);
            }
        });
    }

    /**
     * Subclasses that override unbind() must call this version so the fields and listeners are
     * still cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        OrganPersonalInfoActivity target = this.target;
        // After the first call target is null, so a repeated unbind() throws here instead of
        // touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all 25 fields set in the constructor, including those without listeners, so the
        // activity holds no view references after unbinding.
        target.ivAvatar = null;
        target.ivMdyAvatar = null;
        target.ivAvatarArrow = null;
        target.layoutAvatar = null;
        target.tvNickName = null;
        target.tvMdyNickName = null;
        target.layoutNickName = null;
        target.tvServiceDesc = null;
        target.ivServiceDescArrow = null;
        target.tvMdyServiceDesc = null;
        target.layoutServiceDesc = null;
        target.tvMobile = null;
        target.tvMdyMobile = null;
        target.layoutMobile = null;
        target.tvAddress = null;
        target.tvMdyAddress = null;
        target.layoutAddress = null;
        target.tvDianhua = null;
        target.tvMdyDianhua = null;
        target.layoutDianhua = null;
        target.ivYyzz = null;
        target.ivMdyYyzz = null;
        target.ivYyzzArrow = null;
        target.layoutYyzz = null;
        target.tvSave = null;

        // Removing each listener drops the view's reference to the anonymous listener, and through
        // it to the activity. The stored view is then nulled so this object holds none either.
        ivAvatarClick.setOnClickListener(null);
        ivAvatarClick = null;
        ivMdyAvatarClick.setOnClickListener(null);
        ivMdyAvatarClick = null;
        layoutAvatarClick.setOnClickListener(null);
        layoutAvatarClick = null;
        layoutNickNameClick.setOnClickListener(null);
        layoutNickNameClick = null;
        layoutServiceDescClick.setOnClickListener(null);
        layoutServiceDescClick = null;
        layoutMobileClick.setOnClickListener(null);
        layoutMobileClick = null;
        layoutAddressClick.setOnClickListener(null);
        layoutAddressClick = null;
        layoutDianhuaClick.setOnClickListener(null);
        layoutDianhuaClick = null;
        ivYyzzClick.setOnClickListener(null);
        ivYyzzClick = null;
        ivMdyYyzzClick.setOnClickListener(null);
        ivMdyYyzzClick = null;
        layoutYyzzClick.setOnClickListener(null);
        layoutYyzzClick = null;
        tvSaveClick.setOnClickListener(null);
        tvSaveClick = null;
    }
}
