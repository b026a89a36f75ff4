/*
 * Lists the user's friends with checkboxes and adds the checked ones to the group given by the
 * "id" extra. It reuses MyFriendOrGroupActivity's presenter, cast to MyFriendOrGroupPresenter, to
 * load friends, and receives them in doSuccess. A tap toggles isCheck on the item itself, so the
 * selection lives in the adapter's data. add joins the checked uids, posts them, and on success
 * posts GroupMemberEvent and closes the screen.
 */
package com.app.pheducation.ui.msg

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.CheckedTextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.app.pheducation.base.HttpUrl
import com.app.pheducation.entity.FriendEntity
import com.app.pheducation.entity.event.GroupMemberEvent
import com.app.pheducation.http.HttpRequestUtil
import com.app.pheducation.presenter.MyFriendOrGroupPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltezo.http.bean.ResponseBean
import com.caltezo.http.callbck.JsonCallback
import com.lzy.okgo.model.HttpParams

import kotlinx.android.synthetic.main.layout_rv_list.*

import org.greenrobot.eventbus.EventBus

/**
 * Picks friends and adds them to the group "id" (talk/join_group with their uids), then posts
 * GroupMemberEvent.
 */
@Route(path = "/app/AddGroupMemberActivity")
class AddGroupMemberActivity : MyFriendOrGroupActivity() {
    /**
     * Uses the platform's multiple-choice row, whose text1 view is a CheckedTextView.
     */
    private val mAdapter = object : BaseQuickAdapter<FriendEntity, BaseViewHolder>(android.R.layout.simple_list_item_multiple_choice) {
        override fun convert(helper: BaseViewHolder, item: FriendEntity) {
            helper.setText(android.R.id.text1, item.nickname)
            // A null isCheck shows as unchecked.
            helper.getView<CheckedTextView>(android.R.id.text1).isChecked = item.isCheck == true
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleTxt("添加群成员")
        rv_list.layoutManager = LinearLayoutManager(this)
        rv_list.adapter = mAdapter
        // Null or false becomes true, and true becomes false. Only the tapped row is redrawn.
        mAdapter.setOnItemClickListener { _, _, i ->
            mAdapter.data[i].isCheck = mAdapter.data[i].isCheck != true
            mAdapter.notifyItemChanged(i)
        }
        tv_ok.visibility = View.VISIBLE
        tv_ok.setOnClickListener { add() }
        (mvpPresenter as MyFriendOrGroupPresenter).getFriend(1)
    }

    private fun add() {
        // For example, checked uids "12" and "34" give "12,34". A null uid adds an empty entry.
        val uids = mAdapter.data.filter { it.isCheck == true }.joinToString(",") { it.uid.orEmpty() }
        // With nothing checked the string is empty, so a toast is shown and no request is sent.
        if (uids.isEmpty()) {
            showToast("请选择好友")
            return
        }
        val params = HttpParams()
        params.put("talk_group_id", intent.getStringExtra("id"))
        params.put("uid", uids)
        HttpRequestUtil.post(HttpUrl.HOST_URL + HttpUrl.MsgModule.JOIN_GROUP, hashCode(), params, object : JsonCallback<ResponseBean<Any>>() {
            override fun onDataSuccess(body: ResponseBean<Any>) {
                EventBus.getDefault().post(GroupMemberEvent())
                finish()
            }
        })
    }

    /**
     * A null list becomes empty, and null entries are dropped.
     */
    override fun doSuccess(list: List<FriendEntity?>?) = mAdapter.setNewData(list.orEmpty().filterNotNull())
}
