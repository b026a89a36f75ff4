package com.app.pheducation.adapter

import android.widget.ImageView

import com.app.pheducation.R
import com.app.pheducation.entity.CategoriesEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltezo.utils.GlideImageUtil

/**
 * Each category row shows its image center-cropped and its name, whose view id comes from the
 * common library's resources.
 */
class CategoriesAdapter(data: MutableList<CategoriesEntity>?) : BaseQuickAdapter<CategoriesEntity, BaseViewHolder>(R.layout.item_categories_dialog, data) {
    override fun convert(helper: BaseViewHolder, item: CategoriesEntity) {
        GlideImageUtil.loadCenterCropImage(mContext, item.image, helper.getView<ImageView>(2131296537))
        helper.setText(com.caltezo.R.id.name, item.name)
    }
}
