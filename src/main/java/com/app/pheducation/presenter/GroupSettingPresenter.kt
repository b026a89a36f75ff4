/*
 * Drives the group settings screen. It reads a group and then its members, sets and reads
 * do-not-disturb, and clears chat history through RongIM. It also runs dismiss, quit, up_group and
 * image-change calls against the server. Server results reach doSuc with a number that tells the
 * view which action finished: 2 members, 3 dismiss, 4 quit, 5 up_group, 6 image. RongIM calls go
 * through callback, which drops errors.
 */
package com.app.pheducation.presenter

import android.content.Context
import com.app.pheducation.base.App
import com.app.pheducation.contract.GroupSettingsContract
import com.caltezo.http.bean.ResponseBean
import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Conversation.ConversationNotificationStatus
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class GroupSettingPresenter : GroupSettingsContract.Presenter() {
    /** The group with its do-not-disturb state, then its members (doSuc 2). */
    override fun getGroupView(id: String?) {
        // Members are requested only after the group itself has loaded, so a failed group read
        // means no member list. The do-not-disturb lookup runs alongside the member request.
        startTask(App.ourInstance.service.group_view(id.toString()),
            Consumer { bean ->
                RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, id,
                    callback { mvpView?.doGroupView(bean.data, it == ConversationNotificationStatus.DO_NOT_DISTURB) })
                startTask(App.ourInstance.service.get_group_join(id.toString()),
                    Consumer { mvpView?.doSuc(2, it.data.list ?: mutableListOf<Any>()) },
                    Consumer { mvpView?.doFail(it) })
            },
            Consumer { mvpView?.doFail(it) })
    }

    /**
     * Sets the status rather than reading it. Once RongIM confirms, it reports the new state and a
     * matching message.
     */
    override fun getConversationNotificationStatus(id: String, isDisturb: Boolean) {
        RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, id,
            if (isDisturb) ConversationNotificationStatus.DO_NOT_DISTURB else ConversationNotificationStatus.NOTIFY,
            callback { mvpView?.doConversationNotificationStatus(if (isDisturb) "已开启消息免打扰" else "已关闭消息免打扰", isDisturb) })
    }

    override fun getClearMessages(context: Context, id: String, name: String) {
        RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, id, callback<Boolean> { mvpView?.doClearMessages("已清空${name}的聊天记录") })
    }

    override fun getDismissGroup(context: Context, id: String) = send(3, App.ourInstance.service.dismiss_group(id))

    override fun getQuitGroup(context: Context, id: String) = send(4, App.ourInstance.service.quit_group(id))

    override fun getUpGroup(context: Context, id: String, up_talk_number: Int) = send(5, App.ourInstance.service.up_group(id, up_talk_number))

    /** Uploads the image, then makes it the group's. */
    override fun getEditGroupImage(context: Context, id: String?, file: File) {
        // The upload runs through startTask, so the loading state is shown here and hidden here on
        // upload failure. On success, send(6) applies the uploaded file's returned data as the
        // group image.
        mvpView?.showLoading()
        val part = MultipartBody.Part.createFormData("file", file.name, RequestBody.create(MediaType.parse("image/*"), file))
        startTask(App.ourInstance.service.upload(part),
            Consumer { send(6, App.ourInstance.service.edit_group_image(id.toString(), it.data)) },
            Consumer {
                mvpView?.hideLoading()
                mvpView?.doFail(it)
            })
    }

    /**
     * Passes the server message, or an empty string when it is null, together with the action
     * number.
     */
    private fun send(type: Int, flowable: Flowable<ResponseBean<Any>>) {
        startLoading(flowable,
            Consumer { mvpView?.doSuc(type, it.msg ?: "") },
            Consumer { mvpView?.doFail(it) })
    }

    /**
     * Wraps a success lambda as a RongIM callback. Errors are ignored, so the view hears nothing
     * when RongIM fails.
     */
    private fun <T> callback(onSuccess: (T) -> Unit) = object : RongIMClient.ResultCallback<T>() {
        override fun onSuccess(t: T) = onSuccess(t)
        override fun onError(e: RongIMClient.ErrorCode?) {}
    }
}
