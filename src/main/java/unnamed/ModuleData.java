/*
 * Parses a module page answer: status from StatusInfo, title, HTML, background, and each block
 * entry as a ModuleConfig.
 */
package unnamed;

import java.util.ArrayList;

/** A module page from the server: HTML, or native blocks on a background. */
public final class ModuleData {
    public ActionData actionData;
    public String title;
    public String html;
    public int backgroundColor;
    public String backgroundImage;
    public ArrayList<ModuleConfig> blocks = new ArrayList<ModuleConfig>();

    public ModuleData(JsonNode node) {
        actionData = new ActionData(node.getObject("StatusInfo"));
        title = node.getString("title");
        html = node.getString("html");
        // A missing or empty value gives 0, fully transparent; any other value must be a colour
        // string Color.parseColor accepts, or it throws.
        backgroundColor = ModuleConfig.color(node, "backgroundColor", 0);
        backgroundImage = node.getString("backgroundImage");
        // A missing blocks array leaves the list empty.
        for (JsonNode block : node.getList("blocks"))
            blocks.add(new ModuleConfig(block));
    }
}
