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
    public String actionUrl = "";
    public String postData = "";
    public boolean keepInHistory;
    public int cacheSeconds;
    public String query = "";
    /** What a content item shows (the reader's request), and the banner of a web page. */
    public int itemType;
    public String itemId = "";
    public String extra = "";
    public AdvInfo advInfo;
    /** Picked in a list of choices (the carriers of an order's tracking). */
    public boolean selected;
    public int zoneId;
    public int subId;
    public int uiControl;
    public String serverName = "";
    /** For an action that opens a module: the module's icon and cover. */
    public ModuleInfo module;
    /** Evaluation screens: true posts a comment, false finishes an order. */
    public boolean commentMode;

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
        actionUrl = node.getString("actionUrl");
        postData = node.getString("postData");
        keepInHistory = node.getBoolean("keepInHistory");
        cacheSeconds = node.getInt("cacheSeconds");
        itemType = node.getInt("itemType");
        itemId = node.getString("itemId");
        extra = node.getString("extra");
        if (node.has("advInfo"))
            advInfo = new AdvInfo(node.getObject("advInfo"));
        zoneId = node.getInt("zoneId");
        subId = node.getInt("subId");
        uiControl = node.getInt("uiControl");
        serverName = node.getString("serverName");
        if (node.has("module"))
            module = new ModuleInfo(node.getObject("module"));
        commentMode = node.getBoolean("commentMode");
    }

    static java.util.ArrayList<ActionItem> list(JsonNode node, String key) {
        java.util.ArrayList<ActionItem> items = new java.util.ArrayList<ActionItem>();
        for (JsonNode child : node.getList(key))
            items.add(new ActionItem(child));
        return items;
    }
}
