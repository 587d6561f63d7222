/*
 * Parses one titled page group whose nested section turns each entry of its "items" list into a
 * ListItemData, in list order.
 */
package unnamed;

import java.util.ArrayList;

/** A titled group of a page with one section of items. */
public final class UserInfoGroup {
    public final String title;
    public final Section section;

    UserInfoGroup(JsonNode node) {
        title = node.getString("title");
        section = new Section(node.getObject("section"));
    }

    public static final class Section {
        public final ArrayList<ListItemData> items = new ArrayList<ListItemData>();

        Section(JsonNode node) {
            // An empty list leaves the section empty, and UserInfoSectionClickListener, which
            // reads item 0, would then throw.
            for (JsonNode item : node.getList("items"))
                items.add(new ListItemData(item));
        }
    }
}
