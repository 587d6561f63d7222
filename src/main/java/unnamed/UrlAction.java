package unnamed;

/** An in-app link as read by AppUtil.handleUrl. */
public final class UrlAction {
    public UrlActionType type = UrlActionType.NONE;
    public String value;
    public boolean loadInWebView;
}
