package unnamed;

/** One of the user's coupons; one not yet accepted can be accepted or rejected. */
public final class CouponItem {
    public final int logId;
    public final String title;
    public final String url;
    public final boolean accepted;

    CouponItem(JsonNode node) {
        logId = node.getInt("logId");
        title = node.getString("title");
        url = node.has("url") ? node.getString("url") : null;
        accepted = node.getBoolean("accepted");
    }
}
