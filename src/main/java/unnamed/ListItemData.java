package unnamed;

import java.io.Serializable;

/** One row of a server list: its title and the action it opens. */
public final class ListItemData implements Serializable {
    public final String title;
    public final ActionItem action;

    ListItemData(JsonNode node) {
        title = node.getString("title");
        action = new ActionItem(node.getObject("action"));
    }
}
