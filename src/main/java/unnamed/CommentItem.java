package unnamed;

import java.util.ArrayList;

/**
 * One comment as the server's comment lists give it. The two comment lists read some values under
 * other names (badge/badgeType, pictures/images, time/extra, userId/homepageUid/replyTarget); each
 * pair holds the same value.
 */
public final class CommentItem {
    public long commentId;
    public long userId;
    public long homepageUid;
    public long replyTarget;
    public String avatarUrl;
    public String nickname;
    public String content;
    public String time;
    public String extra;
    public int badge;
    public int badgeType;
    public ArrayList<String> pictures;
    public ArrayList<String> images;
    public int likeCount;
    /** The user may delete this comment. */
    public boolean deletable;

    public CommentItem(JsonNode node) {
        commentId = node.getInt("commentId");
        userId = homepageUid = replyTarget = node.getInt("userId");
        avatarUrl = node.getString("avatarUrl");
        nickname = node.getString("nickname");
        content = node.getString("content");
        time = extra = node.getString("time");
        badge = badgeType = node.getInt("badge");
        pictures = images = node.getStrings("pictures");
        likeCount = node.getInt("likeCount");
        deletable = node.getBoolean("deletable");
    }
}
