package unnamed;

/** One page of a content item as the server sends it to the reader. */
public final class ContentShowInfo {
    public ActionData result;
    public String title;
    public String content;
    public int page;
    public int pageCount;
    public String webUrl;
    public ShareInfo shareInfo;

    public ContentShowInfo(JsonNode node) {
        result = new ActionData(node.getObject("StatusInfo"));
        title = node.getString("title");
        content = node.getString("content");
        page = node.getInt("page");
        pageCount = node.getInt("pageCount");
        webUrl = node.getString("webUrl");
        shareInfo = new ShareInfo(node.getObject("shareInfo"));
    }
}
