/*
 * Shows one article as a refreshable list: the article fills a header view, and comment rows fill
 * the list below it. The presenter loads pages for the routed id. doSuc(list) hands the rows to
 * the base list and wires the share button, and doSuc(entity) builds the header once. Taps on
 * child views inside rows send likes, share the item, open a comment thread, or open the bottom
 * comment bar. The reply taps store aid, parent_id and reply_uid, which the publish button later
 * sends. A finished like or comment, or event code 112, calls refresh().
 */
package com.app.pheducation.ui.discover

import android.content.Context
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.app.pheducation.R
import com.app.pheducation.adapter.DiscoverAdapter
import com.app.pheducation.contract.DiscoverNewsContract
import com.app.pheducation.dialog.ShareDialog
import com.app.pheducation.entity.DiscoverNewsDetailEntity
import com.app.pheducation.presenter.DiscoverNewsPresenter
import com.app.pheducation.utils.ShareManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltezo.base.BaseListActivity
import com.caltezo.data.LoginManger
import com.caltezo.utils.DateUtil
import com.caltezo.utils.ToastUtil
import com.caltezo.utils.WebViewManager
import com.caltezo.utils.eventbus.EventBusEvent
import com.umeng.socialize.bean.SHARE_MEDIA

import org.greenrobot.eventbus.Subscribe

@Route(path = "/app/DiscoverNewsDetailsActivity")
class DiscoverNewsDetailsActivity :
    BaseListActivity<DiscoverNewsDetailEntity, DiscoverNewsContract.Presenter, DiscoverNewsContract.MvpView>(),
        DiscoverNewsContract.MvpView,
        ShareManager.IOAuthShareListener {
    /**
     * ARouter fills this from the "id" route extra and keeps "" when the extra is absent. It is
     * the article id sent by getData and copied into aid for top-level comments.
     */
    @Autowired(name = "id")
    @JvmField
    var id: String = ""
    override fun provideContentViewId(): Int = R.layout.activity_dis_new_detail
    /**
     * The adapter starts with null data and is returned by getAdapter, so the base list's rows and
     * the header built in getTabView share this one adapter.
     */
    private var mAdapter = DiscoverAdapter(null)
    /**
     * Guards the header. refresh() reloads data, so without this flag every later doSuc(entity)
     * would stack another copy of the header above the list.
     */
    private var isFirst = true
    override fun getNeedEventBus() = true
    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        closeLoadingDialog()
    }

    override fun getMvpView(): DiscoverNewsContract.MvpView {
        return this
    }

    override fun doFail(throwable: Throwable) {
        ToastUtil.show(throwable.message)
    }

    override fun createPresenter(): DiscoverNewsContract.Presenter = DiscoverNewsPresenter()

    override fun initView(savedInstanceState: Bundle?) {
        getInitView(findViewById<SwipeRefreshLayout>(R.id.swipe_layout), findViewById<RecyclerView>(R.id.rv_list))
        setTitleTxt("资讯详情")
        //数量大于0时才显示
        findViewById<TextView>(R.id.tv_num).visibility =
                if (Integer.parseInt(findViewById<TextView>(R.id.tv_num).text.toString())>0) View.VISIBLE else View.GONE

        OnClickListener()
    }


    /**
     * Wires the bottom comment bar. The bar switches between rl_1, the collapsed strip, and rl_2,
     * the input row with et_pinglun. Every way of opening rl_2 sets the three comment fields
     * before the keyboard shows.
     */
    fun OnClickListener() {
         findViewById<TextView>(R.id.tv_dianjipinglun).setOnClickListener {
             findViewById<RelativeLayout>(R.id.rl_1).visibility = View.GONE
             findViewById<RelativeLayout>(R.id.rl_2).visibility = View.VISIBLE
             findViewById<EditText>(R.id.et_pinglun).isFocusable = true
             findViewById<EditText>(R.id.et_pinglun).isFocusableInTouchMode = true
             findViewById<EditText>(R.id.et_pinglun).requestFocus()
             // A non-empty aid with empty parent_id and reply_uid marks a top-level comment on the
             // article itself. The reply branches in itemChildClick do the opposite: they clear
             // aid and fill the other two.
             aid = id
             parent_id = ""
             reply_uid = ""
             showSoftInput(this, findViewById<EditText>(R.id.et_pinglun));
         }
        //评论布局——1-取消
        findViewById<TextView>(R.id.tv_quxiao).setOnClickListener {
            findViewById<RelativeLayout>(R.id.rl_1).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_2).visibility = View.GONE
            hideSoftInput(this, findViewById<EditText>(R.id.et_pinglun))
        }
        //评论布局——2-发布
        findViewById<TextView>(R.id.tv_fabu).setOnClickListener {
            // isNullOrEmpty only rejects zero-length text, so input made only of spaces still goes
            // on to comment().
            if (findViewById<EditText>(R.id.et_pinglun).text.isNullOrEmpty()) {
                ToastUtil.show("请输入内容")
                return@setOnClickListener
            }
            findViewById<RelativeLayout>(R.id.rl_1).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_2).visibility = View.GONE
            hideSoftInput(this, findViewById<EditText>(R.id.et_pinglun))
            // The presenter receives whatever aid, reply_uid and parent_id were set by the last
            // button that opened the bar.
            mvpPresenter?.comment(this, aid, reply_uid, parent_id,
                     findViewById<EditText>(R.id.et_pinglun).text.toString())
        }

        //快速到评论区
        findViewById<FrameLayout>(R.id.ff_pinglun).setOnClickListener {
            // Position 1 is the first row after the header view, because the adapter places the
            // header at position 0.
            findViewById<RecyclerView>(R.id.rv_list).scrollToPosition(1)
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun itemChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // position is used directly as an index into the adapter's data list, and the row is cast
        // to the detail entity.
        val item = baseQuickAdapter!!.data[position] as DiscoverNewsDetailEntity
        when (view?.id) {
            // The article like button sends "1" only after the login check passes. img_is_like1
            // sends "0" with no check.
            R.id.img_is_like -> {
                if (LoginManger.checkOnLogin(this)) {
                    mvpPresenter?.articleLike(this, item.id!!, "1")
                }
            }
            R.id.img_is_like1 -> {
                mvpPresenter?.articleLike(this, item.id!!, "0")
            }
            // The four share branches differ only in the SHARE_MEDIA target. Each sends the tapped
            // item's title and share_url, passes "" for the other two text arguments, and passes
            // this activity as the listener for the callbacks at the end of the class.
            R.id.tv_xinlang -> {
                ShareManager.instance.shareUrlTo(
                    this,
                    SHARE_MEDIA.SINA,
                    item.art_title,
                    "",
                    item.share_url,
                    "",
                    this
                )
            }
            R.id.tv_qq -> {
                ShareManager.instance.shareUrlTo(
                    this,
                    SHARE_MEDIA.QQ,
                    item.art_title,
                    "",
                    item.share_url,
                    "",
                    this
                )
            }
            R.id.tv_pengyou -> {

                ShareManager.instance.shareUrlTo(
                    this,
                    SHARE_MEDIA.WEIXIN_CIRCLE,
                    item.art_title,
                    "",
                    item.share_url,
                    "",
                    this
                )
            }
            R.id.tv_weixin -> {
                ShareManager.instance.shareUrlTo(
                    this,
                    SHARE_MEDIA.WEIXIN,
                    item.art_title,
                    "",
                    item.share_url,
                    "",
                    this
                )
            }

            //评论点赞
            R.id.tv_is_like1 -> {
                // Comment likes follow a numbered pattern. Suffix 1 targets the comment itself,
                // and suffixes 2, 3 and 4 target replies[0], replies[1] and replies[2]. The
                // "is_like" views send 0, and the "is_not_like" views send 1 after a login check.
                mvpPresenter?.commentLike(this, item.id, 0)
            }
            R.id.tv_is_not_like1 -> {
                if (LoginManger.checkOnLogin(this))
                    mvpPresenter?.commentLike(this, item.id, 1)
            }
            R.id.tv_is_like2 -> {
                mvpPresenter?.commentLike(this, item.replies!![0].id, 0)
            }
            R.id.tv_is_not_like2 -> {
                if (LoginManger.checkOnLogin(this))
                    mvpPresenter?.commentLike(this, item.replies!![0].id, 1)
            }
            R.id.tv_is_like3 -> {
                mvpPresenter?.commentLike(this, item.replies!![1].id, 0)
            }
            R.id.tv_is_not_like3 -> {
                if (LoginManger.checkOnLogin(this))
                    mvpPresenter?.commentLike(this, item.replies!![1].id, 1)
            }
            R.id.tv_is_like4 -> {
                mvpPresenter?.commentLike(this, item.replies!![2].id, 0)
            }
            R.id.tv_is_not_like4 -> {
                if (LoginManger.checkOnLogin(this))
                    mvpPresenter?.commentLike(this, item.replies!![2].id, 1)
            }


            // Opens the full thread, passing the tapped comment's id as a serializable "id" extra.
            R.id.ll_4 -> {
                ARouter.getInstance().build("/app/CommentDetailsActivity")
                    .withSerializable("id", item.id).navigation()
            }
            // Each reply branch opens the bar the same way as tv_dianjipinglun, but targets a
            // comment. For example, tapping tv_huifu3 on a comment with id 57, whose replies[1]
            // user has uid 9, leaves aid "", parent_id "57" and reply_uid "9".
            R.id.ll_3 -> {
                //二级评论回复
                findViewById<RelativeLayout>(R.id.rl_1).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_2).visibility = View.VISIBLE
                findViewById<EditText>(R.id.et_pinglun).isFocusable = true
                findViewById<EditText>(R.id.et_pinglun).isFocusableInTouchMode = true
                findViewById<EditText>(R.id.et_pinglun).requestFocus()
                aid = ""
                parent_id = item.id.toString()
                reply_uid = item.replies!![2].user!!.uid.toString()
                showSoftInput(this, findViewById<EditText>(R.id.et_pinglun));
            }
            R.id.tv_huifu4 -> {
                //二级评论回复
                findViewById<RelativeLayout>(R.id.rl_1).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_2).visibility = View.VISIBLE
                findViewById<EditText>(R.id.et_pinglun).isFocusable = true
                findViewById<EditText>(R.id.et_pinglun).isFocusableInTouchMode = true
                findViewById<EditText>(R.id.et_pinglun).requestFocus()
                aid = ""
                parent_id = item.id.toString()
                reply_uid = item.replies!![2].user!!.uid.toString()
                showSoftInput(this, findViewById<EditText>(R.id.et_pinglun));
            }
            R.id.ll_2 -> {
                //二级评论回复
                findViewById<RelativeLayout>(R.id.rl_1).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_2).visibility = View.VISIBLE
                findViewById<EditText>(R.id.et_pinglun).isFocusable = true
                findViewById<EditText>(R.id.et_pinglun).isFocusableInTouchMode = true
                findViewById<EditText>(R.id.et_pinglun).requestFocus()
                aid = ""
                parent_id = item.id.toString()
                reply_uid = item.replies!![1].user!!.uid.toString()
                showSoftInput(this, findViewById<EditText>(R.id.et_pinglun));
            }
            R.id.tv_huifu3 -> {
                //二级评论回复
                findViewById<RelativeLayout>(R.id.rl_1).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_2).visibility = View.VISIBLE
                findViewById<EditText>(R.id.et_pinglun).isFocusable = true
                findViewById<EditText>(R.id.et_pinglun).isFocusableInTouchMode = true
                findViewById<EditText>(R.id.et_pinglun).requestFocus()
                aid = ""
                parent_id = item.id.toString()
                reply_uid = item.replies!![1].user!!.uid.toString()
                showSoftInput(this, findViewById<EditText>(R.id.et_pinglun));
            }
            // ll_ and tv_huifu1 reply to the comment's own author (item.user). The other reply
            // branches take the uid from one of the comment's replies.
            R.id.ll_ -> {
                //一级评论回复
                findViewById<RelativeLayout>(R.id.rl_1).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_2).visibility = View.VISIBLE
                findViewById<EditText>(R.id.et_pinglun).isFocusable = true
                findViewById<EditText>(R.id.et_pinglun).isFocusableInTouchMode = true
                findViewById<EditText>(R.id.et_pinglun).requestFocus()
                aid = ""
                parent_id = item.id.toString()
                reply_uid = item.user!!.uid.toString()
                showSoftInput(this, findViewById<EditText>(R.id.et_pinglun));
            }
            R.id.tv_huifu2, R.id.ll_1 -> {
                //二级评论回复
                findViewById<RelativeLayout>(R.id.rl_1).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_2).visibility = View.VISIBLE
                findViewById<EditText>(R.id.et_pinglun).isFocusable = true
                findViewById<EditText>(R.id.et_pinglun).isFocusableInTouchMode = true
                findViewById<EditText>(R.id.et_pinglun).requestFocus()
                aid = ""
                parent_id = item.id.toString()
                reply_uid = item.replies!![0].user!!.uid.toString()
                showSoftInput(this, findViewById<EditText>(R.id.et_pinglun));
            }
            R.id.tv_huifu1 -> {
                //一级评论回复
                findViewById<RelativeLayout>(R.id.rl_1).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_2).visibility = View.VISIBLE
                findViewById<EditText>(R.id.et_pinglun).isFocusable = true
                findViewById<EditText>(R.id.et_pinglun).isFocusableInTouchMode = true
                findViewById<EditText>(R.id.et_pinglun).requestFocus()
                aid = ""
                parent_id = item.id.toString()
                reply_uid = item.user!!.uid.toString()
                showSoftInput(this, findViewById<EditText>(R.id.et_pinglun));
            }

        }


    }

    /**
     * Row taps outside the child views do nothing; all handling is in itemChildClick.
     */
    override fun itemClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }

    override fun getAdapter(): BaseQuickAdapter<DiscoverNewsDetailEntity, *> {
        return mAdapter
    }

    /**
     * The single-entity callback feeds only the header. The comment rows arrive through
     * doSuc(list).
     */
    override fun doSuc(entity: DiscoverNewsDetailEntity?) {
        //资讯详情
        //设置HeaderView
        if (isFirst) {
            mAdapter.addHeaderView(getTabView(entity))
            isFirst = false
        }
    }

    /**
     * Inflates the header with no parent and fills it from entity, leaving text empty when entity
     * is null. create_time holds seconds and is multiplied by 1000 because the date helper takes
     * milliseconds, so 86400 becomes 86400000.
     */
    fun getTabView(entity: DiscoverNewsDetailEntity?): View {
        var view = LayoutInflater.from(this@DiscoverNewsDetailsActivity)
            .inflate(R.layout.discover_news_detail_header, null)
        view.findViewById<TextView>(R.id.tv_title).text = entity?.art_title
        view.findViewById<TextView>(R.id.tv_o_name).text = entity?.oname
        view.findViewById<TextView>(R.id.tv_content).text = entity?.content
        view.findViewById<TextView>(R.id.tv_time).text =
                entity?.create_time?.let {
                    DateUtil.getDateToYMDString(
                        it * 1000,
                        "yyyy-MM-dd"
                    )
                }
        // Without text_link, the article body is rendered inline as HTML. A viewport tag and a
        // style block make images full width and paragraphs 15px, and ll_header stays visible.
        // With a link, the WebView loads that page and ll_header is hidden.
        if (entity?.text_link.isNullOrEmpty()) {
            //链接为空
            WebViewManager.initWebView(view.findViewById<WebView>(R.id.web_view))
            WebViewManager.loadData(
                view.findViewById<WebView>(R.id.web_view),
                "<meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0'>" +
                        "<meta name='apple-mobile-web-app-capable' content='yes'>" +
                        "<meta name='apple-mobile-web-app-status-bar-style' content='black'>" +
                        "<meta name='format-detection' content='telephone=no'>" +
                        "<style type='text/css'>img{width:100%} p{font-size:15px}</style>" + entity?.content
            )
            view.findViewById<LinearLayout>(R.id.ll_header).visibility = View.VISIBLE
        } else {
            WebViewManager.initWebViewAndLoadUrl(
                view.findViewById<WebView>(R.id.web_view),
                entity?.text_link
            )
            view.findViewById<LinearLayout>(R.id.ll_header).visibility = View.GONE
        }

        return view
    }

    override fun getData() {
        // Requests the page held in the base list's pager for this article id.
        mvpPresenter?.getData(this, id, pager)
    }

    /**
     * setOnClickListener replaces the previous listener, so wiring the share button on every page
     * still leaves one listener, and one tap opens one dialog.
     */
    override fun doSuc(list: MutableList<DiscoverNewsDetailEntity>?) {
        doSucNew(list)
        // Share data always comes from the article row, the first entry of the first page.
        findViewById<ImageView>(R.id.fenxiang).setOnClickListener {
            val article = mAdapter.data.firstOrNull()
            ShareDialog(
                mContext, article?.art_title, "", article?.main_img,
                article?.share_url
            ).show()
        }
    }

    /**
     * Reloads the list so the changed like state is shown. The header is not rebuilt, because
     * isFirst is already false.
     */
    override fun doSucLike() {
        refresh()
    }

    /**
     * Called after a comment is posted. The reload brings in the new comment, while the header
     * from the first load stays in place.
     */
    override fun doSuc() {
        //刷新数据
        refresh()
    }

    /**
     * SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which the cancel and
     * publish buttons do through hideSoftInput.
     */
    fun showSoftInput(context: Context, view: View) {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED)
    }

    /**
     * 隐藏输入法
     */
    fun hideSoftInput(context: Context, view: View) {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard through the window token of the given view, with no extra flags.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    //发表评论需要
    private var aid = ""
    /**
     * These fields stay "" until a button opens the comment bar. Every opener overwrites all
     * three, so no value carries over from an earlier reply into the next comment.
     */
    private var reply_uid = ""
    private var parent_id = ""

    /**
     * Receives every EventBusEvent while this activity is subscribed, and only code 112 triggers a
     * refresh. Other codes are ignored.
     */
    @Subscribe
    fun onEventThread(eventBusEvent: EventBusEvent<*>) {
        if (eventBusEvent.code == 112) {
            refresh()
        }
    }

    /*分享监听实现*/
    override fun onOAuthShareSuccess(share_media: SHARE_MEDIA?) {
        // The share callbacks only show a toast for success, cancel or failure. onShareStart does
        // nothing.
        ToastUtil.show("分享成功")
    }

    override fun onOAuthShareCancel() {
        ToastUtil.show("分享取消")
    }

    override fun onShareFailure() {
        ToastUtil.show("分享失败")
    }

    override fun onShareStart() {
    }
}
