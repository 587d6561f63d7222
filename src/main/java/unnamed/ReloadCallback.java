package unnamed;

/** Called when a view's page is to be loaded again. */
public interface ReloadCallback {
    void onReload();
}
