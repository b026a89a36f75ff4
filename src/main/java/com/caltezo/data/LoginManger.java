/*
 * Keeps the signed-in user's session in SPUtils storage: a token, id, role and check status
 * written together by saveUserInfo, plus the full user entity stored as Gson JSON under one key. A
 * non-empty token is the only test of being logged in, used by both checkOnLine and checkOnLogin,
 * and loginOut blanks the token and zeroes the numbers. Saving the entity also registers a RongIM
 * user info provider built from it. Every method is static, so the singleton instance holds no
 * state.
 */
package com.caltezo.data;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.caltezo.base.BaseApp;
import com.caltezo.data.entity.UserEntity;
import com.caltezo.utils.SPUtils;
import com.caltezo.widget.MyAlertDialog;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class LoginManger {
    private static final LoginManger ourInstance = new LoginManger();

    public static LoginManger getInstance() {
        return ourInstance;
    }

    private LoginManger() {
    }


    public static UserEntity getUserEntity(Context context) {
        // The same key is written by saveUserEntity and cleared by removeUserEntity; a missing or
        // empty value gives null rather than an empty entity.
        String key = "use_info_json";
        String json = SPUtils.getInstance().getString(context, key);
        Log.i("我的用户对象get", json);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, UserEntity.class);
    }


    public static void saveUserEntity(Context context, UserEntity userEntity) {
        // A null entity returns before anything is registered or stored, so the previously saved
        // JSON stays.
        if (userEntity == null) return;
        // The provider builds its UserInfo from this saved entity's id, name and avatar, and is
        // registered before the JSON is written.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String s) {
                return new UserInfo(userEntity.getUid(), userEntity.getUsername(), Uri.parse(userEntity.getAvatar()));
            }
        }, true);

        String key = "use_info_json";
        String json = new Gson().toJson(userEntity);
        Log.i("我的用户对象set", json);
        SPUtils.getInstance().setString(context, key, json);
    }

    /**
     * 删除用户对象
     *
     * @param context
     */
    public static void removeUserEntity(Context context) {
        SPUtils.getInstance().remove(context, "use_info_json");
    }


    /**
     * All four values are written together; loginOut resets the same four, and the getters below
     * read them back one by one.
     */
    public static void saveUserInfo(String usertoken, int userid, int userrole, int checkStatus) {
        SPUtils.getInstance(BaseApp.getAppContext()).setUserToken(usertoken);
        SPUtils.getInstance(BaseApp.getAppContext()).setUserID(userid);
        SPUtils.getInstance(BaseApp.getAppContext()).setUserRole(userrole);
        SPUtils.getInstance(BaseApp.getAppContext()).setCheckStatus(checkStatus);
    }

    public static boolean checkOnLine() {
        return !TextUtils.isEmpty(SPUtils.getInstance(BaseApp.getAppContext()).getUserToken());
    }

    /**
     * Unlike checkOnLine, a missing token has side effects: the showreddot value is set to 0 and a
     * dialog offers to open the login screen through ARouter. The method returns false at once,
     * without waiting for the user's choice, so the caller goes on before the user answers.
     */
    public static boolean checkOnLogin(Context context) {
        if (!TextUtils.isEmpty(SPUtils.getInstance(BaseApp.getAppContext()).getUserToken())) {
            return true;
        } else {
            SPUtils.getInstance().setInt(context, "showreddot", 0);
            new MyAlertDialog(context).builder().setTitle("当前尚未登录是否去登录?").setNegativeButton("取消", null).setPositiveButton("去登录", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/app/LoginActivity").navigation();
                }
            }).show();
            return false;
        }

    }

    public static String getUserToken() {
        String useToken = SPUtils.getInstance(BaseApp.getAppContext()).getUserToken();
        return useToken;
    }

    public static int getUserId() {
        return SPUtils.getInstance(BaseApp.getAppContext()).getUserID();
    }

    public static int getUserRole() {
        return SPUtils.getInstance(BaseApp.getAppContext()).getUserRole();
    }

    public static int getCheckStatus() {
        return SPUtils.getInstance(BaseApp.getAppContext()).getCheckStatus();
    }

    /**
     * Blanks the token, which makes checkOnLine false, and zeroes id, role and check status; the
     * stored user entity JSON is untouched and is cleared only by removeUserEntity. The context
     * argument is not used.
     */
    public static void loginOut(Context context) {
        SPUtils.getInstance(BaseApp.getAppContext()).setUserToken("");
        SPUtils.getInstance(BaseApp.getAppContext()).setUserID(0);
        SPUtils.getInstance(BaseApp.getAppContext()).setUserRole(0);
        SPUtils.getInstance(BaseApp.getAppContext()).setCheckStatus(0);
    }
}
