/*
 * Reads one detail row from a JSON node. The product link is built only when the node has a
 * "product" key, otherwise it is null. The amount is kept as a double and turned into text only by
 * format.
 */
package unnamed;

import java.util.ArrayList;

/** A row of an order's detail; a row without a product is the summary row. */
public final class OrderItem {
    public final ActionItem product;
    public final String imageUrl;
    public final String nickName;
    public final String title;
    public final String description;
    public final Amount amount;
    public final String total;
    public final ArrayList<ActionItem> actions;

    OrderItem(JsonNode node) {
        product = node.has("product") ? new ActionItem(node.getObject("product")) : null;
        imageUrl = node.getString("imageUrl");
        nickName = node.getString("nickName");
        title = node.getString("title");
        description = node.getString("description");
        amount = new Amount(node.getDouble("amount"));
        total = node.getString("total");
        // The first two entries of this list drive the row's first and second action listeners.
        actions = ActionItem.list(node, "actions");
    }

    public static final class Amount {
        private final double value;

        Amount(double value) {
            this.value = value;
        }

        public String format() {
            // Two decimals after a yuan sign, so 12.5 gives "¥12.50". The default locale decides
            // the decimal separator.
            return String.format("¥%.2f", value);
        }
    }
}
