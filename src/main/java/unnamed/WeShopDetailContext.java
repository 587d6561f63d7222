package unnamed;

/** How an item page loads: whether it loads the item, and what it adds to the item's request. */
public final class WeShopDetailContext {
    public final Options options = new Options();
    public String requestParam = "";

    public static final class Options {
        public boolean loadDetail = true;
    }
}
