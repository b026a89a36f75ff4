/*
 * Runs LoginManger's session and stored-user helpers under Robolectric, with BaseApp as the
 * application. The first test expects a saved token, id, role and check status to read back. It
 * then expects loginOut to reset them to "" and 0 and checkOnLine to turn false. The second
 * expects a saved UserEntity to outlast a null save and a loginOut, and to be gone after
 * removeUserEntity. The third expects checkOnLogin, while logged out, to return false, zero the
 * "showreddot" int kept through SPUtils and leave a dialog showing.
 */
package com.caltezo.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.caltezo.base.BaseApp;
import com.caltezo.data.entity.UserEntity;
import com.caltezo.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class LoginMangerTest {
    private final Context context = BaseApp.getAppContext();

    @Test
    public void sessionIsSavedCheckedAndLoggedOut() {
        assertFalse(LoginManger.checkOnLine());
        // The arguments are token, user id, role and check status, in the order the four getters
        // below read them back.
        LoginManger.saveUserInfo("tok-1", 7, 2, 1);
        assertTrue(LoginManger.checkOnLine());
        assertTrue(LoginManger.checkOnLogin(context));
        assertEquals("tok-1", LoginManger.getUserToken());
        assertEquals(7, LoginManger.getUserId());
        assertEquals(2, LoginManger.getUserRole());
        assertEquals(1, LoginManger.getCheckStatus());

        LoginManger.loginOut(context);
        assertFalse(LoginManger.checkOnLine());
        assertEquals("", LoginManger.getUserToken());
        assertEquals(0, LoginManger.getUserId());
        assertEquals(0, LoginManger.getUserRole());
        assertEquals(0, LoginManger.getCheckStatus());
    }

    @Test
    public void storedUserSurvivesLogoutUntilRemoved() {
        assertNull(LoginManger.getUserEntity(context));
        UserEntity user = new UserEntity();
        user.setUid("42");
        user.setNickname("Ann");
        user.setVip(3);
        LoginManger.saveUserEntity(context, user);
        LoginManger.saveUserEntity(context, null);
        LoginManger.loginOut(context);

        UserEntity stored = LoginManger.getUserEntity(context);
        assertEquals("42", stored.getUid());
        assertEquals("Ann", stored.getNickname());
        assertEquals(3, stored.getVip());
        LoginManger.removeUserEntity(context);
        assertNull(LoginManger.getUserEntity(context));
    }

    @Test
    public void loggedOutCheckPromptsAndClearsTheRedDot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The red-dot count starts at a non-zero 4, so the 0 read afterwards shows that
        // checkOnLogin reset it.
        SPUtils.getInstance().setInt(activity, "showreddot", 4);
        assertFalse(LoginManger.checkOnLogin(activity));
        assertEquals(0, SPUtils.getInstance().getInt(activity, "showreddot"));
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
