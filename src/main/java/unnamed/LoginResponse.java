package unnamed;

/** The answer of the password login: its status and the new login string. */
final class LoginResponse {
    final ActionData status;
    final String loginString;

    LoginResponse(String text) throws Exception {
        JsonNode node = new JsonNode(text);
        status = new ActionData(node.getObject("StatusInfo"));
        loginString = node.getString("loginString");
    }
}
