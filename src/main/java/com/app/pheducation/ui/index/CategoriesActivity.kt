/*
 * Shows all course categories in a 4-column grid and opens the course list for a tapped one. The
 * categories load with a single POST when the screen is built. A tap passes that category's id to
 * the next screen as "id".
 */
package com.app.pheducation.ui.index

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.app.pheducation.R
import com.app.pheducation.adapter.CategoriesAdapter
import com.app.pheducation.base.HttpUrl
import com.app.pheducation.entity.CategoriesEntity
import com.app.pheducation.http.HttpRequestUtil
import com.caltezo.base.BaseActivity
import com.caltezo.http.bean.ResponseBean
import com.caltezo.http.callbck.JsonCallback
import com.lzy.okgo.model.HttpParams

import kotlinx.android.synthetic.main.layout_rv_list.*

@Route(path = "/app/CategoriesActivity")
class CategoriesActivity : BaseActivity() {
    // Starts with no data, so the grid stays empty until the reply arrives.
    private val mAdapter = CategoriesAdapter(null)

    override fun provideContentViewId() = R.layout.layout_rv_list

    override fun initView(savedInstanceState: Bundle?) {
        setTitleTxt("全部分类")
        rv_list.layoutManager = GridLayoutManager(this, 4)
        rv_list.adapter = mAdapter
        // Reads the item at the tapped position from the adapter's current data, so it matches
        // what is shown.
        mAdapter.setOnItemClickListener { _, _, i ->
            ARouter.getInstance().build("/app/CourseListActivity").withString("id", mAdapter.data[i].id).navigation()
        }
        // No error handler is overridden here, so a failed request leaves the grid as it is.
        HttpRequestUtil.post(HttpUrl.HOST_URL + HttpUrl.IndexModule.CATEGORY, hashCode(), HttpParams(), object : JsonCallback<ResponseBean<MutableList<CategoriesEntity>>>() {
            override fun onDataSuccess(body: ResponseBean<MutableList<CategoriesEntity>>) {
                mAdapter.setNewData(body.data)
            }
        })
    }
}
