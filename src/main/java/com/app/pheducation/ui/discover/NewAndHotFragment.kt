/*
 * Shows a paged list of entries of one type, fetched for the device's current position. getData
 * starts an AMap location client that polls until it gets a fix without error, then stops polling
 * and asks the presenter for the current page with the stored type and coordinates. A city-chosen
 * EventBus event replaces the coordinates and calls refresh(). Results come back through doSuccess
 * into the base list. Item taps open a detail screen or, for logged-in users, fetch a group id
 * through the presenter before doTalkGroupId opens the group chat.
 */
package com.app.pheducation.ui.discover

import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.app.pheducation.R
import com.app.pheducation.adapter.IndexSubAdapter
import com.app.pheducation.contract.IndexListContract
import com.app.pheducation.entity.CityChooseEntity
import com.app.pheducation.entity.IndexSubEntity
import com.app.pheducation.presenter.NewAndHotPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltezo.base.BaseListFragment
import com.caltezo.data.LoginManger
import com.caltezo.utils.ToastUtil
import com.caltezo.utils.eventbus.EventBusEvent
import com.caltezo.utils.eventbus.EventBusUtils

import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation

import kotlinx.android.synthetic.main.fragment_index_sub.*

import org.greenrobot.eventbus.Subscribe

class NewAndHotFragment : BaseListFragment<IndexSubEntity, IndexListContract.Presenter, IndexListContract.MvpView>(), IndexListContract.MvpView {

    var mLocationOption: AMapLocationClientOption? = null
    lateinit var mlocationClient: AMapLocationClient
    /**
     * Read once in initView from the "type" argument that getBundle writes.
     */
    private var type: Int = 0
    /**
     * Stays "0.0" until a location fix or a city-chosen event supplies real values.
     */
    private var longitude: String? = "0.0"
    private var latitude: String? = "0.0"

    override fun getLayoutRes() = R.layout.fragment_index_sub

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        closeLoadingDialog()
    }

    override fun getMvpView(): IndexListContract.MvpView = this

    override fun doFail(throwable: String) {
        ToastUtil.show(throwable)
    }

    override fun createPresenter(): IndexListContract.Presenter = NewAndHotPresenter()

    override fun getAdapter(): BaseQuickAdapter<IndexSubEntity, *> = IndexSubAdapter(null)

    override fun itemClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

    override fun initView(v: View) {
        // arguments!! throws if the fragment was created without the bundle from getBundle.
        type = arguments!!["type"] as Int
        getInitView(swipe_layout, rv_list)
        EventBusUtils.register(this)
        assert(arguments != null)
    }

    override fun getData() {
        Location()
    }

    //初始化定位
    private fun Location() {
        //初始化client, in place of the one an earlier load started
        if (::mlocationClient.isInitialized) mlocationClient.onDestroy()
        // A new client is built on every getData call, and any earlier one is destroyed just
        // above, so only one client is polling.
        mlocationClient = AMapLocationClient(mContext)
        mLocationOption = AMapLocationClientOption()
        //设置定位监听
        mlocationClient.setLocationListener(object : AMapLocationListener {
            override fun onLocationChanged(location: AMapLocation) {
                // A failed fix (no permission, no position) is skipped; the next poll tries again.
                if (location.errorCode != 0) return
                longitude = location.longitude.toString()
                latitude = location.latitude.toString()
                // Stops the 2000 ms polling after the first good fix, so each load sends exactly
                // one list request.
                mlocationClient.stopLocation()
                // pager comes from BaseListFragment, so the same path serves the first page and
                // later pages.
                mvpPresenter?.getList(context!!, pager, type, longitude!!, latitude!!)
            }
        })
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置定位间隔,单位毫秒
        mLocationOption!!.interval = 2000
        mlocationClient.setLocationOption(mLocationOption)

        mlocationClient.startLocation()

    }

    override fun itemChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The entry is taken from the adapter's own data at the tapped position.
        val organEntity = baseQuickAdapter!!.data[position] as IndexSubEntity
        when (view?.id) {
            R.id.ll_content->
                    ARouter.getInstance()
                            .build("/app/OrganizationDetailsActivity")
                            .withString("id",organEntity.organ_id)
                            .navigation()

            // The request is only sent when checkOnLogin passes. The presenter answers through
            // doTalkGroupId with the name and id.
            R.id.ll_add_chat->if (LoginManger.checkOnLogin(context)) mvpPresenter?.getTalkGroupId(context!!,organEntity.talk_group_id.toString())
        }
    }

    override fun doTalkGroupId(name: String,talk_group_id: String) {
        RongIM.getInstance().startConversation(context!!, Conversation.ConversationType.GROUP, talk_group_id, name)
    }

    override fun doSuccess(list: List<IndexSubEntity>?) {
        doSucNew(list)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
        // The guard is needed because the client only exists once getData has run.
        if (::mlocationClient.isInitialized) mlocationClient.onDestroy()
    }

    @Subscribe
    fun onEventThread(eventBusEvent: EventBusEvent<*>) {
        // 108: city chosen
        if (eventBusEvent.code == 108) {
            // The cast assumes every event with code 108 carries a CityChooseEntity.
            val event = eventBusEvent.data as CityChooseEntity
            longitude = event.lng
            latitude = event.lat
            refresh()
        }
    }

    override fun doConversationList(mRedDot: Int) {
    }

    companion object {
        /**
         * Builds the arguments that initView reads back with the same "type" key.
         */
        fun getBundle(type: Int): Bundle {
            val bundle = Bundle()
            bundle.putInt("type", type)
            return bundle
        }
    }
}
