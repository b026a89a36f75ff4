/*
 * OkGo callback that turns the HTTP body into the type the subclass declares and routes server
 * failures to a toast. convertResponse parses the body. onSuccess sends a ResponseBean whose code
 * is not 200 to onError, and everything else to onDataSuccess.
 */
package com.caltezo.http.callbck;

import android.text.TextUtils;

import com.caltezo.http.bean.ResponseBean;
import com.caltezo.utils.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * Parses the body with Gson as the subclass's type argument. A ResponseBean with code 200 goes to
 * onDataSuccess; any other code goes to onError with the parsed body.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    public abstract void onDataSuccess(T body);

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        Type type = getClass().getGenericSuperclass();
        Class<?> c = getClass();
        // Walks up the superclasses until it reaches the generic supertype JsonCallback<X>, so a
        // subclass of a subclass still finds X.
        while (!(type instanceof ParameterizedType) || ((ParameterizedType) type).getRawType() != JsonCallback.class) {
            c = c.getSuperclass();
            type = c.getGenericSuperclass();
        }
        ResponseBody body = response.body();
        // An empty body yields null, which is not a ResponseBean, so onSuccess passes null to
        // onDataSuccess.
        return body == null ? null : new Gson().fromJson(body.charStream(), ((ParameterizedType) type).getActualTypeArguments()[0]);
    }

    @Override
    public void onSuccess(Response<T> response) {
        T body = response.body();
        if (body instanceof ResponseBean && ((ResponseBean) body).code != 200) {
            onError(response);
        } else {
            onDataSuccess(body);
        }
    }

    @Override
    public void onError(Response<T> response) {
        T body = response.body();
        String msg = body instanceof ResponseBean ? ((ResponseBean) body).msg : null;
        // Shows the server's msg when the body is a ResponseBean with a non-empty one, otherwise a
        // fixed network-error text.
        ToastUtil.show(TextUtils.isEmpty(msg) ? "网络错误，请稍后重试" : msg);
    }
}
