package unnamed;

/** A server answer read only for its "StatusInfo". */
public final class ApiResponse {
    public ActionData status;

    public ApiResponse(JsonNode node) {
        status = new ActionData(node.getObject("StatusInfo"));
    }

    ApiResponse(String text) throws Exception {
        this(new JsonNode(text));
    }
}
