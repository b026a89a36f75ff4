/*
 * Reason entry with an id; list can nest further entries.
 */
package com.app.pheducation.entity

class CommonTypeEntity {
    var id = 0
    var reason: String? = null
    var list: List<CommonTypeEntity>? = null
}
