/*
 * Shows one main comment followed by its replies, and lets the user reply and like. getData asks
 * the presenter for the page; doSuc(entity) stores the main comment and makes it the reply target,
 * and doSuc(list) puts it at the top of the adapter data. The fields reply_uid and parent_id are
 * the reply target. The click handlers set them, and the send button posts with them. After a
 * post, doSuc() resets them to the main comment and reloads. doSucLike reloads and broadcasts
 * event 112.
 */
package com.app.pheducation.ui.discover

import android.content.Context
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.pheducation.R
import com.app.pheducation.adapter.CommentAdapter
import com.app.pheducation.contract.DiscoverNewsContract
import com.app.pheducation.entity.DiscoverNewsDetailEntity
import com.app.pheducation.presenter.DiscoverNewsPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltezo.base.BaseListActivity
import com.caltezo.data.LoginManger
import com.caltezo.utils.ToastUtil
import com.caltezo.utils.eventbus.EventBusEvent
import com.caltezo.utils.eventbus.EventBusUtils

import java.util.ArrayList

/**
 * ARouter opens this screen by this path and fills id from the "id" extra.
 */
@Route(path = "/app/CommentDetailsActivity")
class CommentDetailsActivity : BaseListActivity<DiscoverNewsDetailEntity, DiscoverNewsContract.Presenter, DiscoverNewsContract.MvpView>(), DiscoverNewsContract.MvpView {

    private var entity: DiscoverNewsDetailEntity? = null
    /**
     * The number of replies in the last loaded page, used as the scroll position after posting.
     */
    private var postion = 0

    @JvmField
    @Autowired(name = "id")
    var id: String=""

    private var mAdapter = CommentAdapter(null)
    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        closeLoadingDialog()
    }

    override fun getMvpView(): DiscoverNewsContract.MvpView? {
        return this
    }

    override fun doFail(throwable: Throwable) {
        ToastUtil.show(throwable.message)
    }

    /**
     * Reply target: the author the reply is addressed to and the comment it is attached to.
     */
    private var reply_uid = ""
    private var parent_id = ""


    override fun createPresenter(): DiscoverNewsContract.Presenter {
        return DiscoverNewsPresenter()
    }

    override fun getAdapter(): BaseQuickAdapter<DiscoverNewsDetailEntity, *> {
        return mAdapter
    }

    override fun provideContentViewId(): Int {
        return R.layout.activity_dis_comment_detail
    }

    override fun initView(savedInstanceState: Bundle?) {
        getInitView(findViewById<SwipeRefreshLayout>(R.id.swipe_layout), findViewById<RecyclerView>(R.id.rv_list))
        setTitleTxt("回复详情")
        OnClickListener()
    }

    /**
     * Wires the input bar: tapping the placeholder opens the edit box, and tapping send posts its
     * text.
     */
    fun OnClickListener() {
        findViewById<TextView>(R.id.tv_dianjipinglun).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Until doSuc(entity) has set the main comment there is no reply target, so the tap
                // is ignored.
                if (entity == null) return
                findViewById<TextView>(R.id.tv_dianjipinglun).visibility = View.GONE
                findViewById<EditText>(R.id.et_pinglun).visibility = View.VISIBLE
                //获取焦点 光标出现
                findViewById<EditText>(R.id.et_pinglun).isFocusable = true
                findViewById<EditText>(R.id.et_pinglun).isFocusableInTouchMode = true
                findViewById<EditText>(R.id.et_pinglun).requestFocus()
                //弹出键盘
                this@CommentDetailsActivity.showSoftInput(this@CommentDetailsActivity, this@CommentDetailsActivity.findViewById(R.id.et_pinglun))
                // Tapping the bar makes the main comment's author and id the reply target.
                reply_uid = entity!!.user!!.uid.toString()
                parent_id = entity!!.id.toString()
            }
        })
        findViewById<TextView>(R.id.tv_pinglun).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Empty input only shows a toast and sends nothing.
                if (findViewById<EditText>(R.id.et_pinglun).text == null || findViewById<EditText>(R.id.et_pinglun).text.isEmpty()) {
                    ToastUtil.show("请输入内容")
                    return
                }
                mvpPresenter?.comment(this@CommentDetailsActivity, "", reply_uid, parent_id, findViewById<EditText>(R.id.et_pinglun).text.toString())

                // The edit box is hidden and the placeholder restored as soon as the request is
                // issued, without waiting for its result.
                findViewById<TextView>(R.id.tv_dianjipinglun).visibility = View.VISIBLE
                findViewById<EditText>(R.id.et_pinglun).visibility = View.GONE
                //收起键盘
                this@CommentDetailsActivity.hideSoftInput(this@CommentDetailsActivity, this@CommentDetailsActivity.findViewById(R.id.et_pinglun))
            }
        })
    }

    override fun itemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

    override fun itemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // This local entity is the tapped row and shadows the field, so this.entity below means
        // the main comment.
        val entity = adapter!!.data[position] as DiscoverNewsDetailEntity
        when (view?.id) {
            R.id.tv_huifu1 -> {
                findViewById<TextView>(R.id.tv_dianjipinglun).visibility = View.GONE
                findViewById<EditText>(R.id.et_pinglun).visibility = View.VISIBLE
                //获取焦点 光标出现
                findViewById<EditText>(R.id.et_pinglun).isFocusable = true
                findViewById<EditText>(R.id.et_pinglun).isFocusableInTouchMode = true
                findViewById<EditText>(R.id.et_pinglun).requestFocus()
                //弹出键盘
                showSoftInput(this@CommentDetailsActivity, findViewById<EditText>(R.id.et_pinglun))
                // The reply is attached to the main comment, addressed to the clicked item's author
                parent_id = this.entity?.id.toString()
                reply_uid = entity.user?.uid.toString()
            }
            // Buttons ending in 1 act on the main comment and those ending in 2 on the tapped
            // reply. The third argument is 1 to like and 0 to unlike, and only liking checks login
            // first.
            R.id.tv_is_not_like1 -> {
                if (LoginManger.checkOnLogin(this)) mvpPresenter?.commentLike(this, this.entity?.id, 1)
            }
            R.id.tv_is_not_like2 -> {
                if (LoginManger.checkOnLogin(this)) mvpPresenter?.commentLike(this, entity.id, 1)
            }
            R.id.tv_is_like1 -> {
                mvpPresenter?.commentLike(this, this.entity?.id, 0)
            }
            R.id.tv_is_like2 -> {
                mvpPresenter?.commentLike(this, entity.id, 0)
            }
        }
    }


    override fun getData() {
        // The presenter is expected to answer with doSuc(entity) and then doSuc(list), because the
        // list callback reads the stored entity.
        mvpPresenter?.commentDetail(this, id, pager)
    }

    override fun doSuc(entity: DiscoverNewsDetailEntity?) {
        this.entity = entity
        reply_uid = entity!!.user!!.uid.toString()
        parent_id = entity!!.id.toString()

    }

    /**
     * With a main comment and 3 replies this builds 4 rows: the main comment with item type 0 at
     * index 0, then the replies with type 1. postion becomes 3, which is the index of the last
     * reply. If the main comment is not yet stored, only the replies are shown.
     */
    override fun doSuc(entityList: MutableList<DiscoverNewsDetailEntity>?) {
        val mutableList: MutableList<DiscoverNewsDetailEntity?> = ArrayList()
        entity?.setItemType(0)
        if (entity != null) mutableList.add(entity)
        if (entityList != null && !entityList.isEmpty()) {
            postion = entityList.size
            for (i in 0 until entityList.size) {
                entityList.get(i).setItemType(1)
                mutableList.add(entityList.get(i))
            }
        }
        doSucNew(mutableList)

    }


    /**
     * Event 112 lets other screens know that a like changed.
     */
    override fun doSucLike() {
        refresh()
        EventBusUtils.sendEvent(EventBusEvent<Any>(112))
    }
    /**
     * Called after a comment post succeeds. It sets the reply target back to the main comment, so
     * the next reply goes to it unless another row is picked.
     */
    override fun doSuc() {
        reply_uid = entity!!.user!!.uid.toString()
        parent_id = entity!!.id.toString()
        findViewById<EditText>(R.id.et_pinglun).clearFocus()
        findViewById<EditText>(R.id.et_pinglun).setText(Editable.Factory.getInstance().newEditable(""))
        findViewById<RecyclerView>(R.id.rv_list).scrollToPosition(postion)
        mAdapter.notifyDataSetChanged()
        refresh()
    }

    fun showSoftInput(context: Context, view: View) {
        val im = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, as hideSoftInput does
        // after sending.
        im.showSoftInput(view, InputMethodManager.SHOW_FORCED)
    }

    fun hideSoftInput(context: Context, view: View) {
        val im = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        im.hideSoftInputFromWindow(view.windowToken, 0) //隐藏键盘
    }
}
