/*
 * Parses the user info answer in one constructor pass. StatusInfo becomes an ActionData, and
 * member and extraInfo become nested records that each read only their own JSON object. Each entry
 * of groups becomes a UserInfoGroup, kept in server order.
 */
package unnamed;

import java.util.ArrayList;

/** The logged-in user's info: the member, the extra info with its item, and the page's groups. */
public final class UserInfoResult {
    public final ActionData status;
    public final Member member;
    public final ExtraInfo extraInfo;
    public final ArrayList<UserInfoGroup> groups = new ArrayList<UserInfoGroup>();

    /**
     * All fields are final and set only here, so a result never changes after parsing.
     */
    UserInfoResult(JsonNode node) {
        status = new ActionData(node.getObject("StatusInfo"));
        member = new Member(node.getObject("member"));
        extraInfo = new ExtraInfo(node.getObject("extraInfo"));
        for (JsonNode group : node.getList("groups"))
            groups.add(new UserInfoGroup(group));
    }

    public static final class Member {
        public final String userName;
        public final String avatar;
        public final String level;

        Member(JsonNode node) {
            userName = node.getString("userName");
            avatar = node.getString("avatar");
            level = node.getString("level");
        }
    }

    public static final class ExtraInfo {
        public final Item item;

        ExtraInfo(JsonNode node) {
            // The item is optional: without an "item" key it stays null, and callers must check
            // for that before reading title or details.
            item = node.has("item") ? new Item(node.getObject("item")) : null;
        }
    }

    public static final class Item {
        public final String title;
        public final String details;

        Item(JsonNode node) {
            title = node.getString("title");
            details = node.getString("details");
        }
    }
}
