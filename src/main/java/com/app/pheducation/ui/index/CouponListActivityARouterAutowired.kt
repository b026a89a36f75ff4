/*
 * Copies the "id" and "id1" string extras into couponId and couresId of a CouponListActivity,
 * keeping each field's current value when its extra is absent.
 */
package com.app.pheducation.ui.index

import com.alibaba.android.arouter.facade.template.ISyringe

class `CouponListActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as CouponListActivity
        substitute.couponId = substitute.intent.getStringExtra("id") ?: substitute.couponId
        substitute.couresId = substitute.intent.getStringExtra("id1") ?: substitute.couresId
    }
}
