/*
 * Drives the messaging screens under Robolectric the way a user would. Each test logs in, feeds
 * conversation state into the shared RongIM instance, starts activities and clicks views, then
 * checks window text, toasts, dialogs and the intents the clicks start. Clicks idle the main
 * looper before returning, so work posted by a handler is done by the time a test asserts. Started
 * intents are read one at a time from the application's shadow, so tests read one intent per
 * screen-opening click to keep later reads aligned. Conversation state is set before the screen
 * that loads it is opened, because the tests check what that screen's first load shows.
 */
package com.app.pheducation.msg;

import static io.rong.imlib.model.Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
import static io.rong.imlib.model.Conversation.ConversationType.GROUP;
import static io.rong.imlib.model.Conversation.ConversationType.PRIVATE;
import static com.app.pheducation.AppStartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.app.pheducation.AppTest;
import com.app.pheducation.R;
import com.app.pheducation.base.App;
import com.app.pheducation.entity.FriendEntity;
import com.app.pheducation.entity.event.ChatEvent;
import com.app.pheducation.ui.main.MainActivity;
import com.app.pheducation.ui.msg.*;
import com.caltezo.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;

/** The messages tab, the chat screen, group settings and the friend and group lists, as a user runs them. */
public class MsgJobsTest extends AppTest {
    private static final RongIM IM = RongIM.getInstance();

    /**
     * Returns all text under the activity's decor view. Assertions search it with contains and
     * expect a list row's title and its last-message preview to be joined by a newline.
     */
    private static String shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /**
     * Idling the main looper runs whatever the click posted, such as activity starts, toasts and
     * visibility changes, so the caller can assert right after.
     */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /**
     * Removes and returns the oldest intent started through the application since the last read,
     * or null when none is queued. name(next()) therefore fails with a NullPointerException if a
     * click opened nothing.
     */
    private static Intent next() {
        return shadowOf(App.ourInstance).getNextStartedActivity();
    }

    /**
     * The greedy regex drops everything up to the last dot of the short class name, so
     * ".ui.msg.GroupAdminActivity" becomes "GroupAdminActivity".
     */
    private static String name(Intent i) {
        return i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    private static String opened() {
        return name(next());
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Integer ids go in as an int extra and anything else is cast to String. For example,
     * start(MyFriendOrGroupActivity.class, 1) differs from start(GroupSettingsActivity.class,
     * "1"), and a value of any other type throws ClassCastException.
     */
    private static <T extends Activity> T start(Class<T> cls, Object id) {
        Intent intent = new Intent(App.ourInstance, cls);
        return start(cls, id instanceof Integer ? intent.putExtra("id", (int) id) : intent.putExtra("id", (String) id));
    }

    private static MainActivity msgTab() {
        MainActivity main = startMain();
        click(main, R.id.tv_tab_msg);
        return main;
    }

    /**
     * On the main screen the list is looked up only inside the ll_1 container; on other screens
     * the whole window is searched. getChildAt counts attached rows from the top and returns null
     * past the last one.
     */
    private static View row(Activity a, int i) {
        View root = a instanceof MainActivity ? a.findViewById(R.id.ll_1) : a.getWindow().getDecorView();
        return ((RecyclerView) root.findViewById(R.id.rv_list)).getChildAt(i);
    }

    @Test
    public void conversations_namedByServer_unreadMuteRedDot_reloadOnReceive_rowOpens() throws Exception {
        login(USER);
        // Group 1's row is expected to show its server-side name, not anything carried by the
        // message.
        IM.receiveMessage(new Message(GROUP, "1", "3", "上课了"));
        IM.setConversationNotificationStatus(GROUP, "1", DO_NOT_DISTURB, null);
        IM.receiveMessage(new Message(PRIVATE, "2", "2", "你好"));
        MainActivity main = msgTab();
        waitFor(() -> shown(main).contains("Lily\n[1条]你好") && shown(main).contains("阳光教育家长群\n[1条]上课了"));
        // Only the muted group row may show the mute icon: for each of the two rows, the icon's
        // visibility must match whether the row text names the group.
        for (int i = 0; i < 2; i++) {
            View row = row(main, i);
            assertEquals(texts(row).contains("家长群"), row.findViewById(R.id.jingyin).getVisibility() == View.VISIBLE);
        }
        // The stored red-dot count is the unread total: one group message plus one private message
        // gives 2, and one more private message makes 3.
        assertEquals(2, SPUtils.getInstance().getInt(main, "showreddot"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_red).getVisibility());
        IM.receiveMessage(new Message(PRIVATE, "2", "2", "在吗"));
        waitFor(() -> shown(main).contains("Lily\n[2条]在吗"));
        assertEquals(3, SPUtils.getInstance().getInt(main, "showreddot"));
        // Row 0 is the private chat, so its click opens the RongIM conversation URI whose targetId
        // and title come from friend 2.
        click(row(main, 0));
        assertEquals("rong://com.app.pheducation/conversation/private?targetId=2&title=Lily", next().getDataString());
    }

    @Test
    public void loggedOut_loginPanel_everyAddItemAsksToLogIn_loginThereListsChatsAndRoutesByUser() throws Exception {
        locate();
        // The controller is kept so the activity can be paused and resumed around the login below.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        click(main, R.id.tv_tab_msg);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_2).getVisibility());
        // When logged out, each add-menu item must open a dialog with the not-logged-in text.
        // Dismissing each dialog keeps getLatestDialog pointing at the next item's dialog.
        for (int id : new int[]{R.id.tv_add, R.id.StartGroupChat, R.id.addFriend, R.id.search, R.id.myFriend, R.id.myGroup}) {
            click(main, id);
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(d.isShowing() && texts(d.getWindow().getDecorView()).contains("当前尚未登录"));
            d.dismiss();
        }
        click(main, R.id.tv_login);
        assertEquals("LoginActivity", opened());
        // Logging in and receiving a message while paused checks that resuming reloads the
        // conversation list.
        c.pause();
        login("13800000006");
        IM.receiveMessage(new Message(PRIVATE, "2", "2", "你好"));
        c.resume();
        waitFor(() -> shown(main).contains("Lily\n[1条]你好"));
        settle();
        // This account lacks group-creation rights. Its myGroup item opens the created-groups
        // screen instead of the group list that USER gets in addMenu_opensItsScreens.
        click(main, R.id.StartGroupChat);
        assertEquals("暂无创建群聊的权限", ShadowToast.getTextOfLatestToast());
        click(main, R.id.myGroup);
        assertEquals("MyCreateGroupActivity", opened());
    }

    @Test
    public void addMenu_opensItsScreens() throws Exception {
        login(USER);
        MainActivity main = msgTab();
        int[] items = {R.id.StartGroupChat, R.id.addFriend, R.id.search, R.id.myFriend, R.id.myGroup, R.id.tv_mymessage};
        String[] screens = {"InitiateGroupChatActivity", "SearchFriendActivity", "SearchFriendAndGroupActivity", "MyFriendOrGroupActivity1", "MyFriendOrGroupActivity2", "MessageCenterActivity"};
        // The menu hides after each item click, so each round reopens it through tv_add first.
        for (int i = 0; i < items.length; i++) {
            click(main, R.id.tv_add);
            assertEquals(View.VISIBLE, main.findViewById(R.id.ll_add_view).getVisibility());
            click(main, items[i]);
            assertEquals(View.GONE, main.findViewById(R.id.ll_add_view).getVisibility());
            Intent intent = next();
            // Friends and groups share one activity; appending the int "id" extra turns them into
            // MyFriendOrGroupActivity1 and MyFriendOrGroupActivity2.
            assertEquals(screens[i], name(intent) + (i == 3 || i == 4 ? intent.getIntExtra("id", 0) : ""));
        }
    }

    @Test
    public void chat_groupMembersCountMuteAndSettings_followsChatEvent_privateShowsFriend() throws Exception {
        login(USER);
        IM.setConversationNotificationStatus(GROUP, "2", DO_NOT_DISTURB, null);
        IM.startConversation(App.ourInstance, GROUP, "2", "星辰艺术交流群");
        Intent intent = next();
        // The intent from startConversation must resolve through the package manager to
        // ChatMessageActivity, so the manifest's conversation intent filter is under test too.
        assertEquals(ChatMessageActivity.class.getName(), App.ourInstance.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        ChatMessageActivity chat = start(ChatMessageActivity.class, intent);
        // The title carries the member count in parentheses, and the list shows one row per
        // member, three here.
        waitFor(() -> shown(chat).contains("星辰艺术交流群(3)") && ((RecyclerView) chat.findViewById(R.id.rv_list)).getChildCount() == 3);
        assertTrue(shown(chat).contains("消息免打扰"));
        // This is asserted with no looper idle, so the tip must already be hidden when post
        // returns.
        EventBus.getDefault().post(new ChatEvent(false));
        assertEquals(View.GONE, chat.findViewById(R.id.tv_tip).getVisibility());
        click(chat, R.id.caltezo_tb_right_img);
        Intent settings = next();
        // The class name and the String "id" extra are concatenated to check both at once: the
        // settings screen for group "2".
        assertEquals(GroupSettingsActivity.class.getName() + "2", settings.getComponent().getClassName() + settings.getStringExtra("id"));
        IM.startConversation(App.ourInstance, PRIVATE, "2", "Lily");
        ChatMessageActivity friend = start(ChatMessageActivity.class, next());
        waitFor(() -> ((RecyclerView) friend.findViewById(R.id.rv_list)).getChildCount() == 1);
        assertTrue(shown(friend).contains("Lily"));
    }

    @Test
    public void groupSettings_owner_everyRow() throws Exception {
        // This account owns group 1, and the stored coordinates are set before the screen starts.
        login("13800000003");
        SPUtils.getInstance().setString(App.ourInstance, "latitude", "22.5");
        SPUtils.getInstance().setString(App.ourInstance, "longitude", "114.0");
        GroupSettingsActivity s = start(GroupSettingsActivity.class, "1");
        // "3/200" reads as members over capacity; the upgrade further down changes it to "3/500".
        waitFor(() -> shown(s).contains("3/200") && shown(s).contains("阳光教育家长群"));
        assertTrue(shown(s).contains("每周五发布课表") && shown(s).contains("深南大道1号"));
        assertEquals(4, ((RecyclerView) s.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        int[] rows = {R.id.tv_admin, R.id.tv_notic_detail, R.id.history_message, R.id.group_member};
        String[] screens = {"GroupAdminActivity", "GroupAnnouncementActivity", "ChatRecordActivity", "GroupMembersActivity"};
        for (int i = 0; i < rows.length; i++) {
            click(s, rows[i]);
            assertEquals(screens[i], opened());
        }
        // The same row is clicked again because the loop's opened() consumed the first intent;
        // this one starts the members screen.
        click(s, R.id.group_member);
        GroupMembersActivity members = start(GroupMembersActivity.class, next());
        waitFor(() -> shown(members).contains("群成员(3)"));

        click(s, R.id.bianji);
        GroupNameEditActivity edit = start(GroupNameEditActivity.class, next());
        ((android.widget.EditText) edit.findViewById(R.id.et_content)).setText("阳光家长群");
        click(edit, R.id.tv_ok);
        waitFor(() -> shown(s).contains("阳光家长群"));

        // The image row starts an activity for result. The test answers it with RESULT_OK and a
        // file URI to a two-byte file in the cache directory, which the screen then uploads.
        click(s, R.id.img);
        File png = new File(s.getCacheDir(), "g.png");
        Files.write(png.toPath(), new byte[]{1, 2});
        shadowOf(s).receiveResult(shadowOf(s).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        click(s, R.id.QR_code);
        // The group entity passed to the QR screen under the "date" extra must carry the uploaded
        // image, not one ending in g1.png.
        assertTrue(!((FriendEntity) next().getSerializableExtra("date")).getImage().endsWith("g1.png"));

        // The clear-history toast names the renamed group, which shows the earlier edit reached
        // this screen's state.
        click(s, R.id.cb_message);
        click(s, R.id.delete_message);
        assertEquals("已清空阳光家长群的聊天记录", ShadowToast.getTextOfLatestToast());
        click(s, R.id.tv_up_group);
        waitFor(() -> shown(s).contains("3/500"));
        // The checkbox ticked above must stay ticked after the upgrade reloads the screen.
        assertTrue(((CheckBox) s.findViewById(R.id.cb_message)).isChecked());
        click(s, R.id.address);
        // With no map app installed, only a toast appears. After one package is registered, a
        // dialog opens, and its first entry starts an intent aimed at that package.
        assertEquals("未检测到第三方地图APP", ShadowToast.getTextOfLatestToast());
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        shadowOf(s.getPackageManager()).installPackage(gaode);
        click(s, R.id.address);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_1));
        assertEquals("com.autonavi.minimap", next().getPackage());

        // The owner's dismiss button closes the screen and reports the group dissolved.
        click(s, R.id.tv_send);
        waitFor(s::isFinishing);
        assertEquals("群聊已解散", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void groupSettings_member_upgradeRefused_addsFriend_quits() throws Exception {
        login(USER);
        GroupSettingsActivity s = start(GroupSettingsActivity.class, "2");
        waitFor(() -> shown(s).contains("3/200"));
        // Members do not see the dismiss button, and an upgrade attempt is refused with an
        // owner-only toast.
        assertEquals(View.GONE, s.findViewById(R.id.tv_send).getVisibility());
        click(s, R.id.tv_up_group);
        assertEquals("只有群主才能进行操作", ShadowToast.getTextOfLatestToast());
        // Row 3 follows the three member rows and opens the add-member screen. Picking its first
        // candidate raises the count to 4/200.
        click(row(s, 3));
        AddGroupMemberActivity add = start(AddGroupMemberActivity.class, next());
        waitFor(() -> shown(add).contains("Lily"));
        click(row(add, 0));
        click(add, R.id.tv_ok);
        waitFor(() -> shown(s).contains("4/200"));
        click(s, R.id.tv_send1);
        waitFor(s::isFinishing);
        assertEquals("已退出群聊", ShadowToast.getTextOfLatestToast());
        // After quitting, reopening the group chat must show the quit notice.
        IM.startConversation(App.ourInstance, GROUP, "2", "星辰艺术交流群");
        ChatMessageActivity chat = start(ChatMessageActivity.class, next());
        waitFor(() -> shown(chat).contains("你已退出该群"));
    }

    @Test
    public void myFriendsGroupsAndCreatedGroups_rowOpensConversation() throws Exception {
        login(USER);
        MyFriendOrGroupActivity friends = start(MyFriendOrGroupActivity.class, 1);
        waitFor(() -> shown(friends).contains("我的好友") && shown(friends).contains("Lily"));
        click(row(friends, 0));
        assertTrue(next().getDataString().endsWith("/conversation/private?targetId=2&title=Lily"));
        MyFriendOrGroupActivity groups = start(MyFriendOrGroupActivity.class, 2);
        waitFor(() -> shown(groups).contains("阳光教育家长群") && shown(groups).contains("星辰艺术交流群"));
        click(row(groups, 1));
        // The title is percent-encoded in the data string, so it is decoded before matching the
        // group name.
        assertTrue(Uri.decode(next().getDataString()).endsWith("/conversation/group?targetId=2&title=星辰艺术交流群"));
        login("13800000003");
        // The created-groups screen needs no extras; for this owner its first row opens group 1.
        MyCreateGroupActivity mine = start(MyCreateGroupActivity.class, new Intent());
        waitFor(() -> shown(mine).contains("我创建的群") && shown(mine).contains("阳光教育家长群"));
        click(row(mine, 0));
        assertTrue(next().getDataString().contains("group?targetId=1"));
    }
}
