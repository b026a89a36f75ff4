package com.lzy.okgo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import okhttp3.OkHttpClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OkGoPostTest {
    @Test
    public void postSendsFormAndHeaderAndAnswersOnMainInOrder() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String in = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            byte[] out = (ex.getRequestHeaders().getFirst("token") + "|" + in).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        });
        server.start();
        List<String> events = new ArrayList<>();
        try {
            OkGo.getInstance().setOkHttpClient(new OkHttpClient.Builder().proxy(Proxy.NO_PROXY).build());
            HttpParams params = new HttpParams();
            params.put("page", 2);
            params.put("word", "a b");
            OkGo.<String>post("http://127.0.0.1:" + server.getAddress().getPort() + "/x").headers("token", "t1")
                    .params(params).execute(new AbsCallback<String>() {
                        @Override public void onStart(Request<String, ? extends Request> request) { events.add("start"); }
                        @Override public String convertResponse(okhttp3.Response r) throws Throwable { return r.body().string(); }
                        @Override public void onSuccess(Response<String> r) { events.add(r.body()); }
                        @Override public void onFinish() { events.add(Looper.myLooper() == Looper.getMainLooper() ? "finish" : "bg"); }
                    });
            for (int i = 0; i < 100 && events.size() < 3; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
        } finally {
            server.stop(0);
            OkGo.getInstance().setOkHttpClient(null);
        }
        assertEquals(List.of("start", "t1|page=2&word=a%20b", "finish"), events);
    }
}
