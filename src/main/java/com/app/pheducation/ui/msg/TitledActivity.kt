/*
 * Provides a generic text page shared by many routed screens: each subclass supplies only a title,
 * and the body lists the launch extras. start() is the usual entry, placing the given text under
 * the "content" key so it appears as one line.
 */
package com.app.pheducation.ui.msg

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.app.pheducation.R
import com.caltezo.base.BaseActivity
import com.caltezo.utils.PageSwitchUtil

import kotlinx.android.synthetic.main.layout_text_page.*

/**
 * A titled page (its own title, else its manifest label) showing the text and number extras it
 * was opened with.
 */
open class TitledActivity(private val pageTitle: String? = null) : BaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context, cls: Class<out TitledActivity>, content: String?) =
                PageSwitchUtil.start(context, Intent(context, cls).putExtra("content", content))
    }

    override fun provideContentViewId() = R.layout.layout_text_page

    override fun initView(savedInstanceState: Bundle?) {
        setTitleTxt(pageTitle ?: title.toString())
        // Without extras the content view keeps whatever the layout set.
        val extras = intent.extras ?: return
        // Keys are sorted, and only String or Number values are kept, so booleans and parcelables
        // drop out. For example, content="Hi" and id=3 give "content: Hi", then "id: 3" on the
        // next line.
        tv_content.text = extras.keySet().sorted().filter { extras.get(it) is String || extras.get(it) is Number }
                .joinToString("\n") { "$it: ${extras.get(it)}" }
    }
}

@Route(path = "/app/MessageCenterActivity")
class MessageCenterActivity : TitledActivity("消息中心")

@Route(path = "/app/InitiateGroupChatActivity")
class InitiateGroupChatActivity : TitledActivity("发起群聊")

@Route(path = "/app/SearchFriendActivity")
class SearchFriendActivity : TitledActivity("添加好友")

@Route(path = "/app/SearchFriendAndGroupActivity")
class SearchFriendAndGroupActivity : TitledActivity("搜索好友或群")

@Route(path = "/app/QRCodeActivity")
class QRCodeActivity : TitledActivity("群二维码")

@Route(path = "/app/GroupAdminActivity")
class GroupAdminActivity : TitledActivity("群管理员")

@Route(path = "/app/ChatRecordActivity")
class ChatRecordActivity : TitledActivity("聊天记录")

@Route(path = "/app/GroupInvitationActivity")
class GroupInvitationActivity : TitledActivity("群邀请")
