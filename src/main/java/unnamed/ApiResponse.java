package unnamed;

/** A server answer that carries only its status. */
public final class ApiResponse {
    public ActionData status;

    public ApiResponse(JsonNode node) {
        status = new ActionData(node.getObject("StatusInfo"));
    }
}
