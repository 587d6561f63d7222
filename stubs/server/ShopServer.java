// Stand-in for the shop server, used by the tests and by the README's run command
// (javac -d /tmp/srv stubs/server/*.java && java -cp /tmp/srv stubs.server.ShopServer 18080).
// Plain JDK HTTP server on 127.0.0.1; every answer is JSON with a "StatusInfo" object, except /img/*.png and
// /upload/*.jpg; /api/PicUpload takes a multipart POST.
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
            case "/weshop/item/WsItemDetail.json": return store.shop::detail;
            case "/weshop/item/WsItemPics.json": return store.shop::pictures;
            case "/weshop/order/WsShopCartAdd.json": return store.shop::cartAdd;
            case "/weshop/item/WsFavorite.json": return store.shop::favorite;
            case "/weshop/item/WsCommentList.json": return store.shop::commentList;
            case "/weshop/item/WsCommentAdd.json": return store.shop::commentAdd;
            case "/weshop/item/WsCommentDelete.json": return store.shop::commentDelete;
            case "/weshop/item/WsCommentApproval.json": return store.shop::approve;
            case "/weshop/shop/WsShopItems.json": return store.shop::shopItems;
            case "/weshop/order/WsOrderFinish.json": return store.shop::orderFinish;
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
            if (path.startsWith("/api/PicUpload.")) {
                Map<String, Object> answer = store.shop.upload(ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody().readAllBytes(),
                        query(ex.getRequestURI().getRawQuery()));
                sendJson(ex, ((Map<?, ?>) answer.get("StatusInfo")).get("success") == Boolean.TRUE ? 200 : 400, answer);
                return;
            }
            byte[] picture = path.startsWith("/upload/") ? store.shop.upload(path) : null;
            if (picture != null) {
                send(ex, 200, "image/jpeg", picture);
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
