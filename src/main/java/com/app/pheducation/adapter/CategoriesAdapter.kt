/*
 * BaseQuickAdapter inflates item_categories_dialog for each row and calls convert as rows bind, so
 * the list handed to the constructor, which may be null, decides what the dialog lists.
 */
package com.app.pheducation.adapter

import android.widget.ImageView

import com.app.pheducation.R
import com.app.pheducation.entity.CategoriesEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltezo.utils.GlideImageUtil

/**
 * Each category row shows its image center-cropped and its name.
 */
class CategoriesAdapter(data: MutableList<CategoriesEntity>?) : BaseQuickAdapter<CategoriesEntity, BaseViewHolder>(R.layout.item_categories_dialog, data) {
    override fun convert(helper: BaseViewHolder, item: CategoriesEntity) {
        GlideImageUtil.loadCenterCropImage(mContext, item.image, helper.getView<ImageView>(R.id.iv_image))
        helper.setText(R.id.name, item.name)
    }
}
