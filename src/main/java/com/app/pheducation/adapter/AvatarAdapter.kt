/*
 * Binds each FriendEntity to an item_avatar row by loading its avatar URL center-cropped into
 * iv_avatar through GlideImageUtil; the list passed in may be null.
 */
package com.app.pheducation.adapter

import android.widget.ImageView

import com.app.pheducation.R
import com.app.pheducation.entity.FriendEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltezo.utils.GlideImageUtil

class AvatarAdapter(data: MutableList<FriendEntity>?) : BaseQuickAdapter<FriendEntity, BaseViewHolder>(R.layout.item_avatar, data) {
    override fun convert(helper: BaseViewHolder, item: FriendEntity) {
        GlideImageUtil.loadCenterCropImage(mContext, item.avatar, helper.getView<ImageView>(R.id.iv_avatar))
    }
}
