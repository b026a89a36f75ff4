/*
 * One shared instance reads and writes the private preferences file caltezo_sp, opening it through
 * sp on each call, so any Context reaches the same file. Writes use apply, so the change is
 * visible to reads at once and reaches the disk later. The token, user id, role and check status
 * helpers pass a null context, so they need BaseApp.onCreate to have run.
 */
package com.caltezo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.caltezo.base.BaseApp;

/** Typed values in one preferences file; a null context means the application's (the session values always use it). */
public class SPUtils {
    private static final SPUtils INSTANCE = new SPUtils();

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    /**
     * The context is ignored; both getInstance forms return the same object.
     */
    public static SPUtils getInstance(Context context) {
        return INSTANCE;
    }

    private static SharedPreferences sp(Context context) {
        return (context != null ? context : BaseApp.getAppContext()).getSharedPreferences("caltezo_sp", Context.MODE_PRIVATE);
    }

    public String getString(Context context, String key) {
        // A missing key gives an empty string here, while getInt gives 0 and getBoolean gives
        // false.
        return getString(context, key, "");
    }

    public String getString(Context context, String key, String def) {
        return sp(context).getString(key, def);
    }

    public void setString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public int getInt(Context context, String key, int def) {
        return sp(context).getInt(key, def);
    }

    public void setInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public void setBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    /**
     * Returns an empty string when no token has been saved.
     */
    public String getUserToken() {
        return getString(null, "token");
    }

    public void setUserToken(String token) {
        setString(null, "token", token);
    }

    public int getUserID() {
        return getInt(null, "user_id");
    }

    public void setUserID(int id) {
        setInt(null, "user_id", id);
    }

    public int getUserRole() {
        return getInt(null, "user_role");
    }

    public void setUserRole(int role) {
        setInt(null, "user_role", role);
    }

    public int getCheckStatus() {
        return getInt(null, "check_status");
    }

    public void setCheckStatus(int status) {
        setInt(null, "check_status", status);
    }
}
