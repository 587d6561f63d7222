/*
 * Reads the status from "StatusInfo" and one ReceiverInfo per entry of "items", keeping list
 * order.
 */
package unnamed;

import java.util.ArrayList;

/** Answer of /weshop/user/WsReceiverList: the user's receiver addresses. */
public final class ReceiverListResult {
    public ActionData status;
    /**
     * Starts empty and is filled only by the constructor.
     */
    public ArrayList<ReceiverInfo> items = new ArrayList<ReceiverInfo>();

    public ReceiverListResult(JsonNode node) {
        status = new ActionData(node.getObject("StatusInfo"));
        for (JsonNode item : node.getList("items"))
            items.add(new ReceiverInfo(item));
    }
}
