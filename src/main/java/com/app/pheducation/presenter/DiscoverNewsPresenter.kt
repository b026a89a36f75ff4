/*
 * Loads an article with its comments and a comment with its replies, 10 per page, and sends new
 * comments and likes. Reads go through startTask, and each result reaches the view twice: first
 * the parent record, then the rows for the list. Writes go through send, which uses startLoading
 * and reports only success or the error.
 */
package com.app.pheducation.presenter

import android.content.Context
import com.app.pheducation.base.App
import com.app.pheducation.contract.DiscoverNewsContract
import com.app.pheducation.entity.DiscoverNewsDetailEntity
import com.caltezo.http.bean.ResponseBean
import io.reactivex.Flowable
import io.reactivex.functions.Consumer

class DiscoverNewsPresenter : DiscoverNewsContract.Presenter() {
    /**
     * The article with a page of its comments. The first page's rows start with the article itself
     * (type 1, the like and share row); comments are type 2.
     */
    override fun getData(context: Context, id: String, page: Int) {
        startTask(App.ourInstance.service.commentList(id, page, 10),
            Consumer {
                val article = it.data
                // The article goes to the view on every page, before the rows are built.
                mvpView?.doSuc(article)
                val rows = ArrayList<DiscoverNewsDetailEntity>()
                // Only the first page leads with the article row, so later pages append comments
                // alone. For example, page 1 with 10 comments gives 11 rows, and page 2 gives 10.
                if (page == 1) {
                    article.setItemType(1)
                    rows.add(article)
                }
                // Null entries and a null list are skipped. An empty page therefore yields only
                // the article row on page 1 and no rows on later pages.
                article.list?.filterNotNull()?.forEach { c -> c.setItemType(2); rows.add(c) }
                mvpView?.doSuc(rows)
            },
            Consumer { mvpView?.doFail(it) })
    }

    /** A comment with a page of its replies. */
    override fun commentDetail(context: Context, id: String, page: Int) {
        startTask(App.ourInstance.service.commentDetail(id, page, 10),
            Consumer {
                mvpView?.doSuc(it.data)
                mvpView?.doSuc(it.data.list?.filterNotNull()?.toMutableList())
            },
            Consumer { mvpView?.doFail(it) })
    }

    override fun comment(context: Context, aid: String, reply_uid: String, parent_id: String, content: String) {
        send(App.ourInstance.service.comment(aid, reply_uid, parent_id, content)) { mvpView?.doSuc() }
    }

    /** type "1" like, "0" unlike. */
    override fun articleLike(context: Context, id: String, type: String) {
        send(App.ourInstance.service.articleLike(id, type)) { mvpView?.doSucLike() }
    }

    override fun commentLike(context: Context, id: String?, type: Int) {
        send(App.ourInstance.service.commentLike(id.toString(), type)) { mvpView?.doSucLike() }
    }

    private fun send(flowable: Flowable<ResponseBean<Any>>, done: () -> Unit) {
        startLoading(flowable,
            Consumer { done() },
            Consumer { mvpView?.doFail(it) })
    }
}
