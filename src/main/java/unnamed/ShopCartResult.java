package unnamed;

/** Answer of /weshop/order/WsShopCartAdd: the number of pieces now in the cart. */
public final class ShopCartResult {
    public ActionData status;
    public int count;

    public ShopCartResult(JsonNode node) {
        status = new ActionData(node.getObject("StatusInfo"));
        count = node.getInt("count");
    }
}
