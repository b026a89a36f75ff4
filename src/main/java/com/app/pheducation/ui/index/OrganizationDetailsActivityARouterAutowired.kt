/*
 * Sets OrganId of an OrganizationDetailsActivity from its "id" string extra, leaving the current
 * value when the extra is absent.
 */
package com.app.pheducation.ui.index

import com.alibaba.android.arouter.facade.template.ISyringe

class `OrganizationDetailsActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as OrganizationDetailsActivity
        substitute.OrganId = substitute.intent.getStringExtra("id") ?: substitute.OrganId
    }
}
