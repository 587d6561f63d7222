// Stand-in for the shop server, used by the tests and by the README's run command
// (javac -d /tmp/srv stubs/server/*.java && java -cp /tmp/srv stubs.server.ShopServer 18080).
// Plain JDK HTTP server on 127.0.0.1; every answer is JSON with a "StatusInfo" object, except /img/*.png,
// /pages/* (HTML) and /media/*.wav.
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
            case "/weshop/action/Commit.json": return this::commitAction;
            case "/weshop/shoploc/wslocaround.json": return r -> AroundEndpoints.around(store, r);
            case "/weshop/shoploc/wslocdetails.json": return r -> AroundEndpoints.details(store, r);
            case "/weshop/user/WsCityList.json": return r -> AroundEndpoints.cityList(store, r);
            case "/weshop/user/WsReceiverList.json": return r -> AroundEndpoints.receiverList(store, r);
            case "/weshop/user/WsReceiverAdd.json": return r -> AroundEndpoints.receiverSave(store, r);
            case "/weshop/user/WsReceiverUpdate.json": return r -> AroundEndpoints.receiverSave(store, r);
            case "/weshop/user/WsReceiverDel.json": return r -> AroundEndpoints.receiverDelete(store, r);
            case "/weshop/user/WsFriendDynamic.json": return r -> AroundEndpoints.friendDynamics(store, r);
            case "/weshop/content/ContentShow.json": return this::contentShow;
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
            if (path.startsWith("/pages/")) {
                String html = store.page(path);
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8", (html == null ? "not found" : html).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/media/") && path.endsWith(".wav")) {
                send(ex, 200, "audio/wav", silence());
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

    /** Records a logged-in user's commit of one of the config's actions. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> commitAction(Req r) {
        Store.User u = store.session(r.p("loginstr"));
        if (u == null) return status(false, "please log in first");
        for (Object a : (List<Object>) store.config().getOrDefault("actions", List.of())) {
            Map<String, Object> action = (Map<String, Object>) a;
            if (String.valueOf(action.get("actionId")).equals(r.p("actionId"))) {
                store.commit(u, r.p("actionId"), r.p("data"));
                return status(true, "done: " + action.get("title"));
            }
        }
        return status(false, "unknown action " + r.p("actionId"));
    }

    /** One page of an article; scripts are left out unless NoOptimize=1. Each page served counts as a read. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> contentShow(Req r) {
        if (store.contentUpdating) return status(false, "the content is being updated");
        Map<String, Object> a = store.article(r.p("ItemID"), r.p("Url"));
        if (a == null) {
            Map<String, Object> out = status(false, "no such content");
            Map<String, Object> s = (Map<String, Object>) out.get("StatusInfo");
            s.put("noRetry", true);
            s.put("actions", store.contentActions());
            return out;
        }
        List<String> pages = (List<String>) a.get("pages");
        int page = r.p("Page").matches("\\d{1,4}") ? Integer.parseInt(r.p("Page")) : 0;
        if (page < 1 || page > pages.size()) return status(false, "no page " + page);
        String content = pages.get(page - 1).replace("src=\"/", "src=\"" + r.base() + "/");
        if (!r.p("NoOptimize").equals("1")) content = content.replaceAll("(?s)<script.*?</script>", "");
        store.read(String.valueOf(a.get("itemId")));
        Map<String, Object> out = status(true, "ok");
        out.put("title", a.get("title"));
        out.put("content", content);
        out.put("page", page);
        out.put("pageCount", pages.size());
        out.put("webUrl", r.base() + a.get("url"));
        out.put("shareInfo", Map.of("title", a.get("title")));
        return out;
    }

    /** One second of silent 8 kHz 8-bit mono WAV. */
    private static byte[] silence() {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + 8000).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + 8000).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(8000);
        while (b.hasRemaining()) b.put((byte) 128);
        return b.array();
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
