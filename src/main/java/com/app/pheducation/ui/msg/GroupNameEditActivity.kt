/*
 * Provides a one-field edit page for a chat group. It pre-fills the box from the launching intent
 * and, on confirm, sends the trimmed text under the field name given to the constructor. It closes
 * only after the server accepts the change. The announcement page reuses the whole flow by passing
 * another field and title.
 */
package com.app.pheducation.ui.msg

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.app.pheducation.R
import com.app.pheducation.base.HttpUrl
import com.app.pheducation.entity.event.ChatSettingEvent
import com.app.pheducation.http.HttpRequestUtil
import com.caltezo.base.BaseActivity
import com.caltezo.http.bean.ResponseBean
import com.caltezo.http.callbck.JsonCallback
import com.lzy.okgo.model.HttpParams

import kotlinx.android.synthetic.main.activity_group_name_edit.*

import org.greenrobot.eventbus.EventBus

/**
 * Edits the group "id"'s name (handed as "name") through talk/edit_group, then posts
 * ChatSettingEvent; GroupAnnouncementActivity does the same for the notice.
 */
@Route(path = "/app/GroupNameEditActivity")
open class GroupNameEditActivity(private val field: String = "name", private val pageTitle: String = "群名称") : BaseActivity() {
    override fun provideContentViewId() = R.layout.activity_group_name_edit

    override fun initView(savedInstanceState: Bundle?) {
        setTitleTxt(pageTitle)
        // Both pages pre-fill from the "name" extra, whichever field they send.
        et_content.setText(intent.getStringExtra("name"))
        tv_ok.setOnClickListener {
            val text = et_content.text.toString().trim()
            // Text is trimmed first, so input made only of spaces is rejected here and never sent.
            if (text.isEmpty()) {
                showToast("请输入内容")
                return@setOnClickListener
            }
            val params = HttpParams()
            params.put("talk_group_id", intent.getStringExtra("id"))
            params.put(field, text)
            HttpRequestUtil.post(HttpUrl.HOST_URL + HttpUrl.MsgModule.EDIT_GROUP, hashCode(), params, object : JsonCallback<ResponseBean<Any>>() {
                override fun onDataSuccess(body: ResponseBean<Any>) {
                    // On failure no event is posted, and the page stays open with the text kept.
                    EventBus.getDefault().post(ChatSettingEvent())
                    finish()
                }
            })
        }
    }
}

@Route(path = "/app/GroupAnnouncementActivity")
class GroupAnnouncementActivity : GroupNameEditActivity("notice", "群公告")
