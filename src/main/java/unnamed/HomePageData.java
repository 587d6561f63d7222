/*
 * Parses a user's home page answer: StatusInfo into an ActionData, the header fields as plain
 * strings, and each entry of items into a ListItemData in order.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** A user's home page: the header of the user and the rows of the page. */
public final class HomePageData implements Serializable {
    public final ActionData statusInfo;
    public final String name;
    public final String avatar;
    public final String level;
    public final String balance;
    public final String count;
    /**
     * Level, balance and count are kept as the strings received; nothing here turns them into
     * numbers. The list is filled only by the constructor.
     */
    public final ArrayList<ListItemData> items = new ArrayList<ListItemData>();

    HomePageData(JsonNode node) {
        statusInfo = new ActionData(node.getObject("StatusInfo"));
        name = node.getString("name");
        avatar = node.getString("avatar");
        level = node.getString("level");
        balance = node.getString("balance");
        count = node.getString("count");
        for (JsonNode item : node.getList("items"))
            items.add(new ListItemData(item));
    }
}
