// Stand-in for the shop server, used by the tests and by the README's run command
// (javac -d /tmp/srv stubs/server/*.java && java -cp /tmp/srv stubs.server.ShopServer 18080).
// Nearby shops and their details, the region tree, the user's receiver addresses, friend updates.
package stubs.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AroundEndpoints {
    private AroundEndpoints() {
    }

    /** One page of shops, nearest to "loc" ("lat,lng") first, in a region and matching a keyword when given. */
    static Map<String, Object> around(Store s, ShopServer.Req r) {
        int regionId = num(r.p("regionId")), size = Math.max(1, num(r.p("pageSize"))), page = Math.max(1, num(r.p("page")));
        String kw = r.p("keyword").trim();
        List<Map<String, Object>> hits = new ArrayList<>();
        List<Object> regionIds = new ArrayList<>();
        for (Map<String, Object> shop : s.shops()) {
            if (!regionIds.contains(shop.get("regionId"))) regionIds.add(shop.get("regionId"));
            boolean inRegion = regionId == 0 || num(shop.get("regionId")) == regionId;
            if (inRegion && (kw.isEmpty() || (shop.get("name") + " " + shop.get("address") + " " + shop.get("product")).contains(kw)))
                hits.add(shop);
        }
        String[] loc = r.p("loc").split(",");
        if (loc.length == 2 && !loc[0].isEmpty()) {
            double lat = Double.parseDouble(loc[0]), lng = Double.parseDouble(loc[1]);
            hits.sort(Comparator.comparingDouble(x -> Math.hypot(dbl(x.get("lat")) - lat, dbl(x.get("lng")) - lng)));
        }
        int pageCount = Math.max(1, (hits.size() + size - 1) / size);
        List<Object> shops = new ArrayList<>();
        for (Map<String, Object> x : hits.subList(Math.min(hits.size(), (page - 1) * size), Math.min(hits.size(), page * size)))
            shops.add(map("id", x.get("id"), "picUrl", r.base() + x.get("picUrl"), "name", x.get("name"), "openTime", x.get("hours"),
                    "address", x.get("address"), "discountType", x.get("discount"), "phone", x.get("phone")));
        List<Object> regions = new ArrayList<>();
        for (Map<String, Object> region : s.regions())
            if (regionIds.contains(region.get("id"))) regions.add(region);
        Map<String, Object> out = ShopServer.status(true, "ok");
        out.put("paging", map("currentPage", page, "pageCount", pageCount));
        out.put("shops", shops);
        out.put("regions", regions);
        out.put("info", "附近共有" + hits.size() + "家商家");
        return out;
    }

    static Map<String, Object> details(Store s, ShopServer.Req r) {
        for (Map<String, Object> x : s.shops())
            if (num(x.get("id")) == num(r.p("locId"))) {
                Map<String, Object> out = ShopServer.status(true, "ok");
                out.put("detail", map("id", x.get("id"), "name", x.get("name"), "logo", r.base() + x.get("picUrl"),
                        "openHours", x.get("hours"), "product", x.get("product"), "address", x.get("address"), "phone", x.get("phone"),
                        "introUrl", r.base() + "/pages/shop" + x.get("id") + ".html", "recommend", x.get("recommend"), "type", x.get("discount")));
                return out;
            }
        return ShopServer.status(false, "no such shop");
    }

    /** The regions under a code (1 gives the provinces). */
    static Map<String, Object> cityList(Store s, ShopServer.Req r) {
        int code = num(r.p("code"));
        List<Object> cities = new ArrayList<>();
        boolean known = code == 1;
        for (Map<String, Object> x : s.regions()) {
            known |= num(x.get("code")) == code;
            if (num(x.get("parent")) == code) cities.add(map("id", x.get("id"), "code", x.get("code"), "name", x.get("name")));
        }
        if (!known) return ShopServer.status(false, "unknown region " + code);
        Map<String, Object> out = ShopServer.status(true, "ok");
        out.put("hasChildren", !cities.isEmpty());
        out.put("cities", cities);
        return out;
    }

    static Map<String, Object> receiverList(Store s, ShopServer.Req r) {
        Store.User u = s.session(r.p("loginstr"));
        if (u == null) return ShopServer.status(false, "please log in first");
        Map<String, Object> out = ShopServer.status(true, "ok");
        out.put("items", s.receivers(u.userName));
        return out;
    }

    /** Adds (no id) or changes (id) an address of the user; the region ids must form one chain. */
    static Map<String, Object> receiverSave(Store s, ShopServer.Req r) {
        Store.User u = s.session(r.p("loginstr"));
        if (u == null) return ShopServer.status(false, "please log in first");
        Map<String, Object> p = region(s, r.p("Province"), 1), c = region(s, r.p("City"), p), d = region(s, r.p("District"), c);
        if (d == null) return ShopServer.status(false, "please choose province, city and district");
        for (String k : new String[] { "address", "receiverName", "mobileNumber", "postCode" })
            if (r.p(k).trim().isEmpty()) return ShopServer.status(false, k + " is required");
        Map<String, Object> x = map("provinceId", p.get("id"), "cityId", c.get("id"), "districtId", d.get("id"), "address", r.p("address"),
                "receiverName", r.p("receiverName"), "mobileNumber", r.p("mobileNumber"), "postCode", r.p("postCode"),
                "fullAddress", p.get("name") + " " + c.get("name") + " " + d.get("name") + " " + r.p("address"),
                "areaCode", r.p("areaCode"), "phoneNumber", r.p("phoneNumber"), "phoneExt", r.p("phoneExt"),
                "isDefault", r.p("IsDefault").equals("true"));
        int id = s.saveReceiver(u.userName, num(r.p("id")), x);
        if (id == 0) return ShopServer.status(false, "no such address");
        Map<String, Object> out = ShopServer.status(true, "saved");
        out.put("id", id);
        return out;
    }

    static Map<String, Object> receiverDelete(Store s, ShopServer.Req r) {
        Store.User u = s.session(r.p("loginstr"));
        if (u == null) return ShopServer.status(false, "please log in first");
        return s.deleteReceiver(u.userName, num(r.p("id"))) ? ShopServer.status(true, "deleted") : ShopServer.status(false, "no such address");
    }

    static Map<String, Object> friendDynamics(Store s, ShopServer.Req r) {
        Store.User u = s.session(r.p("loginstr"));
        if (u == null) return ShopServer.status(false, "please log in first");
        List<Map<String, Object>> all = s.friendDynamics();
        int size = Math.max(1, num(r.p("pageSize"))), page = Math.max(1, num(r.p("page")));
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> x : all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size))) {
            x.put("avatarUrl", r.base() + x.get("avatarUrl"));
            List<Object> images = new ArrayList<>();
            for (Object image : (List<?>) x.getOrDefault("images", new ArrayList<>())) images.add(r.base() + image);
            x.put("images", images);
            items.add(x);
        }
        Map<String, Object> out = ShopServer.status(true, "ok");
        out.put("items", items);
        return out;
    }

    /** The region with this id whose parent is the given region (or code 1), else null. */
    private static Map<String, Object> region(Store s, String id, Object parent) {
        if (parent == null) return null;
        int parentCode = parent instanceof Map ? num(((Map<?, ?>) parent).get("code")) : 1;
        for (Map<String, Object> x : s.regions())
            if (num(x.get("id")) == num(id) && num(x.get("parent")) == parentCode) return x;
        return null;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    private static int num(Object v) {
        return (int) ShopServer.num(v);
    }

    private static double dbl(Object v) {
        return v instanceof Number ? ((Number) v).doubleValue() : 0;
    }
}
