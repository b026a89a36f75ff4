/*
 * Shows the user's chat conversations through RongIM and refreshes them whenever a message
 * arrives. In onResume the fragment shows the logged-in or the logged-out panel, clears both lists
 * and asks the presenter for the conversation list. doConversationList then fills entityList, and
 * doUser gathers user records one call at a time. Once the two lists have the same size, doUser
 * copies nicknames and avatars onto the conversations and hands only the matched entries to the
 * adapter. onReceived repeats the clear-and-reload sequence, and the buttons route to friend and
 * group screens depending on role.
 */
package com.app.pheducation.ui.main

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.app.pheducation.R
import com.app.pheducation.adapter.ConversationAdapter
import com.app.pheducation.contract.MsgContract
import com.app.pheducation.entity.FriendEntity
import com.app.pheducation.presenter.MsgPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltezo.base.MvpFragment
import com.caltezo.data.LoginManger
import com.caltezo.data.entity.UserEntity
import com.caltezo.utils.SPUtils
import com.caltezo.utils.ToastUtil
import com.caltezo.utils.eventbus.EventBusEvent
import com.caltezo.utils.eventbus.EventBusUtils

import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

import kotlinx.android.synthetic.main.fragment_msg.*

class MsgFragment : MvpFragment<MsgContract.Presenter,
        MsgContract.MvpView>(), MsgContract.MvpView, RongIMClient.OnReceiveMessageListener {
    // Conversations from doConversationList. This list is the adapter's first backing list, but
    // after doUser calls setNewData the adapter shows a separate, filtered list instead.
    val entityList: MutableList<FriendEntity> = mutableListOf()
    // User records collected by doUser. Its size is compared with entityList to decide when every
    // lookup has arrived.
    val entityUserList: MutableList<FriendEntity> = mutableListOf()
    private var mAdapter = ConversationAdapter(entityList)
    // role and is_group stay at 1 until doUserInfo overwrites them. role picks the route in the
    // StartGroupChat and myGroup handlers.
    private var role = 1
    private var is_group = 1

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        closeLoadingDialog()
    }

    override fun getMvpView(): MsgContract.MvpView {
        return this
    }

    override fun doFail(throwable: String) {
        ToastUtil.show(throwable)
    }


    override fun createPresenter(): MsgContract.Presenter {
        return MsgPresenter()
    }

    override fun isStateBarColor(): Boolean {
        return false
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_msg
    }

    override fun initView(v: View) {
        OnClickId()
    }

    override fun doUserInfo(u: UserEntity) {
        // `!!` throws if the user record has no is_group value.
        is_group = u.is_group!!
        role = u.role
    }

    override fun onResume() {
        super.onResume()
        if (LoginManger.checkOnLine()) {
            ll_1.visibility = View.VISIBLE
            ll_2.visibility = View.GONE
            // The listener, user info request and list setup run once, as soon as the user is
            // online: when the view is first shown, or back from a login started on this tab.
            if (rv_list.adapter == null) {
                // 刷新变化
                RongIM.setOnReceiveMessageListener(this)
                // The result comes back through doUserInfo, which sets role and is_group.
                mvpPresenter?.getUserInfo(context)
                rv_list.layoutManager = LinearLayoutManager(context)
                rv_list.adapter = mAdapter
                // Only a click on the whole row is handled. Child views in the row have no
                // listeners.
                mAdapter.setOnItemClickListener { adapter, view, position ->
                    OnItemChildClick(adapter, view, position)
                }
            }
        } else {
            ll_1.visibility = View.GONE
            ll_2.visibility = View.VISIBLE
        }
        // Both lists are emptied before every reload. Otherwise doConversationList would append
        // duplicates and doUser's size check would count stale records. This also runs when
        // offline, and doConversationList then drops the result.
        entityList.clear()
        entityUserList.clear()
        mvpPresenter?.getConversationList(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once the view is destroyed, the next view starts with no adapter, so onResume runs the
        // setup block again and registers the listener again.
        RongIM.setOnReceiveMessageListener(null)
    }

    private fun OnItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        ll_add_view.visibility = View.GONE
        // The cast expects FriendEntity rows. The conversation is opened with the row's type and
        // uid, and the nickname serves as the title.
        val recevie = adapter.data[position] as FriendEntity
        RongIM.getInstance().startConversation(context, recevie.mConversationType, recevie.uid, recevie.nickname)
    }


    override fun doConversationList(list: MutableList<FriendEntity>?, mRedDot: Int) {
        if (LoginManger.checkOnLine()) {
            // `list!!` throws on a null list. Entries are appended, so a clean reload depends on
            // the clear in onResume or onReceived.
            entityList.addAll(list!!)
            SPUtils.getInstance().setInt(context, "showreddot", mRedDot)
            // The red-dot count is saved first, then an EventBus event with code 109 is posted.
            EventBusUtils.sendEvent(EventBusEvent<Any>(109))
        }
    }

    override fun doUser(user: FriendEntity) {
        entityUserList.add(user)
        // For example, with 3 conversations the merge runs on the third doUser call. Conversations
        // with no matching uid or with a null nickname are left out. A uid that appears twice in
        // entityUserList adds its conversation twice.
        if (entityUserList.size == entityList.size) {
            val mUserFriendEntity: MutableList<FriendEntity> = mutableListOf()
            for (i in entityList.indices) {
                for (j in entityUserList.indices) {
                    if (entityList[i].uid == entityUserList[j].uid && entityUserList[j].nickname != null) {
                        entityList[i].nickname = entityUserList[j].nickname
                        entityList[i].avatar = entityUserList[j].avatar
                        mUserFriendEntity.add(entityList[i])
                    }
                }
            }
            mAdapter.setNewData(mUserFriendEntity)
        }
    }


    private fun OnClickId() {
        ll_null.setOnClickListener {
            // Each handler runs only when checkOnLogin(context) passes. tv_mymessage and tv_login
            // are not gated this way.
            if (LoginManger.checkOnLogin(context)) {
                ll_add_view.visibility = View.GONE
            }
        }
        tv_add.setOnClickListener {
            if (LoginManger.checkOnLogin(context)) {
                ll_add_view.visibility = View.VISIBLE
            }
        }
        StartGroupChat.setOnClickListener {
            if (LoginManger.checkOnLogin(context)) {
                ll_add_view.visibility = View.GONE
                // Role 1 opens the group-chat picker. Any other role asks the presenter to create
                // the group directly, passing is_group.
                if (role == 1) {
                    ARouter.getInstance().build("/app/InitiateGroupChatActivity").navigation()
                } else {
                    mvpPresenter?.getCreatGroup(context, is_group)
                }
            }
        }
        addFriend.setOnClickListener {
            if (LoginManger.checkOnLogin(context)) {
                ll_add_view.visibility = View.GONE
                ARouter.getInstance().build("/app/SearchFriendActivity").navigation()
            }
        }

        search.setOnClickListener {
            if (LoginManger.checkOnLogin(context)) {
                ll_add_view.visibility = View.GONE
                ARouter.getInstance().build("/app/SearchFriendAndGroupActivity").navigation()
            }
        }
        myFriend.setOnClickListener {
            if (LoginManger.checkOnLogin(context)) {
                ll_add_view.visibility = View.GONE
                // The same route is used by myGroup for role 1, but with id 2.
                ARouter.getInstance().build("/app/MyFriendOrGroupActivity").withInt("id",1).navigation()
            }
        }

        myGroup.setOnClickListener {
            if (LoginManger.checkOnLogin(context)) {
                ll_add_view.visibility = View.GONE
                if (role == 1) {
                    ARouter.getInstance().build("/app/MyFriendOrGroupActivity").withInt("id",2).navigation()
                } else {
                    ARouter.getInstance().build("/app/MyCreateGroupActivity").navigation()
                }
            }
        }
        tv_mymessage.setOnClickListener {
            ll_add_view.visibility = View.GONE
            ARouter.getInstance().build("/app/MessageCenterActivity").navigation()
        }

        tv_login.setOnClickListener {
            ARouter.getInstance().build("/app/LoginActivity").navigation()
        }
    }

    // Every incoming message triggers a full clear and reload of the conversation list. The
    // message itself and the left count are not read, and the method always returns false.
    override fun onReceived(message: Message?, left: Int): Boolean {
        entityList.clear()
        entityUserList.clear()
        mvpPresenter?.getConversationList(context)
        return false
    }

}
