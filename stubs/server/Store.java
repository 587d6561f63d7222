// Stand-in for the shop server, used by the tests and by the README's run command
// (javac -d /tmp/srv stubs/server/*.java && java -cp /tmp/srv stubs.server.ShopServer 18080).
// In-memory state, seeded from stubs/server/seed.json (or the file named by -Dshop.seed=...).
package stubs.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store {
    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    public static final class User {
        public final String userName;
        public final String password;
        public final String devName;
        public String loginString; // null when logged out

        User(String userName, String password, String devName) {
            this.userName = userName;
            this.password = password;
            this.devName = devName;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();    // by userName
    private final Map<String, User> sessions = new LinkedHashMap<>(); // by loginString
    private int counter;
    private Map<String, Object> config;
    private Map<String, Object> notification;
    private Map<String, Object> update;
    // area 3: push messages, module pages, lists, person pages, map cards, payable orders
    private final List<Map<String, Object>> pushMessages = new ArrayList<>();
    private final Map<String, List<Map<String, Object>>> lists = new LinkedHashMap<>();
    private Map<String, Object> modules, persons, cards, payOrders;
    /** The pay requests PayGet made: tradeNo, order, payType. */
    public final List<Map<String, Object>> payRequests = new ArrayList<>();
    /** While false, UserRegAuto refuses new devices. */
    public volatile boolean registrationOpen = true;

    /** Reads the seed from -Dshop.seed or stubs/server/seed.json relative to the working directory. */
    public static Store load() throws IOException {
        return load(Path.of(System.getProperty("shop.seed", DEFAULT_SEED)));
    }

    @SuppressWarnings("unchecked")
    public static Store load(Path seedFile) throws IOException {
        Object seed = Json.parse(Files.readString(seedFile, StandardCharsets.UTF_8));
        if (!(seed instanceof Map)) throw new IOException("seed is not a JSON object: " + seedFile);
        Map<String, Object> m = (Map<String, Object>) seed;
        Store s = new Store();
        s.config = (Map<String, Object>) m.getOrDefault("config", new LinkedHashMap<>());
        s.notification = (Map<String, Object>) m.get("notification");
        s.update = (Map<String, Object>) m.get("update");
        s.pushMessages.addAll((List<Map<String, Object>>) m.getOrDefault("pushMessages", List.of()));
        s.modules = (Map<String, Object>) m.getOrDefault("modules", Map.of());
        s.persons = (Map<String, Object>) m.getOrDefault("persons", Map.of());
        s.cards = (Map<String, Object>) m.getOrDefault("mapCards", Map.of());
        s.payOrders = (Map<String, Object>) m.getOrDefault("payOrders", new LinkedHashMap<>());
        for (Map.Entry<String, Object> e : ((Map<String, Object>) m.getOrDefault("lists", Map.of())).entrySet()) {
            Map<String, Object> l = (Map<String, Object>) e.getValue();
            List<Map<String, Object>> items = new ArrayList<>();
            for (int k = 1; k <= ((Number) l.get("count")).intValue(); k++) {
                String title = l.get("title") + " " + k;
                items.add(new LinkedHashMap<>(Map.of("title", title, "images", List.of("/img/" + e.getKey() + "_" + k + ".png"),
                        "date", ((Number) l.get("date")).longValue() - k * 86400000L,
                        "action", Map.of("id", k, "type", 1, "title", title, "url", "/pages/" + e.getKey() + "_" + k + ".html"))));
            }
            s.lists.put(e.getKey(), items);
        }
        return s;
    }

    /** Makes a new user with a generated name and password, logged in under a fresh token. */
    public synchronized User register(String devName) {
        String name;
        do {
            name = "u" + (++counter);
        } while (users.containsKey(name));
        User u = new User(name, String.format("%06d", random.nextInt(1_000_000)), devName);
        users.put(name, u);
        u.loginString = newToken();
        sessions.put(u.loginString, u);
        return u;
    }

    /** The user logged in under this token, or null. */
    public synchronized User session(String loginString) {
        return loginString == null ? null : sessions.get(loginString);
    }

    /** Ends the session; false when the token names no session. */
    public synchronized boolean logout(String loginString) {
        User u = loginString == null ? null : sessions.remove(loginString);
        if (u == null) return false;
        u.loginString = null;
        return true;
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    /** A deep copy of the seed's config. */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> config() {
        return (Map<String, Object>) copy(config);
    }

    public synchronized void setConfig(Map<String, Object> c) {
        config = c;
    }

    /** A copy of the current notification, or null when there is none. */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> notification() {
        return (Map<String, Object>) copy(notification);
    }

    public synchronized void setNotification(Map<String, Object> n) {
        notification = n;
    }

    /** A copy of the latest version info (version, size, url), or null. */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> update() {
        return (Map<String, Object>) copy(update);
    }

    public synchronized void setUpdate(Map<String, Object> u) {
        update = u;
    }

    /** Adds a message for the devices to read, numbered after the last one; returns its number. */
    public synchronized long addPushMessage(String content, int zhuiType, int zhuiId) {
        long id = pushMessages.isEmpty() ? 1 : ((Number) pushMessages.get(pushMessages.size() - 1).get("newLastId")).longValue() + 1;
        pushMessages.add(new LinkedHashMap<>(Map.of("scId", 1, "softId", 3779080, "newLastId", id, "newContent", content,
                "zhuiType", zhuiType, "zhuiId", zhuiId)));
        return id;
    }

    /** Copies of the messages numbered above lastId. */
    @SuppressWarnings("unchecked")
    public synchronized List<Object> pushMessagesAfter(long lastId) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : pushMessages)
            if (((Number) p.get("newLastId")).longValue() > lastId) out.add(copy(p));
        return out;
    }

    /** A copy of the module, person page or map card with this id, or null. */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> module(String id) {
        return (Map<String, Object>) copy(modules.get(id));
    }

    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> person(String id) {
        return (Map<String, Object>) copy(persons.get(id));
    }

    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> card(String id) {
        return (Map<String, Object>) copy(cards.get(id));
    }

    /** The items of a list (a copy), or null. */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> listItems(String id) {
        return (List<Map<String, Object>>) copy(lists.get(id));
    }

    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> payOrder(String id) {
        return (Map<String, Object>) copy(payOrders.get(id));
    }

    @SuppressWarnings("unchecked")
    public synchronized void setOrderPaid(String id, boolean paid) {
        ((Map<String, Object>) payOrders.get(id)).put("paid", paid);
    }

    /** Records a pay request for the order; returns its trade number. */
    public synchronized String addPayRequest(String orderId, int payType) {
        String tradeNo = "T" + (1000 + payRequests.size() + 1);
        payRequests.add(new LinkedHashMap<>(Map.of("tradeNo", tradeNo, "order", orderId, "payType", payType)));
        return tradeNo;
    }

    private String newToken() {
        String t;
        do {
            byte[] b = new byte[16];
            random.nextBytes(b);
            StringBuilder sb = new StringBuilder();
            for (byte x : b) sb.append(String.format("%02x", x));
            t = sb.toString();
        } while (sessions.containsKey(t));
        return t;
    }

    static Object copy(Object v) {
        if (v instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) m.put(String.valueOf(e.getKey()), copy(e.getValue()));
            return m;
        }
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object o : (List<?>) v) l.add(copy(o));
            return l;
        }
        return v;
    }
}
