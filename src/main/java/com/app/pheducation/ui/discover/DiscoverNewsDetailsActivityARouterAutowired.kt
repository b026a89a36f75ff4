package com.app.pheducation.ui.discover

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DiscoverNewsDetailsActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as DiscoverNewsDetailsActivity
    // Copies the "id" string extra into id, or keeps the current value (empty by default) when
    // the extra is absent.
    substitute.id = substitute.intent.getStringExtra("id") ?: substitute.id
  }
}
