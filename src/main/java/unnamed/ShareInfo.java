package unnamed;

/** What a content page offers to share. */
public final class ShareInfo {
    public String title;

    public ShareInfo(JsonNode node) {
        title = node.getString("title");
    }
}
