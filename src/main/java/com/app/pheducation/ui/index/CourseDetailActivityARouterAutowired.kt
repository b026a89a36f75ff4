/*
 * Sets id from the "id" string extra and type from the "type" int extra of a CourseDetailActivity;
 * a missing extra leaves that field's current value.
 */
package com.app.pheducation.ui.index

import com.alibaba.android.arouter.facade.template.ISyringe

class `CourseDetailActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as CourseDetailActivity
        substitute.id = substitute.intent.getStringExtra("id") ?: substitute.id
        substitute.type = substitute.intent.getIntExtra("type", substitute.type)
    }
}
