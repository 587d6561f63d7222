package unnamed;

/** A page of the reader has loaded: a page with a title shows it in the header. */
public final class PageFinishedRunnable implements Runnable {
    private ContentWebViewClient client;

    public PageFinishedRunnable(ContentWebViewClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        if (client.webView.OrgTitle.length() > 0)
            client.webView.context.setHeaderTitle(client.webView.OrgTitle, null);
    }
}
