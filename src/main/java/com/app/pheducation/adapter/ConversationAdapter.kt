/*
 * Binds each FriendEntity to a conversation row: avatar, name, last time, and a mute icon when its
 * notification status is DO_NOT_DISTURB. Muted and unmuted rows each decide which unread badge,
 * message1 or message2, is visible and whether the content line carries an unread count.
 */
package com.app.pheducation.adapter

import android.widget.ImageView

import com.app.pheducation.R
import com.app.pheducation.entity.FriendEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltezo.utils.GlideImageUtil

import io.rong.imlib.model.Conversation

class ConversationAdapter(data: MutableList<FriendEntity>?) : BaseQuickAdapter<FriendEntity, BaseViewHolder>(R.layout.item_converstion, data) {
    override fun convert(helper: BaseViewHolder, item: FriendEntity) {
        GlideImageUtil.loadCenterCropImage(mContext, item.avatar, helper.getView<ImageView>(R.id.iv_avatar))
        helper.setText(R.id.tv_user_name, item.nickname)
        helper.setText(R.id.time, item.lastTime)
        val isBusy = item.cns == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
        helper.setGone(R.id.jingyin, isBusy)
        if (isBusy) {
            // unreadMessageCount must be non-null here; with 3 unread and latest message hi,
            // content reads [3条]hi and only message1 shows.
            if (item.unreadMessageCount!! > 0) {
                helper.setGone(R.id.message1, true)
                helper.setGone(R.id.message2, false)
                helper.setText(R.id.content, "[" + item.unreadMessageCount + "条]" + item.latestMessage)
            } else {
                helper.setText(R.id.content, item.latestMessage.toString())
                helper.setGone(R.id.message1, false)
                helper.setGone(R.id.message2, false)
            }
        } else {
            if (item.unreadMessageCount!! > 0) {
                // Unmuted rows show the count itself in message2 instead of message1.
                helper.setGone(R.id.message2, true)
                helper.setGone(R.id.message1, false)
                helper.setText(R.id.message2, item.unreadMessageCount!!.toString())
                helper.setText(R.id.content, "[" + item.unreadMessageCount + "条]" + item.latestMessage)
            } else {
                helper.setGone(R.id.message1, false)
                helper.setGone(R.id.message2, false)
                helper.setText(R.id.content, item.latestMessage)
            }
        }
    }
}
