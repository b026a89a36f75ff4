/*
 * Organization fields, mostly nullable strings. IndexSubAdapter treats a talk_group_id that is
 * null, empty or "0" as no group chat. bond is a plain Int, and ovip is nullable with a default of
 * 0.
 */
package com.app.pheducation.entity

class IndexSubEntity {
    var organ_id: String? = null
    var o_name: String? = null
    var c_name: String? = null
    var logo: String? = null
    var phone: String? = null
    var address: String? = null
    var distance: String? = null
    var latitude: String? = null
    var longitude: String? = null
    var about: String? = null
    var share_url: String? = null
    var talk_group_id: String? = null
    var bond = 0
    var ovip: Int? = 0
}
