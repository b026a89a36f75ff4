// Stand-in for the app's API server (HttpConstant base URL, HttpUrl paths): an in-process HTTP
// server on 127.0.0.1 that the JVM proxy settings send every request to. /api/<path> goes to Api
// as {"code","msg","data"} JSON; any other path (the /img/ URLs in the data, the fixed-IP default
// avatar) answers a placeholder PNG. /stub/reset and /stub/code are for tests: they work the same
// from any class loader (each Robolectric sandbox loads its own copy of this class).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class ApiServer {
    private static final Set<Integer> STARTED = new HashSet<>();
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static Api api = new Api();

    private ApiServer() {
    }

    /** Starts the server on 127.0.0.1:port once; a port this JVM already serves is left as is. */
    public static synchronized void start(int port) {
        if (!STARTED.add(port)) return;
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            server.createContext("/", ApiServer::handle);
            server.start();
        } catch (BindException e) {
            // Bound by this class's copy in another class loader of this JVM: that one answers.
        } catch (IOException e) {
            STARTED.remove(port);
            throw new IllegalStateException(e);
        }
    }

    /** Starts the server on the port in the system property stub.server.port (18089 if unset). */
    public static void ensureStarted() {
        start(port());
    }

    /** Puts the server's data back to the seed (tokens and issued codes are dropped too). */
    public static void reset() {
        control("reset");
    }

    /** The login code the server last issued for this mobile (null if none). */
    public static String issuedCode(String mobile) {
        return control("code?mobile=" + mobile);
    }

    private static int port() {
        return Integer.getInteger("stub.server.port", 18089);
    }

    private static String control(String what) {
        ensureStarted();
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port() + "/stub/" + what).openConnection(Proxy.NO_PROXY);
            String s = new String(readAll(c.getInputStream()), StandardCharsets.UTF_8);
            return s.isEmpty() ? null : s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/api/config/client")) {
                send(ex, "text/html;charset=utf-8", "<h3>用户协议</h3><p>使用本应用即表示您同意本协议。</p>".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/")) {
                Req r = new Req(ex, path.substring(5));
                JsonObject out = new JsonObject();
                try {
                    out.add("data", GSON.toJsonTree(api.call(r)));
                    out.addProperty("code", 200);
                    out.addProperty("msg", r.msg);
                } catch (RuntimeException e) {
                    if (!(e instanceof Api.Fail)) e.printStackTrace();
                    out.add("data", null);
                    out.addProperty("code", e instanceof Api.Fail ? ((Api.Fail) e).code : 400);
                    out.addProperty("msg", e instanceof Api.Fail ? e.getMessage() : "参数错误: " + e);
                }
                send(ex, "application/json;charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/stub/reset")) {
                api = new Api();
                send(ex, "text/plain", new byte[0]);
            } else if (path.equals("/stub/code")) {
                String code = api.codes.get(new Req(ex, "").s("mobile"));
                send(ex, "text/plain", code == null ? new byte[0] : code.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, "image/png", png(path.hashCode()));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    /** A 64x64 PNG of one light colour picked from the seed number. */
    private static byte[] png(int seed) throws IOException {
        int w = 64, rgb = 0x808080 | (seed & 0x7f7f7f);
        byte[] raw = new byte[w * (1 + w * 3)];
        for (int i = 0; i < raw.length; i++) {
            int x = i % (1 + w * 3);
            raw[i] = x == 0 ? 0 : (byte) (rgb >> (8 * (2 - (x - 1) % 3)));
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
