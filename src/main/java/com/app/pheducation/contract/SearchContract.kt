/*
 * Contract for search: getSearchList takes a keyword and getHotList takes only a context. The view
 * gets organization and course results together in one doSuc call, each list nullable, or a list
 * of hot words, or a Throwable.
 */
package com.app.pheducation.contract

import android.content.Context
import com.app.pheducation.entity.CourseEntity
import com.app.pheducation.entity.IndexSubEntity
import com.caltezo.base.BasePresenter
import com.caltezo.base.BaseView

interface SearchContract {

    interface MvpView : BaseView {
        fun doSuc(organList: List<IndexSubEntity>?, courseList: List<CourseEntity>?)
        /** Hot words. */
        fun doSuccess(list: List<String>)
        fun doFail(throwable: Throwable)
    }

    abstract class Presenter : BasePresenter<MvpView?>() {
        abstract fun getSearchList(context: Context, keyword: String)
        abstract fun getHotList(context: Context)
    }
}
