/*
 * Models a discover news item or comment for a multi-type, expandable list adapter. itemType
 * serves as both the level and the view type, and comments nest through replies and list. Most
 * fields are nullable and default to null, 0 or 0L.
 */
package com.app.pheducation.entity

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

class DiscoverNewsDetailEntity : AbstractExpandableItem<DiscoverNewsDetailEntity?>(), Serializable,
    MultiItemEntity {
    var id: String? = null
    var art_title: String? = null
    var main_img: String? = null
    var text_link: String? = null
    var show_url: String? = null
    var share_url: String? = null
    var is_like = 0
    var like_num = 0
    var oname: String? = null
    var content: String? = null
    var image: String? = null
    var create_time: Long? = 0L
    var reply_user: userInfo? = null
    var width = 0
    var height = 0
    var user: userInfo? = null
    var replies: List<DiscoverNewsDetailEntity>? = null
    var list: List<DiscoverNewsDetailEntity?>? = null

    /**
     * itemType 区别类型
     */
    private var itemType: Int? = 0

    /**
     * Shares itemType with getItemType. After setItemType(null), both throw NullPointerException
     * through !!, so callers that may hold null should use getItemTypeOrNull.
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

    class userInfo : Serializable {
        var nickname: String? = null
        var username: String? = null
        var avatar: String? = null
        var uid: String? = null
    }
}
