/*
 * Picks the friend list when id is 1 and the group list for any other id, then passes the returned
 * list or the error to the view.
 */
package com.app.pheducation.presenter

import com.app.pheducation.base.App
import com.app.pheducation.contract.MyFriendOrGroupContract
import io.reactivex.functions.Consumer

class MyFriendOrGroupPresenter : MyFriendOrGroupContract.Presenter() {
    /** id 1: my friends; 2: my groups. */
    override fun getFriend(id: Int) {
        startLoading(if (id == 1) App.ourInstance.service.friend() else App.ourInstance.service.group_list(),
            Consumer { mvpView?.doSuccess(it.data.list) },
            Consumer { mvpView?.doFail(it) })
    }
}
