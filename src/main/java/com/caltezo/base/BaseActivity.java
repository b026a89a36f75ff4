/*
 * Subclasses supply a layout id and initView; everything else here is helpers over the title bar,
 * a single loading dialog, page switching and toasts. onDestroy closes the dialog and unregisters
 * from EventBus under the same getNeedEventBus test used for registering. That method must
 * therefore return the same value throughout the screen's life.
 */
package com.caltezo.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.caltezo.R;
import com.caltezo.utils.PageSwitchUtil;
import com.caltezo.utils.ToastUtil;
import com.caltezo.utils.eventbus.EventBusUtils;
import com.caltezo.widget.TitleBarLayout;

import java.io.IOException;

import butterknife.ButterKnife;

/**
 * A screen whose layout (provideContentViewId) sits under a TitleBarLayout. onCreate binds
 * ButterKnife, injects ARouter's @Autowired fields, registers EventBus when getNeedEventBus()
 * and then calls initView.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set to this in onCreate and null before then.
     */
    protected Activity mContext;
    /** Free page counter for subclasses' paging. */
    protected int page = 1;
    private TitleBarLayout titleBar;
    /**
     * One dialog per screen, shared by every show and close call.
     */
    private final LoadingDialog loading = new LoadingDialog();

    protected abstract int provideContentViewId();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.caltezo_activity_base);
        titleBar = findViewById(R.id.caltezo_title_bar);
        titleBar.setOnLeftClickListener(v -> actionBackClickEvent());
        // The subclass layout is inflated into the base content container before ButterKnife
        // binds, so the bound fields can find their views.
        LayoutInflater.from(this).inflate(provideContentViewId(), findViewById(R.id.caltezo_content));
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        if (getNeedEventBus()) EventBusUtils.register(this);
        // initView runs last, after binding, injection and registration, so subclasses can use
        // bound fields and receive events there.
        initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Closes any dialog still open when the screen goes away.
        loading.close();
        if (getNeedEventBus()) EventBusUtils.unregister(this);
        super.onDestroy();
    }

    protected boolean getNeedEventBus() {
        return false;
    }

    public void setTitleTxt(String title) {
        titleBar.setTitle(title);
    }

    public void showActionBar(boolean show) {
        titleBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public TitleBarLayout getBaseTitleBar() {
        return titleBar;
    }

    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    public void showWaitLoadingDialog() {
        loading.show(this);
    }

    public void closeLoadingDialog() {
        loading.close();
    }

    public void startNewActivity(Class<?> cls) {
        PageSwitchUtil.start(this, new Intent(this, cls));
    }

    public void finishCurrentAty(Context context) {
        // Casts the context, so a context that is not an Activity throws ClassCastException.
        PageSwitchUtil.finish((Activity) context);
    }

    /** The title bar's back arrow; closes the screen. */
    public void actionBackClickEvent() {
        PageSwitchUtil.finish(this);
    }

    /** Shows the error's message, or a network notice for connection failures. */
    public void defOnError(Throwable e) {
        // A timeout, being an IOException, shows the generic notice rather than its own text.
        showToast(e instanceof IOException || e.getMessage() == null ? "网络错误，请稍后重试" : e.getMessage());
    }
}
