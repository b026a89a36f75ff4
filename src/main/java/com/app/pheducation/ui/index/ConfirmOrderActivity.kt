/*
 * Shows the course passed in the intent, lets the user pick a coupon on another screen, and places
 * an order for it. courseId is set once in initView. couponId starts empty and changes only when a
 * CouponEvent arrives on the main thread, which works because getNeedEventBus returns true. Both
 * ids go to the coupon list, so it receives the coupon already chosen, and both go into the order
 * request.
 */
package com.app.pheducation.ui.index

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.app.pheducation.R
import com.app.pheducation.base.HttpUrl
import com.app.pheducation.entity.CourseEntity
import com.app.pheducation.entity.event.CouponEvent
import com.app.pheducation.http.HttpRequestUtil
import com.caltezo.base.BaseActivity
import com.caltezo.http.bean.ResponseBean
import com.caltezo.http.callbck.JsonCallback
import com.caltezo.utils.GlideImageUtil
import com.lzy.okgo.model.HttpParams

import kotlinx.android.synthetic.main.activity_confirm_order.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The course handed as "date" (id "id"), a coupon from CouponListActivity, and placing the order.
 */
@Route(path = "/app/ConfirmOrderActivity")
class ConfirmOrderActivity : BaseActivity() {
    private var courseId = ""
    private var couponId = ""

    override fun provideContentViewId() = R.layout.activity_confirm_order

    override fun getNeedEventBus() = true

    override fun initView(savedInstanceState: Bundle?) {
        setTitleTxt("确认订单")
        // A null course leaves the header views blank. courseId below takes the "id" extra first
        // and falls back to the course's id, and stays "" if both are missing.
        val course = intent.getSerializableExtra("date") as CourseEntity?
        courseId = intent.getStringExtra("id") ?: course?.id.orEmpty()
        GlideImageUtil.loadCenterCropImage(this, course?.main_img_url, iv_image)
        tv_title.text = course?.name
        tv_organ.text = course?.o_name
        // Shows a price of "99" as "¥99". A null price sets null text, with no currency sign.
        tv_price.text = course?.price?.let { "¥$it" }
        tv_coupon.setOnClickListener {
            // The current coupon goes under "id" and the course under "id1", the keys that
            // CouponListActivity's injector reads into couponId and couresId.
            ARouter.getInstance().build("/app/CouponListActivity").withString("id", couponId).withString("id1", courseId).navigation()
        }
        tv_ok.setOnClickListener {
            val params = HttpParams()
            params.put("course_id", courseId)
            params.put("type", "2")
            // Stays "" when no coupon has been chosen or the choice was cleared.
            params.put("user_coupon_id", couponId)
            HttpRequestUtil.post(HttpUrl.HOST_URL + HttpUrl.IndexModule.PLACE, hashCode(), params, object : JsonCallback<ResponseBean<Any>>() {
                override fun onDataSuccess(body: ResponseBean<Any>) {
                    showToast(body.msg)
                    // The screen closes only in onDataSuccess, so a failed order leaves it open.
                    finish()
                }
            })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCouponEvent(event: CouponEvent) {
        couponId = event.user_coupon_id
        // An empty user_coupon_id means no coupon, and the label says so.
        tv_coupon.text = if (couponId.isEmpty()) "优惠券：不使用" else "优惠券：已选择"
    }
}
