/*
 * Fills GroupSettingsActivity.mGroupId from the "id" intent extra at injection, and keeps the
 * field's existing value when the extra is absent.
 */
package com.app.pheducation.ui.msg

import com.alibaba.android.arouter.facade.template.ISyringe

class `GroupSettingsActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as GroupSettingsActivity
        substitute.mGroupId = substitute.intent.getStringExtra("id") ?: substitute.mGroupId
    }
}
