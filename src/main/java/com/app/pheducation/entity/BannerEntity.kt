/*
 * Banner row: an image string and an oid, both nullable.
 */
package com.app.pheducation.entity

class BannerEntity {
    var banner: String? = null
    var oid: String? = null
}
