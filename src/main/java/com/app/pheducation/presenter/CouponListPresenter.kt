/*
 * Asks the app service for the coupons of one course and hands the returned list, or the error, to
 * the view. Nothing is delivered while mvpView is null.
 */
package com.app.pheducation.presenter

import android.content.Context
import com.app.pheducation.base.App
import com.app.pheducation.contract.CouponListContract
import io.reactivex.functions.Consumer

class CouponListPresenter : CouponListContract.Presenter() {
    /** The user's coupons usable for course id. */
    override fun getList(context: Context, id: String) {
        startLoading(App.ourInstance.service.coupon(id),
            Consumer { mvpView?.doSuccess(it.data.list) },
            Consumer { mvpView?.doFail(it) })
    }
}
