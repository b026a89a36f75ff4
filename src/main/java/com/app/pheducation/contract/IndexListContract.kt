/*
 * Contract for the organization list. getList pages by type and takes longitude and latitude as
 * strings, getTalkGroupId takes a talk_group_id, and getConversationList feeds an unread count.
 * Failures arrive as a String, not a Throwable.
 */
package com.app.pheducation.contract

import android.content.Context
import com.app.pheducation.entity.IndexSubEntity
import com.caltezo.base.BasePresenter
import com.caltezo.base.BaseView

interface IndexListContract {

    interface MvpView : BaseView {
        fun doSuccess(list: List<IndexSubEntity>?)
        fun doTalkGroupId(name: String, talk_group_id: String)
        /** The unread count of all conversations. */
        fun doConversationList(mRedDot: Int)
        fun doFail(throwable: String)
    }

    abstract class Presenter : BasePresenter<MvpView?>() {
        abstract fun getList(context: Context, page: Int, type: Int, longitude: String, latitude: String)
        abstract fun getTalkGroupId(context: Context, talk_group_id: String)
        abstract fun getConversationList(context: Context?)
    }
}
