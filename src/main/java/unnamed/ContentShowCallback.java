package unnamed;

/** Told when a screen's content is shown, to load its data. */
public interface ContentShowCallback {
    void loadData();
}
