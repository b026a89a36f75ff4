/*
 * Loads each avatar string, one per item_avatar_setting row, center-cropped into iv_avatar.
 */
package com.app.pheducation.adapter

import android.widget.ImageView

import com.app.pheducation.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltezo.utils.GlideImageUtil

class AvatarSettingAdapter(data: MutableList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_avatar_setting, data) {
    override fun convert(helper: BaseViewHolder, item: String) {
        // An empty string skips the load, leaving whatever image a recycled holder last showed.
        if (item != "") {
            GlideImageUtil.loadCenterCropImage(mContext, item, helper.getView<ImageView>(R.id.iv_avatar))
        }
    }
}
