/*
 * Reads the status from "StatusInfo" plus the login string, user name and password of the
 * registration answer, all as strings.
 */
package unnamed;

/** Answer of /passport/UserRegAuto. */
public final class RegisterResult {
    public ActionData status;
    public String loginString;
    public String userName;
    public String password;

    public RegisterResult(JsonNode node) {
        status = new ActionData(node.getObject("StatusInfo"));
        loginString = node.getString("loginString");
        userName = node.getString("userName");
        password = node.getString("password");
    }
}
