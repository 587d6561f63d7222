package unnamed;

import android.widget.AbsListView;

/** A list's scroll tracker: keeps the scroll state and hands each scroll on to the listener. */
public final class AdapterConfig implements AbsListView.OnScrollListener {
    private OnScrollListener listener;
    private int scrollState;

    public AdapterConfig(OnScrollListener listener) {
        this.listener = listener;
    }

    public int getScrollState() {
        return scrollState;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        listener.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
