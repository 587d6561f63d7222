/*
 * Parses the friend update answer: the StatusInfo object becomes an ActionData and each entry of
 * items becomes an Item, kept in the order the answer lists them.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** Answer of /weshop/user/WsFriendDynamic: the latest updates of the user's friends. */
public final class FriendDynamicResult implements Serializable {
    public ActionData status;
    public ArrayList<Item> items = new ArrayList<Item>();

    public FriendDynamicResult(JsonNode node) {
        status = new ActionData(node.getObject("StatusInfo"));
        for (JsonNode item : node.getList("items"))
            items.add(new Item(item));
    }

    public static final class Item implements Serializable {
        public String avatarUrl;
        public String name;
        public String time;
        public String content;
        public String extra;
        public ArrayList<String> images;
        public int count;

        /**
         * Every field is read without a presence check; images later decides the row type in the
         * adapter, and count is the number of goods shown when there are no pictures.
         */
        Item(JsonNode node) {
            avatarUrl = node.getString("avatarUrl");
            name = node.getString("name");
            time = node.getString("time");
            content = node.getString("content");
            extra = node.getString("extra");
            images = node.getStrings("images");
            count = node.getInt("count");
        }
    }
}
