package com.caltezo.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.caltezo.R;
import com.caltezo.utils.PageSwitchUtil;

import butterknife.ButterKnife;

/**
 * Inflates getLayoutRes, binds ButterKnife and calls initView once the view exists; then
 * onLazyInitView runs once, the first time the fragment is shown (visible page, not hidden).
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    /** Free flags for subclasses: first data loaded, views ready. */
    protected boolean bLoaddata;
    protected boolean bPrepare;
    /** Free page counter for subclasses' paging. */
    protected int page = 1;
    private boolean lazyDone;
    private final LoadingDialog loading = new LoadingDialog();

    public abstract int getLayoutRes();

    protected abstract void initView(View view);

    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    /**
     * true: the status bar gets the theme colour while this fragment is shown; false: the status
     * bar is translucent and the fragment draws under it (leaving room itself).
     */
    protected boolean isStateBarColor() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initView(view);
        showIfVisible(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        showIfVisible(null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        showIfVisible(null);
    }

    private void showIfVisible(Bundle savedInstanceState) {
        if (getView() == null || !getUserVisibleHint() || isHidden() || getActivity() == null) return;
        Window window = getActivity().getWindow();
        if (isStateBarColor()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (!lazyDone) {
            lazyDone = true;
            onLazyInitView(savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        loading.close();
        super.onDestroy();
    }

    public void showWaitLoadingDialog() {
        loading.show(getActivity());
    }

    public void closeLoadingDialog() {
        loading.close();
    }

    public void startNewActivity(Class<?> cls) {
        PageSwitchUtil.start(mContext, new Intent(mContext, cls));
    }
}
