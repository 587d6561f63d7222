package unnamed;

import java.io.Serializable;

/** One action of the app: a menu cell, a link or a server-given button. */
public final class ActionItem implements Serializable {
    public int id;
    public int type;
    public int actionId;
    public int zid;
    public String sourceId = "";
    public String actionParam = "";
    public String title = "";
    public String iconUrl = "";
    public String url = "";
    public boolean keepInHistory;
    public int cacheSeconds;
    public int zoneId;
    public int subId;
    public int uiControl;
    public String serverName = "";
    /** For an action that opens a module: the module's icon and cover. */
    public ModuleInfo module;

    public ActionItem() {
    }

    public ActionItem(JsonNode node) {
        id = node.getInt("id");
        type = node.getInt("type");
        actionId = node.getInt("actionId");
        zid = node.getInt("zid");
        sourceId = node.getString("sourceId");
        actionParam = node.getString("param");
        title = node.getString("title");
        iconUrl = node.getString("iconUrl");
        url = node.getString("url");
        keepInHistory = node.getBoolean("keepInHistory");
        cacheSeconds = node.getInt("cacheSeconds");
        zoneId = node.getInt("zoneId");
        subId = node.getInt("subId");
        uiControl = node.getInt("uiControl");
        serverName = node.getString("serverName");
        if (node.has("module"))
            module = new ModuleInfo(node.getObject("module"));
    }

    static java.util.ArrayList<ActionItem> list(JsonNode node, String key) {
        java.util.ArrayList<ActionItem> items = new java.util.ArrayList<ActionItem>();
        for (JsonNode child : node.getList(key))
            items.add(new ActionItem(child));
        return items;
    }
}
