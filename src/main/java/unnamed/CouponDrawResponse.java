package unnamed;

/** The answer to a coupon code. */
final class CouponDrawResponse {
    final ActionData status;
    final String message;

    CouponDrawResponse(JsonNode node) {
        status = new ActionData(node.getObject("StatusInfo"));
        message = node.getString("message");
    }
}
