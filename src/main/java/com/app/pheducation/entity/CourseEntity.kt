/*
 * Holds one course record whose fields are all nullable strings, plus a nested Childent for the
 * owning organization. Both classes implement Serializable, so a course and its org serialize
 * together.
 */
package com.app.pheducation.entity

import java.io.Serializable

class CourseEntity : Serializable {
    var id: String? = null
    var category_id: String? = null
    var uid: String? = null
    var oid: String? = null
    var name: String? = null
    var o_name: String? = null
    var change_class: String? = null
    var summary: String? = null
    /**
     * price and market_price are strings, so any arithmetic on them needs parsing first.
     */
    var price: String? = null
    var market_price: String? = null
    var stock: String? = null
    var is_coupon: String? = null
    var coupon_explain: String? = null
    var img_id: String? = null
    var status: String? = null
    var org: Childent? = null
    var main_img_url: String? = null
    var phone: String? = null

    class Childent : Serializable {
        var uid: String? = null
        var o_name: String? = null
        var create_time: String? = null
    }
}
