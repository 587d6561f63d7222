package unnamed;

import java.io.Serializable;

/** One order of the user's order list; its action opens the order's detail. */
public final class ShopOrder implements Serializable {
    public final String title;
    public final String state;
    public final String total;
    public final ActionItem action;

    ShopOrder(JsonNode node) {
        title = node.getString("title");
        state = node.getString("state");
        total = node.getString("total");
        action = new ActionItem(node.getObject("action"));
    }
}
