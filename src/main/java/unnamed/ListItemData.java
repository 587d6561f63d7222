/*
 * Builds one list row from a JSON node, relying on JsonNode's defaults for missing keys.
 */
package unnamed;

import java.io.Serializable;

import java.util.ArrayList;

/** One row of a list page. */
public final class ListItemData implements Serializable {
    public ArrayList<String> images;
    public String title;
    public ItemDate date;
    public Price price;
    public ActionItem action;

    public ListItemData(JsonNode node) {
        images = node.getStrings("images");
        // An empty placeholder is added so the list never has zero entries and index 0 always
        // exists.
        if (images.isEmpty())
            images.add("");
        title = node.getString("title");
        // date stays null when the key is missing or null; the number is read as a double and
        // truncated to a long.
        if (node.has("date"))
            date = new ItemDate((long) node.getDouble("date"));
        price = new Price(node.getObject("price"));
        action = new ActionItem(node.getObject("action"));
    }
}
