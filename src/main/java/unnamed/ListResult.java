package unnamed;

import java.util.ArrayList;

/** One page of a list: status, rows and, when the server pages it, the page numbers. */
public final class ListResult {
    public ActionData status;
    public ArrayList<ListItemData> items = new ArrayList<ListItemData>();
    public PageInfo pageInfo;

    public static final class PageInfo {
        public int currentPage;
        public int totalPage;
    }

    public ListResult(JsonNode node) {
        status = new ActionData(node.getObject("StatusInfo"));
        for (JsonNode item : node.getList("items"))
            items.add(new ListItemData(item));
        if (node.has("pageInfo")) {
            pageInfo = new PageInfo();
            pageInfo.currentPage = node.getObject("pageInfo").getInt("currentPage");
            pageInfo.totalPage = node.getObject("pageInfo").getInt("totalPage");
        }
    }
}
