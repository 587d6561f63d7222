package unnamed;

/** The answer of the phone-code login. */
final class LoginResult {
    final ActionData statusInfo;
    final String loginId;

    LoginResult(JsonNode node) {
        statusInfo = new ActionData(node.getObject("StatusInfo"));
        loginId = node.getString("loginId");
    }
}
