package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** A home menu group: its items open together as tabs. */
public final class ActionGroup implements Serializable {
    public int id;
    public ArrayList<ActionItem> items;

    public ActionGroup(JsonNode node) {
        id = node.getInt("id");
        items = ActionItem.list(node, "items");
    }
}
