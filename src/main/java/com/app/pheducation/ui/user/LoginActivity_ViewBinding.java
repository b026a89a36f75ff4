/*
 * Connects the login screen's views to a LoginActivity. The constructor looks up each view by id
 * in a source view and stores the typed result in the activity's fields. It also attaches click
 * listeners that forward every click to the activity's single onViewClick handler. Views that get
 * a listener are kept in this object's own fields as well, because unbind needs them to detach the
 * listeners once the activity's fields are cleared. Each instance binds once, and unbind may run
 * only once, after which neither the activity nor this object holds any view.
 */
package com.app.pheducation.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.app.pheducation.R;
import com.caltezo.widget.PhoneEditText;
import com.caltezo.widget.TogglePasswordVisibilityEditText;
import com.caltezo.widget.tablayout.CommonTabLayout;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    private LoginActivity target;

    /**
     * Views that carry click listeners, held here so unbind can reach them even for ids with no
     * matching activity field, such as tv_login.
     */
    private View tvGetCodeView;
    private View ivAgressView;
    private View tvLoginView;
    private View tvForgetView;
    private View tvRegistView;
    private View llRememberView;
    private View tvRuleView;
    private View tvQqView;
    private View tvWechatView;
    private View tvSinaView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws when the id is missing from the layout, and the quoted
        // description names the field or method in that error, so a layout that drops one of these
        // ids fails here at bind time instead of leaving a null for later.
        target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mCommonTabLayout'", CommonTabLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'mTvGetCode' and method 'onViewClick'");
        // The view is found once and cast here, so the same instance serves as both the field
        // value and the listener host.
        target.mTvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'mTvGetCode'", TextView.class);
        tvGetCodeView = view;
        // The debouncing listener filters rapid repeated clicks before calling doClick, which
        // passes the clicked view on to onViewClick; that one handler must tell all ten buttons
        // apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // These views are fields only and get no listener, so unbind nulls them on the activity
        // but keeps no separate reference to them.
        target.mCountView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'mCountView'", CountdownView.class);
        target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", PhoneEditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", PhoneEditText.class);
        target.mEtPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'mEtPass'", TogglePasswordVisibilityEditText.class);
        target.mLayoutCodeLogin = Utils.findRequiredViewAsType(source, R.id.layout_code_login, "field 'mLayoutCodeLogin'", LinearLayout.class);
        target.mLayoutPassLogin = Utils.findRequiredViewAsType(source, R.id.layout_pass_login, "field 'mLayoutPassLogin'", LinearLayout.class);
        target.llRememberForget = Utils.findRequiredViewAsType(source, R.id.ll_remember_forget, "field 'llRememberForget'", LinearLayout.class);
        target.ivRemember = Utils.findRequiredViewAsType(source, R.id.iv_remember, "field 'ivRemember'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_agress, "field 'ivAgress' and method 'onViewClick'");
        target.ivAgress = Utils.castView(view, R.id.iv_agress, "field 'ivAgress'", ImageView.class);
        ivAgressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Bound only for its click and never assigned to a field, yet it must still exist or binding
        // throws.
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClick'");
        tvLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Lookups run in order, so if one throws partway, the fields assigned before it stay set
        // and no listener is attached to any later view.
        view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onViewClick'");
        tvForgetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_regist, "method 'onViewClick'");
        tvRegistView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_remember, "method 'onViewClick'");
        llRememberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClick'");
        tvRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onViewClick'");
        tvQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onViewClick'");
        tvWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sina, "method 'onViewClick'");
        tvSinaView = view;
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
        // The target is copied and the field nulled before anything else, so a second unbind call
        // throws instead of touching the views twice.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields drops its references to these views, and any later use of
        // them inside the activity sees null.
        target.mCommonTabLayout = null;
        target.mTvGetCode = null;
        target.mCountView = null;
        target.mEtMobile = null;
        target.mEtCode = null;
        target.mEtAccount = null;
        target.mEtPass = null;
        target.mLayoutCodeLogin = null;
        target.mLayoutPassLogin = null;
        target.llRememberForget = null;
        target.ivRemember = null;
        target.ivAgress = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // holds the activity and would otherwise keep calling onViewClick after unbind.
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        ivAgressView.setOnClickListener(null);
        ivAgressView = null;
        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
        tvForgetView.setOnClickListener(null);
        tvForgetView = null;
        tvRegistView.setOnClickListener(null);
        tvRegistView = null;
        llRememberView.setOnClickListener(null);
        llRememberView = null;
        tvRuleView.setOnClickListener(null);
        tvRuleView = null;
        tvQqView.setOnClickListener(null);
        tvQqView = null;
        tvWechatView.setOnClickListener(null);
        tvWechatView = null;
        tvSinaView.setOnClickListener(null);
        tvSinaView = null;
    }
}
