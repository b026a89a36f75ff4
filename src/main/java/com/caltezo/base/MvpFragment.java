package com.caltezo.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/** A BaseFragment with a presenter: created and attached to getMvpView() in onCreate, detached in onDestroy. */
public abstract class MvpFragment<P extends BasePresenter, V> extends BaseFragment {
    protected P mvpPresenter;

    protected abstract P createPresenter();

    public abstract V getMvpView();

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvpPresenter = createPresenter();
        mvpPresenter.attachView(getMvpView());
    }

    @Override
    public void onDestroy() {
        mvpPresenter.detachView();
        super.onDestroy();
    }
}
