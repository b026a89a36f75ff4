/*
 * Contract for the coupon list: getList takes a context and an id, and the view receives a
 * nullable mutable list of coupons or a Throwable.
 */
package com.app.pheducation.contract

import android.content.Context
import com.app.pheducation.entity.CouponEntity
import com.caltezo.base.BasePresenter
import com.caltezo.base.BaseView

interface CouponListContract {

    interface MvpView : BaseView {
        fun doSuccess(list: MutableList<CouponEntity>?)
        fun doFail(throwable: Throwable)
    }

    abstract class Presenter : BasePresenter<MvpView?>() {
        abstract fun getList(context: Context, id: String)
    }
}
