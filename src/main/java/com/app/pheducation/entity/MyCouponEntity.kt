/*
 * Page of a user's coupons; each ListBean's coupon_type defaults to 1, the same default
 * CouponEntity uses.
 */
package com.app.pheducation.entity

class MyCouponEntity {
    var list: List<ListBean>? = null

    class ListBean {
        var title: String? = null
        var use_end_time: String? = null
        var coupon_type = 1
        var rate: String? = null
        var maxcoupon: String? = null
        var discount: String? = null
    }
}
