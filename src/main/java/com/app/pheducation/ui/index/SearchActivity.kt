/*
 * Searches organizations and courses by keyword and offers hot words as shortcuts. initView sets
 * up three lists: hot words in a three-column grid, and organizations and courses in vertical
 * lists. It then asks SearchPresenter for the hot words, which come back through doSuccess.
 * Tapping a hot word, the search button or the keyboard's search action all go through search.
 * Results for both sections arrive together in doSuc.
 */
package com.app.pheducation.ui.index

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.inputmethod.EditorInfo

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.app.pheducation.R
import com.app.pheducation.adapter.CourseAdapter
import com.app.pheducation.adapter.IndexSubAdapter
import com.app.pheducation.contract.SearchContract
import com.app.pheducation.entity.CourseEntity
import com.app.pheducation.entity.IndexSubEntity
import com.app.pheducation.presenter.SearchPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltezo.base.MvpActivity
import com.caltezo.utils.ToastUtil
import com.caltezo.widget.DividerGridItemDecoration

import kotlinx.android.synthetic.main.activity_search.*

/**
 * Organizations and courses by keyword; the hot words fill the keyword in.
 */
@Route(path = "/app/SearchActivity")
class SearchActivity : MvpActivity<SearchContract.Presenter, SearchContract.MvpView>(), SearchContract.MvpView {
    // Binds each hot word string into the item's tv_content.
    private val hotAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_discover_news_classify_rv_item) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.tv_content, item)
        }
    }
    private val organAdapter = IndexSubAdapter(null)
    private val courseAdapter = CourseAdapter(null)

    override fun provideContentViewId() = R.layout.activity_search

    override fun createPresenter(): SearchContract.Presenter = SearchPresenter()

    override fun getMvpView(): SearchContract.MvpView = this

    override fun showLoading() = showWaitLoadingDialog()

    override fun hideLoading() = closeLoadingDialog()

    override fun doFail(throwable: Throwable) = ToastUtil.show(throwable.message)

    override fun initView(savedInstanceState: Bundle?) {
        setTitleTxt("搜索")
        rv_hot.layoutManager = GridLayoutManager(this, 3)
        rv_hot.addItemDecoration(DividerGridItemDecoration(this, R.drawable.shape_recylerview_15dp_width_15dp_height_ffffff_divider))
        rv_hot.adapter = hotAdapter
        // The word is written into the field first because search reads the keyword from
        // et_search.
        hotAdapter.setOnItemClickListener { _, _, i ->
            et_search.setText(hotAdapter.data[i])
            search()
        }
        rv_organ.layoutManager = LinearLayoutManager(this)
        rv_organ.adapter = organAdapter
        // Only a click on the child view ll_content navigates. organ_id is passed under "id", the
        // key OrganizationDetailsActivity's injector reads.
        organAdapter.setOnItemChildClickListener { _, v, i ->
            if (v.id == R.id.ll_content) ARouter.getInstance().build("/app/OrganizationDetailsActivity").withString("id", organAdapter.data[i].organ_id).navigation()
        }
        rv_course.layoutManager = LinearLayoutManager(this)
        rv_course.adapter = courseAdapter
        courseAdapter.setOnItemClickListener { _, _, i ->
            ARouter.getInstance().build("/app/CourseDetailActivity").withString("id", courseAdapter.data[i].id).navigation()
        }
        tv_search.setOnClickListener { search() }
        // Only the keyboard's search action triggers a search.
        et_search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search()
            // Returning true consumes the search action. Every other action returns false and gets
            // the default handling.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        mvpPresenter?.getHotList(this)
    }

    private fun search() {
        val keyword = et_search.text.toString().trim()
        // Trimming makes input of only spaces count as empty, so it shows the prompt instead of
        // sending a request.
        if (keyword.isEmpty()) showToast("请输入搜索内容") else mvpPresenter?.getSearchList(this, keyword)
    }

    override fun doSuccess(list: List<String>) = hotAdapter.setNewData(list)

    override fun doSuc(organList: List<IndexSubEntity>?, courseList: List<CourseEntity>?) {
        // Both section headers stay hidden until the first result arrives, and then show even if
        // both lists are empty.
        tv_organ.visibility = View.VISIBLE
        tv_course.visibility = View.VISIBLE
        // BaseQuickAdapter.setNewData treats a null list as empty.
        organAdapter.setNewData(organList)
        courseAdapter.setNewData(courseList)
    }
}
