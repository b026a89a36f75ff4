/*
 * Coupon row: CouponAdapter shows the rate when coupon_type is 2 and the discount otherwise.
 * selected is local list state, changed only through setSelected.
 */
package com.app.pheducation.entity

class CouponEntity {
    var coupon_id: String? = null
    var user_coupon_id: String? = null
    var title: String? = null
    var coupon_type = 1
    var discount: String? = null
    var rate: String? = null
    var use_end_time: String? = null
    private var selected = false

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    fun isSelected() = selected
}
