/*
 * Application setup that runs when the process starts. It stores itself in ourInstance,
 * initializes ARouter and builds one OkHttpClient that adds a token header. That client is shared
 * between OkGo and a Retrofit ApiService, which uses RxJava2 call adapters and Gson conversion.
 */
package com.app.pheducation.base;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.pheducation.http.ApiService;
import com.caltezo.base.BaseApp;
import com.caltezo.data.LoginManger;
import com.caltezo.http.HttpConstant;
import com.lzy.okgo.OkGo;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class App extends BaseApp {

    /**
     * Set in onCreate, so it is null until onCreate runs.
     */
    public static App ourInstance;

    public ApiService service;

    @Override
    public void onCreate() {
        super.onCreate();
        ourInstance = this;
        ARouter.init(this);
        // Every request carries the current user's token.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("token", LoginManger.getUserToken()).build()))
                .build();
        // OkGo and Retrofit get the same client, so requests from both carry the header.
        // getUserToken is read on every request, so a token that changes later is used without
        // rebuilding the client.
        OkGo.getInstance().init(this).setOkHttpClient(client);
        service = new Retrofit.Builder()
                .baseUrl(HttpConstant.INSTANCE.getApiBaseUrl())
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
