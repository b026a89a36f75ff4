/*
 * Holds a friend, group or conversation row for an expandable multi-type list adapter, with one
 * class covering user, group and chat-session fields. A nested user points to another instance of
 * the same type. Defaults differ by field: type starts at 3, the conversation type at PRIVATE,
 * notifications at NOTIFY, and several counters and flags at 0 or false.
 */
package com.app.pheducation.entity

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

import io.rong.imlib.model.Conversation

import java.io.Serializable

class FriendEntity : AbstractExpandableItem<FriendEntity?>(), Serializable, MultiItemEntity {
    var name: String? = null

    var id: String? = null

    //公群介绍
    var introduce: String? = null

    //公群id
    var talk_group_id: String? = null

    var uid: String? = null
    var fid: String? = null
    var talk_group_join_id: String? = null
    var isfriend: Int? = null

    var source_id: String? = null
    var username: String? = null
    var nickname: String? = null
    /**
     * avatar starts as a fixed default image URL rather than null, so it stays non-null until it
     * is set to null explicitly.
     */
    var avatar: String? = "http://203.0.113.10/static/images/head_img.png"

    //公群通知
    var notice: String? = null
    var content: String? = null
    var image: String? = null

    //是否是群主 1 是 0 不是
    var is_group_owner: Int? = 0
    var title: String? = null

    var status: String? = null
    var latitude: String? = null
    var longitude: String? = null
    var create_time: Long? = null
    /**
     * Holds another FriendEntity, so a row can nest its user's details, and serializing this
     * object writes the nested one too.
     */
    var user: FriendEntity? = null
    var location_detail: String? = null
    var title_more: String? = null
    var type: Int? = 3

    var is_dissolution: Int? = 0

    var up_talk_number: Int? = 0
    var is_quit: Int? = 0
    var mobile: String? = null

    /**
     * 添加好友的状态 1是同意 2拒绝 0待验证
     */
    var add_status:Int?=0

    /**
     * 是否需要封闭搜索群成员的信息
     */
    var isCheck: Boolean? = false
    var isCheckPostion: Boolean? = false
    var isFriendCheck: Boolean? = false
    /**
     * itemType 区别类型
     */
    private var itemType: Int? = 0

    /**
     * conversationType:单聊yizhong
     */
    var mConversationType: Conversation.ConversationType? = Conversation.ConversationType.PRIVATE

    /**
     * 群相关
     */
    var talkcount: String? = null
    var talk_number: Int? = null

    /**
     * 聊天会话相关参数
     */
    var cns: Conversation.ConversationNotificationStatus? = Conversation.ConversationNotificationStatus.NOTIFY
    /**
     * lastTime, sendContent and latestMessage start as empty strings, not null, while sendTime
     * starts as null.
     */
    var lastTime: String? = ""
    var sendContent: String? = ""
    var sendTime: Long? = null
    var latestMessage: String? = ""
    var unreadMessageCount: Int? = 0

    var letter: String? = ""
    var mAdminName: String? = ""

    /**
     * Level and item type share one value; itemType!! throws if setItemType(null) was called,
     * while getItemTypeOrNull returns the null.
     */
    override fun getLevel(): Int {
        return itemType!!
    }

    override fun getItemType(): Int {
        return itemType!!
    }

    fun getItemTypeOrNull(): Int? {
        return itemType
    }

    fun setItemType(itemType: Int?) {
        this.itemType = itemType
    }
}
