/*
 * Fetches one course's detail through the service's place call, always with "1" as its second
 * argument, and passes the data or the error to the view.
 */
package com.app.pheducation.presenter

import android.content.Context
import com.app.pheducation.base.App
import com.app.pheducation.contract.CourseDetailContract
import io.reactivex.functions.Consumer

class CourseDetailPresenter : CourseDetailContract.Presenter() {
    override fun getData(context: Context, id: String) {
        startLoading(App.ourInstance.service.place(id, "1"),
            Consumer { mvpView?.doSuccess(it.data) },
            Consumer { mvpView?.doFail(it) })
    }
}
