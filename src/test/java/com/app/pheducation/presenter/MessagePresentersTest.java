/*
 * Checks the chat, conversation-list, friend and group-settings presenters. Each presenter is
 * attached to a view that stores callback arguments in got under a key that await reads back.
 * Conversation state such as do-not-disturb, started conversations and received messages goes
 * through the shared RongIM instance before the presenter call. Group data comes from the server
 * for the logged-in account. In the group-settings tests, an earlier action (quitting, uploading
 * an image or upgrading) changes what a later getGroupView reports.
 */
package com.app.pheducation.presenter;

import static io.rong.imlib.model.Conversation.ConversationType.GROUP;
import static io.rong.imlib.model.Conversation.ConversationType.PRIVATE;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.pheducation.contract.ChatContract;
import com.app.pheducation.contract.GroupSettingsContract;
import com.app.pheducation.contract.MsgContract;
import com.app.pheducation.contract.MyCreateGroupContract;
import com.app.pheducation.contract.MyFriendOrGroupContract;
import com.app.pheducation.entity.FriendEntity;
import com.caltezo.data.entity.UserEntity;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/** Message, chat and group presenters (with the IM stand-in). */
public class MessagePresentersTest extends PresenterTest {
    /**
     * Friends and group members are compared by nickname, groups by name.
     */
    private static List<String> nicknames(Object list) {
        return map((List<FriendEntity>) list, FriendEntity::getNickname);
    }

    private static List<String> names(Object list) {
        return map((List<FriendEntity>) list, FriendEntity::getName);
    }

    @Test
    public void chat_groupMembersAndState_privateFriend() throws Exception {
        login(USER);
        RongIM.getInstance().setConversationNotificationStatus(GROUP, "2", Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, null);
        ChatPresenter p = new ChatPresenter();
        p.attachView(new ChatContract.MvpView() {
            public void showLoading() { }
            public void hideLoading() { }
            public void doGroupMembers(List<FriendEntity> list) { got.put("members", list); }
            public void doInitView(boolean disturb) { got.put("disturb", disturb); }
            public void doGroupView(boolean quit, String count) { got.put("group", quit + " " + count); }
            public void doFail(Throwable t) { got.put("fail", t.getMessage()); }
        });
        // For a group, the presenter reports its members, the do-not-disturb flag set above, and
        // the quit flag with the member count.
        p.getInitView("2", GROUP);
        assertEquals(asList("星辰艺术", "小明", "Tom"), nicknames(await("members")));
        assertEquals(true, await("disturb"));
        // doGroupView stores the quit flag and the count joined by a space: here, not quit and
        // three members.
        assertEquals("false 3", await("group"));
        // For a private chat, the single member is the friend.
        p.getInitView("2", PRIVATE);
        assertEquals(asList("Lily"), nicknames(await("members")));
    }

    @Test
    public void msg_conversationsNamedByServer_groupRight() throws Exception {
        login(USER);
        // Starting the group conversation without a message leaves it listed with an empty latest
        // message.
        RongIM.getInstance().startConversation(app(), GROUP, "1", "群");
        RongIM.getInstance().receiveMessage(new Message(PRIVATE, "2", "2", "你好"));
        MsgPresenter p = new MsgPresenter();
        p.attachView(new MsgContract.MvpView() {
            public void showLoading() { }
            public void hideLoading() { }
            public void doUserInfo(UserEntity u) { got.put("me", u.getNickname()); }
            public void doConversationList(List<FriendEntity> list, int dot) { got.put("rows", list); got.put("dot", dot); }
            public void doUser(FriendEntity user) { got.put("user" + user.getUid(), user.getNickname()); }
            public void doFail(String msg) { got.put("fail", msg); }
        });
        p.getUserInfo(app());
        assertEquals("小明", await("me"));
        p.getConversationList(app());
        assertEquals(asList("你好", ""), map(await("rows"), FriendEntity::getLatestMessage));
        // Only the received private message is unread, so the dot count is 1.
        assertEquals(1, (int) await("dot"));
        assertEquals("Lily", await("user2"));
        // Each row's name is fetched per target and stored under its uid. The group keeps its
        // server name, not the title passed to startConversation.
        assertEquals("阳光教育家长群", await("user1"));
        p.getCreatGroup(app(), 0);
        // For this account, getCreatGroup with 0 fails with the no-permission message.
        assertEquals("暂无创建群聊的权限", await("fail"));
    }

    @Test
    public void myCreatedGroups() throws Exception {
        login("13800000003");
        MyCreateGroupPresenter p = new MyCreateGroupPresenter();
        p.attachView(new MyCreateGroupContract.MvpView() {
            public void showLoading() { }
            public void hideLoading() { }
            public void doSuccess(List<FriendEntity> list) { got.put("list", list); }
            public void doFail(Throwable t) { got.put("fail", t.getMessage()); }
        });
        p.getData(app());
        assertEquals(asList("阳光教育家长群"), names(await("list")));
    }

    @Test
    public void myFriends1_orMyGroups2() throws Exception {
        login(USER);
        MyFriendOrGroupPresenter p = new MyFriendOrGroupPresenter();
        p.attachView(new MyFriendOrGroupContract.MvpView() {
            public void showLoading() { }
            public void hideLoading() { }
            public void doSuccess(List<FriendEntity> list) { got.put("list", list); }
            public void doFail(Throwable t) { got.put("fail", t.getMessage()); }
        });
        // Argument 1 selects friends and 2 selects groups.
        p.getFriend(1);
        assertEquals(asList("Lily"), nicknames(await("list")));
        p.getFriend(2);
        assertEquals(asList("阳光教育家长群", "星辰艺术交流群"), names(await("list")));
    }

    /**
     * doSuc is stored under "suc" plus its type: the member list as suc2, quit as suc4, upgrade as
     * suc5 and image as suc6. Cleared-history messages are dropped.
     */
    private GroupSettingPresenter groupSettings() {
        GroupSettingPresenter p = new GroupSettingPresenter();
        p.attachView(new GroupSettingsContract.MvpView() {
            public void showLoading() { }
            public void hideLoading() { }
            public void doGroupView(FriendEntity group, boolean disturb) { got.put("group", group); got.put("disturb", disturb); }
            public void doSuc(int type, Object bean) { got.put("suc" + type, bean); }
            public void doConversationNotificationStatus(String msg, boolean on) { got.put("status", msg); }
            public void doClearMessages(String msg) { }
            public void doFail(Throwable t) { got.put("fail", t.getMessage()); }
        });
        return p;
    }

    @Test
    public void groupSettings_adminView_doNotDisturb() throws Exception {
        login(USER);
        GroupSettingPresenter p = groupSettings();
        // Turning do-not-disturb on for group 2 reports the enabled message, and the next
        // getGroupView reads that flag back as true.
        p.getConversationNotificationStatus("2", true);
        assertEquals("已开启消息免打扰", await("status"));
        p.getGroupView("2");
        assertEquals(2, (int) this.<FriendEntity>await("group").is_group_owner());
        assertEquals(true, await("disturb"));
        assertEquals(3, this.<List<?>>await("suc2").size());
    }

    @Test
    public void groupSettings_memberMayQuitButNotDismiss() throws Exception {
        login(USER);
        GroupSettingPresenter p = groupSettings();
        // A member's dismiss fails with the owner-only message, while quitting succeeds; after
        // that, getGroupView reports is_quit as 1.
        p.getDismissGroup(app(), "2");
        assertEquals("只有群主才能操作", await("fail"));
        p.getQuitGroup(app(), "2");
        assertEquals("已退出群聊", await("suc4"));
        p.getGroupView("2");
        assertEquals(1, (int) this.<FriendEntity>await("group").is_quit());
    }

    @Test
    public void groupSettings_ownerUploadsImageAndUpgrades() throws Exception {
        // This account owns group 2.
        login("13800000005");
        GroupSettingPresenter p = groupSettings();
        File image = File.createTempFile("group", ".png");
        // Files.write returns the path, which is turned back into the one-byte temp file for
        // upload.
        p.getEditGroupImage(app(), "2", Files.write(image.toPath(), new byte[]{1}).toFile());
        assertEquals("修改成功", await("suc6"));
        p.getUpGroup(app(), "2", 500);
        assertEquals("升级成功", await("suc5"));
        p.getGroupView("2");
        FriendEntity group = await("group");
        // After the upload, the group image points at the server's upload location, and the
        // upgrade sets capacity to 500.
        assertTrue(group.getImage().startsWith("http://api-server.example/img/upload"));
        assertEquals(500, (int) group.getTalk_number());
    }
}
