/*
 * Shows a paged list of index entries under a header holding a banner, an unread-message dot, two
 * list tabs and shortcut links. Setup waits for the first successful location fix, which stores
 * the coordinates and city, then builds the list through getInitView. getData sends the page, the
 * tab type and the coordinates to the presenter, which answers through doSuccess, doFail,
 * doTalkGroupId and doConversationList. The coordinates and tab type are shared state: the
 * location callback, city events and tab taps each change them, and the last two then call
 * refresh() to reload with the new values.
 */
package com.app.pheducation.ui.main

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.app.pheducation.R
import com.app.pheducation.adapter.IndexSubAdapter
import com.app.pheducation.base.HttpUrl
import com.app.pheducation.contract.IndexListContract
import com.app.pheducation.entity.BannerEntity
import com.app.pheducation.entity.CityChooseEntity
import com.app.pheducation.entity.IndexSubEntity
import com.app.pheducation.entity.MessageEntity
import com.app.pheducation.entity.TotalEntity
import com.app.pheducation.http.HttpRequestUtil
import com.app.pheducation.presenter.IndexSubListPresenter
import com.app.pheducation.ui.index.CityChooseActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltezo.base.BaseListFragment
import com.caltezo.data.LoginManger
import com.caltezo.http.bean.ResponseBean
import com.caltezo.http.callbck.JsonCallback
import com.caltezo.utils.GlideImageUtil
import com.caltezo.utils.SPUtils
import com.caltezo.utils.ToastUtil
import com.caltezo.utils.eventbus.EventBusEvent
import com.caltezo.utils.eventbus.EventBusUtils
import com.lzy.okgo.model.HttpParams
import com.stx.xhb.xbanner.XBanner

import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

import java.util.Objects

import org.greenrobot.eventbus.Subscribe

/**
 * Acts as the presenter's view and as a message listener whose onReceived asks the presenter for a
 * new conversation count.
 */
class IndexSubFragment : BaseListFragment<IndexSubEntity, IndexListContract.Presenter, IndexListContract.MvpView>(), IndexListContract.MvpView, RongIMClient.OnReceiveMessageListener {
    private val mAdapter = IndexSubAdapter(null)
    /**
     * Tab index: 0 for the first tab and 1 for the second; getData sends it as type + 1, so the
     * server receives 1 or 2.
     */
    private var type = 0
    /**
     * Holds "0.0" until a location fix or a chosen city replaces it; getData dereferences it with
     * !!, so it must stay non-null.
     */
    private var longitude: String? = "0.0"
    private var latitude: String? = "0.0"
    var mLocationOption: AMapLocationClientOption? = null
    /**
     * Assigned in Location(), which initView calls; onDestroyView uses it without a check, so
     * initView must have run first.
     */
    lateinit var mlocationClient: AMapLocationClient

    override fun getLayoutRes(): Int {
        return R.layout.fragment_index_sub
    }

    override fun initView(v: View) {
        // Registered with the view but unregistered only in onDestroy, so events keep arriving
        // between onDestroyView and onDestroy.
        EventBusUtils.register(this)
        Location()
    }

    override fun getMvpView(): IndexListContract.MvpView {
        return this
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        closeLoadingDialog()
    }

    override fun doFail(throwable: String) {
        ToastUtil.show(throwable)
    }

    override fun getAdapter(): BaseQuickAdapter<IndexSubEntity, *> {
        return mAdapter
    }

    override fun getData() {
        // For example, on the second tab with a fix of "116.4" and "39.9", this requests the
        // current page with type 2 and those strings; context!! throws if the fragment is
        // detached.
        mvpPresenter?.getList(context!!, pager, type + 1, longitude!!, latitude!!)
    }

    override fun doConversationList(mRedDot: Int) {
        if (LoginManger.checkOnLine()) {
            // The count is stored under "showreddot" only while online, and event 109 follows so
            // subscribers can read the new value.
            SPUtils.getInstance().setInt(context, "showreddot", mRedDot)
            EventBusUtils.sendEvent(EventBusEvent<Any>(109))
        }
    }

    override fun createPresenter(): IndexListContract.Presenter {
        return IndexSubListPresenter()
    }

    override fun itemClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

    private fun Location() {
        // A fresh client is made on each call; onDestroyView releases it.
        mlocationClient = AMapLocationClient(mContext)
        mLocationOption = AMapLocationClientOption()
        //设置定位监听

        mlocationClient.setLocationListener { aMapLocation ->
            // A failed fix (no permission, no position) is skipped; the next poll tries again.
            if (aMapLocation.errorCode != 0) return@setLocationListener
            longitude = aMapLocation.longitude.toString()
            latitude = aMapLocation.latitude.toString()
            // Stopping after the first good fix means the 2000 ms polling only continues while
            // fixes keep failing.
            mlocationClient.stopLocation()
            // The stored city is what the header's location label shows when tabView is next
            // built.
            SPUtils.getInstance().setString(context, "city", aMapLocation.city)
            SPUtils.getInstance().setString(context, "longitude", longitude)
            SPUtils.getInstance().setString(context, "latitude", latitude)
            // List setup waits for the first fix so the first request carries real coordinates
            // instead of the "0.0" defaults; a view already gone has no list to set up.
            val root = view ?: return@setLocationListener
            getInitView(root.findViewById<SwipeRefreshLayout>(R.id.swipe_layout), root.findViewById<RecyclerView>(R.id.rv_list))

        }
        //设置为高精度定位模式
        mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置定位参数
        mLocationOption!!.interval = 2000
        mlocationClient.setLocationOption(mLocationOption)
        // 开始定位，首次回调后在监听中停止
        mlocationClient.startLocation()
    }

    override fun itemChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The tapped row's entity is taken from the adapter data by position and cast to
        // IndexSubEntity.
        val entity = baseQuickAdapter!!.data[position] as IndexSubEntity
        when (view?.id) {
            // Joining a chat requires a logged-in user; the presenter answers with doTalkGroupId.
            R.id.ll_add_chat -> if (LoginManger.checkOnLogin(context)) {
                mvpPresenter?.getTalkGroupId(context!!, entity.talk_group_id.toString())
            }
            R.id.ll_content -> ARouter.getInstance().build("/app/OrganizationDetailsActivity").withString("id", entity.organ_id).navigation()
        }
    }

    override fun doSuccess(list: List<IndexSubEntity>?) {
        // The header is built once, so a reload keeps the chosen tab shown.
        if (mAdapter.headerLayoutCount == 0) mAdapter.setHeaderView(tabView)
        doSucNew(list)
    }

    override fun doTalkGroupId(name: String, talk_group_id: String) {
        // Opens a group conversation using the id and name that the presenter returned.
        RongIM.getInstance().startConversation(context!!, Conversation.ConversationType.GROUP, talk_group_id, name)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The location client is destroyed with the view, which ends any polling that has not yet
        // produced a fix.
        mlocationClient.onDestroy()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    @Subscribe
    fun onEventThread(eventBusEvent: EventBusEvent<*>) {
        // Code 108 carries a CityChooseEntity whose lng and lat replace the current coordinates
        // before the list reloads; code 110 reloads with unchanged values; all other codes,
        // including the 109 this fragment sends, are ignored.
        when (eventBusEvent.code) {
            108 -> {
                val entity = eventBusEvent.data as CityChooseEntity
                longitude = entity.lng
                latitude = entity.lat
                refresh()
            }
            110 -> refresh()
            else -> {
            }

        }
    }

    /**
     * Each access inflates a new header and starts new requests, so doSuccess reads it only while
     * the adapter has no header.
     */
    val tabView: View
        get() {
            val view = LayoutInflater.from(mContext).inflate(R.layout.fragment_index, null)

            val httpParams = HttpParams()
            httpParams.put("code", "ad-index")

            // Fetches the banner list for code "ad-index"; the unread-message request runs only
            // after this one succeeds. Both requests are tagged with the context's hash code.
            HttpRequestUtil.get(HttpUrl.HOST_URL + "advert", mContext.hashCode(), httpParams, object : JsonCallback<ResponseBean<List<BannerEntity>>>() {
                override fun onDataSuccess(responseBean: ResponseBean<List<BannerEntity>>) {
                    val params = HttpParams()
                    params.put("page", "1")
                    // Asks for a single page of up to 1000 messages, but only newfcount is used:
                    // above zero shows the red dot, otherwise the dot is hidden.
                    params.put("page_size", "1000")
                    HttpRequestUtil.get(HttpUrl.HOST_URL + "message/index", mContext.hashCode(), params, object : JsonCallback<ResponseBean<TotalEntity<List<MessageEntity>>>>() {
                        override fun onDataSuccess(responseBean: ResponseBean<TotalEntity<List<MessageEntity>>>) {
                            view.findViewById<ImageView>(R.id.img_red).visibility = if (responseBean.data.newfcount!! > 0) View.VISIBLE else View.GONE
                        }
                    })
                    // Each banner page is an ImageView stretched with FIT_XY, into which the
                    // entry's banner image is then loaded.
                    view.findViewById<XBanner>(R.id.xbanner).loadImage { banner, model, view, position ->
                        val imageView = view as ImageView
                        imageView.scaleType = ImageView.ScaleType.FIT_XY
                        GlideImageUtil.loadFitCenterImage(mContext, (model as BannerEntity).banner, imageView)
                    }
                    view.findViewById<XBanner>(R.id.xbanner).setBannerData(Objects.requireNonNull(responseBean.data))
                    // Tapping a banner opens the organization details screen for that banner's
                    // oid.
                    view.findViewById<XBanner>(R.id.xbanner).setOnItemClickListener { xBanner, model, view, position ->
                        ARouter.getInstance().build("/app/OrganizationDetailsActivity").withString("id", (model as BannerEntity).oid).navigation()
                    }

                }
            })


            // Each tab is a pair of views, plain text and a framed version. Tapping one tab's text
            // shows its framed view and hides the other tab's framed view, then reloads the list
            // with the new type.
            view.findViewById<TextView>(R.id.tv_tuijian1).setOnClickListener {
                view.findViewById<FrameLayout>(R.id.tv_tuijian).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_tuijian1).visibility = View.GONE
                view.findViewById<FrameLayout>(R.id.tv_fujin).visibility = View.GONE
                view.findViewById<TextView>(R.id.tv_fujin1).visibility = View.VISIBLE
                type = 0
                refresh()
            }
            view.findViewById<TextView>(R.id.tv_fujin1).setOnClickListener {
                view.findViewById<FrameLayout>(R.id.tv_tuijian).visibility = View.GONE
                view.findViewById<TextView>(R.id.tv_tuijian1).visibility = View.VISIBLE
                view.findViewById<FrameLayout>(R.id.tv_fujin).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_fujin1).visibility = View.GONE
                type = 1
                refresh()
            }

            view.findViewById<TextView>(R.id.et_sousuo).setOnClickListener { ARouter.getInstance().build("/app/SearchActivity").navigation() }
            view.findViewById<ImageView>(R.id.iv_xiaoxi).setOnClickListener { ARouter.getInstance().build("/app/MessageCenterActivity").navigation() }
            // Each shortcut opens the course list with its own fixed id string; the eighth
            // shortcut opens the categories screen instead.
            view.findViewById<TextView>(R.id.tv_name1).setOnClickListener { ARouter.getInstance().build("/app/CourseListActivity").withString("id", "1").navigation() }
            view.findViewById<TextView>(R.id.tv_name2).setOnClickListener { ARouter.getInstance().build("/app/CourseListActivity").withString("id", "4").navigation() }
            view.findViewById<TextView>(R.id.tv_name3).setOnClickListener { ARouter.getInstance().build("/app/CourseListActivity").withString("id", "3").navigation() }
            view.findViewById<TextView>(R.id.tv_name4).setOnClickListener { ARouter.getInstance().build("/app/CourseListActivity").withString("id", "7").navigation() }
            view.findViewById<TextView>(R.id.tv_name5).setOnClickListener { ARouter.getInstance().build("/app/CourseListActivity").withString("id", "5").navigation() }
            view.findViewById<TextView>(R.id.tv_name6).setOnClickListener { ARouter.getInstance().build("/app/CourseListActivity").withString("id", "6").navigation() }
            view.findViewById<TextView>(R.id.tv_name7).setOnClickListener { ARouter.getInstance().build("/app/CourseListActivity").withString("id", "2").navigation() }
            view.findViewById<TextView>(R.id.tv_name8).setOnClickListener { ARouter.getInstance().build("/app/CategoriesActivity").navigation() }
            // Reads the city that the location listener saved; the label stays unchanged until a
            // new header is built.
            view.findViewById<TextView>(R.id.tv_location).setText(SPUtils.getInstance().getString(mContext, "city"))
            view.findViewById<LinearLayout>(R.id.ll_location).setOnClickListener { startNewActivity(CityChooseActivity::class.java) }
            return view
        }

    override fun onReceived(message: Message?, left: Int): Boolean {
        // Every incoming message triggers a fresh conversation-count request, whose result arrives
        // in doConversationList.
        mvpPresenter?.getConversationList(context)
        return false
    }
}
