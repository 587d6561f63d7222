package unnamed;

import java.io.Serializable;

/** What an action that opens a module tells of it: its icon and cover. */
public final class ModuleInfo implements Serializable {
    public String icon;
    public ModuleItem cover;

    public ModuleInfo(JsonNode node) {
        icon = node.getString("icon");
        if (node.has("cover"))
            cover = new ModuleItem(node.getObject("cover"));
    }
}
