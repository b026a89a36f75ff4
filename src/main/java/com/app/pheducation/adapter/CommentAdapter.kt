/*
 * Renders a thread where each DiscoverNewsDetailEntity picks its layout by item type, header
 * comment or reply. convert fills avatar, nickname, decoded content, time and like count, and
 * registers child views whose taps reach the adapter's item-child click listener.
 */
package com.app.pheducation.adapter

import android.widget.ImageView

import com.app.pheducation.R
import com.app.pheducation.entity.DiscoverNewsDetailEntity
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltezo.utils.DateUtil
import com.caltezo.utils.GlideImageUtil

import java.util.regex.Pattern

class CommentAdapter(data: MutableList<DiscoverNewsDetailEntity>?) : BaseMultiItemQuickAdapter<DiscoverNewsDetailEntity, BaseViewHolder>(data) {

    /**
     * Type 0 maps to item_comment_header and 1 to item_comment.
     */
    init {
        addItemType(0, R.layout.item_comment_header)
        addItemType(1, R.layout.item_comment)
    }

    /**
     * Branches on the item type: 0 is the header comment, 1 is a reply row. user and content must
     * be non-null, or the !! calls throw.
     */
    override fun convert(helper: BaseViewHolder, item: DiscoverNewsDetailEntity) {
        // Any type other than 0 or 1, including null, leaves the row unbound.
        when (item.getItemTypeOrNull()) {
            0 -> {
                GlideImageUtil.loadCenterCropImage(mContext, item.user!!.avatar, helper.getView<ImageView>(R.id.img1))
                helper.setText(R.id.tv_nickname, item.user!!.nickname)
                helper.setText(R.id.tv_content1, unicodeToString(item.content!!))
                // create_time is scaled by 1000 before formatting, e.g. 1500 becomes 1500000; a
                // null time sets null text.
                helper.setText(R.id.tv_time1, if (item.create_time != null) DateUtil.getDateTo3String(item.create_time!! * 1000) else null)
                helper.setText(R.id.tv_is_not_like1, item.like_num.toString())
                helper.setText(R.id.tv_is_like1, item.like_num.toString())
                // setGone shows a view when its flag is true, so is_like 0 shows only
                // tv_is_not_like1, 1 shows only tv_is_like1, and any other value hides both.
                helper.setGone(R.id.tv_is_not_like1, item.is_like == 0)
                helper.setGone(R.id.tv_is_like1, item.is_like == 1)
                helper.addOnClickListener(R.id.tv_is_not_like1)
                helper.addOnClickListener(R.id.tv_is_like1)
            }
            1 -> {
                GlideImageUtil.loadCenterCropImage(mContext, item.user!!.avatar, helper.getView<ImageView>(R.id.img1))
                helper.setText(R.id.tv_nickname, item.user!!.nickname)
                // When reply_user exists, a fixed label, that user's nickname and a colon come
                // before the decoded content.
                helper.setText(R.id.tv_content1, (if (item.reply_user != null) "回复" + item.reply_user!!.nickname + ": " else "") + unicodeToString(item.content!!))
                helper.setText(R.id.tv_time1, if (item.create_time != null) DateUtil.getDateTo3String(item.create_time!! * 1000) else null)
                helper.setText(R.id.tv_is_not_like2, item.like_num.toString())
                helper.setText(R.id.tv_is_like2, item.like_num.toString())
                helper.setGone(R.id.tv_is_not_like2, item.is_like == 0)
                helper.setGone(R.id.tv_is_like2, item.is_like == 1)
                helper.addOnClickListener(R.id.tv_is_not_like2)
                helper.addOnClickListener(R.id.tv_is_like2)
                helper.addOnClickListener(R.id.tv_huifu1)
            }
        }
    }

    // Replaces literal \uXXXX escape sequences with the characters they encode
    fun unicodeToString(str: String): String {
        var str=str
        val pattern = Pattern.compile("(\\\\u(\\p{XDigit}{2,4}))")
        val matcher = pattern.matcher(str)
        var ch:Char
        while (matcher.find()) {
            ch = (Integer.parseInt(matcher.group(2), 16)).toChar()
            str = str.replace(matcher.group(1), ch.toString())
        }
        return str
    }
}
