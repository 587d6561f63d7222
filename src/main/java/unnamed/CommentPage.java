package unnamed;

import java.util.ArrayList;

/** A page of comments; comments/items and paging/pagination are the same values under two names. */
public final class CommentPage {
    public ActionData status;
    public ArrayList<CommentItem> comments;
    public ArrayList<CommentItem> items;
    public Paging paging;
    public Paging pagination;

    public CommentPage(JsonNode node) {
        status = new ActionData(node.getObject("StatusInfo"));
        comments = items = new ArrayList<CommentItem>();
        for (JsonNode child : node.getList("comments"))
            comments.add(new CommentItem(child));
        paging = pagination = new Paging(node.getObject("paging"));
    }

    /** nextPage is the page the list now stands on; the list asks for the one after it to go on. */
    public static final class Paging {
        public int pageCount;
        public int currentPage;
        public int nextPage;
        public boolean hasMore;

        Paging(JsonNode node) {
            pageCount = node.getInt("pageCount");
            currentPage = node.getInt("currentPage");
            nextPage = node.getInt("nextPage");
            hasMore = node.getBoolean("hasMore");
        }
    }
}
