/*
 * Parses the nearby-shops answer into its status, optional paging, shops, region filters and info
 * text. Each shop and region node becomes its own object, in the order the server listed them. The
 * lists start empty at declaration and are only ever added to.
 */
package unnamed;

import java.util.ArrayList;

/** Answer of /weshop/shoploc/wslocaround: one page of nearby shops and the regions to filter by. */
public final class AroundShopsResult {
    public ActionData status;
    public Paging paging;
    public ArrayList<ShopInfo> shops = new ArrayList<ShopInfo>();
    public ArrayList<RegionItem> regions = new ArrayList<RegionItem>();
    public String info;

    public AroundShopsResult(JsonNode node) {
        status = new ActionData(node.getObject("StatusInfo"));
        // Paging stays null when the answer has no "paging" object, so readers must check it
        // before use.
        if (node.has("paging"))
            paging = new Paging(node.getObject("paging"));
        for (JsonNode shop : node.getList("shops"))
            shops.add(new ShopInfo(shop));
        for (JsonNode region : node.getList("regions"))
            regions.add(new RegionItem(region));
        info = node.getString("info");
    }

    public static final class Paging {
        public int currentPage;
        public int pageCount;

        Paging(JsonNode node) {
            currentPage = node.getInt("currentPage");
            pageCount = node.getInt("pageCount");
        }
    }
}
