/*
 * Pairs a view and presenter for loading groups: the presenter's getData takes a Context, and
 * results reach the view through doSuccess or doFail.
 */
package com.app.pheducation.contract

import android.content.Context

import com.app.pheducation.entity.FriendEntity
import com.caltezo.base.BasePresenter
import com.caltezo.base.BaseView

interface MyCreateGroupContract {

    interface MvpView : BaseView {
        fun doSuccess(list: List<FriendEntity?>?)
        fun doFail(throwable: Throwable)
    }

    abstract class Presenter : BasePresenter<MvpView?>() {
        abstract fun getData(context: Context)
    }
}
