/*
 * Contract for group settings. The presenter loads a group, switches and reports do-not-disturb,
 * clears messages, dismisses, quits or upgrades a group with a number, and changes its image from
 * a File. The view gets the group with a Boolean flag, doSuc with a numbered type and its payload,
 * the notification state with a message, a message after clearing, or a Throwable.
 */
package com.app.pheducation.contract

import android.content.Context
import com.app.pheducation.entity.FriendEntity
import com.caltezo.base.BasePresenter
import com.caltezo.base.BaseView
import java.io.File

interface GroupSettingsContract {

    interface MvpView : BaseView {
        fun doGroupView(entity: FriendEntity, type: Boolean)
        /** type 2: the member list; 3 dismissed, 4 quit, 5 upgraded, 6 image changed: the message. */
        fun doSuc(type: Int, bean: Any)
        fun doConversationNotificationStatus(msg: String, type: Boolean)
        fun doClearMessages(msg: String)
        fun doFail(throwable: Throwable)
    }

    abstract class Presenter : BasePresenter<MvpView?>() {
        abstract fun getGroupView(id: String?)
        abstract fun getConversationNotificationStatus(id: String, isDisturb: Boolean)
        abstract fun getClearMessages(context: Context, id: String, name: String)
        abstract fun getDismissGroup(context: Context, id: String)
        abstract fun getQuitGroup(context: Context, id: String)
        abstract fun getUpGroup(context: Context, id: String, up_talk_number: Int)
        abstract fun getEditGroupImage(context: Context, id: String?, file: File)
    }
}
