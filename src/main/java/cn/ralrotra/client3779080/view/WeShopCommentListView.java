/*
 * Shows a paged list of comments, loads further pages as the user scrolls to the end, and sends a
 * comment or reply typed in the input box. All loading and sending runs on worker threads in
 * separate runnables built with this view, which reach its private state through the static
 * accessors. Results come back through refreshView, showMessage and showToast, which post to a
 * Handler on the main looper and so may be called from any thread. pageIndex, busy and refreshing
 * guard paging: the scroll listener advances pageIndex and marks busy before starting a load, and
 * refreshComments resets to page 1.
 */
package cn.ralrotra.client3779080.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.*;

import java.util.ArrayList;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.R;
import unnamed.*;

/**
 * A comment list (action 200003). Its param holds sID and tradeCode (the item the comments are
 * on), ListType (222: the comments of user UserID, to like; otherwise the replies to UserID) and
 * UserID. More pages load at the end of the list; the button on top switches between all comments
 * of the item and only the user's; the input sends a comment or a reply.
 */
public class WeShopCommentListView extends LinearLayout {
    private final BaseActivity activity;
    /**
     * Holds the query plus the list type and user read from it; getAction and getRequestParams
     * both return this one object.
     */
    private final Params params = new Params();
    /**
     * The action's parameter as first given; it stays fixed even if params.query is changed later.
     */
    private final String baseQuery;
    /**
     * Bound to the main looper whatever thread builds the view, so every post runs on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ProgressDialog loadingDialog;
    private final InputMethodManager inputManager;
    private final AdapterConfig config;
    /**
     * getComments and getItems both return this list, the same one the adapter is built on.
     */
    private final ArrayList<CommentItem> items = new ArrayList<CommentItem>();
    private final ImageView selfOnlyButton;
    private final CommentListView listView;
    private final EditText commentInput;
    private CommentAdapter commentAdapter;
    private CommentPage commentPage;
    /**
     * pageIndex starts at 1 and holds the page last requested; pageCount is read and written only
     * through its accessors.
     */
    private int pageIndex = 1, pageCount;
    /**
     * busy blocks a second scroll-triggered load while one runs and is cleared only through
     * setBusy.
     */
    private boolean busy, refreshing, selfOnly;
    private String replyPrefix;
    private long replyUserId, replyCommentId;

    public WeShopCommentListView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        baseQuery = params.query = item.actionParam;
        // ListType is read as a long and narrowed to int.
        params.type = (int) AppUtil.getParam(baseQuery, "ListType");
        params.userId = AppUtil.getParam(baseQuery, "UserID");
        loadingDialog = LoadingDialog.create(activity);
        inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        LinearLayout bar = new LinearLayout(activity);
        selfOnlyButton = new ImageView(activity);
        selfOnlyButton.setImageResource(0x7f0200b3);
        selfOnlyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Runs on the UI thread directly, not on a new thread.
                new CommentListUpdateRunnable(WeShopCommentListView.this).run();
            }
        });
        bar.addView(selfOnlyButton);
        bar.addView(button(R.string.shop_reload, new View.OnClickListener() {
            public void onClick(View v) {
                refreshComments(WeShopCommentListView.this);
            }
        }));
        addView(bar);
        listView = new CommentListView(activity);
        config = new AdapterConfig(new OnScrollListener() {
            public void onScroll(int first, int visible, int total) {
                // Loads the next page once the last row is in view, e.g. first 12 plus visible 8
                // reaches total 20, unless a load is running or the last page is shown; total
                // above 0 skips the empty list.
                if (total > 0 && first + visible >= total && !busy && !listView.lastPage && commentAdapter != null) {
                    pageIndex++;
                    // Set before the thread starts, so scroll events arriving meanwhile find busy
                    // and start no second load.
                    busy = true;
                    new Thread(new LoadCommentsRunnable(WeShopCommentListView.this)).start();
                }
            }
        });
        listView.setOnScrollListener(config);
        commentAdapter = new CommentAdapter(this, activity, config, items);
        listView.setAdapter(commentAdapter); // from the start, so a first comment or an empty page can be shown
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout input = new LinearLayout(activity);
        commentInput = new EditText(activity);
        commentInput.setBackgroundResource(0x7f020012);
        input.addView(commentInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        input.addView(button(R.string.detail_send, new View.OnClickListener() {
            public void onClick(View v) {
                new Thread(new CommentSendTask(WeShopCommentListView.this)).start();
            }
        }));
        addView(input);
        // The listener, built with this view, receives the activity's results.
        activity.addResultListener(new CommentResultListener(this));
        // Started last, after every final field is assigned; Thread.start makes those writes
        // visible to the worker.
        new Thread(new LoadCommentsRunnable(this)).start();
    }

    private Button button(int label, View.OnClickListener listener) {
        Button button = new Button(activity);
        button.setText(label);
        button.setOnClickListener(listener);
        return button;
    }

    /** Switches between all comments and only the user's, with the progress dialog up. */
    public static void loadComments(WeShopCommentListView v) {
        // The dialog is shown on the calling thread before the load thread starts.
        v.loadingDialog.show();
        new Thread(new CommentLoadTask(v)).start();
    }

    /** Loads the first page again. */
    public static void refreshComments(WeShopCommentListView v) {
        // Both fields are set before the thread starts, so the task sees page 1 and the refreshing
        // flag.
        v.refreshing = true;
        v.pageIndex = 1;
        new Thread(new RefreshCommentsRunnable(v)).start();
    }

    /** Shows the comment page just loaded; callable from any thread. */
    public static void refreshView(final WeShopCommentListView v) {
        // Both posts go to the same handler, which runs them in order, so refreshing is cleared
        // only after the page is appended.
        v.handler.post(new AppendCommentsRunnable(v));
        v.handler.post(new Runnable() {
            public void run() {
                v.refreshing = false;
            }
        });
    }

    /**
     * Posts the dialog to the main looper, so a worker thread may call this.
     */
    public static void showMessage(final WeShopCommentListView v, final BaseActivity activity, final String message) {
        v.handler.post(new Runnable() {
            public void run() {
                new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.confirm, new DismissDialogClickListener(v)).show();
            }
        });
    }

    public static void showToast(WeShopCommentListView v, final BaseActivity activity, final String message) {
        v.handler.post(new Runnable() {
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static BaseActivity getActivity(WeShopCommentListView v) { return v.activity; }
    /**
     * Several accessors are aliases: getAction and getRequestParams, getPageIndex and
     * getCurrentPage, getHandler and getUiHandler, getLoadingDialog and getProgressDialog,
     * getComments and getItems, getReplyHint and getReplyPrefix each share a field, and
     * setReplyTarget sets replyUserId as setReplyUserId does.
     */
    public static Params getAction(WeShopCommentListView v) { return v.params; }
    public static Params getRequestParams(WeShopCommentListView v) { return v.params; }
    public static String getBaseQuery(WeShopCommentListView v) { return v.baseQuery; }
    public static AdapterConfig getAdapterConfig(WeShopCommentListView v) { return v.config; }
    public static CommentAdapter getCommentAdapter(WeShopCommentListView v) { return v.commentAdapter; }
    public static void setCommentAdapter(WeShopCommentListView v, CommentAdapter adapter) { v.commentAdapter = adapter; }
    public static EditText getCommentInput(WeShopCommentListView v) { return v.commentInput; }
    public static CommentListView getCommentListView(WeShopCommentListView v) { return v.listView; }
    public static CommentPage getCommentPage(WeShopCommentListView v) { return v.commentPage; }
    public static void setCommentPage(WeShopCommentListView v, CommentPage page) { v.commentPage = page; }
    public static ArrayList<CommentItem> getComments(WeShopCommentListView v) { return v.items; }
    public static ArrayList<CommentItem> getItems(WeShopCommentListView v) { return v.items; }
    public static int getPageIndex(WeShopCommentListView v) { return v.pageIndex; }
    public static void setPageIndex(WeShopCommentListView v, int page) { v.pageIndex = page; }
    public static int getCurrentPage(WeShopCommentListView v) { return v.pageIndex; }
    public static void setCurrentPage(WeShopCommentListView v, int page) { v.pageIndex = page; }
    public static int getPageCount(WeShopCommentListView v) { return v.pageCount; }
    public static void setPageCount(WeShopCommentListView v, int count) { v.pageCount = count; }
    /**
     * Reads the count from the stored page, not from pageCount; commentPage must have been set
     * through setCommentPage first.
     */
    public static int getTotalPages(WeShopCommentListView v) { return v.commentPage.pagination.pageCount; }
    public static Handler getHandler(WeShopCommentListView v) { return v.handler; }
    public static Handler getUiHandler(WeShopCommentListView v) { return v.handler; }
    public static InputMethodManager getInputMethodManager(WeShopCommentListView v) { return v.inputManager; }
    public static ProgressDialog getLoadingDialog(WeShopCommentListView v) { return v.loadingDialog; }
    public static ProgressDialog getProgressDialog(WeShopCommentListView v) { return v.loadingDialog; }
    public static long getReplyCommentId(WeShopCommentListView v) { return v.replyCommentId; }
    public static void setReplyCommentId(WeShopCommentListView v, long id) { v.replyCommentId = id; }
    public static long getReplyUserId(WeShopCommentListView v) { return v.replyUserId; }
    public static void setReplyUserId(WeShopCommentListView v, long id) { v.replyUserId = id; }
    public static void setReplyTarget(WeShopCommentListView v, long id) { v.replyUserId = id; }
    public static String getReplyHint(WeShopCommentListView v) { return v.replyPrefix; }
    public static void setReplyHint(WeShopCommentListView v, String prefix) { v.replyPrefix = prefix; }
    public static String getReplyPrefix(WeShopCommentListView v) { return v.replyPrefix; }
    public static ImageView getSelfOnlyButton(WeShopCommentListView v) { return v.selfOnlyButton; }
    public static boolean isSelfOnly(WeShopCommentListView v) { return v.selfOnly; }
    public static void setSelfOnly(WeShopCommentListView v, boolean selfOnly) { v.selfOnly = selfOnly; }
    public static boolean isRefreshing(WeShopCommentListView v) { return v.refreshing; }
    public static void setBusy(WeShopCommentListView v, boolean busy) { v.busy = busy; }

    /** The list's query; its type and user. */
    public static final class Params {
        /**
         * Starts as the action's parameter; public, so other code may change it.
         */
        public String query;
        public int type;
        public long userId;
    }

    /** The list; lastPage is set once its last page is shown. */
    public static final class CommentListView extends ListView {
        /**
         * Public and never set in this class; once true, the scroll listener requests no further
         * pages.
         */
        public boolean lastPage;

        CommentListView(Context context) {
            super(context);
        }
    }
}
