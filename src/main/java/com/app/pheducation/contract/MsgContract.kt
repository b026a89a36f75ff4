/*
 * Contract for the message tab. The presenter fetches user info, the conversation list, and group
 * creation with an is_group Int. The view gets a UserEntity, the conversations with their unread
 * total, one FriendEntity per conversation, or a failure String.
 */
package com.app.pheducation.contract

import android.content.Context
import com.app.pheducation.entity.FriendEntity
import com.caltezo.base.BasePresenter
import com.caltezo.base.BaseView
import com.caltezo.data.entity.UserEntity

interface MsgContract {

    interface MvpView : BaseView {
        fun doUserInfo(u: UserEntity)
        /** The conversations and their unread total; then doUser once for each conversation. */
        fun doConversationList(list: MutableList<FriendEntity>?, mRedDot: Int)
        fun doUser(user: FriendEntity)
        fun doFail(throwable: String)
    }

    abstract class Presenter : BasePresenter<MvpView?>() {
        abstract fun getUserInfo(context: Context?)
        abstract fun getConversationList(context: Context?)
        abstract fun getCreatGroup(context: Context?, is_group: Int)
    }
}
