// Stand-in for the shop server, used by the tests and by the README's run command
// (javac -d /tmp/srv stubs/server/*.java && java -cp /tmp/srv stubs.server.ShopServer 18080).
// Plain JDK HTTP server on 127.0.0.1; every answer is JSON with a "StatusInfo" object, except /img/*.png,
// /upload/*.jpg, /pages/* (HTML) and /media/*.wav; /api/PicUpload takes a multipart POST, and a form POST's
// fields count as query fields.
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
    /** The address of every request taken, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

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
            // accounts, orders, cart, coupons
            case "/passport/UserLogin.json": return this::userLogin;
            case "/passport/UserPswEdit.json": return this::userPswEdit;
            case "/passport/UserNameEdit.json": return this::userNameEdit;
            case "/passport/UserInfo.json": return this::userInfo;
            case "/weshop/login/WsUserLoginSendPhoneCode.json": return this::sendPhoneCode;
            case "/weshop/login/WsUserLoginByPhone.json": return this::loginByPhone;
            case "/weshop/user/WsHomePage.json": return this::homePage;
            case "/weshop/order/wsordernumber.json": return this::orderNumber;
            case "/weshop/order/wsorderlist.json": return this::orderList;
            case "/weshop/order/WsOrderConfirm.json": return this::orderConfirm;
            case "/weshop/order/WsOrderAction.json": return this::orderAction;
            case "/weshop/order/WsOrderDetail.json": return this::orderDetail;
            case "/weshop/order/WsLogistic.json": return this::logistic;
            case "/weshop/order/WsLogisticTrace.json": return this::logisticTrace;
            case "/weshop/cart/WsCartList.json": return this::cartList;
            case "/weshop/cart/WsCartEdit.json": return this::cartEdit;
            case "/weshop/coupon/wsusercouponlist.json": return this::couponList;
            case "/weshop/coupon/WsDrawCoupon.json": return this::drawCoupon;
            case "/weshop/coupon/WsAcceptCoupon.json": return r -> decideCoupon(r, true);
            case "/weshop/coupon/WsRejectCoupon.json": return r -> decideCoupon(r, false);
            case "/utility/PushMsg.json": return this::pushMsg;
            case "/weshop/module/Module.json": return this::module;
            case "/weshop/app/ActionItems.json": return this::actionItems;
            case "/weshop/list/List.json": return this::list;
            case "/weshop/person/Detail.json": return r -> found(store.person(r.p("pid")), "no such person");
            case "/weshop/map/MapCard.json": return r -> found(store.card(r.p("SourceID")), "no such place");
            case "/pay/PayGet.json": return this::payGet;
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
            requests.add(ex.getRequestURI().toString());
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
                Map<String, String> q = query(ex.getRequestURI().getRawQuery());
                if ("POST".equals(ex.getRequestMethod()))
                    q.putAll(query(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                body = e.answer(new Req(q, base));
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
            out.computeIfPresent("url", (k, url) -> fullUrl(url, r));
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
        out.put("url", fullUrl(u.getOrDefault("url", ""), r));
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

    // ---- accounts, orders, cart, coupons ----

    static final String[] STATES = { "待付款", "待发货", "已发货", "已完成", "已取消" };

    private Store.User me(Req r) {
        return store.session(r.p("loginstr"));
    }

    private Map<String, Object> userLogin(Req r) {
        Store.User u = store.login(r.p("u"), r.p("p"));
        if (u == null) return status(false, "用户名或密码错误");
        Map<String, Object> out = status(true, "登录成功");
        out.put("loginString", u.loginString);
        return out;
    }

    private Map<String, Object> userPswEdit(Req r) {
        Store.User u = me(r);
        if (u == null) return status(false, "请先登录");
        if (!u.password.equals(r.p("OldPassWord"))) return status(false, "原密码错误");
        if (r.p("NewPassWord").isEmpty()) return status(false, "新密码不能为空");
        store.setPassword(u, r.p("NewPassWord"));
        return status(true, "密码已修改");
    }

    private Map<String, Object> userNameEdit(Req r) {
        Store.User u = me(r);
        if (u == null) return status(false, "请先登录");
        if (!u.password.equals(r.p("PassWord"))) return status(false, "密码错误");
        String name = r.p("NewUserName").trim();
        if (name.isEmpty() || !store.rename(u, name)) return status(false, "该用户名不可用");
        return status(true, "用户名已改为 " + name);
    }

    private Map<String, Object> userInfo(Req r) {
        Store.User u = me(r);
        if (u == null) return status(false, "请先登录");
        List<Store.Order> orders = store.orders(u);
        Map<String, Object> out = status(true, "ok");
        out.put("member", Map.of("userName", u.userName, "avatar", "/img/avatar_" + u.id + ".png", "level", level(orders)));
        if (!orders.isEmpty()) {
            Store.Order o = orders.get(orders.size() - 1);
            out.put("extraInfo", Map.of("item", Map.of("title", o.goods.get("title"), "details", STATES[o.state] + " " + money(o.total()))));
        }
        out.put("groups", store.shop("memberGroups"));
        return out;
    }

    /** One level per finished order. */
    private static String level(List<Store.Order> orders) {
        int done = 0;
        for (Store.Order o : orders) if (o.state == 3) done++;
        return "LV" + (done + 1);
    }

    private static String money(double amount) {
        return String.format("¥%.2f", amount);
    }

    private Map<String, Object> sendPhoneCode(Req r) {
        if (!r.p("phone").matches("\\d{11}")) return status(false, "手机号格式不正确");
        store.issueCode(r.p("phone"));
        return status(true, "验证码已发送");
    }

    private Map<String, Object> loginByPhone(Req r) {
        Store.User u = store.phoneLogin(r.p("phone"), r.p("code"));
        if (u == null) return status(false, "验证码错误");
        Map<String, Object> out = status(true, "登录成功");
        out.put("loginId", u.loginString);
        return out;
    }

    /** The home page of the user named by hpUid or toUID, else of the logged-in user. */
    private Map<String, Object> homePage(Req r) {
        String uid = r.p("hpUid").isEmpty() ? r.p("toUID") : r.p("hpUid");
        Store.User u = uid.isEmpty() ? me(r) : store.userById(Integer.parseInt(uid));
        if (u == null) return status(false, "用户不存在");
        List<Store.Order> orders = store.orders(u);
        double spent = 0;
        for (Store.Order o : orders) if (o.state > 0 && o.state < 4) spent += o.total();
        Map<String, Object> out = status(true, "ok");
        out.put("name", u.userName);
        out.put("avatar", "/img/avatar_" + u.id + ".png");
        out.put("level", level(orders));
        out.put("balance", "消费 " + money(spent));
        out.put("count", "订单 " + orders.size());
        out.put("items", store.shop("homeRows"));
        return out;
    }

    private Map<String, Object> orderNumber(Req r) {
        Store.User u = me(r);
        if (u == null) return status(false, "请先登录");
        int[] n = new int[5];
        for (Store.Order o : store.orders(u)) n[o.state]++;
        Map<String, Object> out = status(true, "ok");
        String[] keys = { "firstCount", "secondCount", "thirdCount", "fourthCount", "fifthCount" };
        for (int k = 0; k < 5; k++) out.put(keys[k], n[k]);
        return out;
    }

    /** FilterType 1..5 lists the orders of state 0..4, any other value all of them. */
    private Map<String, Object> orderList(Req r) {
        Store.User u = me(r);
        if (u == null) return status(false, "请先登录");
        String f = r.p("FilterType");
        int state = f.matches("[1-5]") ? Integer.parseInt(f) - 1 : -1;
        List<Object> list = new ArrayList<>();
        for (Store.Order o : store.orders(u))
            if (state < 0 || o.state == state)
                list.add(Map.of("title", o.goods.get("title"), "state", STATES[o.state], "total", money(o.total()),
                        "action", Map.of("type", 233, "title", "订单详情", "param", "&OrderID=" + o.id)));
        Map<String, Object> out = status(true, "ok");
        out.put("orders", list);
        return out;
    }

    /** A number from a query value or a seed value; 0 when there is none. */
    static long num(Object v) {
        try {
            return v instanceof Number ? ((Number) v).longValue() : Long.parseLong(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double price(Map<String, Object> goods) {
        return ((Number) goods.get("price")).doubleValue();
    }

    private static String sku(Map<String, Object> goods, Object id) {
        Object sku = ((Map<?, ?>) goods.getOrDefault("skus", Map.of())).get(String.valueOf(id));
        return sku == null ? "" : sku.toString();
    }

    private static Map<String, Object> action(int type, String title, String param) {
        return Map.of("type", type, "title", title, "param", param);
    }

    /** Why the request's ItemID and SkuID name no goods: there are no such goods, or no such SKU of them (as the cart says). */
    private Map<String, Object> noGoods(Req r) {
        return status(false, store.goods(num(r.p("ItemID"))) == null ? "商品不存在" : ItemShop.noSku(num(r.p("SkuID"))));
    }

    /** The goods of one SKU, the quantity within its stock, and the user's default receiver address, else their first. */
    private Map<String, Object> orderConfirm(Req r) {
        Store.User u = me(r);
        if (u == null) return status(false, "请先登录");
        Map<String, Object> g = store.goods(num(r.p("ItemID")), r.p("SkuID"));
        if (g == null) return noGoods(r);
        long n = Math.max(1, num(r.p("BuyCount")));
        if (n > num(g.get("stock"))) return status(false, "库存不足");
        Map<String, Object> out = status(true, "ok");
        out.put("title", g.get("title"));
        out.put("sku", sku(g, g.get("skuId")));
        out.put("price", money(price(g)));
        Map<String, Object> address = null;
        for (Map<String, Object> a : store.receivers(u.userName))
            if (address == null || Boolean.TRUE.equals(a.get("isDefault"))) address = a;
        if (address != null) out.put("address", address.get("receiverName") + " " + address.get("mobileNumber") + " " + address.get("fullAddress"));
        out.put("stock", g.get("stock"));
        out.put("quantity", n);
        out.put("action", action(231, "提交订单", "&op=submit&ItemID=" + g.get("id") + "&SkuID=" + g.get("skuId")));
        return out;
    }

    /** op=submit makes an order; cancel, confirm and delete move one on when its state allows. */
    private Map<String, Object> orderAction(Req r) {
        Store.User u = me(r);
        if (u == null) return status(false, "请先登录");
        Store.Order o;
        String message;
        if (r.p("op").equals("submit")) {
            Map<String, Object> g = store.goods(num(r.p("ItemID")), r.p("SkuID"));
            if (g == null) return noGoods(r);
            long n = num(r.p("BuyCount"));
            if (n < 1 || n > num(g.get("stock"))) return status(false, "库存不足");
            o = store.createOrder(u, g, sku(g, g.get("skuId")), (int) n);
            message = "订单已提交，订单号 " + o.id;
        } else {
            o = store.order(u, num(r.p("OrderID")));
            int k = Arrays.asList("cancel", "confirm", "delete").indexOf(r.p("op"));
            if (o == null || k < 0 || !new String[] { "0", "2", "34" }[k].contains("" + o.state)) return status(false, "该订单不能执行此操作");
            message = new String[] { "订单已取消", "已确认收货", "订单已删除" }[k];
            store.setState(o, new int[] { 4, 3, -1 }[k], null, message);
        }
        Map<String, Object> out = status(true, message);
        out.put("sellerId", o.goods.getOrDefault("sellerId", 0));
        return out;
    }

    private Map<String, Object> orderDetail(Req r) {
        Store.User u = me(r);
        Store.Order o = u == null ? null : store.order(u, num(r.p("OrderID")));
        if (o == null) return status(false, "订单不存在");
        String id = "&OrderID=" + o.id;
        List<Object> actions = new ArrayList<>();
        if (o.state == 0) actions.add(action(244, "取消订单", "&op=cancel" + id));
        if (o.state == 2) actions.add(action(246, "查看物流", id));
        if (o.state == 2) actions.add(action(231, "确认收货", "&op=confirm" + id));
        if (o.state > 2) actions.add(action(245, "删除订单", "&op=delete" + id));
        Store.User seller = store.userById(((Number) o.goods.getOrDefault("sellerId", 0)).intValue());
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("product", o.goods.getOrDefault("link", Map.of()));
        item.put("imageUrl", o.goods.getOrDefault("imageUrl", ""));
        item.put("nickName", seller == null ? "" : seller.userName);
        item.put("title", o.goods.get("title"));
        item.put("description", o.sku + " x" + o.quantity + " " + STATES[o.state]);
        item.put("amount", price(o.goods));
        item.put("total", money(o.total()));
        item.put("actions", actions);
        Map<String, Object> out = status(true, "ok");
        out.put("items", List.of(item, Map.of()));
        out.put("summary", Map.of("orderCount", "共 " + o.quantity + " 件", "orderAmount", money(o.total()), "shopAmount", money(o.total())));
        String discount = String.valueOf(o.goods.getOrDefault("discount", ""));
        out.put("promotion", Map.of("description", discount.isEmpty() ? "无优惠" : discount, "totalAmount", money(price(o.goods) * o.quantity - o.total())));
        return out;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> logistic(Req r) {
        Store.User u = me(r);
        if (u == null || store.order(u, num(r.p("OrderID"))) == null) return status(false, "订单不存在");
        List<Object> companies = new ArrayList<>();
        for (Object c : (List<Object>) store.shop("carriers")) {
            Map<String, Object> m = (Map<String, Object>) c;
            companies.add(Map.of("title", m.get("title"), "param", "&OrderID=" + r.p("OrderID") + "&com=" + m.get("com")));
        }
        Map<String, Object> out = status(true, "ok");
        out.put("companies", companies);
        return out;
    }

    private Map<String, Object> logisticTrace(Req r) {
        Store.User u = me(r);
        Store.Order o = u == null ? null : store.order(u, num(r.p("OrderID")));
        if (o == null || o.carrier.isEmpty() || !o.carrier.equals(r.p("com"))) return status(false, "该快递公司没有此订单的记录");
        Map<String, Object> out = status(true, "ok");
        out.put("traces", new ArrayList<>(o.log));
        return out;
    }

    private Map<String, Object> cartList(Req r) {
        Store.User u = me(r);
        if (u == null) return status(false, "请先登录");
        List<Object> rows = new ArrayList<>();
        double total = 0;
        for (Map<String, Object> c : new ArrayList<>(store.cart(u))) {
            Map<String, Object> g = store.goods((Long) c.get("goodsId"), c.get("skuId"));
            int count = (Integer) c.get("count");
            double subtotal = Store.cost(g, count);
            if ((Boolean) c.get("checked")) total += subtotal;
            rows.add(Map.of("cartId", c.get("cartId"), "title", g.get("title") + " " + sku(g, c.get("skuId")), "imageUrl", g.get("imageUrl"),
                    "price", money(price(g)), "count", count, "subtotal", "小计 " + money(subtotal), "stock", "库存 " + g.get("stock"),
                    "discount", g.get("discount"), "checked", c.get("checked")));
        }
        Map<String, Object> out = status(true, "ok");
        out.put("rows", rows);
        out.put("total", "合计 " + money(total));
        return out;
    }

    private Map<String, Object> cartEdit(Req r) {
        Store.User u = me(r);
        if (u == null || !store.editCart(u, num(r.p("CartID")), r.p("op"))) return status(false, "购物车里没有这件商品");
        return cartList(r);
    }

    /** All the user's coupons, or one page when CurrentPage is given. */
    private Map<String, Object> couponList(Req r) {
        Store.User u = me(r);
        if (u == null) return status(false, "请先登录");
        List<Object> all = new ArrayList<>();
        for (Store.Coupon c : store.coupons(u)) {
            Map<String, Object> m = new LinkedHashMap<>(c.info);
            m.put("logId", c.logId);
            m.put("accepted", c.accepted);
            m.computeIfPresent("url", (k, url) -> fullUrl(url, r));
            all.add(m);
        }
        Map<String, Object> out = status(true, "ok");
        if (r.q().containsKey("CurrentPage")) {
            int size = (int) Math.max(1, num(r.p("PageSize"))), page = (int) Math.max(1, num(r.p("CurrentPage")));
            out.put("page", Map.of("totalPages", Math.max(1, (all.size() + size - 1) / size), "currentPage", page));
            all = all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
        }
        out.put("coupons", all);
        return out;
    }

    private Map<String, Object> drawCoupon(Req r) {
        Store.User u = me(r);
        Store.Coupon c = u == null ? null : store.draw(u, r.p("key"));
        if (c == null) return status(false, "优惠码无效或已领取");
        Map<String, Object> out = status(true, "ok");
        out.put("message", "领取成功：" + c.info.get("title"));
        return out;
    }

    private Map<String, Object> decideCoupon(Req r, boolean accept) {
        Store.User u = me(r);
        if (u == null || !store.decide(u, num(r.p("logId")), accept)) return status(false, "没有这张待领取的优惠券");
        return status(true, accept ? "已接受" : "已拒绝");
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

    /** A link that the app opens as it is: a path on this server becomes its full address. */
    private static String fullUrl(Object url, Req r) {
        return String.valueOf(url).startsWith("/") ? r.base() + url : String.valueOf(url);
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
