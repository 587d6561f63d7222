/*
 * Builds an order's detail from one JSON node. Each entry of the "items" list becomes an
 * OrderItem, in list order. The "summary" and "promotion" objects fill two nested holders, whose
 * values stay as the server's strings.
 */
package unnamed;

import java.util.ArrayList;

/** An order's detail: its rows (items, and a summary row without a product), the sums and the promotion. */
public final class OrderDetailData {
    /**
     * The list is filled only by the constructor. Final fixes the reference, not the contents, so
     * callers can still add or remove rows.
     */
    public final ArrayList<OrderItem> items = new ArrayList<OrderItem>();
    public final Summary summary;
    public final Promotion promotion;

    public OrderDetailData(JsonNode node) {
        for (JsonNode item : node.getList("items"))
            items.add(new OrderItem(item));
        summary = new Summary(node.getObject("summary"));
        promotion = new Promotion(node.getObject("promotion"));
    }

    public static final class Summary {
        /**
         * Counts and amounts are kept unparsed, as display strings.
         */
        public final String orderCount;
        public final String orderAmount;
        public final String shopAmount;

        Summary(JsonNode node) {
            orderCount = node.getString("orderCount");
            orderAmount = node.getString("orderAmount");
            shopAmount = node.getString("shopAmount");
        }
    }

    public static final class Promotion {
        public final String description;
        public final String totalAmount;

        Promotion(JsonNode node) {
            description = node.getString("description");
            totalAmount = node.getString("totalAmount");
        }
    }
}
