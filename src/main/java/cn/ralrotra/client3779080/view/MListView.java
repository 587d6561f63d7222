/*
 * Shows rows from the server in a MyListView, 20 to a page. The constructor makes this view the
 * activity's reload callback and posts a reload runnable. reloadList resets to page 1 and starts
 * loadTask on a new thread, the scroll listener starts it again for the next page, and updateList
 * posts the display step back to listHandler. The page counters and result are volatile because
 * load threads and the UI thread share them, and the static accessors give the tasks built with
 * this view its private state.
 */
package cn.ralrotra.client3779080.view;

import android.os.Handler;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import java.util.List;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.component.MyListView;
import unnamed.ActionItem;
import unnamed.AdapterConfig;
import unnamed.ListItemAdapter;
import unnamed.ListResult;
import unnamed.ListUpdateRunnable;
import unnamed.ListViewRefreshRunnable;
import unnamed.ListViewReloadRunnable;
import unnamed.LoadListTask;
import unnamed.ReloadCallback;

/** A list page: rows from the server in pages of 20; scrolling to the end loads the next page. */
public class MListView extends LinearLayout implements AbsListView.OnScrollListener, ReloadCallback {
    /**
     * Rows per server page; onScroll uses it to tell a full last page from a short one.
     */
    static final int PAGE_SIZE = 20;

    private final BaseActivity activity;
    private final ActionItem actionItem;
    private final AdapterConfig adapterConfig = new AdapterConfig(null);
    private final Handler listHandler = new Handler();
    private final Runnable loadTask = new LoadListTask(this);
    private final MyListView listView;
    /**
     * 1-based number of the page last requested.
     */
    private volatile int currentPage = 1;
    private volatile int totalPage;
    private ListItemAdapter itemAdapter;
    private List items;
    private volatile ListResult listResult;

    public MListView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.actionItem = item;
        listView = new MyListView(activity);
        listView.setOnScrollListener(this);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Reloads the activity asks for arrive in onReload.
        activity.reloadCallback = this;
        // Posted rather than run, so the first load starts after the constructor returns.
        listHandler.post(new ListViewReloadRunnable(this));
    }

    public void onReload() {
        listHandler.post(new ListViewRefreshRunnable(this));
    }

    /** At the end of the rows of the last loaded page, unless it is the last one, the next page loads. */
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last row is visible, the list is not marked as its last page, and the row
        // count is exactly currentPage full pages. For example, after page 2 there are 40 rows;
        // reaching row 40 starts page 3, and further scroll events do nothing, since 40 no longer
        // equals 3 × 20 until page 3 arrives.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount && !listView.lastPage
                && totalItemCount == currentPage * PAGE_SIZE) {
            currentPage++;
            new Thread(loadTask).start();
        }
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public static BaseActivity getActivity(MListView view) {
        return view.activity;
    }

    public static ActionItem getActionItem(MListView view) {
        return view.actionItem;
    }

    public static AdapterConfig getAdapterConfig(MListView view) {
        return view.adapterConfig;
    }

    public static int getCurrentPage(MListView view) {
        return view.currentPage;
    }

    public static void setCurrentPage(MListView view, int page) {
        view.currentPage = page;
    }

    public static int getTotalPage(MListView view) {
        return view.totalPage;
    }

    public static void setTotalPage(MListView view, int total) {
        view.totalPage = total;
    }

    public static ListItemAdapter getItemAdapter(MListView view) {
        return view.itemAdapter;
    }

    public static void setItemAdapter(MListView view, ListItemAdapter adapter) {
        view.itemAdapter = adapter;
    }

    public static List getItems(MListView view) {
        return view.items;
    }

    public static void setItems(MListView view, List items) {
        view.items = items;
    }

    public static Handler getListHandler(MListView view) {
        return view.listHandler;
    }

    public static ListResult getListResult(MListView view) {
        return view.listResult;
    }

    public static void setListResult(MListView view, ListResult result) {
        view.listResult = result;
    }

    public static MyListView getListView(MListView view) {
        return view.listView;
    }

    /** Loads the first page again. */
    public static void reloadList(MListView view) {
        // Page and last-page flag are reset before the thread starts, so the load fetches page 1.
        view.currentPage = 1;
        view.listView.lastPage = false;
        new Thread(view.loadTask).start();
    }

    /** On the worker thread: shows the loaded page on the UI thread. */
    public static void updateList(MListView view) {
        // Posted to listHandler so the adapter and list are changed on the thread that created the
        // handler.
        view.listHandler.post(new ListUpdateRunnable(view));
    }
}
