/*
 * Binds OrganServiceDescActivity's text field and its tv_submit click under a root view, and
 * undoes both in unbind(), which throws if called twice. tv_submit gets no field in the activity.
 * Only a debouncing listener is installed on it, calling onSubmitNickName().
 */
package com.app.pheducation.ui.mainorgan.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.pheducation.R;
import com.caltezo.widget.ClearEditText;

public class OrganServiceDescActivity_ViewBinding implements Unbinder {
    private OrganServiceDescActivity target;

    /**
     * Held only so unbind() can detach the submit listener, since the activity keeps no reference
     * to this view.
     */
    private View tvSubmitClick;

    @UiThread
    public OrganServiceDescActivity_ViewBinding(OrganServiceDescActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrganServiceDescActivity_ViewBinding(OrganServiceDescActivity target, View source) {
        this.target = target;

        target.mEtServiceDesc = Utils.findRequiredViewAsType(source, R.id.et_service_desc, "field 'mEtServiceDesc'", ClearEditText.class);
        View view;
        // Throws at bind time if the layout lacks tv_submit, naming the handler method in the
        // message.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onSubmitNickName'");
        tvSubmitClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicks) {
                target.onSubmitNickName();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        OrganServiceDescActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtServiceDesc = null;

        // Detaching the listener releases the reference it captured to the activity.
        tvSubmitClick.setOnClickListener(null);
        tvSubmitClick = null;
    }
}
