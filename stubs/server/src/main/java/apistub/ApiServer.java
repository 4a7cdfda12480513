// API stand-in (test/dev only, never linked into the app): a small server on the JDK's HttpServer
// that answers every call of RetrofitApiInterface from its own state, seeded from
// stubs/server/seed.json. It serves HTTPS on apistub.httpsPort (443) for panel.example and
// app.example, with a self-signed certificate it makes with keytool.
package apistub;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import javax.net.ssl.*;
import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class ApiServer implements HttpHandler {
    public static final String PASS = "changeit";
    public static final File DIR = new File(System.getProperty("apistub.dir", "target/apistub"));
    public static final File KEYSTORE = new File(DIR, "server.p12"), TRUSTSTORE = new File(DIR, "truststore.p12"),
            HOSTS = new File(DIR, "hosts");
    static final Gson GSON = new Gson();
    private static ApiServer instance;

    public static class User {
        public String mobile, password, uuid, api_token;
        public long wallet;
        public List<JsonObject> history = new ArrayList<>(); // wallet rows, ids ascending
        public Set<String> purchases = new HashSet<>(), favorites = new HashSet<>();
    }

    static final class Fail extends RuntimeException {
        final int code;
        final JsonObject body;
        Fail(int code, JsonObject body) { super(null, null, false, false); this.code = code; this.body = body; }
    }

    // State: reset() reloads it from the seed. Tests may read and change it.
    public final Map<String, User> users = new LinkedHashMap<>();      // by mobile
    public final Map<String, String> pushTokens = new HashMap<>();     // user uuid -> push token
    public final List<String> logouts = new ArrayList<>();             // api_token of each logout request
    public final List<JsonObject> watchRows = new ArrayList<>();       // rows posted to product/watch
    public final Map<String, String> gateways = new LinkedHashMap<>(); // id -> "user_uuid target amount"
    public final Map<String, Integer> discountCodes = new HashMap<>(); // code -> percent
    public final Map<String, JsonObject> items = new LinkedHashMap<>(); // Obj_Data by uuid
    public final Map<String, Integer> forced = new HashMap<>();        // path -> HTTP code
    public final Set<String> dropped = new HashSet<>();                // paths whose connection is closed
    public JsonObject seed, config;
    public final int httpsPort;
    private Map<String, String> f; // fields of the request being answered
    private int code;

    /** The one server of this JVM, started on first call. */
    public static synchronized ApiServer start() {
        try {
            if (instance == null) instance = new ApiServer(Integer.getInteger("apistub.httpsPort", 443));
            return instance;
        } catch (Exception e) {
            throw new IllegalStateException("API stand-in did not start: " + e, e);
        }
    }

    private ApiServer(int https) throws Exception {
        reset();
        ensureCertificate();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) { ks.load(in, PASS.toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", https), 0);
        s.setHttpsConfigurator(new HttpsConfigurator(ssl));
        s.createContext("/", this);
        s.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "apistub"); t.setDaemon(true); return t; }));
        s.start();
        httpsPort = s.getAddress().getPort();
    }

    /** Reloads all state from the seed (apistub.seed), clearing forced codes and dropped paths. */
    public synchronized ApiServer reset() {
        try (Reader r = new InputStreamReader(new FileInputStream(System.getProperty("apistub.seed", "stubs/server/seed.json")), UTF_8)) {
            seed = GSON.fromJson(r, JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        users.clear(); pushTokens.clear(); logouts.clear(); watchRows.clear(); gateways.clear();
        forced.clear(); dropped.clear(); items.clear(); discountCodes.clear();
        for (JsonElement e : seed.getAsJsonArray("users")) { User u = GSON.fromJson(e, User.class); users.put(u.mobile, u); }
        seed.getAsJsonObject("discount_codes").entrySet().forEach(e -> discountCodes.put(e.getKey(), e.getValue().getAsInt()));
        JsonObject c = seed.getAsJsonObject("config");
        JsonArray configs = new JsonArray(), on = c.getAsJsonArray("configs_on");
        for (int t = 1; t <= c.get("configs_count").getAsInt(); t++) configs.add(o("type", t, "status", on.contains(new JsonPrimitive(t)) ? 1 : 0));
        config = o("status", c.get("status"), "msg", c.get("msg"), "api_url", c.get("api_url"), "configs", configs);
        for (JsonElement e : seed.getAsJsonArray("items")) item(e.getAsJsonObject(), "");
        for (Map.Entry<String, JsonElement> p : seed.getAsJsonObject("products").entrySet())
            for (JsonElement ch : p.getValue().getAsJsonObject().getAsJsonArray("children"))
                item(o("uuid", ch.getAsJsonArray().get(0), "title", ch.getAsJsonArray().get(1)), str(items.get(p.getKey()), "title"));
        return this;
    }

    /** Makes calls of an API path (e.g. "config/sort") answer this HTTP code until reset(). */
    public synchronized void forceCode(String path, int code) { forced.put(path, code); }

    /** Makes calls of an API path fail as an unreachable server would (connection closed) until reset(). */
    public synchronized void drop(String path) { dropped.add(path); }

    private void item(JsonObject i, String parentTitle) {
        String[] def = {"parent_title", parentTitle, "category_title", "", "price", "0", "ex_price", "", "discount_price", "0",
                "image_path", "img/" + str(i, "uuid") + ".png"};
        for (int k = 0; k < def.length; k += 2) if (!i.has(def[k])) i.addProperty(def[k], def[k + 1]);
        if (!i.has("discount_percent")) i.addProperty("discount_percent", 0);
        items.put(str(i, "uuid"), i);
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/(api/)?", ""), q = ex.getRequestURI().getRawQuery();
        if (dropped.contains(path)) throw new IOException("apistub: " + path + " dropped");
        f = new HashMap<>();
        for (String s : ((q == null ? "" : q) + "&" + new String(ex.getRequestBody().readAllBytes(), UTF_8)).split("&")) {
            int k = s.indexOf('=');
            if (k > 0) f.put(URLDecoder.decode(s.substring(0, k), "UTF-8"), URLDecoder.decode(s.substring(k + 1), "UTF-8"));
        }
        code = 200;
        String type = "application/json; charset=utf-8", out;
        try {
            if (path.startsWith("gateway/")) { // the payment page never completes a payment
                type = "text/html; charset=utf-8";
                out = "<html><body dir=\"rtl\"><h1>درگاه پرداخت آزمایشی</h1><p>پرداخت انجام نشد (unpaid)</p></body></html>";
            } else if (!"18".equals(f.get("app_id"))) {
                throw fail(400, "شناسه برنامه نامعتبر است");
            } else if (forced.containsKey(path)) {
                throw fail(forced.get(path), "پاسخ آزمایشی " + forced.get(path));
            } else {
                out = route(path).toString();
            }
        } catch (Fail e) {
            code = e.code;
            out = e.body.toString();
        } catch (RuntimeException e) {
            code = 500;
            out = msg(false, "خطای سرور: " + e).toString();
        }
        byte[] bytes = out.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private JsonElement route(String path) {
        User u;
        String p = v("product_uuid");
        switch (path) {
            case "application/config": return config;
            case "config/sort": return seed.get("sort_config");
            case "user/login":
                u = users.get(v("mobile"));
                if (u == null || !u.password.equals(v("password"))) throw fail(401, "شماره موبایل یا رمز عبور اشتباه است");
                return msg(true, "ورود موفق", "uuid", u.uuid, "api_token", u.api_token, "wallet", "" + u.wallet);
            case "user/logout": // 201 whatever the token
                logouts.add(v("api_token"));
                code = 201;
                return msg(true, "خارج شدید");
            case "user/push_token":
                pushTokens.put(auth(false).uuid, v("push_token"));
                return msg(true, "توکن ثبت شد");
            case "channel/list": auth(false); return data(seed.get("channels"));
            case "home": {
                u = auth(true);
                JsonObject h = seed.getAsJsonObject("home").deepCopy();
                h.addProperty("wallet", u == null ? "0" : "" + u.wallet);
                return h;
            }
            case "product/single": return product(auth(true), p);
            case "product/results": {
                auth(true);
                int per = num("limit") > 0 ? num("limit") : seed.get("per_page").getAsInt();
                JsonArray all = new JsonArray();
                productSeed(p).getAsJsonArray("results").forEach(r -> all.add(result(r.getAsJsonArray())));
                return o("data", page(all, num("page"), per), "meta", o("per_page", per));
            }
            case "product/watch":
                auth(false);
                try {
                    for (JsonElement r : GSON.fromJson(v("files"), JsonArray.class)) watchRows.add(r.getAsJsonObject());
                } catch (RuntimeException e) {
                    throw fail(400, "داده نامعتبر است");
                }
                return msg(true, "ثبت شد");
            case "product/favorite": {
                u = auth(false);
                boolean add = !u.favorites.remove(p);
                if (add) u.favorites.add(p);
                return o("status", true, "bookmark", add ? 1 : 0);
            }
            case "payment/discount": {
                auth(false);
                long price = price(p);
                Integer pct = discountCodes.get(v("code"));
                if (pct == null) return msg(false, "کد تخفیف معتبر نیست", "price_new", "" + price);
                return msg(true, fa(pct + "٪ تخفیف"), "price_new", "" + price * (100 - pct) / 100);
            }
            case "payment/online": {
                u = auth(false);
                if (p.isEmpty() && v("subscription_id").isEmpty()) // wallet charge
                    return num("amount") > 0 ? gateway(u, "wallet", num("amount")) : pay(u, false, "مبلغ نامعتبر است", "");
                if (p.isEmpty()) return gateway(u, "subscription-" + v("subscription_id"), num("amount"));
                long cost = cost(u, p);
                if (cost > 0) return gateway(u, p, cost);
                u.purchases.add(p);
                return pay(u, true, "خرید با موفقیت انجام شد", "");
            }
            case "wallet/balance": return pay(auth(false), true, "", "");
            case "wallet/pay": {
                u = auth(false);
                long cost = cost(u, p);
                if (cost > u.wallet) return pay(u, false, "موجودی کیف پول کافی نیست", "");
                u.wallet -= cost;
                u.purchases.add(p);
                int id = u.history.isEmpty() ? 1 : u.history.get(u.history.size() - 1).get("id").getAsInt() + 1;
                u.history.add(o("id", id, "amount", "-" + cost, "title", "خرید " + str(items.get(p), "title"), "date", "۱۴۰۳/۰۱/۰۱"));
                return pay(u, true, "پرداخت با موفقیت انجام شد", "");
            }
            case "wallet/history": { // newest first, ids below last_id when it is > 0
                u = auth(false);
                int last = num("last_id"), size = num("page_size") > 0 ? num("page_size") : 10;
                JsonArray a = new JsonArray();
                for (int i = u.history.size() - 1; i >= 0 && a.size() < size; i--)
                    if (last <= 0 || u.history.get(i).get("id").getAsInt() < last) a.add(u.history.get(i));
                return data(a);
            }
            default: { // home/<section>: uuids of items, or the section's objects as they are
                JsonArray sec = seed.getAsJsonObject("sections").getAsJsonArray(path.startsWith("home/") ? path.substring(5) : "");
                if (sec == null) throw fail(404, "مسیر یافت نشد");
                JsonArray a = new JsonArray();
                sec.forEach(e -> a.add(e.isJsonPrimitive() ? items.get(e.getAsString()) : e));
                return data(a);
            }
        }
    }

    private JsonObject product(User u, String id) {
        JsonObject p = productSeed(id), it = items.get(id), info = p.deepCopy();
        boolean paid = u != null && u.purchases.contains(id);
        for (String k : new String[]{"children", "results", "parent", "comment_able"}) info.remove(k);
        if (!p.has("slider")) info.add("slider", new JsonArray());
        info.add("title", it.get("title"));
        info.add("ex_price", it.get("ex_price"));
        info.addProperty("price", paid ? "-2" : str(it, "price"));
        info.addProperty("discount_price", paid ? "0" : str(it, "discount_price"));
        info.addProperty("bookmark", u != null && u.favorites.contains(id) ? 1 : 0);
        JsonArray children = new JsonArray(), results = new JsonArray();
        p.getAsJsonArray("children").forEach(c -> children.add(items.get(c.getAsJsonArray().get(0).getAsString())));
        p.getAsJsonArray("results").forEach(r -> results.add(result(r.getAsJsonArray())));
        int per = seed.get("per_page").getAsInt();
        return o("data", o("information", info, "results", results, "children_count", children.size(),
                "config", o("comment_able", p.get("comment_able")), "list", page(children, num("page"), per),
                "parent", o("uuid", p.get("parent")), "meta", o("per_page", per)));
    }

    private JsonObject productSeed(String id) {
        JsonObject p = seed.getAsJsonObject("products").getAsJsonObject(id);
        if (p == null) throw fail(404, "محصول یافت نشد");
        return p;
    }

    /** Price before any code; products with a price code below 0 cannot be bought. */
    private long price(String id) {
        JsonObject it = items.get(id);
        if (it == null) throw fail(404, "محصول یافت نشد");
        String d = str(it, "discount_price");
        long price = Long.parseLong(d.isEmpty() || d.equals("0") ? str(it, "price") : d);
        if (price < 0) throw new Fail(200, msg(false, "این محصول قابل خرید نیست", "url", "", "price_new", "0"));
        return price;
    }

    /** What the user pays for a product with the request's code (empty = none). */
    private long cost(User u, String id) {
        if (u.purchases.contains(id)) throw new Fail(200, pay(u, false, "این محصول قبلا خریداری شده است", ""));
        long price = price(id);
        Integer pct = v("code").isEmpty() ? (Integer) 0 : discountCodes.get(v("code"));
        if (pct == null) throw new Fail(200, pay(u, false, "کد تخفیف معتبر نیست", ""));
        return price * (100 - pct) / 100;
    }

    private JsonObject gateway(User u, String target, long amount) {
        String id = "" + (gateways.size() + 1001);
        gateways.put(id, u.uuid + " " + target + " " + amount);
        return pay(u, true, "انتقال به درگاه پرداخت", "https://app.example/gateway/" + id);
    }

    /** The user of api_token (null for a guest where allowed); 401 unknown. */
    private User auth(boolean guestOk) {
        String t = v("api_token");
        if (t.isEmpty() && guestOk) return null;
        User u = users.values().stream().filter(x -> x.api_token.equals(t)).findFirst().orElse(null);
        if (u == null) throw fail(401, "لطفا دوباره وارد شوید");
        return u;
    }

    private static JsonObject result(JsonArray r) {
        String id = r.get(0).getAsString();
        return o("title", r.get(1), "name", r.get(2), "image", "img/" + id + ".png", "file", o("path", "video/" + id + ".mp4"));
    }

    private static JsonArray page(JsonArray all, int page, int per) {
        JsonArray a = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * per; i < all.size() && a.size() < per; i++) a.add(all.get(i));
        return a;
    }

    private String v(String k) { return f.getOrDefault(k, ""); }

    private int num(String k) {
        try { return Integer.parseInt(v(k).trim()); } catch (NumberFormatException e) { return 0; }
    }

    private static String str(JsonObject o, String k) { return o == null || !o.has(k) ? "" : o.get(k).getAsString(); }

    private static JsonObject data(JsonElement a) { return o("data", a); }

    private static JsonObject pay(User u, boolean ok, String m, String url) { return msg(ok, m, "url", url, "wallet", "" + u.wallet); }

    private static Fail fail(int code, String m) { return new Fail(code, msg(false, m)); }

    private static JsonObject msg(boolean ok, String m, Object... more) {
        JsonObject j = o(more);
        j.addProperty("status", ok);
        j.addProperty("message", m);
        return j;
    }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return j;
    }

    static String fa(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) b.append(c >= '0' && c <= '9' ? (char) ('۰' + c - '0') : c);
        return b.toString();
    }

    /** Writes the hosts file, and makes the key pair and trust store under DIR when absent. */
    static void ensureCertificate() throws IOException, InterruptedException {
        DIR.mkdirs();
        Files.write(HOSTS.toPath(), "127.0.0.1 panel.example app.example localhost\n".getBytes(UTF_8));
        if (KEYSTORE.exists() && TRUSTSTORE.exists()) return;
        KEYSTORE.delete();
        TRUSTSTORE.delete();
        String crt = new File(DIR, "server.crt").getPath(), ks = KEYSTORE.getPath();
        keytool("-genkeypair", "-alias", "apistub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=app.example",
                "-ext", "SAN=dns:panel.example,dns:app.example,dns:localhost,ip:127.0.0.1", "-keystore", ks, "-keypass", PASS);
        keytool("-exportcert", "-alias", "apistub", "-keystore", ks, "-rfc", "-file", crt);
        keytool("-importcert", "-noprompt", "-alias", "apistub", "-file", crt, "-keystore", TRUSTSTORE.getPath());
    }

    private static void keytool(String... args) throws IOException, InterruptedException {
        List<String> cmd = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/keytool", "-storetype", "PKCS12", "-storepass", PASS));
        cmd.addAll(1, Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String log = new String(p.getInputStream().readAllBytes(), UTF_8);
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + log);
    }

    /** Serves until killed. System properties: apistub.httpsPort, apistub.dir, apistub.seed. */
    public static void main(String[] args) throws InterruptedException {
        ApiServer s = start();
        System.out.println("apistub: https port " + s.httpsPort + "\n -Djdk.net.hosts.file=" + HOSTS.getAbsolutePath()
                + " -Djavax.net.ssl.trustStore=" + TRUSTSTORE.getAbsolutePath() + " -Djavax.net.ssl.trustStorePassword=" + PASS);
        Thread.currentThread().join();
    }
}
