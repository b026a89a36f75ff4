/*
 * Lets the user pick a coupon for a course, or decline one. The screen is reached through ARouter
 * with the course id in "id1" and the currently chosen coupon in "id". The presenter's list
 * arrives in doSuccess, which marks the entry matching the current choice as selected. Tapping a
 * coupon posts a CouponEvent with its id, and the unused button posts one with an empty id, and
 * either way the screen then closes.
 */
package com.app.pheducation.ui.index

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.pheducation.R
import com.app.pheducation.adapter.CouponAdapter
import com.app.pheducation.contract.CouponListContract
import com.app.pheducation.entity.CouponEntity
import com.app.pheducation.entity.event.CouponEvent
import com.app.pheducation.presenter.CouponListPresenter
import com.caltezo.base.MvpActivity
import com.caltezo.ui.CustomLadMoreView
import com.caltezo.utils.ToastUtil
import com.caltezo.widget.EmptyView

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.activity_coupon.*

import org.greenrobot.eventbus.EventBus

@Route(path = "/app/CouponListActivity")
class CouponListActivity : MvpActivity<CouponListContract.Presenter, CouponListContract.MvpView>(), CouponListContract.MvpView {

    /**
     * The coupon already chosen by the caller, matched against user_coupon_id to preselect an
     * entry.
     */
    @Autowired(name = "id")
    @JvmField
    var couponId: String? = ""

    /**
     * The course id, sent to the presenter as text by toString().
     */
    @Autowired(name = "id1")
    @JvmField
    var couresId: String? = ""

    override fun provideContentViewId(): Int = R.layout.activity_coupon

    private val mAdapter = CouponAdapter(null)

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        closeLoadingDialog()
    }

    override fun getMvpView(): CouponListContract.MvpView? = this

    override fun doFail(throwable: Throwable) {
        ToastUtil.show(throwable.message)
    }

    override fun createPresenter(): CouponListContract.Presenter = CouponListPresenter()

    override fun initView(savedInstanceState: Bundle?) {
        setTitleTxt("优惠劵")
        mvpPresenter?.getList(mContext,couresId.toString())
        rv_list.layoutManager = LinearLayoutManager(baseContext)
        rv_list.adapter = mAdapter
        mAdapter.emptyView = EmptyView(this)
        mAdapter.setLoadMoreView(CustomLadMoreView())
        mAdapter.setOnItemClickListener { adapter, view, i ->
            val couponEntity = adapter!!.data[i] as CouponEntity
            val user_coupon_id = couponEntity.user_coupon_id
            // Entries without a user_coupon_id are ignored, and the screen stays open.
            if (user_coupon_id == null || user_coupon_id.isEmpty()) return@setOnItemClickListener
            EventBus.getDefault().post(CouponEvent(user_coupon_id))
            finish()
        }
        unused.setOnClickListener {
            EventBus.getDefault().post(CouponEvent(""))
            finish()
        }
    }

    override fun doSuccess(list: MutableList<CouponEntity>?) {
        // There is no way to decline a coupon when none are offered, so the button is hidden.
        unused.visibility = if(null == list || list.isEmpty()) View.GONE else View.VISIBLE
        // On an empty or null result the adapter keeps its earlier data.
        if (list.isNullOrEmpty()) return
        for (i in list.indices) {
            // For example, with couponId "5", only entries whose user_coupon_id is "5" end up
            // selected, and every other entry is cleared.
            list[i].setSelected(list[i].user_coupon_id == couponId)
        }
        mAdapter.setNewData(list)
    }
}
