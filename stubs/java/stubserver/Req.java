// Part of the API server stand-in: one request's path, token header and parameters, merged from
// the query string and the form body (urlencoded or multipart; an uploaded file becomes the URL of
// a placeholder image the server itself serves, nothing is stored).
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Req {
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"(; *filename=\"([^\"]*)\")?");
    private static int uploads;
    final String path;
    final String token;
    final Map<String, String> params = new HashMap<>();
    String msg = "成功";

    Req(HttpExchange ex, String path) throws IOException {
        this.path = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        token = ex.getRequestHeaders().getFirst("token");
        form(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ApiServer.readAll(ex.getRequestBody());
        if (type != null && type.startsWith("multipart/")) {
            multipart(new String(body, StandardCharsets.ISO_8859_1), type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void form(String s) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) params.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private void multipart(String body, String boundary) {
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            Matcher m = NAME.matcher(part.substring(0, end));
            if (!m.find()) continue;
            String value = part.substring(end + 4).replaceAll("\r\n$", "");
            params.put(m.group(1), m.group(2) != null ? "http://api-server.example/img/upload" + (++uploads) + ".png"
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    /** The first non-empty parameter of these names, else "" ("null", a null id's toString(), counts as empty). */
    String s(String... names) {
        for (String n : names) {
            String v = params.get(n);
            if (v != null && !v.trim().isEmpty() && !v.equals("null")) return v.trim();
        }
        return "";
    }

    /** Like s, but a missing value fails with 400. */
    String need(String... names) {
        String v = s(names);
        if (v.isEmpty()) throw new Api.Fail(400, "缺少参数" + names[0]);
        return v;
    }

    int i(String name, int def) {
        try {
            return Integer.parseInt(s(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    double d(String name) {
        try {
            return Double.parseDouble(s(name));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
