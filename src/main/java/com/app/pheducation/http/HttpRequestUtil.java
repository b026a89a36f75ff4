/*
 * Builds OkGo GET and POST requests with the caller's tag and params, adds the stored login token
 * as the "token" header, and runs them with the given callback. The token is read on each call, so
 * a new login applies to the next request.
 */
package com.app.pheducation.http;

import com.caltezo.data.LoginManger;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

/**
 * Requests through OkGo, with the user's token as header "token".
 */
public class HttpRequestUtil {

    public static <T> void get(String url, Object tag, HttpParams params, AbsCallback<T> callback) {
        OkGo.<T>get(url).tag(tag).params(params).headers("token", LoginManger.getUserToken()).execute(callback);
    }

    public static <T> void post(String url, Object tag, HttpParams params, AbsCallback<T> callback) {
        OkGo.<T>post(url).tag(tag).params(params).headers("token", LoginManger.getUserToken()).execute(callback);
    }
}
