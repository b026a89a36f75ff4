package com.app.pheducation.entity

/**
 * An article category (id, name) or an article (id, art_title, ...); list holds either in a page.
 */
class DiscoverNewsEntity {
    var id = 0
    var name: String? = null
    var art_title: String? = null
    var main_img: String? = null
    var oname: String? = null
    var create_time: String? = null
    var list: List<DiscoverNewsEntity>? = null
    @get:JvmName("getbSelect") @set:JvmName("setbSelect")
    var bSelect = 0
}
