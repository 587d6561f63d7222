package unnamed;

/** Told where a list stands whenever it scrolls. */
public interface OnScrollListener {
    void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
