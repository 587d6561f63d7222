package unnamed;

/** Called by the screen when the user asks to reload its content. */
public interface ReloadCallback {
    void onReload();
}
