package unnamed;

/** Called when a view's loaded content is to be shown. */
public interface ContentShowCallback {
    void onRefresh();
}
