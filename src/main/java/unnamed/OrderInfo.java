package unnamed;

/** The order to submit: the goods and SKU, the price, the receiver address and the submit action. */
public final class OrderInfo {
    public final String title;
    public final String sku;
    public final String price;
    public final String address;
    public final int stock;
    public final int quantity;
    public final ActionItem action;

    public OrderInfo(JsonNode node) {
        title = node.getString("title");
        sku = node.getString("sku");
        price = node.getString("price");
        address = node.getString("address");
        stock = node.getInt("stock");
        quantity = node.getInt("quantity");
        action = new ActionItem(node.getObject("action"));
    }
}
