package com.app.pheducation.presenter

import android.content.Context
import com.app.pheducation.base.App

/**
 * Nearby, new and hot organizations (type as the screen gives it) from organ/hot.
 */
class NewAndHotPresenter : IndexSubListPresenter() {
    override fun getList(context: Context, page: Int, type: Int, longitude: String, latitude: String) {
        load(App.ourInstance.service.organhot(page, 20, type, longitude, latitude))
    }

    override fun getConversationList(context: Context?) {}
}
