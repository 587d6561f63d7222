package unnamed;

/**
 * Answer of an item's "added" switch: after adding, the path that undoes it (pendingItem); after
 * removing, the action that adds again.
 */
public final class FavoriteResult {
    public ActionData status;
    public String pendingItem;
    public ActionItem actionItem;

    public FavoriteResult(JsonNode node) {
        status = new ActionData(node.getObject("StatusInfo"));
        pendingItem = node.has("pendingItem") ? node.getString("pendingItem") : null;
        actionItem = node.has("actionItem") ? new ActionItem(node.getObject("actionItem")) : null;
    }
}
