package unnamed;

/** Answer of /utility/Update: the newest version, its size and where to get it. */
public final class UpdateResponse {
    public ActionData status;
    public String version;
    public String size;
    public String url;

    public UpdateResponse(JsonNode node) {
        status = new ActionData(node.getObject("StatusInfo"));
        version = node.getString("version");
        size = node.getString("size");
        url = node.getString("url");
    }
}
