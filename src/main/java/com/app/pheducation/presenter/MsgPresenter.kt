/*
 * Builds the message tab: the user's own info, one row per IM conversation, and then each row's
 * name and avatar from the server. It also decides whether the user may start a group chat. Rows
 * reach the view at once with their IM titles. Each server reply then arrives separately through
 * doUser, matched to its row by uid.
 */
package com.app.pheducation.presenter

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.app.pheducation.base.App
import com.app.pheducation.contract.MsgContract
import com.app.pheducation.entity.FriendEntity
import com.caltezo.utils.DateUtil
import io.reactivex.functions.Consumer
import io.rong.imlib.model.Conversation

class MsgPresenter : MsgContract.Presenter() {
    override fun getUserInfo(context: Context?) {
        startTask(App.ourInstance.service.uinfo(),
            Consumer { mvpView?.doUserInfo(it.data) },
            Consumer { mvpView?.doFail(it.message.toString()) })
    }

    /**
     * The IM conversations as rows, then each one's name and avatar from the server: the user of a
     * private chat, the group of a group chat (its title when the server fails).
     */
    override fun getConversationList(context: Context?) {
        conversations { list ->
            val rows = list.map { c ->
                FriendEntity().apply {
                    uid = c.targetId
                    nickname = c.conversationTitle
                    mConversationType = c.conversationType
                    cns = c.notificationStatus
                    unreadMessageCount = c.unreadMessageCount
                    // Empty when the conversation has no latest message.
                    latestMessage = c.latestMessage?.content ?: ""
                    sendTime = c.sentTime
                    // A sent time of 0 or less leaves the time label empty instead of formatting
                    // it.
                    lastTime = if (c.sentTime > 0) DateUtil.getDateTo3String(c.sentTime) else ""
                }
            }
            // The rows go out together with the unread total summed over all conversations.
            mvpView?.doConversationList(rows.toMutableList(), list.sumOf { it.unreadMessageCount })
            for (row in rows) {
                val group = row.mConversationType == Conversation.ConversationType.GROUP
                // Sends one request per row, and replies may complete in any order. A group row
                // asks group_view; any other row asks friendDetail.
                startTask(if (group) App.ourInstance.service.group_view(row.uid!!) else App.ourInstance.service.friendDetail(row.uid!!),
                    Consumer {
                        mvpView?.doUser(it.data.apply {
                            // Sets uid to the row's id so the view can match the reply to its row.
                            // For groups it also copies the group's name and image into the friend
                            // fields.
                            uid = row.uid
                            if (group) {
                                nickname = name
                                avatar = image
                            }
                        })
                    },
                    Consumer { mvpView?.doUser(FriendEntity().apply { uid = row.uid; nickname = row.nickname }) })
            }
        }
    }

    /** Users allowed to (is_group 1) start a group chat; others are told they may not. */
    override fun getCreatGroup(context: Context?, is_group: Int) {
        // Any is_group value other than 1 fails with a message.
        if (is_group == 1) ARouter.getInstance().build("/app/InitiateGroupChatActivity").navigation()
        else mvpView?.doFail("暂无创建群聊的权限")
    }
}
