/*
 * Shows one course's details, fetched by the routed id through the presenter, and offers buying,
 * chatting, calling and opening the organization page. initView starts the request, wires the
 * clicks and picks between the purchase bar and the student link by type. doSuccess later fills
 * the views and stores the entity, organization id, name and phone that the click handlers read,
 * so taps before the response use their initial values.
 */
package com.app.pheducation.ui.index

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.app.pheducation.R
import com.app.pheducation.contract.CourseDetailContract
import com.app.pheducation.entity.CourseEntity
import com.app.pheducation.presenter.CourseDetailPresenter
import com.app.pheducation.ui.mainorgan.course.OrganCourseStudentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.caltezo.base.MvpActivity
import com.caltezo.data.LoginManger
import com.caltezo.utils.GlideImageUtil
import com.caltezo.utils.ToastUtil
import com.caltezo.utils.URLImageGetter
import com.caltezo.utils.Util
import com.caltezo.widget.MyAlertDialog
import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation
import kotlinx.android.synthetic.main.activity_course_detail.*

@Route(path = "/app/CourseDetailActivity")
class CourseDetailActivity : MvpActivity<CourseDetailContract.Presenter, CourseDetailContract.MvpView>(), CourseDetailContract.MvpView {
    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        closeLoadingDialog()
    }

    override fun getMvpView(): CourseDetailContract.MvpView? {
        return this
    }

    override fun createPresenter(): CourseDetailContract.Presenter {
        return CourseDetailPresenter()
    }

    override fun doFail(throwable: Throwable) {
        ToastUtil.show(throwable.message)
    }

    // Injected under the route key "id"; the same value is used for the data request, the order
    // page and the student list.
    @JvmField
    @Autowired(name = "id")
    var id = ""
    // Type 1 shows the bottom purchase bar and type 2 shows the student link; any other value
    // hides both.
    @JvmField
    @Autowired(name = "type")
    var type = 1

    override fun provideContentViewId(): Int {
        return R.layout.activity_course_detail
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleTxt("课程详情")
        // The result comes back through doSuccess or doFail; the fields below stay at their
        // defaults until then.
        mvpPresenter?.getData(mContext, id)

        OnClick()
        ll_bottom.visibility = if (type == 1) View.VISIBLE else View.GONE
        tv_look_xy.visibility = if (type == 2) View.VISIBLE else View.GONE
        tv_look_xy.setOnClickListener {
            OrganCourseStudentActivity.newInstance(mContext, id)
        }

    }

    private var entity: CourseEntity? = null
    private var phone = ""
    private var oId = ""
    private var oName = ""
    @SuppressLint("SetTextI18n")
    override fun doSuccess(data: CourseEntity?) {
        // Kotlin's toString on a null receiver gives the text "null", so a null response sets oId
        // and oName to "null" rather than leaving them empty.
        oId = data?.uid.toString()
        oName = data?.o_name.toString()

        GlideImageUtil.loadCenterCropImage(mContext, data?.main_img_url, main_img_url)
        tv_title.text = data?.name
        money.text = "¥${data?.price}"

        name.text = data?.o_name
        phone = data?.phone.toString()
        tv_thb.text = data?.change_class
        // The coupon tag is hidden only when is_coupon is exactly "0"; a null or any other value
        // shows it.
        tv_type.visibility = if (data?.is_coupon == "0") View.GONE else View.VISIBLE
        entity = data
        // The summary takes one of three paths: empty text, HTML whose images are sized from the
        // first image, or HTML with default image handling.
        if (data?.summary.isNullOrEmpty()) {
            content.text = ""
        } else if (Util.getImgs(data?.summary) != null) {
            // Load the first embedded image to learn its size before rendering the HTML summary
            Glide.with(this).asBitmap().load(Util.getImgs(data?.summary)!![0]).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                    val width = bitmap.width
                    val height = bitmap.height
                    // This runs only after the bitmap loads, so the summary stays unset while the
                    // image is loading.
                    content.movementMethod = LinkMovementMethod.getInstance()
                    val imgGetter: URLImageGetter
                    // A zero dimension gives no usable size, so the getter without explicit
                    // dimensions is used instead.
                    if (height == 0 || width == 0) {
                        imgGetter = URLImageGetter(mContext, content)
                        content.text = Html.fromHtml(data?.summary, imgGetter, null)
                    } else {
                        imgGetter = URLImageGetter(mContext, content, height, width)
                        content.text = Html.fromHtml(data?.summary, imgGetter, null)
                    }
                }
            })
        } else {
            content.movementMethod = LinkMovementMethod.getInstance()
            val imgGetter = URLImageGetter(mContext, content)
            content.text = Html.fromHtml(data?.summary, imgGetter, null)
        }
        if (data?.coupon_explain.isNullOrEmpty()) {
            tv_coupon.text = ""
        } else {
            // LinkMovementMethod makes links inside the coupon HTML clickable.
            tv_coupon.movementMethod = LinkMovementMethod.getInstance()
            val imgGetter = URLImageGetter(mContext, tv_coupon)
            tv_coupon.text = Html.fromHtml(data?.coupon_explain, imgGetter, null)
        }
        money_old.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG //中划线
        // The market price is shown struck through next to the current price.
        money_old.text = "¥${data?.market_price}"
    }

    private fun OnClick() {
        tv_phone.setOnClickListener {
            showMyAlertDialog()
        }
        buy.setOnClickListener {
            if (LoginManger.checkOnLogin(this))
                // The order page gets the entity stored by doSuccess under "date" and the course
                // id under "id".
                ARouter.getInstance().build("/app/ConfirmOrderActivity").withSerializable("date", entity).withString("id", id).navigation()
        }
        tv_chat.setOnClickListener {
            if (LoginManger.checkOnLogin(this))
                // Opens a private conversation whose target is the organization uid, titled with
                // its name.
                RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE, oId, oName)
        }
        name.setOnClickListener {
            //机构详情
            ARouter.getInstance().build("/app/OrganizationDetailsActivity").withString("id", oId).navigation()
        }
    }

    private fun showMyAlertDialog() {
        // The phone field may hold several numbers split by "/"; only the first is shown and
        // dialed, for example "123/456" gives "123".
        MyAlertDialog(this).builder()
                .setMsg("是否拨打" + phone.split("/")[0] + "?")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定") {
                    // ACTION_DIAL opens the dialer with the number filled in and leaves placing
                    // the call to the user.
                    val intent = Intent(Intent.ACTION_DIAL)
                    val data = Uri.parse("tel:" + phone.split("/")[0])
                    intent.data = data
                    startActivity(intent)
                }.show()
    }
}
