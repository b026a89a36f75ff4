/*
 * Fetches course lists and child categories and passes them to the view through doSuccess, doSuc
 * or doFail. getList and getList_OrganId call the same courseList endpoint with a fixed page size
 * of 20 and the city stored under "city" in SPUtils. getList fills the first argument and all
 * filter arguments. getList_OrganId puts its id in the second argument and leaves the filters
 * empty. Only getList shows and hides the loading indicator.
 */
package com.app.pheducation.presenter

import android.content.Context
import com.app.pheducation.base.App
import com.app.pheducation.contract.CourseListContract
import com.app.pheducation.entity.CourseEntity
import com.app.pheducation.entity.TotalEntity
import com.caltezo.http.bean.ResponseBean
import com.caltezo.utils.SPUtils
import io.reactivex.functions.Consumer

class CourseListPresenter : CourseListContract.Presenter() {
    override fun getList(
        context: Context,    id: String,
        page: Int,
        priceorder: String,
        couponstatus: String,
        minprice: String,
        maxprice: String,
        cateType: String
  ) {
        mvpView?.showLoading()
        // The page number and page size are sent as strings, so page 3 becomes "3" and the size
        // becomes "20".
        startTask(
            App.ourInstance.service.courseList(
                id,
                "",
                "" + page,
                "" + 20,
                priceorder,
                couponstatus,
                minprice,
                maxprice,
                cateType,
                SPUtils.getInstance().getString(context,"city")

            ),
           Consumer { bean: ResponseBean<TotalEntity<List<CourseEntity>>> ->
                mvpView?.hideLoading()
                // The list is passed on unchanged, so the view handles paging and any empty page
                // itself.
                mvpView?.doSuccess(bean.data.list)
            },
            Consumer { e: Throwable ->
                mvpView?.hideLoading()
                mvpView?.doFail(e)
            }
        )
    }

    override fun getCategoryChild(context: Context, parent_id: String) {
        startTask(
            App.ourInstance.service.categorychild(  parent_id),
           Consumer { bean: ResponseBean<List<CourseEntity>> ->
                if (!bean.data.isEmpty()) {
                    // An empty child list produces no callback, so the view keeps whatever it
                    // showed before.
                    mvpView?.doSuc(bean.data)
                }
            },
            Consumer { e: Throwable -> mvpView?.doFail(e) })
    }

    /**
     * Unlike getList, this path never calls showLoading or hideLoading.
     */
    override fun getList_OrganId(context: Context, id: String, page: Int) {
        startTask(
            App.ourInstance.service.courseList(
                "",
                id,
                "" + page,
                "" + 20,
                "",
                "",
                "",
                "",
                "",
                SPUtils.getInstance().getString(context,"city")


                ),

           Consumer { bean: ResponseBean<TotalEntity<List<CourseEntity>>> ->
                mvpView?.doSuccess(bean.data.list)
            },
            Consumer { e: Throwable -> mvpView?.doFail(e) })
    }
}
