/*
 * Fills the home tab lists of organizations, 20 per page, resolves a group id before joining its
 * chat, and totals unread IM messages. load is protected so subclasses can reuse it with another
 * request. The top-level conversations function is also used by MsgPresenter.
 */
package com.app.pheducation.presenter

import android.content.Context
import com.app.pheducation.base.App
import com.app.pheducation.contract.IndexListContract
import com.app.pheducation.entity.IndexSubEntity
import com.app.pheducation.entity.TotalEntity
import com.app.pheducation.ui.index.CityChooseActivity
import com.caltezo.http.bean.ResponseBean
import com.caltezo.utils.SPUtils
import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

/**
 * Organizations for the home tabs: type 1 recommended, 2 nearby.
 */
open class IndexSubListPresenter : IndexListContract.Presenter() {
    override fun getList(context: Context, page: Int, type: Int, longitude: String, latitude: String) {
        val sp = SPUtils.getInstance()
        // The located city for the located coordinates, else the city chosen in CityChooseActivity.
        val located = longitude == sp.getString(context, "longitude") && latitude == sp.getString(context, "latitude")
        // Both coordinate strings must match the stored ones exactly; a pair that differs in
        // either value counts as not located.
        load(App.ourInstance.service.organ(page, 20, type, longitude, latitude, sp.getString(context, if (located) "city" else CityChooseActivity.CHOSEN)))
    }

    protected fun load(flowable: Flowable<ResponseBean<TotalEntity<List<IndexSubEntity>>>>) {
        startTask(flowable,
            Consumer { mvpView?.doSuccess(it.data.list) },
            Consumer { mvpView?.doFail(it.message.toString()) })
    }

    /**
     * Falls back to the requested id when the reply has no talk_group_id.
     */
    override fun getTalkGroupId(context: Context, talk_group_id: String) {
        startTask(App.ourInstance.service.join_group(talk_group_id),
            Consumer { mvpView?.doTalkGroupId(it.data.name.toString(), it.data.talk_group_id ?: talk_group_id) },
            Consumer { mvpView?.doFail(it.message.toString()) })
    }

    override fun getConversationList(context: Context?) {
        // Sums unread messages across every conversation; for example, chats with 2, 0 and 5
        // unread give 7.
        conversations { list -> mvpView?.doConversationList(list.sumOf { it.unreadMessageCount }) }
    }
}

/** The IM conversations, newest first. */
fun conversations(onList: (List<Conversation>) -> Unit) {
    // On a RongIM error onList is never called, so callers get no result at all.
    RongIM.getInstance().getConversationList(object : RongIMClient.ResultCallback<List<Conversation>>() {
        override fun onSuccess(list: List<Conversation>) = onList(list)
        override fun onError(e: RongIMClient.ErrorCode?) {}
    })
}
