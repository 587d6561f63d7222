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
        public long uid;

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
    /** Items, shops, carts, comments, uploads and orders. */
    public ItemShop shop;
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
        s.shop = new ItemShop(s, m);
        return s;
    }

    /** Makes a new user with a generated name and password, logged in under a fresh token. */
    public synchronized User register(String devName) {
        String name;
        do {
            name = "u" + (++counter);
        } while (users.containsKey(name));
        User u = new User(name, String.format("%06d", random.nextInt(1_000_000)), devName);
        u.uid = counter;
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
