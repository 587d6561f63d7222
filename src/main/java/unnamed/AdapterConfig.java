package unnamed;

import android.widget.AbsListView;

/** Follows a list's scrolling; runs the given task when the list is scrolled to its end. */
public final class AdapterConfig implements AbsListView.OnScrollListener {
    private int scrollState;
    private Runnable atEnd;

    public AdapterConfig(Runnable atEnd) {
        this.atEnd = atEnd;
    }

    public int getScrollState() {
        return scrollState;
    }

    public void onScrollStateChanged(AbsListView view, int state) {
        scrollState = state;
    }

    public void onScroll(AbsListView view, int first, int visible, int total) {
        if (total > 0 && first + visible >= total)
            atEnd.run();
    }
}
