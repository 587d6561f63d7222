package unnamed;

/** A buyer's picture on an item page; it links to the buyer's home page. */
public final class WeShopPicItem {
    public String picUrl;
    public long uid;

    WeShopPicItem(JsonNode node) {
        picUrl = node.getString("picUrl");
        uid = node.getInt("uid");
    }
}
