/*
 * Shows one organization's details: the routed "id" is sent to the presenter, whose doSuccess
 * callback fills the text, badges and logo and builds a two-tab pager, while doFail only shows a
 * toast. doSuccess also stores the entity and group id that the share and join-group buttons read
 * later, so taps before the data arrives use the starting defaults. Tapping the phone asks for
 * confirmation, then opens the dialer; tapping the address offers installed map apps for
 * navigation. Joining a group asks the presenter for the group id, and its doTalkGroupId callback
 * opens a group chat.
 */
package com.app.pheducation.ui.index

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.BottomSheetDialog
import android.support.v4.app.Fragment
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.pheducation.R
import com.app.pheducation.contract.OrganizationDetailContract
import com.app.pheducation.dialog.ShareDialog
import com.app.pheducation.entity.IndexSubEntity
import com.app.pheducation.presenter.OrganizationDetailPresenter
import com.app.pheducation.utils.MapUtil
import com.caltezo.base.MvpActivity
import com.caltezo.data.LoginManger
import com.caltezo.utils.CommonViewPagerAdapter
import com.caltezo.utils.GlideImageUtil
import com.caltezo.utils.SPUtils
import com.caltezo.utils.ToastUtil
import com.caltezo.widget.MyAlertDialog
import com.caltezo.widget.TitleBarLayout

import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation

import kotlinx.android.synthetic.main.activity_organization_details.*

import kotlin.jvm.JvmField

@Route(path = "/app/OrganizationDetailsActivity")
class OrganizationDetailsActivity : MvpActivity<OrganizationDetailContract.Presenter, OrganizationDetailContract.MvpView>(), OrganizationDetailContract.MvpView {

    /**
     * Filled from the route's "id" argument. It is passed on with toString(), so a null id becomes
     * the text "null".
     */
    @JvmField
    @Autowired(name = "id")
    var OrganId: String? = null
    private var organizationLisFragment: OrganizationListFragment? = null
    private var organizationAboutFragment: OrganizationAboutFragment? = null
    /**
     * Stays empty until doSuccess sees a non-null talk_group_id, so a join tap before that sends
     * an empty id.
     */
    var GroupId: String = ""
    /**
     * Starts as a default entity, so sharing before the data loads uses its default name, logo and
     * URL.
     */
    private var organizationData = IndexSubEntity()
    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        closeLoadingDialog()
    }

    override fun getMvpView(): OrganizationDetailContract.MvpView? {
        return this
    }

    override fun doFail(throwable: Throwable) {
        ToastUtil.show(throwable.message)
    }

    override fun createPresenter(): OrganizationDetailContract.Presenter {
        return OrganizationDetailPresenter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleTxt("机构详情")
        baseTitleBar.setActionType(TitleBarLayout.ActionType.LEFT_IMG_RIGHT_IMG)
        baseTitleBar.setRightDrawable(R.mipmap.fenxiang)
        baseTitleBar.setOnRightClickListener(View.OnClickListener {
            val dialog = ShareDialog(mContext, organizationData.o_name, "", organizationData.logo, organizationData.share_url)
            dialog.show()
        })
        // The result comes back through doSuccess, or through doFail on error.
        mvpPresenter?.getData(mContext, OrganId.toString()) //拿数据
        OnClick()
    }


    private fun OnClick() {
        tv_join_group.setOnClickListener {
            // The group id is requested only when checkOnLogin returns true.
            if (LoginManger.checkOnLogin(this)) {
                mvpPresenter?.getTalkGroupId(this, GroupId) //请求群id
            }
        }
    }


    /**
     * Opens a group conversation keyed by the returned id, with name as its title.
     */
    override fun doTalkGroupId(name: String, talk_group_id: String) {
        RongIM.getInstance().startConversation(this, Conversation.ConversationType.GROUP, talk_group_id, name)
    }

    override fun doSuccess(entity: IndexSubEntity?) {
        entity?.let { organizationData = it }
        if (entity?.talk_group_id != null) {
            GroupId = entity.talk_group_id!!
        }
        // Every read is null-safe, so a null entity leaves blank text instead of crashing here.
        tv_name.text = entity?.o_name
        tv_phone.text = entity?.phone
        tv_phone.setOnClickListener {
            MyAlertDialog(this@OrganizationDetailsActivity)
                    .builder().setMsg("是否拨打${entity?.phone}")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定") { v ->
                        val intent = Intent(Intent.ACTION_DIAL)
                        val data = Uri.parse("tel:" + entity?.phone)
                        intent.data = data
                        this@OrganizationDetailsActivity.startActivity(intent)
                    }.show()
        }
        address.text = entity?.address
        if (entity?.bond != null) {
            // The bond badge shows only for a positive bond; a null bond leaves the layout's own
            // visibility.
            iv_bzj.visibility = if (entity.bond > 0) View.VISIBLE else View.GONE
        }
        img_vip.visibility = if (entity?.ovip == 0) View.GONE else View.VISIBLE
        // Hidden only for the exact text "0"; a null id still shows the join button.
        tv_join_group.visibility = if (entity?.talk_group_id == "0") View.GONE else View.VISIBLE
        // Both VIP views go by ovip: 0 hides them, and a null ovip shows the text "null".
        tv_vip.visibility = if (entity?.ovip.toString() == "0") View.GONE else View.VISIBLE
        tv_vip.text = entity?.ovip.toString()
        GlideImageUtil.loadFitCenterImage(mContext, entity?.logo, img)
        // A null about becomes an empty string, so the about tab is still built.
        if (entity?.about != null) {
            initViewPager(entity.about!!)
        } else {
            initViewPager("")
        }
        address.setOnClickListener {
            // A result of 0 only shows a toast; any other value opens the map chooser.
            if (MapUtil.Installed(this@OrganizationDetailsActivity) == 0) {
                showToast("未检测到第三方地图APP")
            } else {
                ShowBottomSheetDialog(entity)
            }
        }
    }

    private fun ShowBottomSheetDialog(entity: IndexSubEntity?) {
        val context: Context = this
        val slat: Double = SPUtils.getInstance().getString(context, "latitude").toDouble()
        val slon: Double = SPUtils.getInstance().getString(context, "longitude").toDouble()
        val bottomSheetDialog = BottomSheetDialog(context)
        val view = View.inflate(context, R.layout.dialog_map_check, null)
        // 判断是否安装高德地图
        if (MapUtil.isInstalled(mContext, "com.autonavi.minimap")) {
            // Rows are only made visible here, never hidden, so an uninstalled app's row keeps the
            // visibility it has in dialog_map_check.
            view.findViewById<TextView>(R.id.tv_1).visibility = View.VISIBLE
        }
        // 判断是否安装腾讯地图
        if (MapUtil.isInstalled(mContext, "com.tencent.map")) {
            view.findViewById<TextView>(R.id.tv_2).visibility = View.VISIBLE
        }
        // 判断是否安装百度地图
        if (MapUtil.isInstalled(mContext, "com.baidu.BaiduMap")) {
            view.findViewById<TextView>(R.id.tv_3).visibility = View.VISIBLE
        }
        view.findViewById<View>(R.id.tv_1).setOnClickListener(View.OnClickListener {
            // The destination comes from the entity's own coordinate strings, and the start name
            // is empty; each map row closes the sheet after launching.
            MapUtil.openGaoDeNavi(context, slat, slon, "",
                    entity?.latitude!!.toDouble(), entity.longitude!!.toDouble(), entity.address)
            bottomSheetDialog.dismiss()
        })
        view.findViewById<View>(R.id.tv_2).setOnClickListener(View.OnClickListener {
            MapUtil.openTencentMap(context, slat, slon, "",
                    entity?.latitude!!.toDouble(), entity.longitude!!.toDouble(), entity.address)
            bottomSheetDialog.dismiss()
        })
        view.findViewById<View>(R.id.tv_3).setOnClickListener(View.OnClickListener {
            MapUtil.openBaiDuNavi(context, slat, slon, "",
                    entity?.latitude!!.toDouble(), entity.longitude!!.toDouble(), entity.address)
            bottomSheetDialog.dismiss()
        })
        // The fourth row only dismisses the sheet.
        view.findViewById<View>(R.id.tv_4).setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()
    }

    /**
     * Creates new fragments on every call, so a repeated doSuccess replaces the adapter. Titles,
     * fragments and bundles pair up by index: the course list gets the organization id, and the
     * about tab gets the about text.
     */
    private fun initViewPager(about: String) {
        val title = arrayOf("课程列表", "关于我们")
        val fragments = ArrayList<Fragment>()
        organizationLisFragment = OrganizationListFragment()
        organizationAboutFragment = OrganizationAboutFragment()
        fragments.add(organizationLisFragment!!)
        fragments.add(organizationAboutFragment!!)
        viewPager.adapter = CommonViewPagerAdapter(supportFragmentManager, fragments, title, arrayOf(OrganizationListFragment.getBundle(OrganId.toString()), OrganizationAboutFragment.getBundle(about)))
        // Bound after the adapter is set, so the strip can read the two titles.
        pagerSlidingTabStrip.setViewPager(viewPager)
    }

    override fun provideContentViewId(): Int {
        return R.layout.activity_organization_details
    }
}
