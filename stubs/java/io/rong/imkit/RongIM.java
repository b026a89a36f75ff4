/*
 * Stand-in for the RongCloud IM kit (io.rong.imkit.RongIM): no IM server and no push. Conversations
 * live in a static in-memory store for the life of the process; every callback answers at once on
 * the calling thread (call from the main thread).
 *
 * Opening a conversation: startConversation records it (title kept, unread count reset) and starts
 *   Intent(ACTION_VIEW, "rong://<package>/conversation/<type>?targetId=<id>&title=<title>")
 * with setPackage(<package>), <type> being ConversationType.getName() ("private" / "group"). The
 * app's ChatMessageActivity declares the matching intent-filter (scheme rong, host = the package,
 * pathPrefix /conversation/), reads the type from the last path segment
 * (ConversationType.valueOf(segment.toUpperCase())) and targetId / title from the query.
 *
 * A message arrives through receiveMessage(Message): it becomes the conversation's latest message,
 * adds one unread and is handed to the listener set by setOnReceiveMessageListener.
 */
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    private static final RongIM INSTANCE = new RongIM();
    private static final Map<String, Conversation> CONVERSATIONS = new LinkedHashMap<>();
    private static final Map<String, UserInfo> USERS = new HashMap<>();
    private static UserInfoProvider userInfoProvider;
    private static boolean cacheUserInfo;
    private static RongIMClient.OnReceiveMessageListener receiveListener;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheUserInfo = isCacheUserInfo;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + ":" + targetId;
    }

    private static Conversation conversation(Conversation.ConversationType type, String targetId) {
        Conversation c = CONVERSATIONS.get(key(type, targetId));
        if (c == null) {
            c = new Conversation(type, targetId);
            CONVERSATIONS.put(key(type, targetId), c);
        }
        return c;
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Conversation c = conversation(type, targetId);
        c.setConversationTitle(title);
        c.setUnreadMessageCount(0);
        Uri uri = new Uri.Builder().scheme("rong").authority(context.getPackageName())
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void receiveMessage(Message message) {
        Conversation c = conversation(message.getConversationType(), message.getTargetId());
        c.setLatestMessage(message);
        c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
        if (receiveListener != null) receiveListener.onReceived(message, 0);
    }

    /** Newest message first; conversations without messages last, in the order they were opened. */
    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback) {
        List<Conversation> list = new ArrayList<>(CONVERSATIONS.values());
        list.sort((a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        callback.onSuccess(list);
    }

    public void getTotalUnreadCount(RongIMClient.ResultCallback<Integer> callback) {
        int total = 0;
        for (Conversation c : CONVERSATIONS.values()) total += c.getUnreadMessageCount();
        callback.onSuccess(total);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
            RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation c = CONVERSATIONS.get(key(type, targetId));
        callback.onSuccess(c == null ? Conversation.ConversationNotificationStatus.NOTIFY : c.getNotificationStatus());
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
            Conversation.ConversationNotificationStatus status,
            RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        conversation(type, targetId).setNotificationStatus(status);
        if (callback != null) callback.onSuccess(status);
    }

    /** Drops the conversation's messages and unread count; the conversation itself stays. */
    public void clearMessages(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        Conversation c = CONVERSATIONS.get(key(type, targetId));
        if (c != null) {
            c.setLatestMessage(null);
            c.setUnreadMessageCount(0);
        }
        if (callback != null) callback.onSuccess(true);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        USERS.put(userInfo.getUserId(), userInfo);
    }

    /** From the cache, else from the provider (cached when the provider was set with caching on). */
    public UserInfo getUserInfo(String userId) {
        UserInfo u = USERS.get(userId);
        if (u == null && userInfoProvider != null) {
            u = userInfoProvider.getUserInfo(userId);
            if (u != null && cacheUserInfo) USERS.put(userId, u);
        }
        return u;
    }

    /** Ends the session: the logged-out user's conversations and cached user info are dropped. */
    public void logout() {
        CONVERSATIONS.clear();
        USERS.clear();
    }
}
