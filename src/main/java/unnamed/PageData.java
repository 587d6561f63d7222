/*
 * Parses a page answer: the status from "StatusInfo", plus four fields of the "detail" object
 * copied into the nested Detail holder.
 */
package unnamed;

/** A detail page: status, and the page shown by its view type. */
public final class PageData {
    public ActionData actionData;
    /**
     * Created with the field so the constructor can fill it one field at a time. Its fields stay
     * public and mutable.
     */
    public Detail detail = new Detail();

    public static final class Detail {
        public int viewType;
        public String title;
        public String image;
        public String content;
    }

    public PageData(JsonNode node) {
        actionData = new ActionData(node.getObject("StatusInfo"));
        JsonNode detail = node.getObject("detail");
        this.detail.viewType = detail.getInt("viewType");
        this.detail.title = detail.getString("title");
        this.detail.image = detail.getString("image");
        this.detail.content = detail.getString("content");
    }
}
