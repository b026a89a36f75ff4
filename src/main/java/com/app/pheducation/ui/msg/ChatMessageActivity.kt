/*
 * Shows details for a conversation described by the intent's URI. The type comes from the last
 * path segment, and targetId and title come from the query. ChatPresenter reports back through
 * three callbacks: doInitView with do-not-disturb, doGroupView with the member count and quit
 * state, and doGroupMembers with the avatars. A ChatEvent delivered on the main thread also
 * updates do-not-disturb. showTip merges the quit and disturb flags into one tip line.
 * GroupMembersActivity reuses the member grid to show only a group's members.
 */
package com.app.pheducation.ui.msg

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.app.pheducation.R
import com.app.pheducation.adapter.AvatarAdapter
import com.app.pheducation.contract.ChatContract
import com.app.pheducation.entity.FriendEntity
import com.app.pheducation.entity.event.ChatEvent
import com.app.pheducation.presenter.ChatPresenter
import com.caltezo.base.MvpActivity
import com.caltezo.utils.ToastUtil
import com.caltezo.widget.TitleBarLayout

import io.rong.imlib.model.Conversation

import java.util.Locale

import kotlinx.android.synthetic.main.layout_rv_list.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The conversation the IM opens as rong://<package>/conversation/<type>?targetId=..&title=..: its
 * members (or the friend), do-not-disturb and, for a group, the member count, quit state and
 * settings.
 */
open class ChatMessageActivity : MvpActivity<ChatContract.Presenter, ChatContract.MvpView>(), ChatContract.MvpView {
    private val mAdapter = AvatarAdapter(null)
    private var chatTitle = ""
    private var disturb = false
    private var quit = false

    override fun provideContentViewId() = R.layout.layout_rv_list

    override fun createPresenter(): ChatContract.Presenter = ChatPresenter()

    override fun getMvpView(): ChatContract.MvpView = this

    override fun showLoading() = showWaitLoadingDialog()

    override fun hideLoading() = closeLoadingDialog()

    override fun doFail(throwable: Throwable) = ToastUtil.show(throwable.message)

    override fun getNeedEventBus() = true

    override fun initView(savedInstanceState: Bundle?) {
        // The screen requires a data URI; without one, !! throws.
        val uri = intent.data!!
        // For example, a last segment of "group" becomes "GROUP" and maps to GROUP. An unknown
        // name makes valueOf throw.
        val type = Conversation.ConversationType.valueOf(uri.lastPathSegment!!.toUpperCase(Locale.ROOT))
        val targetId = uri.getQueryParameter("targetId")
        chatTitle = uri.getQueryParameter("title").orEmpty()
        setTitleTxt(chatTitle)
        // Only groups get the right-hand title button. It opens GroupSettingsActivity with
        // targetId under "id".
        if (type == Conversation.ConversationType.GROUP) {
            baseTitleBar.setActionType(TitleBarLayout.ActionType.LEFT_IMG_RIGHT_IMG)
            baseTitleBar.setRightDrawable(R.drawable.ui_main_icon)
            baseTitleBar.setOnRightClickListener(View.OnClickListener {
                ARouter.getInstance().build("/app/GroupSettingsActivity").withString("id", targetId).navigation()
            })
        }
        // Six columns here; GroupMembersActivity uses five.
        showMembers(6)
        mvpPresenter?.getInitView(targetId, type)
    }

    /**
     * Protected so that GroupMembersActivity can pick its own column count.
     */
    protected fun showMembers(columns: Int) {
        rv_list.layoutManager = GridLayoutManager(this, columns)
        rv_list.adapter = mAdapter
    }

    override fun doGroupMembers(list: List<FriendEntity>) = mAdapter.setNewData(list)

    override fun doInitView(isDisturb: Boolean) {
        disturb = isDisturb
        showTip()
    }

    override fun doGroupView(isQuit: Boolean, talkcount: String) {
        // For example, title "Study" with talkcount "12" gives "Study(12)". Building from
        // chatTitle keeps repeated calls from stacking counts.
        setTitleTxt("$chatTitle($talkcount)")
        quit = isQuit
        showTip()
    }

    /**
     * Passes the event's type to doInitView as the new do-not-disturb flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatEvent(event: ChatEvent) = doInitView(event.type)

    private fun showTip() {
        // When both flags are true, the two phrases are joined with two spaces. When neither is
        // set, the text is "" and the view is hidden.
        tv_tip.text = listOfNotNull("你已退出该群".takeIf { quit }, "消息免打扰".takeIf { disturb }).joinToString("  ")
        tv_tip.visibility = if (quit || disturb) View.VISIBLE else View.GONE
    }
}

/**
 * The members of the group "id".
 */
@Route(path = "/app/GroupMembersActivity")
class GroupMembersActivity : ChatMessageActivity() {
    /**
     * This screen subscribes to no ChatEvent.
     */
    override fun getNeedEventBus() = false

    /**
     * Overrides without calling super, so no URI is read; the group id comes from the "id" extra
     * instead.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setTitleTxt("群成员")
        showMembers(5)
        (mvpPresenter as ChatPresenter).getUserInfo(intent.getStringExtra("id"), Conversation.ConversationType.GROUP)
    }

    override fun doGroupMembers(list: List<FriendEntity>) {
        // The title counts the loaded list, so 8 members gives "群成员(8)".
        setTitleTxt("群成员(${list.size})")
        super.doGroupMembers(list)
    }
}
