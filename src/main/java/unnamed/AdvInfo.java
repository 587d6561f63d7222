package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** The splash advert: its image and, for link type 0, the items a tap opens. */
public final class AdvInfo implements Serializable {
    public String imageUrl;
    public int linkType;
    public ArrayList<ActionItem> items;

    public AdvInfo(JsonNode node) {
        imageUrl = node.getString("imageUrl");
        linkType = node.getInt("linkType");
        items = ActionItem.list(node, "items");
    }
}
