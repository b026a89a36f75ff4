/*
 * Exercises the me tab and the login, password, profile and settings screens under Robolectric
 * against the stub ApiServer. Helpers click a view and then idle the main looper, type text, and
 * take the next started Intent from App.ourInstance's shadow while asserting its class; open()
 * builds the screen from that Intent. getCode fills a mobile, requests a code, waits for the
 * countdown and types the code ApiServer issued. passwordLogin switches LoginActivity to its
 * second tab, ticks the agreement and submits. Unlike the home tests, next() here does not wait,
 * so the start must already be queued once the looper is idle.
 */
package com.app.pheducation.me;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.pheducation.AppTest;
import com.app.pheducation.R;
import com.app.pheducation.base.App;
import com.app.pheducation.base.HttpUrl;
import com.app.pheducation.ui.main.MainActivity;
import com.app.pheducation.ui.sys.AboutActivity;
import com.app.pheducation.ui.user.*;
import com.caltezo.data.LoginManger;
import com.caltezo.utils.eventbus.EventBusEvent;
import com.caltezo.utils.eventbus.EventBusUtils;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;

import stubserver.ApiServer;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static io.rong.imlib.model.Conversation.ConversationType.PRIVATE;
import static com.app.pheducation.AppStartTest.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The me tab's jobs: profile header, login, forget password, personal info and its screens, settings. */
public class MeJobsTest extends AppTest {

    static String shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper before the caller checks the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static Intent next(Class<?> cls) {
        // Reads the queue once; if nothing was started, the null Intent fails at getComponent().
        Intent intent = shadowOf(App.ourInstance).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls, next(cls)).setup().get();
    }

    static MainActivity meTab() {
        MainActivity main = startMain();
        click(main, R.id.tv_tab_me);
        return main;
    }

    /** Gets a code for the mobile on a screen with the get-code button; the countdown replaces the button. */
    static void getCode(Activity a, String mobile) {
        type(a, R.id.et_mobile, mobile);
        click(a, R.id.tv_getCode);
        // A requested code swaps the button for countdownView; the code typed is the one ApiServer
        // recorded for that mobile.
        waitFor(() -> a.findViewById(R.id.countdownView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.tv_getCode).getVisibility());
        type(a, R.id.et_code, ApiServer.issuedCode(mobile));
    }

    static LoginActivity passwordLogin(String account, String pass) {
        return passwordLogin(Robolectric.buildActivity(LoginActivity.class).setup().get(), account, pass);
    }

    /**
     * Tab 1 is the password tab. The agreement is ticked on every call, so each attempt starts
     * from a ticked box.
     */
    static LoginActivity passwordLogin(LoginActivity l, String account, String pass) {
        ((ViewGroup) l.findViewById(R.id.tabLayout)).getChildAt(1).performClick();
        type(l, R.id.et_account, account);
        type(l, R.id.et_pass, pass);
        // Reset so shownToastCount() counts only this attempt's toasts.
        ShadowToast.reset();
        click(l, R.id.iv_agress);
        click(l, R.id.tv_login);
        // Success finishes the screen and failure shows a toast; either ends the wait, leaving the
        // caller to tell them apart.
        waitFor(() -> l.isFinishing() || ShadowToast.shownToastCount() > 0);
        return l;
    }

    @Test
    public void meTabLoggedOutLeadsToLogin() {
        MainActivity main = meTab();
        assertTrue(shown(main).contains("登录/注册"));
        click(main, R.id.tv_jinru);
        next(LoginActivity.class);
        click(main, R.id.layout_about);
        next(AboutActivity.class);
        // Logged out, settings starts nothing but raises a dialog whose positive button leads to
        // login.
        click(main, R.id.ll_setting);
        assertNull(shadowOf(App.ourInstance).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.caltezo_alert_positive).performClick();
        next(LoginActivity.class);
    }

    @Test
    public void meTabShowsTheUserReloadsAndOpensEachRow() throws Exception {
        login(USER);
        // Removing the stored user forces the tab to reload the profile from the server, which the
        // wait on the nickname then checks.
        LoginManger.removeUserEntity(App.ourInstance);
        MainActivity main = meTab();
        waitFor(() -> shown(main).contains("小明"));
        assertTrue(shown(main).contains(USER));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_vip).getVisibility());
        assertEquals("http://api-server.example/img/u1.png", LoginManger.getUserEntity(main).getAvatar());
        TextView name = main.findViewById(R.id.tv_user_name);
        // After the name is cleared, each event code 5, 8, 9 and 10 must make the tab refill it.
        for (int code : new int[]{5, 8, 9, 10}) {
            name.setText("");
            EventBusUtils.sendEvent(new EventBusEvent<>(code));
            waitFor(() -> name.getText().toString().equals("小明"));
        }
        int[] rows = {R.id.tv_account, R.id.tv_order, R.id.ll_tuiguang, R.id.ll_huiyuan, R.id.ll_fensi, R.id.ll_setting,
                R.id.layout_about, R.id.layout_user, R.id.ll_sao};
        Class<?>[] screens = {MyAccountActivity.class, OrderActivity.class, SpreadMakeMoneyActivity.class, VipUpActivity.class,
                MyFensiActivity.class, SettingActivity.class, AboutActivity.class, PersonalInfoActivity.class, CaptureActivity.class};
        // rows and screens pair up by index, so both arrays must keep the same order and length.
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            next(screens[i]);
        }
    }

    @Test
    public void codeLoginWithCountdownAndAgreement() {
        MainActivity main = meTab();
        click(main, R.id.tv_jinru);
        LoginActivity l = open(LoginActivity.class);
        // Marking the login screen as not the task root makes a successful login just finish it;
        // the final check shows that nothing new was started.
        shadowOf(l).setIsTaskRoot(false);
        click(l, R.id.tv_getCode);
        assertEquals(l.getString(R.string.please_input_cell_phone), ShadowToast.getTextOfLatestToast());
        getCode(l, "13800000009");
        // Sixty seconds of looper time run out the countdown and restore the get-code button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(View.VISIBLE, l.findViewById(R.id.tv_getCode).getVisibility());
        assertEquals(View.GONE, l.findViewById(R.id.countdownView).getVisibility());
        // Without the agreement ticked, login is refused with a toast.
        click(l, R.id.tv_login);
        assertEquals("请先阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        click(l, R.id.iv_agress);
        click(l, R.id.tv_login);
        waitFor(l::isFinishing);
        assertTrue(LoginManger.checkOnLine());
        assertEquals("13800000009", LoginManger.getUserEntity(l).getMobile());
        // The home screen beneath must show the new account's name, which ends in the mobile's
        // last four digits, 0009.
        waitFor(() -> shown(main).contains("用户0009"));
        assertNull("back to the screen beneath", shadowOf(App.ourInstance).getNextStartedActivity());
    }

    @Test
    public void passwordLoginRemembersAndLoginEntries() {
        LoginActivity l = passwordLogin(USER, "000000");
        // A wrong password leaves the screen open and no session.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(l.isFinishing() || LoginManger.checkOnLine());
        click(l, R.id.ll_remember);
        type(l, R.id.et_pass, "123456");
        click(l, R.id.tv_login);
        waitFor(l::isFinishing);
        // Built directly, this LoginActivity is the task root, so a successful login starts
        // MainActivity.
        next(MainActivity.class);
        assertEquals(1, LoginManger.getUserId());
        assertEquals("小明", LoginManger.getUserEntity(l).getNickname());
        l = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The remembered account comes back in et_account; spaces are removed before comparing,
        // since the field may format the number.
        assertEquals(USER, ((TextView) l.findViewById(R.id.et_account)).getText().toString().replace(" ", ""));
        ((ViewGroup) l.findViewById(R.id.tabLayout)).getChildAt(1).performClick();
        // tv_regist switches back to the code-login layout.
        click(l, R.id.tv_regist);
        assertEquals(View.VISIBLE, l.findViewById(R.id.layout_code_login).getVisibility());
        assertEquals(View.GONE, l.findViewById(R.id.layout_pass_login).getVisibility());
        click(l, R.id.tv_forget);
        next(ForgetPassOneActivity.class);
        click(l, R.id.tv_rule);
        assertEquals(HttpUrl.SysModule.GET_AGREMENT, next(WebViewActivity.class).getStringExtra("url"));
        // Each of the three third-party login buttons must end with the same cancel toast.
        for (int id : new int[]{R.id.tv_qq, R.id.tv_wechat, R.id.tv_sina}) {
            ShadowToast.reset();
            click(l, id);
            assertEquals("授权取消", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void forgetPasswordResetsItAndPosts106() {
        ChangePassActivity c = Robolectric.buildActivity(ChangePassActivity.class).setup().get();
        // The change-password screen stays open underneath so the check can see that a reset
        // finishes it too.
        click(c, R.id.tv_forget);
        ForgetPassOneActivity f = open(ForgetPassOneActivity.class);
        getCode(f, USER);
        type(f, R.id.et_pass, "654321");
        click(f, R.id.tv_submit);
        waitFor(() -> f.isFinishing() && c.isFinishing());
        // Proof of the reset: the new password now logs in.
        assertTrue(passwordLogin(USER, "654321").isFinishing());
    }

    @Test
    public void personalInfoEditsInPlaceAndPosts9() throws Exception {
        login(USER);
        MainActivity main = meTab();
        click(main, R.id.layout_user);
        PersonalInfoActivity p = open(PersonalInfoActivity.class);
        waitFor(() -> shown(p).contains("好好学习"));
        int[] rows = {R.id.layout_nick_name, R.id.layout_sign, R.id.layout_email};
        String[] values = {"大明", "天天向上", "ming@example.com"};
        // Each row opens a dialog whose custom view holds an EditText as child 0; the positive
        // button saves it, and the row must then show the value.
        for (int i = 0; i < rows.length; i++) {
            click(p, rows[i]);
            AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) ((ViewGroup) d.findViewById(R.id.custom)).getChildAt(0)).setText(values[i]);
            d.getButton(BUTTON_POSITIVE).performClick();
            String value = values[i];
            waitFor(() -> shown(p).contains(value));
        }
        // The nickname change must also reach the main screen.
        waitFor(() -> shown(main).contains("大明"));
        // List item 1 of the sex chooser is expected to show as 女.
        click(p, R.id.layout_sex);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        waitFor(() -> shown(p).contains("女"));
        click(p, R.id.layout_born);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so (2001, 1, 3) shows as 2001-02-03.
        date.updateDate(2001, 1, 3);
        date.getButton(BUTTON_POSITIVE).performClick();
        waitFor(() -> shown(p).contains("2001-02-03"));
        click(p, R.id.layout_avatar);
        File image = File.createTempFile("avatar", ".png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        // A three-byte temp file is returned as the result of the picker the avatar row started;
        // the stored avatar must then point at an uploaded image.
        shadowOf(p).receiveResult(shadowOf(p).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        waitFor(() -> LoginManger.getUserEntity(p).getAvatar().contains("/img/upload"));
        int[] screens = {R.id.layout_real_name, R.id.layout_mobile, R.id.layout_pass};
        Class<?>[] classes = {RealNameActivity.class, ChangeMobileActivity.class, ChangePassActivity.class};
        for (int i = 0; i < screens.length; i++) {
            click(p, screens[i]);
            next(classes[i]);
        }
    }

    @Test
    public void realNameMobileAndPasswordChangesReachTheServer() throws Exception {
        login(USER);
        // The personal info screen stays open so each change can be seen arriving there.
        PersonalInfoActivity p = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        RealNameActivity r = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        type(r, R.id.et_real_name, "王小明");
        click(r, R.id.tv_submit);
        waitFor(() -> r.isFinishing() && shown(p).contains("王小明"));
        ChangeMobileActivity m = Robolectric.buildActivity(ChangeMobileActivity.class).setup().get();
        getCode(m, "13900000000");
        click(m, R.id.tv_submit);
        waitFor(() -> m.isFinishing() && shown(p).contains("13900000000"));
        ChangePassActivity c = Robolectric.buildActivity(ChangePassActivity.class).setup().get();
        type(c, R.id.et_pass_orgin, "123456");
        type(c, R.id.et_pass, "654321");
        type(c, R.id.et_pass_agagin, "654320");
        click(c, R.id.tv_submit);
        // A mismatched confirmation is refused before anything is sent.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(c, R.id.et_pass_agagin, "654321");
        click(c, R.id.tv_submit);
        waitFor(c::isFinishing);
        // Logging in with the new mobile and password proves both changes reached the server.
        assertTrue(passwordLogin("13900000000", "654321").isFinishing());
    }

    @Test
    public void settingsLogOutClosesTheMainScreen_nextLoginOpensItWithOnlyTheNewUsersChats() throws Exception {
        login(USER);
        // A message from user 2 arrives while the first account is logged in.
        RongIM.getInstance().receiveMessage(new Message(PRIVATE, "2", "2", "你好"));
        MainActivity main = meTab();
        click(main, R.id.ll_setting);
        SettingActivity s = open(SettingActivity.class);
        click(s, R.id.layout_about);
        next(AboutActivity.class);
        click(s, R.id.tv_logout);
        assertFalse(LoginManger.checkOnLine());
        assertNull(LoginManger.getUserEntity(s));
        LoginActivity l = open(LoginActivity.class);
        // Logging out must clear the session and finish both the main and settings screens.
        assertTrue(main.isFinishing() && s.isFinishing());
        assertTrue(passwordLogin(l, "13800000006", "123456").isFinishing());
        RongIM.getInstance().receiveMessage(new Message(PRIVATE, "4", "4", "在吗"));
        // After the second login, the message tab must list only the conversation that arrived for
        // the new account, with its single unread message.
        MainActivity again = open(MainActivity.class);
        click(again, R.id.tv_tab_msg);
        waitFor(() -> shown(again).contains("Tom\n[1条]在吗"));
        assertFalse(shown(again).contains("Lily"));
    }
}
