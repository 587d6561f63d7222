package unnamed;

/** Answer of /weshop/user/WsReceiverAdd: the id of the new address. */
public final class AddressSaveResult {
    public ActionData status;
    public int id;

    public AddressSaveResult(JsonNode node) {
        status = new ActionData(node.getObject("StatusInfo"));
        id = node.getInt("id");
    }
}
