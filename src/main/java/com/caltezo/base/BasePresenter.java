package com.caltezo.base;

import com.caltezo.http.bean.ResponseBean;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class BasePresenter<V> {
    protected V mvpView;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V view) {
        mvpView = view;
    }

    public void detachView() {
        mvpView = null;
        disposables.clear();
    }

    public V getMvpView() {
        return mvpView;
    }

    /**
     * Runs the request on io and delivers on the main thread; a ResponseBean whose code is not 200
     * goes to onError as an Exception carrying its msg.
     */
    protected <T> void startTask(Flowable<T> flowable, Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        disposables.add(flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    if (t instanceof ResponseBean && ((ResponseBean) t).code != 200) {
                        onError.accept(new Exception(((ResponseBean) t).msg));
                    } else {
                        onSuccess.accept(t);
                    }
                }, onError));
    }

    /** startTask with the view's loading shown until the answer; hidden before either callback runs. */
    protected <T> void startLoading(Flowable<T> flowable, Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        loading(true);
        startTask(flowable, t -> {
            loading(false);
            onSuccess.accept(t);
        }, e -> {
            loading(false);
            onError.accept(e);
        });
    }

    private void loading(boolean show) {
        if (mvpView instanceof BaseView) {
            if (show) ((BaseView) mvpView).showLoading();
            else ((BaseView) mvpView).hideLoading();
        }
    }
}
