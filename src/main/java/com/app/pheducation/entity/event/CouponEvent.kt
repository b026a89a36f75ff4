package com.app.pheducation.entity.event

/** The coupon picked for the order; "" when none is to be used. */
class CouponEvent(val user_coupon_id: String)
