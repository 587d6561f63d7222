package unnamed;

/** Answer of a posted comment: the status and the comment as stored. */
public final class CommentResult {
    public ActionData status;
    public CommentItem comment;

    public CommentResult(JsonNode node) {
        status = new ActionData(node.getObject("StatusInfo"));
        comment = new CommentItem(node.getObject("comment"));
    }
}
