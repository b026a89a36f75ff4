/*
 * Contract for the chat screen: getInitView takes a target id and a conversation type. The view
 * lists its callbacks: group members, the do-not-disturb state, the group's quit flag with a
 * count, and failure.
 */
package com.app.pheducation.contract

import com.app.pheducation.entity.FriendEntity
import com.caltezo.base.BasePresenter
import com.caltezo.base.BaseView
import io.rong.imlib.model.Conversation

interface ChatContract {

    interface MvpView : BaseView {
        fun doGroupMembers(list: List<FriendEntity>)
        fun doInitView(isDisturb: Boolean)
        fun doGroupView(isQuit: Boolean, talkcount: String)
        fun doFail(throwable: Throwable)
    }

    abstract class Presenter : BasePresenter<MvpView?>() {
        abstract fun getInitView(mTargetId: String?, mConversationType: Conversation.ConversationType?)
    }
}
