package unnamed;

import android.graphics.Color;

import java.util.ArrayList;

/** One block of a module page: its kind, how it is laid out and coloured, and its items. */
public final class ModuleConfig {
    public int blockType;
    public int mode;
    public int columns;
    public int displayStyle;
    public int dividerStyle;
    public int iconSize;
    public int itemStyle;
    public int textAlign;
    public int textColor;
    public int secondaryTextColor;
    public boolean hideTitle;
    public String text;
    public String resource;
    public ArrayList<ModuleItem> items = new ArrayList<ModuleItem>();

    public ModuleConfig(JsonNode node) {
        blockType = node.getInt("blockType");
        mode = node.getInt("mode");
        columns = node.getInt("columns");
        displayStyle = node.getInt("displayStyle");
        dividerStyle = node.getInt("dividerStyle");
        iconSize = node.getInt("iconSize");
        itemStyle = node.getInt("itemStyle");
        textAlign = node.getInt("textAlign");
        textColor = color(node, "textColor", 0xff333333);
        secondaryTextColor = color(node, "secondaryTextColor", 0xff888888);
        hideTitle = node.getBoolean("hideTitle");
        text = node.getString("text");
        resource = node.getString("resource");
        for (JsonNode item : node.getList("items"))
            items.add(new ModuleItem(item));
    }

    /** A "#rrggbb" colour of the answer, or the given one when it is missing. */
    static int color(JsonNode node, String key, int color) {
        return node.getString(key).length() == 0 ? color : Color.parseColor(node.getString(key));
    }
}
