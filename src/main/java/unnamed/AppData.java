/*
 * Reads the server's app configuration JSON into public fields in one constructor pass: status,
 * template, account flag, home address, splash advert, menu groups, actions and two link source
 * ids.
 */
package unnamed;

import java.util.ArrayList;

/** The app configuration that fills the home screen. */
public final class AppData {
    public ActionData status;
    public int templateId;
    public boolean hideAccount;
    public String homeUrl;
    public AdvInfo splash;
    /**
     * This list is created here, so the constructor only appends to it; each entry of "groups"
     * becomes one ActionGroup, in the server's order.
     */
    public ArrayList<ActionGroup> groups = new ArrayList<ActionGroup>();
    public ArrayList<ActionItem> actions;
    public String profileLinkSourceId;
    public String altLinkSourceId;

    public AppData(JsonNode node) {
        status = new ActionData(node.getObject("StatusInfo"));
        templateId = node.getInt("templateId");
        hideAccount = node.getBoolean("hideAccount");
        homeUrl = node.getString("homeUrl");
        splash = new AdvInfo(node.getObject("splash"));
        for (JsonNode group : node.getList("groups"))
            groups.add(new ActionGroup(group));
        actions = ActionItem.list(node, "actions");
        profileLinkSourceId = node.getString("profileLinkSourceId");
        altLinkSourceId = node.getString("altLinkSourceId");
    }
}
