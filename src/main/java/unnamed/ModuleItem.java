package unnamed;

import java.io.Serializable;

/** One item of a module block: picture, texts and the action a tap opens. */
public final class ModuleItem implements Serializable {
    public String image;
    public String title;
    public String subtitle;
    public String tag;
    public ActionItem action;

    public ModuleItem(JsonNode node) {
        image = node.getString("image");
        title = node.getString("title");
        subtitle = node.getString("subtitle");
        tag = node.getString("tag");
        action = new ActionItem(node.getObject("action"));
    }
}
