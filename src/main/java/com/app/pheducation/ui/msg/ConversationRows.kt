/*
 * Turns friend and group entries into conversation rows for a list. Group entries are rewritten in
 * place to look like friends, so one adapter and one click path serve both.
 */
package com.app.pheducation.ui.msg

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.app.pheducation.adapter.ConversationAdapter
import com.app.pheducation.entity.FriendEntity

import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation

/**
 * Friends (uid, nickname, avatar) and groups (talk_group_id, name, image) as rows; a tap opens the
 * conversation through the IM.
 */
fun RecyclerView.showConversations(list: List<FriendEntity?>?) {
    val rows = list.orEmpty().filterNotNull().toMutableList()
    for (row in rows) {
        // Entries without a group id stay friend rows, and their conversation type is left
        // unchanged.
        if (row.talk_group_id.isNullOrEmpty()) continue
        row.mConversationType = Conversation.ConversationType.GROUP
        row.uid = row.talk_group_id
        row.nickname = row.name
        // A null image keeps the current avatar.
        row.image?.let { row.avatar = it }
    }
    layoutManager = LinearLayoutManager(context)
    adapter = ConversationAdapter(rows).also {
        // i indexes rows, the list the adapter was built from, so a tap maps to the entry shown at
        // that position.
        it.setOnItemClickListener { _, _, i -> RongIM.getInstance().startConversation(context, rows[i].mConversationType, rows[i].uid, rows[i].nickname) }
    }
}
