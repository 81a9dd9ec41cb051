// Stand-in for the store's own server: a small loopback HTTP server answering the app's /api paths from in-memory state seeded from the JSON files beside it.
package storeserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;

/**
 * The store server stand-in. State is one JSON tree (db) built from the seed files of each area
 * (start, account, shop, cart, orders, mine, assets, promo); each area's handler class registers its
 * paths. Every reply is the envelope {"code","desc","data"} that HttpUtil reads.
 */
public final class StoreServer {
    static final String[] AREAS = {"start", "account", "shop", "cart", "orders", "mine", "assets", "promo"};
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RND = new SecureRandom();

    /** A handler computes the data part of the reply; throwing Fail gives an error envelope. */
    public interface Handler { Object handle(Req r); }

    /** An error reply: code and desc, data optional. */
    public static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code; final Object data;
        public Fail(int code, String desc) { this(code, desc, null); }
        public Fail(int code, String desc, Object data) { super(desc); this.code = code; this.data = data; }
    }

    private final Map<String, Handler> open = new HashMap<>(), auth = new HashMap<>();
    /** All state: the merged seed files, changed by writes. */
    final JsonObject db = new JsonObject();
    /** token -> {accountId, expiresAt}. */
    final Map<String, long[]> tokens = new HashMap<>();
    /** phone -> latest verification code sent to it. */
    final Map<String, String> sms = new LinkedHashMap<>();
    final Set<String> smsTokens = new HashSet<>(), verified = new HashSet<>();
    /** Uploaded pictures by file name, served under /img/. */
    final Map<String, byte[]> uploads = new HashMap<>();
    long tokenTtlMs = 7L * 24 * 3600 * 1000;
    private HttpServer http;

    StoreServer(Path seedDir) {
        for (String a : AREAS) {
            JsonObject seed = loadSeed(a, seedDir);
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) db.add(e.getKey(), e.getValue());
        }
        if (!db.has("seq")) db.addProperty("seq", 5000);
        StartApi.register(this); AccountApi.register(this); ShopApi.register(this); CartApi.register(this);
        OrdersApi.register(this); MineApi.register(this); AssetsApi.register(this); PromoApi.register(this);
    }

    private static JsonObject loadSeed(String area, Path dir) {
        String name = area + ".json";
        try {
            InputStream in = dir != null && Files.exists(dir.resolve(name)) ? Files.newInputStream(dir.resolve(name))
                    : StoreServer.class.getResourceAsStream(name);
            if (in == null && Files.exists(Paths.get("stubs/storeserver", name))) in = Files.newInputStream(Paths.get("stubs/storeserver", name));
            if (in == null) return new JsonObject();
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) { return new JsonParser().parse(r).getAsJsonObject(); }
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    // ---------------------------------------------------------------- public API for runs and tests

    /** Starts a server on 127.0.0.1:port (0 = a free port) with the seed data from the classpath. */
    public static StoreServer start(int port) { return start(port, null); }

    /** As start(port), reading seed files from seedDir where present. */
    public static StoreServer start(int port, Path seedDir) {
        StoreServer s = new StoreServer(seedDir);
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) { throw new UncheckedIOException(e); }
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port(); }

    public void stop() { http.stop(0); }

    /** The latest verification code the server sent to phone, as the user would read it in an SMS. */
    public synchronized String lastSmsCode(String phone) { return sms.get(phone); }

    /** The live state tree (read it under synchronized(server) when the server is running). */
    public JsonObject state() { return db; }

    /** Makes every issued token expired, so the next call that needs a login gets 1005. */
    public synchronized void expireTokens() { for (long[] t : tokens.values()) t[1] = 0; }

    /** What the shop does after payment: ships the order (express company, tracking number). */
    public synchronized void ship(long orderId) { OrdersApi.ship(this, find(arr("orders"), "id", orderId)); }

    /** What a payment provider's notice does: marks the pay order paid (the app's SDK stand-ins never do). */
    public synchronized void confirmPayment(long orderPayId) {
        JsonObject pay = CartApi.payOrder(this, orderPayId);
        pay.addProperty("due", 0);
        CartApi.paid(this, pay, "third");
    }

    /** What the shop does with an after-sale request: refuse, or agree / take its next step (refund, replacement). */
    public synchronized void decideReturn(long returnId, boolean agree) { OrdersApi.decideReturn(this, find(arr("returns"), "id", returnId), agree); }

    /** The account id a token belongs to, or 0. */
    public synchronized long accountOf(String token) { long[] t = tokens.get(token); return t == null ? 0 : t[0]; }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StoreServer s = start(port, Paths.get(args.length > 1 ? args[1] : "stubs/storeserver"));
        System.out.println("Store server stand-in at " + s.url() + "  (login 13800000000 / 123456)");
    }

    // ---------------------------------------------------------------- registration

    /** Registers a path that works without a login (a valid token, if sent, still names the user). */
    void on(String path, Handler h) { open.put(path, h); }

    /** Registers a path that needs a valid token: 1004 without one, 1005 when it has expired. */
    void user(String path, Handler h) { auth.put(path, h); }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange x) throws IOException {
        byte[] out; String type = "application/json;charset=utf-8"; int status = 200;
        try {
            String path = normalize(x.getRequestURI().getRawPath());
            String host = x.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "127.0.0.1:" + port() : host);
            byte[] up; synchronized (this) { up = path.startsWith("/img/") ? uploads.get(path.substring(5)) : null; }
            if (up != null) { out = up; type = "image/jpeg"; }
            else if (path.startsWith("/img/")) { out = image(path.substring(5)); type = "image/png"; }
            else if (path.equals("/h5/myIndex.html")) { out = MineApi.myIndex(this, x.getRequestURI().getRawQuery()); type = "text/html;charset=utf-8"; }
            else if (path.startsWith("/h5/") || path.startsWith("/themeMall/")) { out = helpPage(path.substring(path.indexOf('/', 1) + 1), x.getRequestURI().getRawQuery()); type = "text/html;charset=utf-8"; }
            else out = GSON.toJson(call(path, x, base)).getBytes(StandardCharsets.UTF_8);
        } catch (Fail f) {
            out = f.getMessage().getBytes(StandardCharsets.UTF_8); status = 404; type = "text/plain;charset=utf-8";
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = GSON.toJson(env(500, "服务器错误: " + e, null)).getBytes(StandardCharsets.UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, out.length);
        try (OutputStream os = x.getResponseBody()) { os.write(out); }
    }

    static String normalize(String raw) {
        String p = URLDecoder.decode(raw, StandardCharsets.UTF_8).trim().replaceAll("/+", "/");
        for (String pre : new String[]{"/store/", "/red-envelope/"}) if (p.startsWith(pre)) p = p.substring(pre.length() - 1);
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private JsonElement call(String path, HttpExchange x, String base) throws IOException {
        Handler h = open.get(path), a = auth.get(path);
        if (h == null && a == null) return env(404, "接口不存在: " + path, null);
        Req r = new Req(this, path, base);
        r.read(x);
        synchronized (this) {
            String tok = x.getRequestHeaders().getFirst("Authorization");
            tok = tok == null ? null : tok.replaceFirst("^Bearer\\s*", "").trim();
            long[] t = tok == null ? null : tokens.get(tok);
            if (t != null && t[1] > System.currentTimeMillis()) { r.me = account(t[0]); r.token = tok; }
            if (a != null && r.me == null) return t != null ? env(1005, "登录已过期", null) : env(1004, "用户未登录", null);
            try {
                Object data = (a != null ? a : h).handle(r);
                return absolute(env(200, r.desc, data), base);
            } catch (Fail f) {
                return absolute(env(f.code, f.getMessage(), f.data), base);
            }
        }
    }

    static JsonObject env(int code, String desc, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("desc", desc);
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    /** A copy of e where seed image and page paths ("/img/…", "/h5/…", also in comma lists) are absolute URLs on this server. */
    static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) o.add(m.getKey(), absolute(m.getValue(), base));
            return o;
        }
        if (e.isJsonArray()) { JsonArray a = new JsonArray(); for (JsonElement x : e.getAsJsonArray()) a.add(absolute(x, base)); return a; }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().matches("(?s)/(img|h5)/.*"))
            return new JsonPrimitive(e.getAsString().replaceAll("(^|,)/(img|h5)/", "$1" + base + "/$2/"));
        return e;
    }

    /** A plain placeholder PNG: one solid shape whose colour and form follow from the name. */
    static byte[] image(String name) throws IOException {
        int h = name.replaceAll("\\.png$", "").hashCode();
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE); g.fillRect(0, 0, 200, 200);
        g.setColor(Color.getHSBColor((h & 0xffff) / 65536f, 0.65f, 0.9f));
        switch (Math.floorMod(h >> 16, 3)) {
            case 0: g.fillOval(30, 30, 140, 140); break;
            case 1: g.fillRect(35, 35, 130, 130); break;
            default: g.fillPolygon(new int[]{100, 175, 25}, new int[]{25, 170, 170}, 3);
        }
        g.dispose();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bo);
        return bo.toByteArray();
    }

    /**
     * A plain H5 page: help texts and agreements (/h5/help/<type>), the register invitation, the about-us pages the app
     * opens on its host (/themeMall/aboutUs/helpCenter, versionUpdate, noviceGuidance) and a product's page
     * (/h5/goodsDetails.html?productId=).
     */
    private synchronized byte[] helpPage(String name, String query) {
        JsonObject help = name.startsWith("help/") ? find(arr("helps"), "type", name.substring(5))
                : name.equals("register") || name.equals("limiteRegister") ? json("title", "注册邀请", "content", "好友邀请您注册商城，下载App后填写邀请人即可。")
                : name.equals("text/privacy.html") ? json("title", "隐私政策", "content", "本商城仅为提供服务收集必要的个人信息，未经您同意不向第三方提供。")
                : name.equals("aboutUs/noviceGuidance") ? find(arr("helps"), "type", "guide") : null;
        if (name.equals("aboutUs/helpCenter")) {
            StringBuilder links = new StringBuilder();
            for (JsonElement h : arr("helps")) links.append("<a href='/h5/help/").append(str(h.getAsJsonObject(), "type")).append("'>").append(str(h.getAsJsonObject(), "title")).append("</a>\n");
            help = json("title", "帮助中心", "content", links.toString());
        } else if (name.equals("aboutUs/versionUpdate")) {
            help = json("title", "版本更新", "content", "最新版本 " + str(obj("version"), "name") + "\n" + str(obj("version"), "versionDescribe"));
        } else if (name.equals("goodsDetails.html")) {
            String id = query == null ? "" : query.replaceAll(".*productId=([0-9]+).*", "$1");
            JsonObject p = id.matches("[0-9]+") ? find(arr("products"), "id", Long.parseLong(id)) : null;
            if (p != null) help = json("title", str(p, "name"), "content", "¥" + ShopApi.price(p, ShopApi.defaultRow(p)) + "\n已售 " + str(p, "sales"));
        }
        if (help == null) throw new Fail(404, "not found");
        String html = "<html><head><meta charset='utf-8'><title>" + str(help, "title") + "</title></head><body><h3>"
                + str(help, "title") + "</h3><p>" + str(help, "content").replace("\n", "</p><p>") + "</p></body></html>";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- state helpers

    JsonArray arr(String key) {
        if (!db.has(key)) db.add(key, new JsonArray());
        return db.getAsJsonArray(key);
    }

    JsonObject obj(String key) {
        if (!db.has(key)) db.add(key, new JsonObject());
        return db.getAsJsonObject(key);
    }

    long nextId() { long n = db.get("seq").getAsLong() + 1; db.addProperty("seq", n); return n; }

    JsonObject account(long id) { return find(arr("users"), "id", id); }

    /** Issues a token for the account and returns it. */
    String login(JsonObject user) {
        byte[] b = new byte[16]; RND.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        tokens.put(sb.toString(), new long[]{user.get("id").getAsLong(), System.currentTimeMillis() + tokenTtlMs});
        return sb.toString();
    }

    /** Makes a random 6-digit code for phone, keeps it, and prints it the way an SMS arrives. */
    String sendSms(String phone, String why) {
        String code = String.format("%06d", RND.nextInt(1000000));
        sms.put(phone, code);
        System.out.println("[SMS to " + phone + "] 验证码 " + code + " (" + why + ")");
        return code;
    }

    /** Checks (and on success uses up) a verification code sent to phone. */
    void checkSms(String phone, String code) {
        if (phone == null || code == null || !code.equals(sms.get(phone))) throw new Fail(1008, "验证码错误");
    }

    static JsonObject find(JsonArray a, String key, Object val) {
        for (JsonElement e : a) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(String.valueOf(val))) return o;
        }
        return null;
    }

    static List<JsonObject> all(JsonArray a, String key, Object val) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) {
            JsonObject o = e.getAsJsonObject();
            if (val == null || (o.has(key) && o.get(key).getAsString().equals(String.valueOf(val)))) l.add(o);
        }
        return l;
    }

    static List<JsonObject> objs(JsonArray a) { return all(a, null, null); }

    static boolean remove(JsonArray a, String key, Object val) {
        for (int i = 0; i < a.size(); i++)
            if (a.get(i).getAsJsonObject().get(key).getAsString().equals(String.valueOf(val))) { a.remove(i); return true; }
        return false;
    }

    static String str(JsonObject o, String k) { return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString(); }

    static double num(JsonObject o, String k) { String s = str(o, k); return s.isEmpty() ? 0 : Double.parseDouble(s); }

    static long lng(JsonObject o, String k) { return (long) num(o, k); }

    /** Builds a JSON object from key/value pairs. */
    static JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] == null ? JsonNull.INSTANCE
                : kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonArray list(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(x instanceof JsonElement ? (JsonElement) x : GSON.toJsonTree(x));
        return a;
    }

    /** Money as the app shows it: two decimals. */
    static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String date(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t)); }

    /** A page of items in the PageInfo shape the list beans read (pageNum, pages, hasNextPage, list…). */
    static JsonObject page(List<?> items, int pageNum, int pageSize) {
        int total = items.size(), pages = Math.max(1, (total + pageSize - 1) / pageSize);
        pageNum = Math.max(1, pageNum);
        int from = Math.min(total, (pageNum - 1) * pageSize), to = Math.min(total, from + pageSize);
        return json("pageNum", pageNum, "pageSize", pageSize, "size", to - from, "startRow", from + 1, "endRow", to,
                "total", total, "pages", pages, "prePage", pageNum - 1, "nextPage", pageNum < pages ? pageNum + 1 : 0,
                "isFirstPage", pageNum == 1, "isLastPage", pageNum >= pages, "hasPreviousPage", pageNum > 1,
                "hasNextPage", pageNum < pages, "firstPage", 1, "lastPage", pages, "list", list(items.subList(from, to)));
    }

    // ---------------------------------------------------------------- request

    /** One request: parameters from the query, a form body or a JSON body, and the logged-in user. */
    public static final class Req {
        final StoreServer server; final String path, base;
        final Map<String, String> params = new HashMap<>();
        JsonObject body = new JsonObject();
        JsonObject me; String token;
        /** The file part of a multipart form upload. */
        byte[] file;
        String desc = "成功";

        Req(StoreServer s, String path, String base) { this.server = s; this.path = path; this.base = base; }

        void read(HttpExchange x) throws IOException {
            form(x.getRequestURI().getRawQuery());
            byte[] raw = x.getRequestBody().readAllBytes();
            String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("multipart/")) { multipart(raw, ct.replaceFirst(".*boundary=", "")); return; }
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{") || ct.contains("json")) {
                if (text.startsWith("{")) body = new JsonParser().parse(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : body.entrySet())
                    params.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            } else form(text);
        }

        /** Form fields into the parameters, a part with a filename into file. */
        private void multipart(byte[] raw, String boundary) {
            for (String part : new String(raw, StandardCharsets.ISO_8859_1).split("--" + java.util.regex.Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                java.util.regex.Matcher n = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (h < 0 || !n.find() || n.start() > h) continue;
                byte[] v = part.substring(h + 4, Math.max(h + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
                if (part.substring(0, h).contains("filename=")) file = v;
                else { String t = new String(v, StandardCharsets.UTF_8); params.put(n.group(1), t); body.addProperty(n.group(1), t); }
            }
        }

        private void form(String q) {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
                params.put(k, v); body.addProperty(k, v);
            }
        }

        /** A parameter, or "" when absent. */
        String param(String k) { String v = params.get(k); return v == null ? "" : v.trim(); }

        String param(String k, String def) { String v = param(k); return v.isEmpty() ? def : v; }

        long longParam(String k, long def) { try { return (long) Double.parseDouble(param(k)); } catch (NumberFormatException e) { return def; } }

        int intParam(String k, int def) { return (int) longParam(k, def); }

        double doubleParam(String k, double def) { try { return Double.parseDouble(param(k)); } catch (NumberFormatException e) { return def; } }

        /** A parameter that must be present. */
        String need(String k) { String v = param(k); if (v.isEmpty()) throw new Fail(1001, "缺少参数 " + k); return v; }

        long uid() { return me == null ? 0 : me.get("id").getAsLong(); }

        /** Pagination: pageNum (default 1) and pageSize (default 10). */
        JsonObject page(List<?> items) { return StoreServer.page(items, intParam("pageNum", intParam("page", 1)), intParam("pageSize", intParam("size", 10))); }
    }
}
