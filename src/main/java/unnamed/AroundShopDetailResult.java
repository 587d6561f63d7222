package unnamed;

/** Answer of /weshop/shoploc/wslocdetails; detail is null when the answer holds none. */
public final class AroundShopDetailResult {
    public ActionData status;
    public ShopInfo detail;

    public AroundShopDetailResult(JsonNode node) {
        status = new ActionData(node.getObject("StatusInfo"));
        if (node.has("detail"))
            detail = new ShopInfo(node.getObject("detail"));
    }
}
