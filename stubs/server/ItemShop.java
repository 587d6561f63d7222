// Stand-in for the shop server, used by the tests and by the README's run command
// (javac -d /tmp/srv stubs/server/*.java && java -cp /tmp/srv stubs.server.ShopServer 18080).
// Items, their shops, the "added" switch, comments, picture uploads and finished orders, seeded
// from the seed's "items", "itemShops" and "comments".
package stubs.server;

import static stubs.server.ShopServer.num;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

@SuppressWarnings("unchecked")
public final class ItemShop {
    public static final class Comment {
        public int commentId, sID, badge, likeCount;
        public long uid, replyCommentId, replyUid;
        public String nickname, avatarUrl, content, time;
        public List<Object> pictures = new ArrayList<>();
        final Set<Long> likedBy = new HashSet<>();
    }

    public static final class Order {
        public int orderId;
        public String owner, msg = "", picIds = "";
        public boolean finished;
    }

    private final Store store;
    private final Map<Long, Map<String, Object>> items = new LinkedHashMap<>(), shops = new LinkedHashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final Set<String> added = new HashSet<>();                      // "user/itemId"
    private final Map<Integer, byte[]> uploads = new HashMap<>();
    private final Map<Integer, Order> orders = new HashMap<>();
    private int nextId = 1000;

    ItemShop(Store store, Map<String, Object> seed) {
        this.store = store;
        for (Object o : (List<Object>) seed.getOrDefault("items", List.of())) items.put(num(((Map<String, Object>) o).get("itemId")), (Map<String, Object>) o);
        for (Object o : (List<Object>) seed.getOrDefault("itemShops", List.of())) shops.put(num(((Map<String, Object>) o).get("shopId")), (Map<String, Object>) o);
        for (Map<String, Object> item : items.values()) // the pages that an item's share and a shop's contact link name
            store.addArticle(sharePath(num(item.get("itemId"))), item.get("title"), "<img src=\"" + ((List<Object>) item.get("pictures")).get(0) + "\"/><p>" + item.get("description") + "</p>");
        for (Map<String, Object> shop : shops.values()) {
            Store.User keeper = store.userById((int) num(shop.get("ownerUid")));
            store.addArticle((String) ((Map<String, Object>) shop.get("contactLink")).get("url"), shop.get("name"), "<p>" + (keeper == null ? "" : keeper.userName) + "</p>");
        }
        for (Object o : (List<Object>) seed.getOrDefault("comments", List.of())) {
            Map<String, Object> m = (Map<String, Object>) o;
            Comment c = new Comment();
            c.commentId = (int) num(m.get("commentId"));
            c.sID = (int) num(m.get("sID"));
            c.uid = num(m.get("userId"));
            c.nickname = (String) m.get("nickname");
            c.avatarUrl = (String) m.get("avatarUrl");
            c.content = (String) m.get("content");
            c.time = (String) m.get("time");
            c.badge = (int) num(m.get("badge"));
            c.likeCount = (int) num(m.get("likeCount"));
            comments.add(c);
        }
    }

    // ---- state, also for the tests ----

    public synchronized Comment addComment(int sID, long uid, String nickname, String content) {
        Comment c = new Comment();
        c.commentId = ++nextId;
        c.sID = sID;
        c.uid = uid;
        c.nickname = nickname;
        c.avatarUrl = "/img/avatar" + uid + "_40x40.png";
        c.content = content;
        c.time = LocalDate.now().toString();
        comments.add(0, c);
        return c;
    }

    public synchronized List<Comment> comments() {
        return new ArrayList<>(comments);
    }


    public synchronized boolean isAdded(String user, long itemId) {
        return added.contains(user + "/" + itemId);
    }

    /** The stored picture of id or of "/upload/<id>.jpg", or null. */
    public synchronized byte[] upload(Object id) {
        return uploads.get((int) num(String.valueOf(id).replaceAll("\\D", "")));
    }

    public synchronized Order addOrder(String owner) {
        Order o = new Order();
        o.orderId = ++nextId;
        o.owner = owner;
        orders.put(o.orderId, o);
        return o;
    }

    // ---- endpoints ----

    // WsItemDetail?ItemID: the item, its "added" switch, shop, up to 3 other items, 3 newest comments
    synchronized Map<String, Object> detail(ShopServer.Req r) {
        Map<String, Object> item = items.get(num(r.p("ItemID")));
        if (item == null) return ShopServer.status(false, "no such item");
        Store.User u = user(r);
        long id = num(item.get("itemId"));
        Map<String, Object> out = ShopServer.status(true, "ok");
        for (String key : new String[] { "title", "description", "product" }) out.put(key, item.get(key));
        out.put("cart", Map.of("added", u != null && added.contains(u.userName + "/" + id),
                "actionItem", Map.of("param", favoritePath(id, "add")), "pendingItem", favoritePath(id, "remove")));
        out.put("shareItem", Map.of("title", item.get("title"), "url", sharePath(id)));
        out.put("shopInfo", shops.get(num(item.get("shopId"))));
        List<Object> others = new ArrayList<>();
        for (Map<String, Object> other : items.values())
            if (other != item && other.get("shopId").equals(item.get("shopId")) && others.size() < 3)
                others.add(Map.of("title", other.get("title"), "link", link(other)));
        out.put("shopItems", others);
        out.put("commentPage", page(c -> c.sID == id, 1, 3, u));
        return out;
    }

    // WsItemPics?ItemID: the gallery's first three pictures, all pictures, the buyers
    synchronized Map<String, Object> pictures(ShopServer.Req r) {
        Map<String, Object> item = items.get(num(r.p("ItemID")));
        if (item == null) return ShopServer.status(false, "no such item");
        List<Object> pictures = (List<Object>) item.get("pictures"), buyers = new ArrayList<>();
        for (Object b : (List<Object>) item.getOrDefault("buyers", List.of()))
            buyers.add(Map.of("uid", ((Map<String, Object>) b).get("uid"), "picUrl", r.base() + ((Map<String, Object>) b).get("picUrl")));
        Map<String, Object> out = ShopServer.status(true, "ok");
        out.put("picUrls", pictures.subList(0, Math.min(3, pictures.size())));
        out.put("pictures", pictures);
        out.put("buyers", buyers);
        return out;
    }

    /** An item as the order and cart goods: title, price, picture, seller, link and the names, prices and stocks of its SKUs. */
    @SuppressWarnings("unchecked")
    synchronized Map<String, Object> asGoods(long id) {
        Map<String, Object> item = items.get(id);
        if (item == null) return null;
        Map<String, Object> product = (Map<String, Object>) item.get("product");
        List<Object> skus = (List<Object>) product.get("skus"), first = (List<Object>) product.get("primarySpecs"),
                second = (List<Object>) product.getOrDefault("secondarySpecs", List.of(""));
        Map<String, Object> names = new LinkedHashMap<>(), prices = new LinkedHashMap<>(), stocks = new LinkedHashMap<>();
        for (int k = 0; k < skus.size(); k++) {
            Map<String, Object> sku = (Map<String, Object>) skus.get(k);
            if (sku == null) continue;
            String key = String.valueOf(num(sku.get("skuId")));
            names.put(key, (first.get(k / second.size()) + " " + second.get(k % second.size())).trim());
            prices.put(key, Double.parseDouble((String) sku.get("price")));
            stocks.put(key, num(sku.get("stock")));
        }
        Map<String, Object> goods = new LinkedHashMap<>(Map.of("id", id, "title", item.get("title"), "skus", names, "discount", "",
                "price", Double.parseDouble((String) ((Map<String, Object>) product.get("price")).get("value")),
                "imageUrl", ((List<Object>) item.get("pictures")).get(0), "link", link(item)));
        Map<String, Object> shop = shops.get(num(item.get("shopId")));
        if (shop != null) goods.put("sellerId", shop.get("ownerUid"));
        goods.put("skuPrices", prices);
        goods.put("skuStocks", stocks);
        return goods;
    }

    /** Takes pieces from the stock of an item's SKU. */
    @SuppressWarnings("unchecked")
    synchronized void takeStock(long id, long skuId, int pieces) {
        for (Object sku : (List<Object>) ((Map<String, Object>) items.get(id).get("product")).get("skus"))
            if (sku != null && num(((Map<String, Object>) sku).get("skuId")) == skuId)
                ((Map<String, Object>) sku).put("stock", num(((Map<String, Object>) sku).get("stock")) - pieces);
    }

    /** Why there are no goods for a SKU id of an item that exists: none chosen (-1) where the item has several, or an unknown one. */
    static String noSku(long skuId) {
        return skuId == -1 ? "please choose a spec" : "no such spec";
    }

    // WsShopCartAdd?ItemID&SkuId&Num: adds pieces of a SKU (-1: the item's only SKU) within its stock
    synchronized Map<String, Object> cartAdd(ShopServer.Req r) {
        Store.User u = user(r);
        Map<String, Object> item = items.get(num(r.p("ItemID")));
        if (u == null || item == null) return ShopServer.status(false, u == null ? "please log in" : "no such item");
        long skuId = num(r.p("SkuId")), pieces = num(r.p("Num"));
        Map<String, Object> sku = store.goods(num(r.p("ItemID")), skuId);
        if (sku == null) return ShopServer.status(false, noSku(skuId));
        long itemId = num(r.p("ItemID")), key = num(sku.get("skuId")), inCart = 0;
        for (Map<String, Object> row : store.cart(u))
            if (row.get("goodsId").equals(itemId) && row.get("skuId").equals(key)) inCart = (Integer) row.get("count");
        if (pieces < 1 || inCart + pieces > num(sku.get("stock"))) return ShopServer.status(false, "not enough in stock");
        Map<String, Object> out = ShopServer.status(true, "added to the cart");
        out.put("count", store.addToCart(u, itemId, key, (int) pieces));
        return out;
    }

    // WsFavorite?ItemID&op=add|remove: the "added" switch; answers the path or action that undoes it
    synchronized Map<String, Object> favorite(ShopServer.Req r) {
        Store.User u = user(r);
        long id = num(r.p("ItemID"));
        if (u == null || !items.containsKey(id)) return ShopServer.status(false, u == null ? "please log in" : "no such item");
        boolean add = r.p("op").equals("add");
        if (add ? !added.add(u.userName + "/" + id) : !added.remove(u.userName + "/" + id))
            return ShopServer.status(false, add ? "already added" : "not added");
        Map<String, Object> out = ShopServer.status(true, "ok");
        if (add) out.put("pendingItem", favoritePath(id, "remove"));
        else out.put("actionItem", Map.of("param", favoritePath(id, "add")));
        return out;
    }

    // WsCommentList?page&size and any of sID (on an item), self=1 (mine), uid (by), toUid (replies to)
    synchronized Map<String, Object> commentList(ShopServer.Req r) {
        Store.User u = user(r);
        boolean self = r.p("self").equals("1");
        if (self && u == null) return ShopServer.status(false, "please log in");
        Map<String, Object> out = ShopServer.status(true, "ok");
        out.putAll(page(c -> (r.p("sID").isEmpty() || c.sID == num(r.p("sID"))) && (!self || c.uid == u.id)
                && (r.p("uid").isEmpty() || c.uid == num(r.p("uid"))) && (r.p("toUid").isEmpty() || c.replyUid == num(r.p("toUid"))),
                (int) Math.max(1, num(r.p("page"))), (int) Math.max(1, num(r.p("size"))), u));
        return out;
    }

    // WsCommentAdd?sID&content&replyCommentId&replyUid&PicIds: a comment on an item
    synchronized Map<String, Object> commentAdd(ShopServer.Req r) {
        Store.User u = user(r);
        if (u == null) return ShopServer.status(false, "please log in");
        String text = r.p("content").trim();
        List<Object> pictures = new ArrayList<>();
        for (String id : r.p("PicIds").split(","))
            if (upload(id) != null) pictures.add("/upload/" + id + ".jpg");
        if (text.isEmpty() && pictures.isEmpty()) return ShopServer.status(false, "the comment is empty");
        if (text.length() > 140) return ShopServer.status(false, "at most 140 characters");
        if (!items.containsKey(num(r.p("sID")))) return ShopServer.status(false, "no such item");
        Comment c = addComment((int) num(r.p("sID")), u.id, u.userName, text);
        c.replyCommentId = num(r.p("replyCommentId"));
        c.replyUid = num(r.p("replyUid"));
        c.pictures = pictures;
        Map<String, Object> out = ShopServer.status(true, "comment posted");
        out.put("comment", json(c, u));
        return out;
    }

    // WsCommentDelete?commentId: only by its author
    synchronized Map<String, Object> commentDelete(ShopServer.Req r) {
        Store.User u = user(r);
        Comment c = comment(r.p("commentId"));
        if (c == null || u == null || c.uid != u.id) return ShopServer.status(false, c == null ? "no such comment" : "only its author can delete a comment");
        comments.remove(c);
        return ShopServer.status(true, "comment deleted");
    }

    // WsCommentApproval?commentId: a like, once per user
    synchronized Map<String, Object> approve(ShopServer.Req r) {
        Store.User u = user(r);
        Comment c = comment(r.p("commentId"));
        if (c == null || u == null) return ShopServer.status(false, u == null ? "please log in" : "no such comment");
        if (!c.likedBy.add((long) u.id)) return ShopServer.status(false, "you already liked it");
        c.likeCount++;
        return ShopServer.status(true, "liked");
    }

    // WsShopItems?shopId: the shop's items as list entries
    synchronized Map<String, Object> shopItems(ShopServer.Req r) {
        long shopId = num(r.p("shopId"));
        if (!shops.containsKey(shopId)) return ShopServer.status(false, "no such shop");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> item : items.values())
            if (num(item.get("shopId")) == shopId)
                list.add(Map.of("title", item.get("title"), "images", ((List<Object>) item.get("pictures")).subList(0, 1),
                        "price", ((Map<String, Object>) item.get("product")).get("price"), "action", link(item)));
        Map<String, Object> out = ShopServer.status(true, "ok");
        out.put("items", list);
        return out;
    }

    // POST /api/PicUpload (multipart/form-data): stores each file part, answers their ids
    synchronized Map<String, Object> upload(String contentType, byte[] body, Map<String, String> q) {
        if (store.session(q.get("loginstr")) == null) return ShopServer.status(false, "please log in");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        List<Object> files = new ArrayList<>();
        for (String part : text.split("--" + String.valueOf(contentType).replaceAll(".*boundary=", ""))) {
            int start = part.indexOf("\r\n\r\n");
            if (start < 0 || !part.contains("filename=")) continue;
            byte[] data = part.substring(start + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (data.length == 0) return ShopServer.status(false, "the picture is empty");
            uploads.put(++nextId, data);
            files.add(Map.of("id", nextId));
        }
        Map<String, Object> out = ShopServer.status(!files.isEmpty(), files.isEmpty() ? "no picture" : "uploaded");
        out.put("files", files);
        return out;
    }

    // WsOrderFinish?OrderID&msg&PicIds: the owner finishes an order with an evaluation
    synchronized Map<String, Object> orderFinish(ShopServer.Req r) {
        Store.User u = user(r);
        Order o = orders.get((int) num(r.p("OrderID")));
        if (o == null || u == null || !o.owner.equals(u.userName)) return ShopServer.status(false, "no such order");
        if (o.finished) return ShopServer.status(false, "the order is already finished");
        o.finished = true;
        o.msg = r.p("msg");
        o.picIds = r.p("PicIds");
        return ShopServer.status(true, "order finished");
    }

    // ---- helpers ----

    private Store.User user(ShopServer.Req r) {
        return store.session(r.p("loginstr"));
    }

    // nextPage is the page the list now stands on
    private Map<String, Object> page(Predicate<Comment> filter, int page, int size, Store.User u) {
        List<Object> all = new ArrayList<>();
        for (Comment c : comments)
            if (filter.test(c)) all.add(json(c, u));
        int pageCount = (all.size() + size - 1) / size;
        return Map.of("comments", all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)),
                "paging", Map.of("pageCount", pageCount, "currentPage", page, "nextPage", page, "hasMore", page < pageCount));
    }

    private static Map<String, Object> json(Comment c, Store.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("commentId", c.commentId);
        m.put("userId", c.uid);
        m.put("nickname", c.nickname);
        m.put("avatarUrl", c.avatarUrl);
        m.put("content", c.content);
        m.put("time", c.time);
        m.put("badge", c.badge);
        m.put("pictures", c.pictures);
        m.put("likeCount", c.likeCount);
        m.put("deletable", u != null && c.uid == u.id);
        return m;
    }

    private Comment comment(String id) {
        for (Comment c : comments)
            if (c.commentId == num(id)) return c;
        return null;
    }

    private static Map<String, Object> link(Map<String, Object> item) {
        return Map.of("type", 200001, "title", item.get("title"), "param", "&ItemID=" + item.get("itemId"));
    }

    private static String sharePath(long id) {
        return "/pages/item" + id + ".html";
    }

    private static String favoritePath(long id, String op) {
        return "/weshop/item/WsFavorite.json?ItemID=" + id + "&op=" + op;
    }

}
