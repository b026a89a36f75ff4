package com.caltezo.data.entity

import java.io.Serializable

/** The logged-in user as the server's user info answers it; LoginManger stores it as JSON. */
class UserEntity : Serializable {
    var uid: String? = null
    var username: String? = null
    var nickname: String? = null
    /** Starts as "" (not null) for Uri.parse in LoginManger's user info provider. */
    var avatar: String? = ""
    var mobile: String? = null
    var email: String? = null
    var sex: String? = null
    var birthday: String? = null
    var sign: String? = null
    var token: String? = null
    var role: Int = 0
    var check_status: Int = 0
    /** Account balance as money text, e.g. "12.50". */
    var balance: String? = null
    var couponcount: String? = null
    /** Member level, 0 = not a member. */
    var vip: Int = 0
    /** 1 when the user may create group chats. */
    var is_group: Int? = null
}
