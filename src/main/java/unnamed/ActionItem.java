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
        keepInHistory = node.getBoolean("keepInHistory");
        cacheSeconds = node.getInt("cacheSeconds");
        commentMode = node.getBoolean("commentMode");
    }

    static java.util.ArrayList<ActionItem> list(JsonNode node, String key) {
        java.util.ArrayList<ActionItem> items = new java.util.ArrayList<ActionItem>();
        for (JsonNode child : node.getList(key))
            items.add(new ActionItem(child));
        return items;
    }
}
