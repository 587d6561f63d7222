// Stand-in for the shop server, used by the tests and by the README's run command
// (javac -d /tmp/srv stubs/server/*.java && java -cp /tmp/srv stubs.server.ShopServer 18080).
// Plain JDK HTTP server on 127.0.0.1; every answer is JSON with a "StatusInfo" object, except /img/*.png.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class ShopServer {
    public static final int DEFAULT_PORT = 18080;
    private static final Pattern SIZE = Pattern.compile("_(\\d{1,4})x(\\d{1,4})$");

    /** One request: decoded query params and the "http://host:port" it was called on. */
    record Req(Map<String, String> q, String base) {
        String p(String name) { return q.getOrDefault(name, ""); }
    }

    interface Endpoint {
        Map<String, Object> answer(Req r) throws IOException;
    }

    private final Store store;
    private final HttpServer http;
    private final ExecutorService pool;

    private ShopServer(Store store, int port) throws IOException {
        this.store = store;
        this.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        ShopServer s = start(port);
        System.out.println("listening on " + s.port());
    }

    /** Starts a server with the seed store on 127.0.0.1:port (0 picks a free port). */
    public static ShopServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        ShopServer s = new ShopServer(Store.load(), port);
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    /** One line per path; null means unknown (404). */
    private Endpoint route(String path) {
        switch (path) {
            case "/weshop/app/AppConfig.json": return this::appConfig;
            case "/passport/UserRegAuto.json": return this::userRegAuto;
            case "/utility/Notify.json": return this::notify;
            case "/utility/Update.json": return this::update;
            case "/weshop/login/WsUserLogout.json": return this::logout;
            case "/utility/PushMsg.json": return this::pushMsg;
            case "/weshop/module/Module.json": return this::module;
            case "/weshop/app/ActionItems.json": return this::actionItems;
            case "/weshop/list/List.json": return this::list;
            case "/weshop/person/Detail.json": return r -> found(store.person(r.p("pid")), "no such person");
            case "/weshop/map/MapCard.json": return r -> found(store.card(r.p("SourceID")), "no such place");
            case "/pay/PayGet.json": return this::payGet;
            default: return null;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/") && path.endsWith(".png")) {
                image(ex, path.substring(5, path.length() - 4));
                return;
            }
            Endpoint e = route(path);
            if (e == null) {
                sendJson(ex, 404, status(false, "not found: " + path));
                return;
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port() : host);
            Map<String, Object> body;
            try {
                body = e.answer(new Req(query(ex.getRequestURI().getRawQuery()), base));
            } catch (RuntimeException err) {
                sendJson(ex, 500, status(false, "server error: " + err));
                return;
            }
            sendJson(ex, 200, body);
        }
    }

    // ---- endpoints ----

    private Map<String, Object> appConfig(Req r) {
        Map<String, Object> c = store.config();
        if (c == null) return status(false, "the app is not configured");
        Map<String, Object> out = status(true, "ok");
        absolutize(c, r.base());
        out.putAll(c);
        return out;
    }

    private Map<String, Object> userRegAuto(Req r) {
        String dev = r.p("DevName").trim();
        if (dev.isEmpty()) return status(false, "device name required");
        if (!store.registrationOpen) return status(false, "registration is closed");
        Store.User u = store.register(dev);
        Map<String, Object> out = status(true, "registered");
        out.put("loginString", u.loginString);
        out.put("userName", u.userName);
        out.put("password", u.password);
        return out;
    }

    private Map<String, Object> notify(Req r) {
        Map<String, Object> out = status(true, "ok");
        Map<String, Object> n = store.notification();
        String id = n == null ? "" : String.valueOf(n.getOrDefault("notifyId", ""));
        if (id.isEmpty() || id.equals(r.p("LastID"))) {
            out.put("notifyId", "");
        } else {
            out.putAll(n);
        }
        return out;
    }

    private Map<String, Object> update(Req r) {
        Map<String, Object> u = store.update();
        if (u == null) return status(false, "already the newest version");
        String latest = String.valueOf(u.getOrDefault("version", ""));
        boolean newer = compareVersions(latest, r.p("ver")) > 0;
        Map<String, Object> out = status(newer, newer ? "new version " + latest : "already the newest version");
        out.put("version", latest);
        out.put("size", u.getOrDefault("size", ""));
        out.put("url", u.getOrDefault("url", ""));
        return out;
    }

    private Map<String, Object> logout(Req r) {
        return store.logout(r.p("loginstr")) ? status(true, "logged out") : status(false, "not logged in");
    }

    private Map<String, Object> pushMsg(Req r) {
        if (store.session(r.p("loginstr")) == null) return status(false, "not logged in");
        Map<String, Object> out = status(true, "ok");
        out.put("messages", store.pushMessagesAfter(r.p("LastID").isEmpty() ? 0 : Long.parseLong(r.p("LastID"))));
        return out;
    }

    /** A module by "mid" (in the menu item's params) or ModuleID; a missing one offers the home actions. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> module(Req r) {
        Map<String, Object> m = store.module(r.p("mid").isEmpty() ? r.p("ModuleID") : r.p("mid"));
        if (m != null) return found(m, "");
        Map<String, Object> out = status(false, "no such module");
        Map<String, Object> c = store.config();
        ((Map<String, Object>) out.get("StatusInfo")).put("actions", c == null ? List.of() : c.getOrDefault("actions", List.of()));
        return out;
    }

    /** The home menu group with this id. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> actionItems(Req r) {
        Map<String, Object> c = store.config();
        for (Object g : c == null ? List.of() : (List<?>) c.getOrDefault("groups", List.of()))
            if (String.valueOf(((Map<?, ?>) g).get("id")).equals(r.p("GroupID"))) return found((Map<String, Object>) Store.copy(g), "");
        return status(false, "no such group");
    }

    /** One page of a list, PageSize items from page Page (1-based). */
    private Map<String, Object> list(Req r) {
        List<Map<String, Object>> items = store.listItems(r.p("lid"));
        if (items == null) return status(false, "no such list");
        int size = Math.max(1, r.p("PageSize").isEmpty() ? 20 : Integer.parseInt(r.p("PageSize")));
        int page = Math.max(1, r.p("Page").isEmpty() ? 1 : Integer.parseInt(r.p("Page")));
        Map<String, Object> out = status(true, "ok");
        out.put("items", items.subList(Math.min(items.size(), (page - 1) * size), Math.min(items.size(), page * size)));
        out.put("pageInfo", Map.of("currentPage", page, "totalPage", Math.max(1, (items.size() + size - 1) / size)));
        return out;
    }

    /** Starts paying an unpaid order: records the request and answers the order string and the trade number to verify. */
    private Map<String, Object> payGet(Req r) {
        String type = r.p("PayType");
        if (!type.equals("1") && !type.equals("2")) return status(false, "unknown pay type");
        Map<String, Object> order = store.payOrder(r.p("SourceID"));
        if (order == null) return status(false, "no such order");
        if (Boolean.TRUE.equals(order.get("paid"))) return status(false, "the order is already paid");
        String tradeNo = store.addPayRequest(r.p("SourceID"), Integer.parseInt(type));
        Map<String, Object> out = status(true, "ok");
        out.put("orderInfo", type.equals("2") ? tradeNo : "out_trade_no=\"" + tradeNo + "\"&subject=\"" + order.get("title")
                + "\"&total_fee=\"" + order.get("amount") + "\"");
        out.put("verifyData", tradeNo);
        return out;
    }

    /** The object's fields after a success status, or a failure with the message when it is null. */
    private static Map<String, Object> found(Map<String, Object> m, String missing) {
        if (m == null) return status(false, missing);
        Map<String, Object> out = status(true, "ok");
        out.putAll(m);
        return out;
    }

    /** A solid-colour PNG; size from a "_WxH" name suffix, else 320x480 for splash, else 64x64. */
    private void image(HttpExchange ex, String name) throws IOException {
        int w = 64, h = 64;
        Matcher m = SIZE.matcher(name);
        if (m.find()) {
            w = Math.max(1, Math.min(2048, Integer.parseInt(m.group(1))));
            h = Math.max(1, Math.min(2048, Integer.parseInt(m.group(2))));
        } else if (name.contains("splash")) {
            w = 320;
            h = 480;
        }
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int[] row = new int[w];
        Arrays.fill(row, name.hashCode() & 0xFFFFFF);
        for (int y = 0; y < h; y++) img.setRGB(0, y, w, 1, row, 0, w);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        send(ex, 200, "image/png", png.toByteArray());
    }

    // ---- helpers ----

    static Map<String, Object> status(boolean success, String message) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("success", success);
        s.put("message", message);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusInfo", s);
        return out;
    }

    /** Dot-separated numeric compare; missing or non-numeric parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int c = Long.compare(part(x, k), part(y, k));
            if (c != 0) return c;
        }
        return 0;
    }

    private static long part(String[] p, int k) {
        if (k >= p.length) return 0;
        String d = p[k].replaceAll("\\D", "");
        if (d.isEmpty()) return 0;
        try {
            return Long.parseLong(d);
        } catch (NumberFormatException e) {
            return Long.MAX_VALUE;
        }
    }

    /** Turns relative "imageUrl"/"iconUrl" values ("/img/...") into base + value, in place. */
    @SuppressWarnings("unchecked")
    private static void absolutize(Object v, String base) {
        if (v instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                Object x = e.getValue();
                boolean img = e.getKey().equals("imageUrl") || e.getKey().equals("iconUrl");
                if (img && x instanceof String && ((String) x).startsWith("/")) e.setValue(base + x);
                else absolutize(x, base);
            }
        } else if (v instanceof List) {
            for (Object o : (List<?>) v) absolutize(o, base);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException bad) {
                q.put(k, v); // malformed %-escape: keep it raw
            }
        }
        return q;
    }

    private static void sendJson(HttpExchange ex, int code, Map<String, Object> body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", Json.write(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
