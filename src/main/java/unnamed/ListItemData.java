package unnamed;

import java.util.ArrayList;

/** One entry of a server list: pictures, title, price and the action it opens. */
public final class ListItemData {
    public ArrayList<String> images;
    public String title;
    public Price price;
    public ActionItem action;

    public ListItemData(JsonNode node) {
        images = node.getStrings("images");
        title = node.getString("title");
        price = new Price(node.getObject("price"));
        action = new ActionItem(node.getObject("action"));
    }
}
