// Replacement for OkGo 3's request callback (com.lzy.okgo.callback.Callback). Order of calls is
// described in com.lzy.okgo.request.base.Request.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    /** Runs on OkHttp's background thread; a Throwable here turns into onError. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
