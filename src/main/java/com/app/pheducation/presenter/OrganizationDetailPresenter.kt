/*
 * Loads an organization's detail and joins its group chat. A join reply lacking talk_group_id
 * falls back to the requested id, and either request's failure reaches the view as an error.
 */
package com.app.pheducation.presenter

import android.content.Context
import com.app.pheducation.base.App
import com.app.pheducation.contract.OrganizationDetailContract
import io.reactivex.functions.Consumer

class OrganizationDetailPresenter : OrganizationDetailContract.Presenter() {
    override fun getData(context: Context, id: String) {
        startLoading(App.ourInstance.service.organInfo(id),
            Consumer { mvpView?.doSuccess(it.data) },
            Consumer { mvpView?.doFail(it) })
    }

    override fun getTalkGroupId(context: Context, talk_group_id: String) {
        startTask(App.ourInstance.service.join_group(talk_group_id),
            Consumer { mvpView?.doTalkGroupId(it.data.name.toString(), it.data.talk_group_id ?: talk_group_id) },
            Consumer { mvpView?.doFail(it) })
    }
}
