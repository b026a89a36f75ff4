package com.caltezo.base;

import android.os.Bundle;

/** A BaseActivity with a presenter: created and attached to getMvpView() before initView, detached in onDestroy. */
public abstract class MvpActivity<P extends BasePresenter, V> extends BaseActivity {
    protected P mvpPresenter;

    protected abstract P createPresenter();

    public abstract V getMvpView();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mvpPresenter = createPresenter();
        mvpPresenter.attachView(getMvpView());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        mvpPresenter.detachView();
        super.onDestroy();
    }
}
