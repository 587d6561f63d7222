package unnamed;

/** Another item of the shop, shown on an item page. */
public final class ShopItemEntry {
    public String title;
    public ActionItem link;

    ShopItemEntry(JsonNode node) {
        title = node.getString("title");
        link = new ActionItem(node.getObject("link"));
    }
}
