/*
 * Fills CommentDetailsActivity's id from the intent that opened it when ARouter injects the
 * activity.
 */
package com.app.pheducation.ui.discover

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `CommentDetailsActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast requires the target to be a CommentDetailsActivity, or it throws
        // ClassCastException.
        val substitute = target as CommentDetailsActivity
        // Copies the "id" intent extra into id.
        substitute.id = substitute.intent.getStringExtra("id")
    }
}
