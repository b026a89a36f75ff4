package com.app.pheducation.adapter

import com.app.pheducation.R
import com.app.pheducation.entity.CouponEntity
import com.caltezo.utils.Util
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Coupons: a rate coupon (type 2) shows "8.0折" for rate "0.8", others their money; the chosen one
 * is checked.
 */
class CouponAdapter(data: MutableList<CouponEntity>?) : BaseQuickAdapter<CouponEntity, BaseViewHolder>(R.layout.item_coupon, data) {
    override fun convert(helper: BaseViewHolder, item: CouponEntity) {
        helper.setText(R.id.tv_money, if (item.coupon_type == 2) "${Util.doubleMultiply(item.rate?.toDoubleOrNull() ?: 0.0, 10.0)}折" else Util.formatMoneyWithUnit(item.discount))
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_time, "${item.use_end_time}到期")
        helper.setVisible(R.id.iv_select, item.isSelected())
    }
}
