/*
 * Pairs a view and presenter for loading friends by an integer id; results come back to doSuccess
 * as a nullable FriendEntity list, or to doFail as a Throwable.
 */
package com.app.pheducation.contract

import com.app.pheducation.entity.FriendEntity
import com.caltezo.base.BasePresenter
import com.caltezo.base.BaseView

interface MyFriendOrGroupContract {

    interface MvpView : BaseView {
        fun doSuccess(list: List<FriendEntity?>?)
        fun doFail(throwable: Throwable)
    }

    abstract class Presenter : BasePresenter<MyFriendOrGroupContract.MvpView?>() {
        abstract fun getFriend(id: Int)
    }
}
