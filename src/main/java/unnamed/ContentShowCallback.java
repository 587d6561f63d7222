package unnamed;

/** Called by the screen when its content is shown again. */
public interface ContentShowCallback {
    void onRefresh();
}
