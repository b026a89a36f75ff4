// Part of the API server stand-in: the data (loaded from seed.json, then kept and changed in
// memory) and one handler per path under /api/. A handler returns the "data" of the answer or
// throws Fail(code, msg): 400 bad input, 401 not logged in or bad token, 404 unknown path or id.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The constructor fills routes with one lambda per path; call looks up the request path and runs
 * that lambda. All handlers share the parsed db object, whose rows they read through all, where
 * and find and change in place, plus two maps: codes holds the last code issued per mobile, and
 * tokens maps each token from login to a uid. me uses the request token, or else the token
 * parameter, and fails with 401 when the token is unknown. Call code/scode before user/mlogin,
 * user/forgetpwd or user/changemobile, because checkCode accepts a code once and then removes it.
 */
final class Api {
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private interface H {
        Object go(Req r);
    }

    final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, H> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    final JsonObject db = JsonParser.parseReader(new InputStreamReader(
            Api.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();

    Object call(Req r) {
        H h = routes.get(r.path);
        if (h == null) throw new Fail(404, "接口不存在: " + r.path);
        return h.go(r);
    }

    // ---- data helpers ----

    private List<JsonObject> all(String table) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) l.add(e.getAsJsonObject());
        return l;
    }

    private List<JsonObject> where(String table, Predicate<JsonObject> p) {
        return all(table).stream().filter(p).collect(Collectors.toList());
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonObject o : all(table)) if (str(o, key).equals(value)) return o;
        throw new Fail(404, "数据不存在: " + table + " " + value);
    }

    private JsonObject insert(String table, String key, JsonObject o) {
        int max = 0;
        for (JsonObject x : all(table)) max = Math.max(max, x.get(key).getAsInt());
        o.addProperty(key, max + 1);
        db.getAsJsonArray(table).add(o);
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double num(JsonObject o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    private static String money(double d) {
        return String.format("%.2f", d);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static JsonArray ids(JsonObject o, String key) {
        return o.getAsJsonArray(key);
    }

    private static boolean in(JsonObject o, String key, String uid) {
        return ids(o, key).contains(new JsonPrimitive(Integer.parseInt(uid)));
    }

    /** Adds (on) or removes the uid in the array o[key]. */
    private static void mark(JsonObject o, String key, String uid, boolean on) {
        JsonPrimitive p = new JsonPrimitive(Integer.parseInt(uid));
        ids(o, key).remove(p);
        if (on) ids(o, key).add(p);
    }

    /** Copies the parameters sent among these keys onto o. */
    private static void edit(Req r, JsonObject o, String... keys) {
        boolean changed = false;
        for (String k : keys) {
            String v = r.params.get(k);
            if (v != null && o.has(k)) {
                o.addProperty(k, v.trim());
                changed = true;
            }
        }
        if (!changed) throw new Fail(400, "没有要修改的内容");
    }

    private static boolean contains(JsonObject o, String word, String... keys) {
        for (String k : keys) if (str(o, k).contains(word)) return true;
        return false;
    }

    /** One page of the list: {"list":[...],"total":N}; page is 1-based. */
    private static JsonObject page(Req r, List<JsonObject> list) {
        int size = Math.max(1, r.i("page_size", r.i("pagesize", r.i("limit", 10))));
        return slice(list, Math.max(0, (r.i("page", 1) - 1) * size), size);
    }

    private static JsonObject listOf(List<JsonObject> list) {
        return slice(list, 0, list.size());
    }

    private static JsonObject slice(List<JsonObject> list, int from, int size) {
        JsonObject o = new JsonObject();
        JsonArray a = new JsonArray();
        list.stream().skip(from).limit(size).forEach(a::add);
        o.add("list", a);
        o.addProperty("total", list.size());
        return o;
    }

    // ---- users ----

    private String uid(Req r) {
        String t = r.token == null || r.token.isEmpty() ? r.s("token") : r.token;
        return tokens.get(t);
    }

    private JsonObject me(Req r) {
        String uid = uid(r);
        if (uid == null) throw new Fail(401, "请先登录");
        return find("users", "uid", uid);
    }

    private String myId(Req r) {
        String uid = uid(r);
        return uid == null ? "0" : uid;
    }

    private static String mobile(Req r) {
        String m = r.need("mobile", "account", "phone");
        if (!m.matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
        return m;
    }

    private JsonObject byMobile(String m) {
        for (JsonObject u : all("users")) if (str(u, "mobile").equals(m)) return u;
        return null;
    }

    private static String password(Req r, String... names) {
        String p = r.need(names);
        if (p.length() < 6) throw new Fail(400, "密码至少6位");
        return p;
    }

    /** Checks the code issued for this mobile and uses it up. */
    private void checkCode(Req r, String mobile) {
        if (!r.need("code", "scode").equals(codes.get(mobile))) throw new Fail(400, "验证码错误");
        codes.remove(mobile);
    }

    private JsonObject userPub(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"uid", "nickname", "username", "avatar", "mobile"}) o.add(k, u.get(k));
        return o;
    }

    private JsonObject userOf(String uid) {
        return userPub(find("users", "uid", uid));
    }

    private JsonObject mine(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        String uid = str(u, "uid");
        o.addProperty("couponcount", String.valueOf(where("coupons", c -> str(c, "uid").equals(uid) && num(c, "status") == 0).size()));
        o.addProperty("check_status", where("organs", g -> str(g, "uid").equals(uid)).stream().map(g -> str(g, "status")).findFirst().orElse("0"));
        return o;
    }

    private JsonObject login(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(u, "uid"));
        JsonObject o = mine(u);
        o.addProperty("token", token);
        return o;
    }

    // ---- views ----

    private JsonObject organ(JsonObject g, Req r) {
        JsonObject o = g.deepCopy();
        o.add("id", g.get("organ_id"));
        o.addProperty("c_name", courses(c -> str(c, "oid").equals(str(g, "organ_id"))).stream().max(Comparator.comparingDouble(c -> num(c, "sales")))
                .map(c -> str(find("categories", "id", str(c, "category_id")), "name")).orElse(""));
        double lat = r.d("latitude"), lng = r.d("longitude");
        if (!Double.isNaN(lat) && !Double.isNaN(lng)) o.addProperty("distance", String.format("%.1fkm", km(g, lat, lng)));
        return o;
    }

    private static double km(JsonObject g, double lat, double lng) {
        double la = Math.toRadians(num(g, "latitude")), lb = Math.toRadians(lat);
        double h = Math.pow(Math.sin((lb - la) / 2), 2)
                + Math.cos(la) * Math.cos(lb) * Math.pow(Math.sin(Math.toRadians(lng - num(g, "longitude")) / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    private JsonObject course(JsonObject c) {
        JsonObject o = c.deepCopy(), g = find("organs", "organ_id", str(c, "oid")), org = new JsonObject();
        o.add("uid", g.get("uid"));
        o.add("o_name", g.get("o_name"));
        o.add("phone", g.get("phone"));
        for (String k : new String[]{"uid", "o_name", "create_time"}) org.add(k, g.get(k));
        o.add("org", org);
        return o;
    }

    private List<JsonObject> courses(Predicate<JsonObject> p) {
        return where("courses", c -> str(c, "status").equals("1") && str(find("organs", "organ_id", str(c, "oid")), "status").equals("2") && p.test(c))
                .stream().map(this::course).collect(Collectors.toList());
    }

    private JsonObject order(JsonObject d) {
        JsonObject o = d.deepCopy(), c = course(find("courses", "id", str(d, "course_id")));
        o.add("course", c);
        o.add("c_name", c.get("name"));
        o.add("o_name", c.get("o_name"));
        o.add("oid", c.get("oid"));
        return o;
    }

    private JsonObject myOrder(Req r) {
        JsonObject o = find("orders", "id", r.need("order_id", "id"));
        if (!str(o, "uid").equals(str(me(r), "uid"))) throw new Fail(404, "订单不存在");
        return o;
    }

    private JsonObject liked(JsonObject x, String uid) {
        JsonObject o = x.deepCopy();
        o.remove("likes");
        o.addProperty("like_num", ids(x, "likes").size());
        o.addProperty("is_like", in(x, "likes", uid) ? 1 : 0);
        return o;
    }

    private JsonObject article(JsonObject a, String uid) {
        JsonObject o = liked(a, uid);
        o.addProperty("share_url", "http://api-server.example/article/" + str(a, "id"));
        o.add("show_url", o.get("share_url"));
        return o;
    }

    private List<JsonObject> replies(JsonObject top, String uid) {
        return where("comments", c -> str(c, "parent_id").equals(str(top, "id"))).stream()
                .map(c -> comment(c, uid)).collect(Collectors.toList());
    }

    private JsonObject comment(JsonObject c, String uid) {
        JsonObject o = liked(c, uid);
        o.add("user", userOf(str(c, "uid")));
        if (!str(c, "reply_uid").equals("0")) o.add("reply_user", userOf(str(c, "reply_uid")));
        if (str(c, "parent_id").equals("0")) {
            JsonArray a = new JsonArray();
            replies(c, uid).forEach(a::add);
            o.add("replies", a);
        }
        return o;
    }

    private JsonObject group(Req r) {
        return find("groups", "talk_group_id", r.need("talk_group_id", "id", "group_id"));
    }

    private JsonObject groupView(JsonObject g, String uid) {
        JsonObject o = g.deepCopy();
        for (String k : new String[]{"owner", "admins", "members"}) o.remove(k);
        o.add("id", g.get("talk_group_id"));
        o.addProperty("is_group_owner", str(g, "owner").equals(uid) ? 1 : in(g, "admins", uid) ? 2 : 0);
        o.addProperty("is_quit", in(g, "members", uid) ? 0 : 1);
        o.addProperty("talkcount", String.valueOf(ids(g, "members").size()));
        return o;
    }

    /** The group, if the logged-in user is its owner (or an admin, when allowed). */
    private JsonObject managed(Req r, boolean admins) {
        JsonObject g = group(r);
        String uid = str(me(r), "uid");
        if (!str(g, "owner").equals(uid) && !(admins && in(g, "admins", uid))) throw new Fail(400, admins ? "只有群主或管理员才能操作" : "只有群主才能操作");
        return g;
    }

    private static boolean like(Req r) {
        String t = r.need("type", "status", "is_like");
        if (!t.equals("0") && !t.equals("1")) throw new Fail(400, "type 只能是 0 或 1");
        return t.equals("1");
    }

    /**
     * Approved organizations of the city (if sent) by type: 1 recommended (vip first), 2 nearby,
     * 3 newest, 4 hot (most courses sold), 5 nearby with a group chat.
     */
    private JsonObject organs(Req r, int type) {
        String city = r.s("city"), word = r.s("keyword");
        double lat = r.d("latitude"), lng = r.d("longitude");
        Comparator<JsonObject> order = (type == 2 || type == 5) && !Double.isNaN(lat) && !Double.isNaN(lng) ? Comparator.comparingDouble(g -> km(g, lat, lng))
                : type == 3 ? Comparator.comparingDouble(g -> -num(g, "create_time"))
                : type == 4 ? Comparator.comparingDouble(g -> -courses(c -> str(c, "oid").equals(str(g, "organ_id"))).stream().mapToDouble(c -> num(c, "sales")).sum())
                : Comparator.comparingDouble(g -> -num(g, "ovip"));
        // The city list names cities without the 市 that the location gives.
        return page(r, where("organs", g -> str(g, "status").equals("2") && (city.isEmpty() || str(g, "city").replace("市", "").equals(city.replace("市", "")))
                && (type != 1 || str(g, "recommend").equals("1")) && (type != 5 || !str(g, "talk_group_id").equals("0")) && contains(g, word, "o_name", "about"))
                .stream().sorted(order).map(g -> organ(g, r)).collect(Collectors.toList()));
    }

    // ---- routes ----

    private void route(H h, String path) {
        routes.put(path, h);
    }

    Api() {
        // user
        route(r -> {
            String m = mobile(r), code = String.format("%06d", random.nextInt(1000000));
            codes.put(m, code);
            r.msg = "验证码已发送: " + code;
            return null;
        }, "code/scode");
        route(r -> {
            String m = mobile(r);
            checkCode(r, m);
            JsonObject u = byMobile(m);
            if (u == null) {
                u = new JsonObject();
                for (String k : new String[]{"password", "username", "sex", "birthday", "email", "sign"}) u.addProperty(k, "");
                u.addProperty("mobile", m);
                u.addProperty("nickname", "用户" + m.substring(7));
                u.addProperty("avatar", "http://api-server.example/img/u" + m + ".png");
                u.addProperty("role", 1);
                u.addProperty("vip", 0);
                u.addProperty("balance", "0.00");
                u.addProperty("is_group", 0);
                u.addProperty("pid", 0);
                u.addProperty("create_time", now());
                insert("users", "uid", u);
            }
            return login(u);
        }, "user/mlogin");
        route(r -> {
            String account = r.need("account", "mobile", "username"), pass = r.need("password", "pwd");
            for (JsonObject u : all("users"))
                if (str(u, "mobile").equals(account) && str(u, "password").equals(pass)) return login(u);
            throw new Fail(400, "账号或密码错误");
        }, "user/alogin");
        route(r -> {
            String m = mobile(r);
            JsonObject u = byMobile(m);
            if (u == null) throw new Fail(404, "该手机号未注册");
            checkCode(r, m);
            u.addProperty("password", password(r, "password", "new_password"));
            return null;
        }, "user/forgetpwd");
        route(r -> {
            JsonObject u = me(r);
            if (!str(u, "password").equals(r.need("old_password"))) throw new Fail(400, "原密码错误");
            u.addProperty("password", password(r, "new_password"));
            return null;
        }, "user/changpwd");
        route(r -> {
            String uid = r.s("uid", "fid", "id");
            return uid.isEmpty() ? mine(me(r)) : userOf(uid);
        }, "user/uinfo");
        route(r -> {
            edit(r, me(r), "nickname", "username", "avatar", "sex", "birthday", "email", "sign");
            return mine(me(r));
        }, "user/put_info");
        route(r -> {
            JsonObject u = me(r);
            String m = mobile(r);
            if (byMobile(m) != null) throw new Fail(400, "该手机号已被使用");
            checkCode(r, m);
            u.addProperty("mobile", m);
            return null;
        }, "user/changemobile");
        route(r -> {
            for (String v : r.params.values())
                if (v.startsWith("http://api-server.example/img/upload")) return v;
            throw new Fail(400, "没有上传文件");
        }, "upload/add");
        route(r -> page(r, where("users", u -> str(u, "pid").equals(str(me(r), "uid"))).stream().map(u -> {
            JsonObject o = userPub(u);
            String n = str(u, "nickname").toUpperCase();
            o.addProperty("initials", !n.isEmpty() && n.charAt(0) >= 'A' && n.charAt(0) <= 'Z' ? n.substring(0, 1) : "#");
            o.add("create_time", u.get("create_time"));
            return o;
        }).collect(Collectors.toList())), "share/fanList");
        route(r -> {
            String uid = myId(r);
            JsonObject o = page(r, where("messages", m -> str(m, "uid").equals("0") || str(m, "uid").equals(uid)).stream()
                    .sorted(Comparator.comparingDouble(m -> -num(m, "create_time"))).collect(Collectors.toList()));
            o.addProperty("newfcount", where("friends", f -> str(f, "fid").equals(uid) && str(f, "add_status").equals("0")).size());
            return o;
        }, "message/index");

        // organizations
        route(r -> {
            JsonObject u = me(r);
            String uid = str(u, "uid");
            List<JsonObject> old = where("organs", g -> str(g, "uid").equals(uid));
            if (!old.isEmpty() && !str(old.get(0), "status").equals("3")) throw new Fail(400, "机构已提交入驻");
            if (!old.isEmpty()) db.getAsJsonArray("organs").remove(old.get(0));
            JsonObject g = new JsonObject();
            g.addProperty("organ_id", Integer.parseInt(uid));
            g.addProperty("uid", Integer.parseInt(uid));
            g.addProperty("mobile", str(u, "mobile"));
            g.addProperty("o_name", r.need("o_name", "name"));
            g.addProperty("phone", r.need("phone", "mobile"));
            g.addProperty("address", r.need("address"));
            g.addProperty("city", r.s("city"));
            g.addProperty("latitude", r.s("latitude"));
            g.addProperty("longitude", r.s("longitude"));
            g.addProperty("logo", r.s("logo"));
            g.addProperty("yyzz", r.need("yyzz"));
            g.addProperty("about", r.s("about", "service_desc"));
            for (String k : new String[]{"bond", "ovip", "recommend"}) g.addProperty(k, 0);
            g.addProperty("status", 1);
            g.addProperty("talk_group_id", "0");
            g.addProperty("create_time", now());
            db.getAsJsonArray("organs").add(g);
            r.msg = "提交成功，等待审核";
            return organ(g, r);
        }, "organ/commit");
        route(r -> {
            JsonObject g = find("organs", "uid", str(me(r), "uid"));
            if (!r.s("service_desc").isEmpty()) r.params.put("about", r.s("service_desc"));
            edit(r, g, "o_name", "logo", "mobile", "phone", "address", "city", "latitude", "longitude", "about", "yyzz");
            return organ(g, r);
        }, "organ/edit");
        route(r -> {
            String id = r.s("id", "organ_id", "oid", "uid");
            return organ(find("organs", "organ_id", id.isEmpty() ? str(me(r), "uid") : id), r);
        }, "organ/info");
        route(r -> organs(r, r.i("type", 1)), "organ");
        // NewAndHotFragment's types: 1 nearby, 2 nearby groups, 3 newest; hot when none is sent.
        route(r -> organs(r, new int[]{4, 2, 5, 3}[Math.max(0, Math.min(3, r.i("type", 0)))]), "organ/hot");
        route(r -> {
            String word = r.need("keyword"), city = r.s("city");
            JsonObject o = new JsonObject();
            o.add("organ", listOf(where("organs", g -> str(g, "status").equals("2") && contains(g, word, "o_name", "about", "address")
                    && (city.isEmpty() || str(g, "city").equals(city))).stream().map(g -> organ(g, r)).collect(Collectors.toList())));
            o.add("course", listOf(courses(c -> contains(c, word, "name"))));
            return o;
        }, "organ/search");

        // categories, courses, adverts
        route(r -> where("categories", c -> str(c, "parent_id").equals("0")), "category");
        route(r -> where("categories", c -> str(c, "parent_id").equals(r.need("parent_id", "id"))), "category/child");
        route(r -> where("adverts", a -> r.s("code").isEmpty() || str(a, "code").equals(r.s("code"))), "advert");
        route(r -> {
            String cat = r.s("category_id", "cid"), oid = r.s("organ_id", "oid"), city = r.s("city"), word = r.s("keyword"), sort = r.s("priceorder");
            double min = r.d("minprice"), max = r.d("maxprice");
            List<JsonObject> l = courses(c -> (cat.isEmpty() || str(c, "category_id").equals(cat) || str(find("categories", "id", str(c, "category_id")), "parent_id").equals(cat))
                    && (oid.isEmpty() || str(c, "oid").equals(oid))
                    && (!oid.isEmpty() || city.isEmpty() || str(find("organs", "organ_id", str(c, "oid")), "city").equals(city))
                    && (!r.s("couponstatus").equals("1") || str(c, "is_coupon").equals("1"))
                    && !(num(c, "price") < min) && !(num(c, "price") > max) && contains(c, word, "name"));
            if (!sort.isEmpty()) l.sort(Comparator.comparingDouble(c -> (sort.equals("2") || sort.equals("desc") ? -1 : 1) * num(c, "price")));
            return page(r, l);
        }, "course");

        // coupons, orders, refunds
        route(r -> {
            String uid = str(me(r), "uid"), cid = r.s("course_id", "cid"), status = r.s("status");
            boolean usable = cid.isEmpty() || str(find("courses", "id", cid), "is_coupon").equals("1");
            return page(r, where("coupons", c -> usable && str(c, "uid").equals(uid)
                    && (cid.isEmpty() ? status.isEmpty() || str(c, "status").equals(status) : str(c, "status").equals("0"))));
        }, "coupon/index");
        route(r -> {
            String uid = str(me(r), "uid");
            int status = r.i("status", 0);
            return page(r, where("orders", o -> str(o, "uid").equals(uid) && (status == 0 || num(o, "status") == status)).stream()
                    .sorted(Comparator.comparingDouble(o -> -num(o, "create_time"))).map(this::order).collect(Collectors.toList()));
        }, "order");
        route(r -> order(myOrder(r)), "order/view");
        route(r -> {
            JsonObject c = find("courses", "id", r.need("course_id", "id"));
            if (r.s("type").equals("1")) return course(c);
            String uid = str(me(r), "uid"), ucid = r.s("user_coupon_id", "coupon_id");
            if (num(c, "stock") < 1) throw new Fail(400, "课程已报满");
            double price = num(c, "price"), off = 0;
            if (!ucid.isEmpty()) {
                JsonObject k = find("coupons", "user_coupon_id", ucid);
                if (!str(k, "uid").equals(uid) || !str(k, "status").equals("0") || !str(c, "is_coupon").equals("1")) throw new Fail(400, "优惠券不可用");
                off = num(k, "coupon_type") == 2 ? Math.min(price * (1 - num(k, "rate")), num(k, "maxcoupon")) : Math.min(num(k, "discount"), price);
                k.addProperty("status", 1);
            }
            c.addProperty("stock", String.valueOf((int) num(c, "stock") - 1));
            c.addProperty("sales", (int) num(c, "sales") + 1);
            JsonObject o = new JsonObject();
            o.addProperty("uid", Integer.parseInt(uid));
            o.add("course_id", c.get("id"));
            o.addProperty("status", 1);
            o.addProperty("price", money(price));
            o.addProperty("coupon_money", money(off));
            o.addProperty("real_money", money(price - off));
            o.addProperty("user_coupon_id", ucid);
            o.addProperty("create_time", now());
            insert("orders", "id", o);
            r.msg = "下单成功";
            o.addProperty("order_no", "PH" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", o.get("id").getAsInt()));
            return order(o);
        }, "order/place");
        route(r -> listOf(where("reasons", x -> r.s("type").isEmpty() || str(x, "type").equals(r.s("type")))), "orderRefund/reason");
        route(r -> {
            JsonObject o = myOrder(r);
            if (num(o, "status") != 2 && num(o, "status") != 5) throw new Fail(400, "该订单不能申请退款");
            double m = r.s("refund_money").isEmpty() ? num(o, "real_money") : r.d("refund_money");
            if (!(m > 0 && m <= num(o, "real_money"))) throw new Fail(400, "退款金额不正确");
            o.addProperty("refund_reason", r.need("refund_reason"));
            o.addProperty("return_remark", r.s("return_remark"));
            o.addProperty("refund_money", money(m));
            o.addProperty("status", 3);
            r.msg = "申请退款成功";
            return order(o);
        }, "orderRefund/add");

        // discover
        route(r -> listOf(all("artCategory")), "artCategory");
        route(r -> {
            String cat = r.s("art_categoryid"), word = r.s("keyword"), uid = myId(r);
            return page(r, where("articles", a -> (cat.isEmpty() || cat.equals("0") || (cat.equals("-1") ? str(a, "recommend").equals("1") : str(a, "art_categoryid").equals(cat)))
                    && contains(a, word, "art_title", "content")).stream()
                    .sorted(Comparator.comparingDouble(a -> -num(a, "create_time"))).map(a -> article(a, uid)).collect(Collectors.toList()));
        }, "article");
        route(r -> {
            String uid = myId(r);
            JsonObject a = find("articles", "id", r.need("aid", "article_id", "id"));
            JsonObject o = article(a, uid);
            for (Map.Entry<String, JsonElement> e : page(r, where("comments", c -> str(c, "aid").equals(str(a, "id")) && str(c, "parent_id").equals("0"))
                    .stream().sorted(Comparator.comparingDouble(c -> -num(c, "create_time"))).map(c -> comment(c, uid)).collect(Collectors.toList())).entrySet())
                o.add(e.getKey(), e.getValue());
            return o;
        }, "article/commentList");
        route(r -> {
            JsonObject a = find("articles", "id", r.need("aid", "article_id", "id"));
            mark(a, "likes", str(me(r), "uid"), like(r));
            return article(a, str(me(r), "uid"));
        }, "article/articleLike");
        route(r -> {
            JsonObject c = find("comments", "id", r.need("comment_id", "id", "cid"));
            mark(c, "likes", str(me(r), "uid"), like(r));
            return comment(c, str(me(r), "uid"));
        }, "article/commentLike");
        route(r -> {
            String uid = str(me(r), "uid"), parent = r.s("parent_id", "pid");
            JsonObject c = new JsonObject();
            if (parent.isEmpty() || parent.equals("0")) {
                c.add("aid", find("articles", "id", r.need("aid", "article_id")).get("id"));
                c.addProperty("parent_id", 0);
                c.addProperty("reply_uid", 0);
            } else {
                JsonObject p = find("comments", "id", parent);
                JsonObject top = str(p, "parent_id").equals("0") ? p : find("comments", "id", str(p, "parent_id"));
                c.add("aid", top.get("aid"));
                c.add("parent_id", top.get("id"));
                c.add("reply_uid", find("users", "uid", r.s("reply_uid").isEmpty() ? str(p, "uid") : r.s("reply_uid")).get("uid"));
            }
            c.addProperty("uid", Integer.parseInt(uid));
            c.addProperty("content", r.need("content"));
            c.add("likes", new JsonArray());
            c.addProperty("create_time", now());
            r.msg = "评论成功";
            return comment(insert("comments", "id", c), uid);
        }, "article/comment");
        route(r -> {
            String uid = myId(r);
            JsonObject c = find("comments", "id", r.need("id", "comment_id", "parent_id"));
            JsonObject o = comment(c, uid);
            o.remove("replies");
            for (Map.Entry<String, JsonElement> e : page(r, replies(c, uid)).entrySet()) o.add(e.getKey(), e.getValue());
            return o;
        }, "article/commentDetail");

        // groups and friends
        route(r -> groupView(group(r), myId(r)), "talk/group_view");
        route(r -> {
            JsonObject g = group(r);
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : ids(g, "members")) {
                JsonObject m = new JsonObject();
                m.add("uid", e);
                m.add("talk_group_id", g.get("talk_group_id"));
                m.addProperty("is_group_owner", str(g, "owner").equals(e.getAsString()) ? 1 : in(g, "admins", e.getAsString()) ? 2 : 0);
                m.add("user", userOf(e.getAsString()));
                l.add(m);
            }
            return listOf(l);
        }, "talk/get_group_join");
        route(r -> {
            String id = r.need("talk_group_id", "id", "group_id"), uid = str(me(r), "uid");
            if (id.equals("0")) throw new Fail(404, "该机构暂无群聊");
            JsonObject g = group(r);
            List<String> add = r.s("uid").isEmpty() ? Collections.singletonList(uid) : Arrays.asList(r.s("uid").split(","));
            if (!add.contains(uid) && !in(g, "members", uid)) throw new Fail(400, "你不在该群聊中");
            for (String u : add) {
                String m = str(find("users", "uid", u.trim()), "uid");
                if (in(g, "members", m)) continue;
                if (ids(g, "members").size() >= num(g, "talk_number")) throw new Fail(400, "群成员已满");
                mark(g, "members", m, true);
            }
            return groupView(g, uid);
        }, "talk/join_group");
        route(r -> {
            JsonObject g = group(r);
            String uid = str(me(r), "uid");
            if (str(g, "owner").equals(uid)) throw new Fail(400, "群主不能退出群聊");
            if (!in(g, "members", uid)) throw new Fail(400, "你不在该群聊中");
            mark(g, "members", uid, false);
            mark(g, "admins", uid, false);
            r.msg = "已退出群聊";
            return null;
        }, "talk/quit_group");
        route(r -> {
            JsonObject g = managed(r, false);
            if (num(g, "is_dissolution") != 1) throw new Fail(400, "该群聊不能解散");
            db.getAsJsonArray("groups").remove(g);
            for (JsonObject o : where("organs", o -> str(o, "talk_group_id").equals(str(g, "talk_group_id")))) o.addProperty("talk_group_id", "0");
            r.msg = "群聊已解散";
            return null;
        }, "talk/dismiss_group");
        route(r -> {
            JsonObject g = managed(r, true);
            edit(r, g, "name", "notice", "image", "introduce");
            r.msg = "修改成功";
            return groupView(g, myId(r));
        }, "talk/edit_group");
        route(r -> {
            JsonObject g = managed(r, false);
            int n = r.i("up_talk_number", (int) num(g, "up_talk_number"));
            if (n <= num(g, "talk_number")) throw new Fail(400, "升级人数必须大于当前人数");
            g.addProperty("talk_number", n);
            g.addProperty("up_talk_number", n * 2);
            r.msg = "升级成功";
            return groupView(g, myId(r));
        }, "talk/up_group");
        route(r -> {
            String uid = str(me(r), "uid");
            return page(r, where("groups", g -> in(g, "members", uid)).stream().map(g -> groupView(g, uid)).collect(Collectors.toList()));
        }, "talk/group_list");
        route(r -> {
            String uid = str(me(r), "uid");
            return page(r, where("groups", g -> str(g, "owner").equals(uid)).stream().map(g -> groupView(g, uid)).collect(Collectors.toList()));
        }, "talk/mygroup_list");
        route(r -> {
            String uid = str(me(r), "uid");
            return page(r, where("friends", f -> str(f, "add_status").equals("1") && (str(f, "uid").equals(uid) || str(f, "fid").equals(uid))).stream().map(f -> {
                JsonObject o = userOf(str(f, str(f, "uid").equals(uid) ? "fid" : "uid"));
                o.add("fid", o.get("uid"));
                o.addProperty("isfriend", 1);
                return o;
            }).collect(Collectors.toList()));
        }, "friend");
    }
}
