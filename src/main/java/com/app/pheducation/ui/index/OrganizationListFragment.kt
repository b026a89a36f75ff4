/*
 * Lists one organization's courses page by page through CourseListPresenter.getList_OrganId,
 * reading the organization id from the "id" argument that getBundle writes. initView sets up the
 * refresh layout and list through getInitView. Each page request goes through getData, results
 * pass from doSuccess to doSucNew, and tapping a course opens its detail screen.
 */
package com.app.pheducation.ui.index

import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.app.pheducation.R
import com.app.pheducation.adapter.CourseAdapter
import com.app.pheducation.contract.CourseListContract
import com.app.pheducation.entity.CourseEntity
import com.app.pheducation.presenter.CourseListPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltezo.base.BaseListFragment
import com.caltezo.utils.ToastUtil

import kotlinx.android.synthetic.main.fragment_index_sub.*

/**
 * The courses of the organization "id" (getBundle).
 */
class OrganizationListFragment : BaseListFragment<CourseEntity, CourseListContract.Presenter, CourseListContract.MvpView>(), CourseListContract.MvpView {
    private val mAdapter = CourseAdapter(null)

    override fun getLayoutRes() = R.layout.fragment_index_sub

    override fun createPresenter(): CourseListContract.Presenter = CourseListPresenter()

    override fun getMvpView(): CourseListContract.MvpView = this

    override fun getAdapter(): BaseQuickAdapter<CourseEntity, *> = mAdapter

    override fun showLoading() = showWaitLoadingDialog()

    override fun hideLoading() = closeLoadingDialog()

    override fun doFail(throwable: Throwable) = ToastUtil.show(throwable.message)

    override fun initView(v: View) {
        getInitView(swipe_layout, rv_list)
    }

    override fun getData() {
        // Needs the fragment attached: context!! throws when context is null. A missing "id"
        // argument sends "".
        mvpPresenter?.getList_OrganId(context!!, arguments?.getString("id").orEmpty(), pager)
    }

    override fun doSuccess(list: List<CourseEntity>?) = doSucNew(list)

    // This screen never asks for category children, so there is nothing to build here.
    override fun doSuc(list: List<CourseEntity>) {
    }

    override fun itemClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        ARouter.getInstance().build("/app/CourseDetailActivity").withString("id", mAdapter.data[position].id).navigation()
    }

    override fun itemChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

    companion object {
        /**
         * Writes the organization id under "id", the key getData reads back.
         */
        fun getBundle(id: String) = Bundle().also { it.putString("id", id) }
    }
}
