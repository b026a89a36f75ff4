/*
 * Loading callbacks that BasePresenter.startLoading calls on views implementing this, before and
 * after a request.
 */
package com.caltezo.base;

public interface BaseView {
    void showLoading();

    void hideLoading();
}
