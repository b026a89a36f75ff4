/*
 * Requests the groups the user created and hands that list, or the error, to the view through
 * startLoading.
 */
package com.app.pheducation.presenter

import android.content.Context
import com.app.pheducation.base.App
import com.app.pheducation.contract.MyCreateGroupContract
import io.reactivex.functions.Consumer

class MyCreateGroupPresenter : MyCreateGroupContract.Presenter() {
    /** The groups I created. */
    override fun getData(context: Context) {
        startLoading(App.ourInstance.service.mygroup_list(),
            Consumer { mvpView?.doSuccess(it.data.list) },
            Consumer { mvpView?.doFail(it) })
    }
}
