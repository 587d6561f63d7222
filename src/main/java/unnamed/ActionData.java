/*
 * Reads the success flag, message, follow-up actions and noRetry flag from a StatusInfo node;
 * screens check success and show message on failure.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** The "StatusInfo" part of a server answer. */
public final class ActionData implements Serializable {
    public boolean success;
    public String message;
    public ArrayList<ActionItem> actions;
    public boolean noRetry;

    public ActionData(JsonNode node) {
        success = node.getBoolean("success");
        message = node.getString("message");
        actions = ActionItem.list(node, "actions");
        noRetry = node.getBoolean("noRetry");
    }
}
