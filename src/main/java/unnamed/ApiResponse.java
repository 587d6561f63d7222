package unnamed;

/** A server answer read only for its "StatusInfo". */
final class ApiResponse {
    final ActionData status;

    ApiResponse(String text) throws Exception {
        status = new ActionData(new JsonNode(text).getObject("StatusInfo"));
    }
}
