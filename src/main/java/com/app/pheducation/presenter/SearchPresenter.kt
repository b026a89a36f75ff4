/*
 * Runs the search screen's two network requests through startTask and passes the results to the
 * view. Each request shows the loading indicator first and hides it in both the success and the
 * failure callback, so the indicator never stays up; failures go to doFail. getSearchList sends
 * the keyword with the latitude, longitude and city strings read from SPUtils, while getHotList
 * turns the hot list into plain strings.
 */
package com.app.pheducation.presenter

import android.content.Context

import com.app.pheducation.base.App
import com.app.pheducation.contract.SearchContract
import com.caltezo.utils.SPUtils

import io.reactivex.functions.Consumer

import java.util.ArrayList

class SearchPresenter : SearchContract.Presenter() {
    override fun getSearchList(context: Context, keyword: String) {
        getMvpView()?.showLoading()
        startTask(App.ourInstance.service.organsearch(keyword,
                SPUtils.getInstance().getString(context, "latitude"),
                SPUtils.getInstance().getString(context, "longitude"),
                SPUtils.getInstance().getString(context, "city"))
                , Consumer {
            getMvpView()?.hideLoading()
            // The organ and course parts are read with safe calls, so a missing part reaches the
            // view as a null list.
            getMvpView()?.doSuc(
                    it.data.organ?.list,
                    it.data.course?.list)
        },
                Consumer {
                    getMvpView()?.hideLoading()
                    getMvpView()?.doFail(it)
                })
    }

    override fun getHotList(context: Context) {
        getMvpView()?.showLoading()
        startTask(App.ourInstance.service.organhot(),
                Consumer {
                    getMvpView()?.hideLoading()
                    // With 8 hot entries, the loop visits all 8 but adds only entries 0 to 4,
                    // giving 10 strings in the order c_name, o_name per entry. If the list is
                    // empty, doSuccess is not called.
                    it.data.list!!.let { it1 ->
                        if (it1.isNotEmpty()) {
                            val list = ArrayList<String>()
                            for (i in it1.indices) {
                                if (i < 5) {
                                    list.add(it1[i].c_name.toString())
                                    list.add(it1[i].o_name.toString())
                                }

                            }
                            getMvpView()?.doSuccess(list)
                        }
                    }
                },
                Consumer {
                    getMvpView()?.hideLoading()
                    getMvpView()?.doFail(it)
                })
    }

}
