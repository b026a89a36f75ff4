/*
 * Contract for an organization's detail: the presenter loads it by id and handles a talk_group_id.
 * The view gets a nullable IndexSubEntity, a name paired with a talk_group_id, or a Throwable.
 */
package com.app.pheducation.contract

import android.content.Context
import com.app.pheducation.entity.IndexSubEntity
import com.caltezo.base.BasePresenter
import com.caltezo.base.BaseView

interface OrganizationDetailContract {

    interface MvpView : BaseView {
        fun doSuccess(entity: IndexSubEntity?)
        fun doTalkGroupId(name: String, talk_group_id: String)
        fun doFail(throwable: Throwable)
    }

    abstract class Presenter : BasePresenter<MvpView?>() {
        abstract fun getData(context: Context, id: String)
        abstract fun getTalkGroupId(context: Context, talk_group_id: String)
    }
}
