package com.app.pheducation;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.app.pheducation.ui.main.MainActivity;

import com.app.pheducation.base.App;
import com.app.pheducation.host.ShadowCityGeocoder;
import com.caltezo.data.LoginManger;
import com.caltezo.data.entity.UserEntity;
import com.caltezo.http.bean.ResponseBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.Collections;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.Request;
import stubserver.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against the API server's replacement: the server runs on the
 * proxy port the build sets, with its seed data restored before each test.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {
    public static final String USER = "13800000001";

    @Before
    public void startServer() {
        ApiServer.ensureStarted();
        ApiServer.reset();
        // Static state that outlives a test: the IM stand-in's conversations, and ButterKnife's
        // click guard, which a test ending before the main looper runs leaves shut.
        io.rong.imkit.RongIM.getInstance().logout();
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /** Gives the location device a fix in 深圳市 (where the seed's organizations are). */
    public static void locate() {
        App app = App.ourInstance;
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5431);
        fix.setLongitude(114.0579);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Address address = new Address(Locale.CHINA);
        address.setLocality("深圳市");
        address.setLatitude(fix.getLatitude());
        address.setLongitude(fix.getLongitude());
        ShadowCityGeocoder.found = Collections.singletonList(address);
    }

    /** The start as on a device: a location fix, then the launcher screen. */
    public static MainActivity startMain() {
        locate();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper until the condition holds (work on io arrives there), or fails. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for a moment, for work that has no visible end. */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Logs the seed user in by password and stores the session as the login screen does. */
    public static UserEntity login(String mobile) throws Exception {
        Request request = new Request.Builder().url(com.app.pheducation.base.HttpUrl.UserModule.LOGIN_BY_ACCOUNT)
                .post(new FormBody.Builder().add("account", mobile).add("password", "123456").build()).build();
        String body = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().newCall(request).execute().body().string();
        ResponseBean<UserEntity> bean = new Gson().fromJson(body, new TypeToken<ResponseBean<UserEntity>>() { }.getType());
        UserEntity user = bean.data;
        LoginManger.saveUserInfo(user.getToken(), Integer.parseInt(user.getUid()), user.getRole(), user.getCheck_status());
        LoginManger.saveUserEntity(App.ourInstance, user);
        return user;
    }
}
