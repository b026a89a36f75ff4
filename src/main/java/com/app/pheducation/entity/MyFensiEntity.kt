/*
 * Nickname, avatar and initials, all nullable strings.
 */
package com.app.pheducation.entity

class MyFensiEntity {
    var nickname: String? = null
    var avatar: String? = null
    var initials: String? = null
}
