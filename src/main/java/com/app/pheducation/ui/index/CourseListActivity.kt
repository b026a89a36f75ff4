/*
 * Lists one category's courses page by page through CourseListPresenter, with chips for the
 * category's children and filters for price order, coupon-only and a min/max price range. initView
 * wires the controls, sets up the list with getInitView and asks for the category's children.
 * doSuc turns that answer into chips, and doSuccess hands course pages to doSucNew. Each control
 * changes categoryId, priceorder or couponstatus and calls refresh. getData builds every request
 * from those fields plus the current text of the two price boxes.
 */
package com.app.pheducation.ui.index

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.app.pheducation.R
import com.app.pheducation.adapter.CourseAdapter
import com.app.pheducation.contract.CourseListContract
import com.app.pheducation.entity.CourseEntity
import com.app.pheducation.presenter.CourseListPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltezo.base.BaseListActivity
import com.caltezo.utils.ToastUtil

import kotlinx.android.synthetic.main.activity_course_list.*
import kotlinx.android.synthetic.main.fragment_index_sub.*

/**
 * Courses of the category "id": its sub-categories as chips, price order, coupon and price filters.
 */
@Route(path = "/app/CourseListActivity")
class CourseListActivity : BaseListActivity<CourseEntity, CourseListContract.Presenter, CourseListContract.MvpView>(), CourseListContract.MvpView {
    private val mAdapter = CourseAdapter(null)
    // Starts as the "id" extra and is replaced by whichever chip is tapped.
    private var categoryId = ""
    /** "" none, "1" cheapest first, "2" dearest first. */
    private var priceorder = ""
    // "1" while the coupon-only toggle is selected, "" otherwise.
    private var couponstatus = ""

    override fun provideContentViewId() = R.layout.activity_course_list

    override fun createPresenter(): CourseListContract.Presenter = CourseListPresenter()

    override fun getMvpView(): CourseListContract.MvpView = this

    override fun getAdapter(): BaseQuickAdapter<CourseEntity, *> = mAdapter

    override fun showLoading() = showWaitLoadingDialog()

    override fun hideLoading() = closeLoadingDialog()

    override fun doFail(throwable: Throwable) = ToastUtil.show(throwable.message)

    override fun initView(savedInstanceState: Bundle?) {
        setTitleTxt("课程列表")
        categoryId = intent.getStringExtra("id").orEmpty()
        tv_price_order.setOnClickListener {
            // Each tap moves "" to "1", "1" to "2" and "2" back to "". Any other value also
            // returns to "".
            priceorder = when (priceorder) { "" -> "1"; "1" -> "2"; else -> "" }
            // The button stays highlighted while either order is active.
            tv_price_order.isSelected = priceorder.isNotEmpty()
            tv_price_order.text = when (priceorder) { "1" -> "价格↑"; "2" -> "价格↓"; else -> "价格" }
            refresh()
        }
        tv_coupon_only.setOnClickListener {
            it.isSelected = !it.isSelected
            couponstatus = if (it.isSelected) "1" else ""
            refresh()
        }
        // Only reloads. The min and max boxes are read when the request is built, not here.
        tv_filter.setOnClickListener { refresh() }
        getInitView(swipe_layout, rv_list)
        mvpPresenter?.getCategoryChild(this, categoryId)
    }

    override fun getData() {
        // The price bounds are sent as raw text, "" when the boxes are empty. The last argument is
        // always "".
        mvpPresenter?.getList(this, categoryId, pager, priceorder, couponstatus, et_min.text.toString(), et_max.text.toString(), "")
    }

    override fun doSuccess(list: List<CourseEntity>?) = doSucNew(list)

    override fun doSuc(list: List<CourseEntity>) {
        // Clearing first means a repeated answer replaces the chips instead of appending to them.
        ll_child.removeAllViews()
        // The first chip, "全部", carries the parent id, so tapping it returns to the whole
        // category. For example, parent "5" with children "7" and "9" gives chips for "5", "7" and
        // "9". Null ids and names become "".
        val chips = listOf(categoryId to "全部") + list.map { it.id.orEmpty() to it.name.orEmpty() }
        for ((id, name) in chips) {
            val chip = TextView(this)
            chip.text = name
            chip.gravity = Gravity.CENTER
            chip.setPadding(30, 0, 30, 0)
            chip.setTextColor(ContextCompat.getColorStateList(this, R.color.ui_main_tab))
            // Only the chip matching the current categoryId starts selected; right after loading
            // that is "全部".
            chip.isSelected = id == categoryId
            chip.setOnClickListener {
                categoryId = id
                // Compares each child with the tapped chip by identity, selecting it and
                // deselecting all the others.
                for (i in 0 until ll_child.childCount) ll_child.getChildAt(i).isSelected = ll_child.getChildAt(i) == chip
                refresh()
            }
            ll_child.addView(chip, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    override fun itemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // position indexes mAdapter.data, and the course's id is passed under "id".
        ARouter.getInstance().build("/app/CourseDetailActivity").withString("id", mAdapter.data[position].id).navigation()
    }

    override fun itemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }
}
