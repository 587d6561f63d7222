package unnamed;

/** The answer of /pay/PayGet: the order string to pay and the data its result is checked against. */
public final class PayResponse {
    public ActionData status;
    public String orderInfo;
    public String verifyData;

    public PayResponse(JsonNode node) {
        status = new ActionData(node.getObject("StatusInfo"));
        orderInfo = node.getString("orderInfo");
        verifyData = node.getString("verifyData");
    }
}
