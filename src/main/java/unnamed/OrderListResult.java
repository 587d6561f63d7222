/*
 * Reads the status from "StatusInfo" and one ShopOrder per entry of the "orders" list.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** The user's orders of one filter. */
public final class OrderListResult implements Serializable {
    public final ActionData status;
    public final ArrayList<ShopOrder> orders = new ArrayList<ShopOrder>();

    OrderListResult(JsonNode node) {
        status = new ActionData(node.getObject("StatusInfo"));
        // Orders keep the list's order, and an empty list leaves orders empty.
        for (JsonNode order : node.getList("orders"))
            orders.add(new ShopOrder(order));
    }
}
