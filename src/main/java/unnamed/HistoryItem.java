package unnamed;

/** One entry of the reader's history: its own content, or a page loaded by address. */
public final class HistoryItem {
    public String url;
    public boolean content;
    public boolean web;

    public HistoryItem(String url, boolean content, boolean web) {
        this.url = url;
        this.content = content;
        this.web = web;
    }
}
