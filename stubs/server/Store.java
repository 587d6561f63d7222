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
        public String userName;
        public String password;
        public final String devName;
        public String loginString; // null when logged out
        public int id;
        public String phone = "";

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
    private List<Map<String, Object>> shops, regions, friendDynamics;
    private final Map<String, List<Map<String, Object>>> receivers = new LinkedHashMap<>(); // by userName
    private int receiverId;
    // push messages, module pages, lists, person pages, map cards, payable orders
    private final List<Map<String, Object>> pushMessages = new ArrayList<>();
    private final Map<String, List<Map<String, Object>>> lists = new LinkedHashMap<>();
    private Map<String, Object> modules, persons, cards, payOrders;
    /** The pay requests PayGet made: tradeNo, order, payType. */
    public final List<Map<String, Object>> payRequests = new ArrayList<>();
    /** Items, shops, carts, comments, uploads and orders. */
    public ItemShop shop;
    /** While false, UserRegAuto refuses new devices. */
    public volatile boolean registrationOpen = true;
    private List<Map<String, Object>> articles;
    private Map<String, Object> pages;
    private List<Object> contentActions;
    private final Map<String, Integer> reads = new LinkedHashMap<>();
    /** While true, every content request fails as being updated (the reader offers a retry). */
    public volatile boolean contentUpdating;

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
        s.shops = (List<Map<String, Object>>) m.getOrDefault("shops", new ArrayList<>());
        s.regions = (List<Map<String, Object>>) m.getOrDefault("regions", new ArrayList<>());
        s.friendDynamics = (List<Map<String, Object>>) m.getOrDefault("friendDynamics", new ArrayList<>());
        s.articles = (List<Map<String, Object>>) m.getOrDefault("articles", new ArrayList<>());
        s.pages = (Map<String, Object>) m.getOrDefault("pages", new LinkedHashMap<>());
        s.contentActions = (List<Object>) m.getOrDefault("contentActions", new ArrayList<>());
        s.shopData = (Map<String, Object>) m.getOrDefault("shopData", new LinkedHashMap<>());
        s.rename(s.register("seller"), "shop"); // user 1 sells the seed's goods
        for (Object o : (List<Object>) m.getOrDefault("people", List.of())) { // the shop keepers and buyers the items name
            User u = new User((String) ((Map<String, Object>) o).get("userName"), s.newToken(), "seed");
            u.id = ((Number) ((Map<String, Object>) o).get("id")).intValue();
            s.users.put(u.userName, u);
        }
        s.pushMessages.addAll((List<Map<String, Object>>) m.getOrDefault("pushMessages", List.of()));
        s.modules = (Map<String, Object>) m.getOrDefault("modules", Map.of());
        s.persons = (Map<String, Object>) m.getOrDefault("persons", Map.of());
        s.cards = (Map<String, Object>) m.getOrDefault("mapCards", Map.of());
        s.payOrders = (Map<String, Object>) m.getOrDefault("payOrders", new LinkedHashMap<>());
        for (Map.Entry<String, Object> e : ((Map<String, Object>) m.getOrDefault("lists", Map.of())).entrySet()) {
            Map<String, Object> l = (Map<String, Object>) e.getValue();
            List<Map<String, Object>> items = new ArrayList<>();
            for (int k = 1; k <= ((Number) l.get("count")).intValue(); k++) {
                String title = l.get("title") + " " + k, image = "/img/" + e.getKey() + "_" + k + ".png", url = "/pages/" + e.getKey() + "_" + k + ".html";
                items.add(new LinkedHashMap<>(Map.of("title", title, "images", List.of(image),
                        "date", ((Number) l.get("date")).longValue() - k * 86400000L,
                        "action", Map.of("id", k, "type", 1, "title", title, "url", url))));
                s.addArticle(url, title, "<img src=\"" + image + "\"/>");
            }
            s.lists.put(e.getKey(), items);
        }
        for (Map<String, Object> x : s.shops) // the intro page that a shop's details name
            s.addArticle("/pages/shop" + x.get("id") + ".html", x.get("name"), "<p>" + x.get("product") + " " + x.get("recommend") + "</p><p>"
                    + x.get("address") + " " + x.get("hours") + "</p>");
        for (Object g : (List<Object>) s.shopData.getOrDefault("goods", List.of())) {
            Map<String, Object> link = (Map<String, Object>) ((Map<String, Object>) g).get("link");
            s.addArticle((String) link.get("url"), link.get("title"), "<img src=\"" + ((Map<String, Object>) g).get("imageUrl") + "\"/>");
        }
        List<Object> coupons = new ArrayList<>((List<Object>) s.shop("offers")); // each coupon's page
        coupons.addAll(((Map<String, Object>) s.shop("codes")).values());
        for (Object c : coupons)
            s.addArticle((String) ((Map<String, Object>) c).get("url"), ((Map<String, Object>) c).get("title"), "");
        s.shop = new ItemShop(s, m);
        return s;
    }

    /** Adds a one-page article under its address, which the reader shows and /pages/ serves whole. */
    void addArticle(String url, Object title, String html) {
        articles.add(Map.of("itemId", url, "url", url, "title", title, "pages", List.of("<h1>" + title + "</h1>" + html)));
    }

    /** Makes a new user with a generated name and password, logged in under a fresh token. */
    public synchronized User register(String devName) {
        String name;
        do {
            name = "u" + (++counter);
        } while (users.containsKey(name));
        User u = new User(name, String.format("%06d", random.nextInt(1_000_000)), devName);
        u.id = counter;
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

    /** Actions committed so far, each as "userName:actionId:data". */
    public final List<String> commits = new ArrayList<>();

    public synchronized void commit(User u, String actionId, String data) {
        commits.add(u.userName + ":" + actionId + ":" + data);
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

    /** Copies of the shop locations (id, name, hours, discount, lat, lng, regionId, ...). */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> shops() {
        return (List<Map<String, Object>>) copy(shops);
    }

    /** Copies of the region tree's nodes (id, code, name, parent code; the provinces' parent is 1). */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> regions() {
        return (List<Map<String, Object>>) copy(regions);
    }

    /** Takes a region out of the tree, so lists below it can no longer be had. */
    public synchronized void removeRegion(int code) {
        regions.removeIf(r -> ((Number) r.get("code")).intValue() == code);
    }

    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> friendDynamics() {
        return (List<Map<String, Object>>) copy(friendDynamics);
    }

    /** Copies of the user's receiver addresses, in the order they were added. */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> receivers(String userName) {
        return (List<Map<String, Object>>) copy(receivers.getOrDefault(userName, new ArrayList<>()));
    }

    /**
     * Adds (id 0) or replaces (an id of the user's) a receiver address; a default one takes the
     * default from the others. Gives the id, or 0 when the id is not the user's.
     */
    public synchronized int saveReceiver(String userName, int id, Map<String, Object> r) {
        List<Map<String, Object>> list = receivers.computeIfAbsent(userName, k -> new ArrayList<>());
        int at = indexOf(list, id);
        if (id != 0 && at < 0) return 0;
        if (id == 0) id = ++receiverId;
        r.put("id", id);
        if (Boolean.TRUE.equals(r.get("isDefault")))
            for (Map<String, Object> other : list) other.put("isDefault", false);
        if (at < 0) list.add(r);
        else list.set(at, r);
        return id;
    }

    public synchronized boolean deleteReceiver(String userName, int id) {
        List<Map<String, Object>> list = receivers.getOrDefault(userName, new ArrayList<>());
        int at = indexOf(list, id);
        if (at >= 0) list.remove(at);
        return at >= 0;
    }

    private static int indexOf(List<Map<String, Object>> list, int id) {
        for (int k = 0; k < list.size(); k++)
            if (((Number) list.get(k).get("id")).intValue() == id) return k;
        return -1;
    }

    /** A copy of the article with this item id, else of the one at this address; null when none. */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> article(String itemId, String url) {
        for (Map<String, Object> a : articles)
            if (!itemId.isEmpty() ? itemId.equals(a.get("itemId")) : url.equals(a.get("url"))) return (Map<String, Object>) copy(a);
        return null;
    }

    /** Counts one page read of an article. */
    public synchronized void read(String itemId) {
        reads.merge(itemId, 1, Integer::sum);
    }

    public synchronized int reads(String itemId) {
        return reads.getOrDefault(itemId, 0);
    }

    /** What the reader offers when the content asked for does not exist. */
    public synchronized List<Object> contentActions() {
        return (List<Object>) copy(contentActions);
    }

    /** The HTML of a page: a seed page, the newest version's download page, or an article shown whole at its address; null when none. */
    public synchronized String page(String path) {
        if (pages.containsKey(path)) return String.valueOf(pages.get(path));
        if (update != null && path.equals(update.get("url")))
            return "<html><head><title>" + update.get("version") + "</title></head><body><h1>" + update.get("version") + "</h1><p>" + update.get("size") + "</p></body></html>";
        Map<String, Object> a = article("", path);
        if (a == null) return null;
        return "<html><head><title>" + a.get("title") + "</title></head><body>" + String.join("", (List<String>) a.get("pages")) + "</body></html>";
    }

    // ---- accounts, orders, carts, coupons ----

    /** An order of one goods; state 0 unpaid, 1 paid, 2 shipped, 3 done, 4 cancelled. */
    public static final class Order {
        public final int id;
        public final User user;
        public final Map<String, Object> goods;
        public final String sku;
        public final int quantity;
        public int state;
        public String carrier = "";
        public final List<String> log = new ArrayList<>();

        Order(int id, User user, Map<String, Object> goods, String sku, int quantity) {
            this.id = id;
            this.user = user;
            this.goods = goods;
            this.sku = sku;
            this.quantity = quantity;
        }

        /** The amount to pay: the price of the pieces less the goods' discount. */
        public double total() {
            return cost(goods, quantity);
        }
    }

    /** The price of count pieces of the goods, less the goods' discount. */
    static double cost(Map<String, Object> goods, int count) {
        return ((Number) goods.get("price")).doubleValue() * count * rate(goods);
    }

    /** The share of the price that the goods' discount leaves to pay ("9折" leaves 0.9); 1 without one. */
    static double rate(Map<String, Object> goods) {
        String discount = String.valueOf(goods.getOrDefault("discount", ""));
        return discount.endsWith("折") ? Double.parseDouble(discount.substring(0, discount.length() - 1)) / 10 : 1;
    }

    /** A coupon given to a user: offered ones wait to be accepted or rejected. */
    public static final class Coupon {
        public final int logId;
        public final Map<String, Object> info;
        public boolean accepted;

        public Coupon(int logId, Map<String, Object> info, boolean accepted) {
            this.logId = logId;
            this.info = info;
            this.accepted = accepted;
        }
    }

    private Map<String, Object> shopData;
    private final Map<String, String> phoneCodes = new LinkedHashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<User, List<Map<String, Object>>> carts = new LinkedHashMap<>();
    private final Map<User, List<Coupon>> coupons = new LinkedHashMap<>();

    /** A new session when the password matches, else null. */
    public synchronized User login(String name, String password) {
        User u = users.get(name);
        if (u == null || !u.password.equals(password)) return null;
        u.loginString = newToken();
        sessions.put(u.loginString, u);
        return u;
    }

    public synchronized void setPassword(User u, String password) {
        u.password = password;
    }

    /** False when the name is taken. */
    public synchronized boolean rename(User u, String name) {
        if (users.containsKey(name)) return false;
        users.remove(u.userName);
        u.userName = name;
        users.put(name, u);
        return true;
    }

    public synchronized User userById(int id) {
        for (User u : users.values()) if (u.id == id) return u;
        return null;
    }

    public synchronized String issueCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        phoneCodes.put(phone, code);
        return code;
    }

    /** The code last sent to the phone, or null. */
    public synchronized String phoneCode(String phone) {
        return phoneCodes.get(phone);
    }

    /** Logs in the phone's user (made on first login) when the code is the one issued; else null. */
    public synchronized User phoneLogin(String phone, String code) {
        if (code.isEmpty() || !code.equals(phoneCodes.get(phone))) return null;
        phoneCodes.remove(phone);
        for (User u : users.values())
            if (u.phone.equals(phone)) {
                u.loginString = newToken();
                sessions.put(u.loginString, u);
                return u;
            }
        User u = register(phone);
        u.phone = phone;
        return u;
    }

    /** A copy of a part of the seed's "shopData". */
    public synchronized Object shop(String key) {
        return copy(shopData.get(key));
    }

    /** A copy of the goods of the seed with this id, else the item page's item with this id as goods, or null. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> goods(long id) {
        Map<String, Object> g;
        synchronized (this) {
            g = (Map<String, Object>) copy(seedGoods(id));
        }
        return g != null ? g : shop.asGoods(id);
    }

    /** The seed's goods with this id, live, or null. */
    @SuppressWarnings("unchecked")
    private synchronized Map<String, Object> seedGoods(long id) {
        for (Object g : (List<Object>) shopData.getOrDefault("goods", new ArrayList<>()))
            if (((Number) ((Map<String, Object>) g).get("id")).longValue() == id) return (Map<String, Object>) g;
        return null;
    }

    /**
     * A copy of the goods for one of its SKUs (-1: its only one): that SKU's id as "skuId", its stock and its price
     * where the SKUs have prices of their own. Null when there is no such goods or SKU.
     */
    @SuppressWarnings("unchecked")
    public Map<String, Object> goods(long id, Object skuId) {
        Map<String, Object> g = goods(id);
        Map<String, Object> stocks = g == null ? Map.of() : (Map<String, Object>) g.get("skuStocks");
        String key = String.valueOf(skuId).equals("-1") && stocks.size() == 1 ? stocks.keySet().iterator().next() : String.valueOf(skuId);
        if (!stocks.containsKey(key)) return null;
        g.put("skuId", key);
        g.put("stock", stocks.get(key));
        g.put("price", ((Map<String, Object>) g.getOrDefault("skuPrices", Map.of())).getOrDefault(key, g.get("price")));
        return g;
    }

    /**
     * Makes an order; the order of a SKU (goods with a "skuId") takes its pieces from the stock of that SKU of the
     * seed's goods or of the item. The item's stock is changed outside the store's lock, as the items take theirs first.
     */
    public Order createOrder(User u, Map<String, Object> goods, String sku, int quantity) {
        long id = ShopServer.num(goods.get("id"));
        if (goods.containsKey("skuId") && !takeSeedStock(id, (String) goods.get("skuId"), quantity))
            shop.takeStock(id, ShopServer.num(goods.get("skuId")), quantity);
        synchronized (this) {
            Order o = new Order(orders.size() + 1, u, goods, sku, quantity);
            o.log.add("订单已提交");
            orders.add(o);
            return o;
        }
    }

    /** Lowers the stock of a SKU of the seed's goods; false when the id names none of them. */
    @SuppressWarnings("unchecked")
    private synchronized boolean takeSeedStock(long id, String skuId, int quantity) {
        Map<String, Object> g = seedGoods(id);
        if (g == null) return false;
        Map<String, Object> stocks = (Map<String, Object>) g.get("skuStocks");
        stocks.put(skuId, ShopServer.num(stocks.get(skuId)) - quantity);
        return true;
    }

    public synchronized List<Order> orders(User u) {
        List<Order> mine = new ArrayList<>();
        for (Order o : orders) if (o.user == u && o.state >= 0) mine.add(o);
        return mine;
    }

    /** The user's order with this id, or null. */
    public synchronized Order order(User u, long id) {
        for (Order o : orders(u)) if (o.id == id) return o;
        return null;
    }

    /** Moves the order on; the line goes to its tracking log. State -1 deletes it. */
    public synchronized void setState(Order o, int state, String carrier, String line) {
        o.state = state;
        if (carrier != null) o.carrier = carrier;
        o.log.add(line);
    }

    /** The user's cart rows (goodsId, skuId, count, checked), live. */
    public synchronized List<Map<String, Object>> cart(User u) {
        return carts.computeIfAbsent(u, k -> new ArrayList<>());
    }

    /** Adds to the cart; answers the number of pieces in it. */
    public synchronized int addToCart(User u, long goodsId, long skuId, int count) {
        Map<String, Object> row = null;
        for (Map<String, Object> r : cart(u))
            if (r.get("goodsId").equals(goodsId) && r.get("skuId").equals(skuId)) row = r;
        if (row == null) {
            row = new LinkedHashMap<>(Map.of("cartId", (long) ++counter, "goodsId", goodsId, "skuId", skuId, "count", 0, "checked", true));
            cart(u).add(row);
        }
        row.put("count", (Integer) row.get("count") + count);
        int total = 0;
        for (Map<String, Object> r : cart(u)) total += (Integer) r.get("count");
        return total;
    }

    /** Toggles the check of a cart row ("check") or removes it ("remove"); false when there is no such row. */
    public synchronized boolean editCart(User u, long cartId, String op) {
        for (Map<String, Object> r : cart(u))
            if (((Number) r.get("cartId")).longValue() == cartId) {
                if (op.equals("remove")) cart(u).remove(r);
                else r.put("checked", !(Boolean) r.get("checked"));
                return true;
            }
        return false;
    }

    /** Accepts or rejects (drops) an offered coupon; false when there is no such offer. */
    public synchronized boolean decide(User u, long logId, boolean accept) {
        for (Coupon c : coupons(u))
            if (c.logId == logId && !c.accepted) {
                if (accept) c.accepted = true;
                else coupons(u).remove(c);
                return true;
            }
        return false;
    }

    /** The user's coupons; a user's first look gets the seed's offers to accept or reject. */
    @SuppressWarnings("unchecked")
    public synchronized List<Coupon> coupons(User u) {
        List<Coupon> list = coupons.get(u);
        if (list == null) {
            coupons.put(u, list = new ArrayList<>());
            for (Object c : (List<Object>) shop("offers")) list.add(new Coupon(++counter, (Map<String, Object>) c, false));
        }
        return list;
    }

    /** Draws the coupon of a code; null when the code is unknown or already drawn by the user. */
    @SuppressWarnings("unchecked")
    public synchronized Coupon draw(User u, String code) {
        Map<String, Object> info = (Map<String, Object>) ((Map<String, Object>) shop("codes")).get(code);
        for (Coupon c : coupons(u)) if (c.info.equals(info)) return null;
        if (info == null) return null;
        Coupon c = new Coupon(++counter, info, true);
        coupons(u).add(c);
        return c;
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

    /**
     * A copy of the module, person page or map card with this id, or null. A module marked "messages" lists the
     * pushed messages, the newest first, each opening what it points at.
     */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> module(String id) {
        Map<String, Object> m = (Map<String, Object>) copy(modules.get(id));
        if (m == null || !Boolean.TRUE.equals(m.remove("messages"))) return m;
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> p : pushMessages)
            rows.add(0, Map.of("title", p.get("newContent"), "action", Map.of("id", p.get("zhuiId"), "type", p.get("zhuiType"),
                    "title", p.get("newContent"), "sourceId", String.valueOf(p.get("zhuiId")))));
        m.put("blocks", List.of(Map.of("blockType", 1, "items", rows)));
        return m;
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
