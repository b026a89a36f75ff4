/*
 * Replacement for OkGo 3's request base (com.lzy.okgo.request.base.Request): url, tag, parameters
 * and headers, run through OkGo.getInstance().getOkHttpClient().
 *
 * execute(callback), called on the main thread: onStart at once, then the call goes to OkHttp's
 * dispatcher; on its thread convertResponse(raw) makes the body. Then on the main looper: onSuccess
 * (Response.success(body, raw)) or onError, then onFinish. onError gets Response.error(null, e, raw)
 * for an IOException (raw null) or a Throwable thrown by convertResponse. The HTTP status is not
 * judged here: convertResponse sees every reply. A request cancelled by OkGo.cancelTag / cancelAll
 * answers nothing more.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final HttpParams params = new HttpParams();
    private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        builder.tag(tag);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R headers(String key, String value) {
        builder.header(key, value);
        return (R) this;
    }

    /** Sets url and method on the builder. */
    protected abstract void prepare(okhttp3.Request.Builder builder);

    public void execute(Callback<T> callback) {
        callback.onStart(this);
        prepare(builder);
        OkGo.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, callback, Response.error(null, e, null));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                Response<T> result;
                try {
                    result = Response.success(callback.convertResponse(raw), raw);
                } catch (Throwable t) {
                    result = Response.error(null, t, raw);
                } finally {
                    raw.close();
                }
                deliver(call, callback, result);
            }
        });
    }

    private void deliver(Call call, Callback<T> callback, Response<T> result) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (call.isCanceled()) return;
            if (result.isSuccessful()) callback.onSuccess(result);
            else callback.onError(result);
            callback.onFinish();
        });
    }
}
