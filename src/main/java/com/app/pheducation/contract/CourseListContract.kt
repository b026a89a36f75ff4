/*
 * Contract for course lists. The view's doSuccess takes a page of courses and doSuc a category's
 * children, both typed as CourseEntity. The presenter loads lists by filters (price order, coupon
 * state, price range, category type) with getList, by parent id with getCategoryChild, or by an id
 * and page with getList_OrganId.
 */
package com.app.pheducation.contract

import android.content.Context
import com.app.pheducation.entity.CourseEntity
import com.caltezo.base.BasePresenter
import com.caltezo.base.BaseView

interface CourseListContract {

    interface MvpView : BaseView {
        /** A page of courses. */
        fun doSuccess(list: List<CourseEntity>?)
        /** The child categories of a category. */
        fun doSuc(list: List<CourseEntity>)
        fun doFail(throwable: Throwable)
    }

    abstract class Presenter : BasePresenter<MvpView?>() {
        abstract fun getList(context: Context, id: String, page: Int, priceorder: String, couponstatus: String,
                             minprice: String, maxprice: String, cateType: String)
        abstract fun getCategoryChild(context: Context, parent_id: String)
        abstract fun getList_OrganId(context: Context, id: String, page: Int)
    }
}
