/*
 * Binds each organization row: the logo is loaded by Glide with center-crop, and the name, address
 * and distance are set as text. Clicks on the row and on the join-chat area are registered, so the
 * host tells them apart by view id through BaseQuickAdapter's child-click listener.
 */
package com.app.pheducation.adapter

import android.widget.ImageView
import com.app.pheducation.R
import com.app.pheducation.entity.IndexSubEntity
import com.caltezo.utils.GlideImageUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Organizations; the join-group button shows only for an organization with a group chat.
 */
class IndexSubAdapter(data: MutableList<IndexSubEntity>?) : BaseQuickAdapter<IndexSubEntity, BaseViewHolder>(R.layout.item_index_sub, data) {
    override fun convert(helper: BaseViewHolder, item: IndexSubEntity) {
        GlideImageUtil.loadCenterCropImage(mContext, item.logo, helper.getView<ImageView>(R.id.iv_image))
        helper.setText(R.id.tv_name, item.o_name)
        helper.setText(R.id.tv_address, item.address)
        helper.setText(R.id.tv_distance, item.distance)
        // setGone(id, true) shows the view. The join area appears only when talk_group_id is
        // non-empty and not "0"; null, "" or "0" hide it.
        helper.setGone(R.id.ll_add_chat, !item.talk_group_id.isNullOrEmpty() && item.talk_group_id != "0")
        helper.addOnClickListener(R.id.ll_content)
        helper.addOnClickListener(R.id.ll_add_chat)
    }
}
