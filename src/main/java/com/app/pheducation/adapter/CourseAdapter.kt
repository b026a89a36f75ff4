/*
 * Fills each item_coures row from a CourseEntity: cover, name, organization, coupon tag, current
 * price and market price; taps on tv_coupon go to the adapter's item-child click listener.
 */
package com.app.pheducation.adapter

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView

import com.app.pheducation.R
import com.app.pheducation.entity.CourseEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltezo.utils.GlideImageUtil

class CourseAdapter(data: MutableList<CourseEntity>?) : BaseQuickAdapter<CourseEntity, BaseViewHolder>(R.layout.item_coures, data) {
    override fun convert(helper: BaseViewHolder, item: CourseEntity) {
        GlideImageUtil.loadCenterCropImage(mContext, item.main_img_url, helper.getView<ImageView>(R.id.iv_image))
        helper.setText(R.id.name, item.name)
        // A missing org or o_name shows an empty string.
        helper.setText(R.id.tv_organ, item.org?.o_name?:"")
        // setVisible hides with INVISIBLE, so the coupon slot keeps its space; the tag shows
        // unless is_coupon equals "0".
        helper.setVisible(R.id.tv_coupon,!item.is_coupon.equals("0"))
        helper.setText(R.id.tv_price, "¥" + item.price)
        helper.addOnClickListener(R.id.tv_coupon)
        // money_old is drawn struck through; a market_price of 120 reads ¥120.
        helper.getView<TextView>(R.id.money_old).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        helper.setText(R.id.money_old, "¥" + item.market_price)
    }
}
