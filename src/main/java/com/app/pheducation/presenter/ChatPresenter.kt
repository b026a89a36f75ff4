/*
 * Loads the data a chat screen needs for a group or a private conversation and pushes each result
 * to the view. getInitView is the entry point: it calls getUserInfo, asks RongIM for the
 * conversation's notification status and, for groups only, fetches group details. getUserInfo
 * sends group members or a single friend through the same doGroupMembers callback. Every service
 * call runs through startTask, and each callback reaches the view only through mvpView?, so
 * nothing is delivered while mvpView is null.
 */
package com.app.pheducation.presenter

import com.app.pheducation.base.App
import com.app.pheducation.contract.ChatContract
import com.app.pheducation.entity.FriendEntity
import com.app.pheducation.entity.TotalEntity
import com.caltezo.http.bean.ResponseBean
import io.reactivex.functions.Consumer
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

class ChatPresenter : ChatContract.Presenter() {

    /**
     * Only GROUP and PRIVATE trigger a request; any other conversation type, or null, fetches
     * nothing.
     */
    fun getUserInfo(mTargetId: String?, mConversationType: Conversation.ConversationType?) {
        if (mConversationType == Conversation.ConversationType.GROUP) {
            startTask(
                App.ourInstance.service.get_group_join(mTargetId.toString()),
                Consumer { bean: ResponseBean<TotalEntity<MutableList<FriendEntity>>> ->
                    mvpView?.hideLoading()
                    // A null or empty member list returns early, so doGroupMembers is not called
                    // at all in that case.
                    if (bean.data.list == null || bean.data.list!!.isEmpty()) return@Consumer
                    val list = ArrayList<FriendEntity>()
                    for (i in 0 until bean.data.list!!.size) {
                       // Entries without a user are skipped, so the result can be shorter than the
                       // response: for example, 5 entries with one null user give 4 members.
                       var  user = bean.data.list!![i].user
                        if (user != null)

                            list.add(user)
                    }
                    mvpView?.doGroupMembers(list)
                },
                Consumer { e: Throwable ->
                    mvpView?.hideLoading()
                    mvpView?.doFail(e)
                }
            )



        }else  if (mConversationType == Conversation.ConversationType.PRIVATE) {

            startTask(
                App.ourInstance.service.friendDetail(mTargetId.toString()),
                Consumer { bean: ResponseBean<FriendEntity> ->
                    if (bean.data == null) return@Consumer
                    // The one friend is wrapped in a one-element list so private chats reuse the
                    // group-member callback on the view.
                    val list = ArrayList<FriendEntity>()
                    list.add(bean.data!!)

                    mvpView?.doGroupMembers(list)


                },
                Consumer { e: Throwable -> mvpView?.doFail(e) }
            )

        }
    }



    override fun getInitView(mTargetId: String?, mConversationType: Conversation.ConversationType?) {
        getUserInfo(mTargetId,mConversationType)
        // The notification status is requested for every conversation type, including types that
        // getUserInfo ignores.
        RongIM.getInstance().getConversationNotificationStatus(
            mConversationType,
            mTargetId,
            object : RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                override fun onSuccess(conversationNotificationStatus: Conversation.ConversationNotificationStatus) {
                    // Only DO_NOT_DISTURB maps to true; every other status maps to false.
                    mvpView?.doInitView(conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB)


                }

                // On failure doInitView is never called, so the view gets no notification state.
                override fun onError(e: RongIMClient.ErrorCode?) {}
            })


        if (mConversationType == Conversation.ConversationType.GROUP) {
            startTask(
                App.ourInstance.service.group_view(mTargetId.toString()),
                Consumer { bean: ResponseBean<FriendEntity> ->
                    mvpView?.hideLoading()
                    // is_quit equal to 1 becomes true, and any other value becomes false.
                    mvpView?.doGroupView(
                        bean.data.is_quit == 1,
                        bean.data.talkcount!!)
                },
                Consumer { e: Throwable ->
                    mvpView?.hideLoading()
                    mvpView?.doFail(e)
                }
            )
        }

    }



}
