/*
 * Contract for an article page and its comments. The three doSuc overloads take the article or
 * main comment, a page of rows, or nothing after a comment is posted; doSucLike follows a like.
 * The presenter loads an article or a comment's replies by id and page, posts a comment with reply
 * and parent ids, and likes an article (String type) or a comment (nullable id, Int type).
 */
package com.app.pheducation.contract

import android.content.Context
import com.app.pheducation.entity.DiscoverNewsDetailEntity
import com.caltezo.base.BasePresenter
import com.caltezo.base.BaseView

interface DiscoverNewsContract {

    interface MvpView : BaseView {
        /** The article (getData) or the main comment (commentDetail). */
        fun doSuc(entity: DiscoverNewsDetailEntity?)
        /** A page of rows for the list. */
        fun doSuc(list: MutableList<DiscoverNewsDetailEntity>?)
        /** A comment was posted. */
        fun doSuc()
        fun doSucLike()
        fun doFail(throwable: Throwable)
    }

    abstract class Presenter : BasePresenter<MvpView?>() {
        abstract fun getData(context: Context, id: String, page: Int)
        abstract fun commentDetail(context: Context, id: String, page: Int)
        abstract fun comment(context: Context, aid: String, reply_uid: String, parent_id: String, content: String)
        abstract fun articleLike(context: Context, id: String, type: String)
        abstract fun commentLike(context: Context, id: String?, type: Int)
    }
}
