/*
 * Shows a content item as generated HTML in an InnerWebView, with a toolbar laid over it and an
 * options menu, and loads pages off the UI thread. The constructor shows the loading dialog and
 * starts loadContent on a thread. showPage appends a page's HTML to webcontent, resets the history
 * to the content entry and posts LoadDataRunnable to mHandler, and getHtml wraps webcontent in
 * styles taken from the "htmlshow" preferences. Scrolling to the bottom calls nextPage, refresh
 * starts again from page 1, and failed loads go through GetActionDialog. The public fields are
 * state shared with the listener and runnable classes built with this view.
 */
package cn.ralrotra.client3779080.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Stack;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.R;
import unnamed.ActionData;
import unnamed.ActionDialogClickListener;
import unnamed.ActionItem;
import unnamed.BackClickListener;
import unnamed.CloseMenuListener;
import unnamed.ContentMenuHolder;
import unnamed.ContentShowCallback;
import unnamed.ContentRefreshAction;
import unnamed.ContentShowInfo;
import unnamed.ForwardClickListener;
import unnamed.HistoryItem;
import unnamed.LoadContentRunnable;
import unnamed.LoadDataRunnable;
import unnamed.LoadingDialog;
import unnamed.OnActivityResultListener;
import unnamed.OpenInBrowserMenuListener;
import unnamed.RefreshClickListener;
import unnamed.ReloadCallback;
import unnamed.ContentReloadAction;
import unnamed.ShareClickListener;
import unnamed.ShowDialogRunnable;
import unnamed.TextSizeMenuListener;
import unnamed.ToggleImageMenuListener;
import unnamed.ToggleNightModeMenuListener;
import unnamed.ToggleOptimizeMenuListener;
import unnamed.ToolbarDragListener;

/**
 * The content reader: pages of a content item from the server, shown as HTML with the reader's
 * settings ("htmlshow" preferences), a draggable toolbar, an options menu and its own history.
 */
public class ContentShowView extends FrameLayout implements OnActivityResultListener {
    public BaseActivity context;
    public SharedPreferences preferences;
    public ActionItem actionItem;
    public String url;
    public String webUrl;
    /**
     * Copy of the page's web address; empty means there is none, and the menu then leaves out
     * "open in browser".
     */
    public String OrgURL = "";
    /**
     * 1-based number of the page to load; nextPage raises it only while it is below
     * contentshowInfo.pageCount.
     */
    public int CurrentPage = 1;
    public int NavID;
    /**
     * String flag that refresh sets to "1".
     */
    public String Refresh = "0";
    public boolean NightMode;
    /**
     * nextPage will not start a load while this is true; GetActionDialog clears it after a
     * failure.
     */
    public boolean loading;
    public boolean canscroll;
    public boolean change;
    public int screenwidth;
    public int screenHeight;
    public int webviewtool_y;
    /**
     * Holds the HTML of the loaded pages in order, so each later page appears below the earlier
     * ones.
     */
    public StringBuilder webcontent = new StringBuilder();
    public ContentShowInfo contentshowInfo;
    public ProgressDialog progressDialog;
    public Handler mHandler = new Handler();
    public Runnable loadContent = new LoadContentRunnable(this);
    /**
     * The same stack object as the web view's, so its push filter applies to entries added here.
     */
    public Stack<HistoryItem> historyback;
    public View menu;
    public Menu mMenu;
    public AlertDialog dialog;
    public InnerWebView webView;
    private ContentShowCallback showCallback = new ContentRefreshAction(this);
    private ReloadCallback reloadCallback = new ContentReloadAction(this);

    public ContentShowView(BaseActivity context, ActionItem actionItem) {
        super(context);
        this.context = context;
        this.actionItem = actionItem;
        url = actionItem.url;
        preferences = context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
        screenwidth = context.screenWidth;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        webView = new InnerWebView(this);
        historyback = webView.historyback;
        addView(webView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Inflated after the web view was added, so the toolbar layout sits above it in the frame.
        inflate(context, R.layout.content_show, this);
        menu = findViewById(R.id.content_menu);
        View tool = findViewById(R.id.content_tool);
        tool.setClickable(true);
        tool.setOnTouchListener(new ToolbarDragListener(this));
        findViewById(R.id.content_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.content_forward).setOnClickListener(new ForwardClickListener(this));
        findViewById(R.id.content_refresh).setOnClickListener(new RefreshClickListener(this));
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Registers for activity results so the file chooser's answer reaches onActivityResult.
        context.addResultListener(this);
        context.menuHolder = new ContentMenuHolder(this);
        progressDialog = LoadingDialog.create(context);
        // The dialog is shown before the load thread starts, so it is visible during the first
        // fetch.
        progressDialog.show();
        new Thread(loadContent).start();
    }

    /** Shows a loaded page: page 1 starts the history anew, later pages add to the content. */
    public void showPage() {
        webcontent.append(contentshowInfo.content);
        webUrl = contentshowInfo.webUrl;
        OrgURL = webUrl;
        findViewById(R.id.content_share).setOnClickListener(new ShareClickListener(this, actionItem, contentshowInfo.shareInfo));
        // render leaves exactly one content entry in the history, the state nextPage requires
        // before loading more.
        render();
        showCallback.onRefresh();
        // Skipped while no menu has been set in mMenu.
        if (mMenu != null)
            reloadMenu(!OrgURL.equals(""));
    }

    private void render() {
        historyback.clear();
        // The content itself is the history root, marked as content, which tells back() to render
        // again rather than load an address.
        historyback.push(new HistoryItem(url, true, false));
        // Posted to mHandler so the web view load runs on the thread that owns the view.
        mHandler.post(new LoadDataRunnable(this));
    }

    /** The next page, once the reader has scrolled to the end of the content. */
    void nextPage() {
        // Needs no load running, content known, pages left and the reader on the content rather
        // than a followed link (history size 1). For example, with pageCount 3 and CurrentPage 3,
        // nothing more is loaded.
        if (!loading && contentshowInfo != null && CurrentPage < contentshowInfo.pageCount && historyback.size() == 1) {
            CurrentPage++;
            new Thread(loadContent).start();
        }
    }

    public void back() {
        // Drops the current entry; the second pop removes the target as well, because render
        // pushes a new content entry and the target is not kept twice.
        historyback.pop();
        HistoryItem item = historyback.pop();
        if (item.content)
            render();
        else
            webView.loadUrl(item.url);
    }

    public void forward() {
        if (webView.canGoForward())
            webView.goForward();
    }

    /** A linked page reloads in place; the content is fetched again from the server. */
    public void refresh() {
        // More than one entry means the reader is on a linked page, so only that page reloads,
        // through reloadCallback.
        if (historyback.size() > 1) {
            reloadCallback.onReload();
            return;
        }
        // Otherwise the content is fetched again from page 1, with Refresh set to "1".
        Refresh = "1";
        CurrentPage = 1;
        progressDialog.show();
        new Thread(loadContent).start();
    }

    public String getHtml() {
        // The stored text appearance picks a CSS size: Small gives 14px, Medium 18px, anything
        // else 22px; with nothing stored, Small is used.
        int size = preferences.getInt("txtSize", android.R.style.TextAppearance_Small);
        String font = size == android.R.style.TextAppearance_Small ? "14px" : size == android.R.style.TextAppearance_Medium ? "18px" : "22px";
        // NightMode picks dark or light colours; images are capped at the page width and hidden
        // completely when ShowImg is 0 (the default of 1 shows them).
        return "<html><head><meta name=\"viewport\" content=\"width=device-width\"/><style>body{font-size:" + font
                + (NightMode ? ";background:#111;color:#bbb}" : ";background:#fff;color:#222}") + "img{max-width:100%}"
                + (preferences.getInt("ShowImg", 1) == 0 ? "img{display:none}" : "") + "</style></head><body><h3>" + contentshowInfo.title + "</h3>"
                + webcontent + "</body></html>";
    }

    /** The options menu; "open in browser" only when the content has a web address. */
    public void reloadMenu(boolean hasUrl) {
        // Cleared first so each call rebuilds the whole menu with labels for the current
        // preferences; ids 1 to 6 are fixed, and 2 is absent when there is no address.
        mMenu.clear();
        mMenu.add(Menu.NONE, 1, Menu.NONE, R.string.content_close).setOnMenuItemClickListener(new CloseMenuListener(this));
        if (hasUrl)
            mMenu.add(Menu.NONE, 2, Menu.NONE, R.string.content_browser).setOnMenuItemClickListener(new OpenInBrowserMenuListener(this));
        mMenu.add(Menu.NONE, 3, Menu.NONE, R.string.txtsz).setOnMenuItemClickListener(new TextSizeMenuListener(this));
        // Labels follow the stored state: ShowImg 0 gives the noimage label, NightMode true the
        // nightmode label and NoOptimize 0 the stopoptimize label.
        mMenu.add(Menu.NONE, 4, Menu.NONE, preferences.getInt("ShowImg", 1) == 0 ? R.string.noimage : R.string.image).setOnMenuItemClickListener(new ToggleImageMenuListener(this));
        mMenu.add(Menu.NONE, 5, Menu.NONE, preferences.getBoolean("NightMode", false) ? R.string.nightmode : R.string.daymode).setOnMenuItemClickListener(new ToggleNightModeMenuListener(this));
        mMenu.add(Menu.NONE, 6, Menu.NONE, preferences.getInt("NoOptimize", 0) == 0 ? R.string.stopoptimize : R.string.startoptimize).setOnMenuItemClickListener(new ToggleOptimizeMenuListener(this));
    }

    /** A failed load: the server's actions and, unless it says otherwise, a retry. Called off the UI thread. */
    public void GetActionDialog(Activity context, ActionData info) {
        // One slot per server action plus one for Retry unless noRetry; for example, 2 actions
        // with retry allowed give 3 choices, with Retry at index 2.
        CharSequence[] choices = new CharSequence[info.actions.size() + (info.noRetry ? 0 : 1)];
        for (int i = 0; i < info.actions.size(); i++)
            choices[i] = info.actions.get(i).title;
        if (!info.noRetry)
            choices[info.actions.size()] = context.getString(R.string.retry);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(info.message)
                .setItems(choices, new ActionDialogClickListener(this, info, context, choices));
        // Clears loading so a later nextPage or retry can start a load.
        loading = false;
        // The builder is made here but shown through mHandler, since dialogs are shown on the UI
        // thread.
        mHandler.post(new ShowDialogRunnable(this, builder));
    }

    /** The file a page asked for (request 1) goes back to the page. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && webView.mUploadMessage != null) {
            // A cancel or an empty result sends null, so the page's upload ends instead of
            // waiting; the callback is then cleared so it is answered only once.
            webView.mUploadMessage.onReceiveValue(data == null || resultCode != Activity.RESULT_OK ? null : data.getData());
            webView.mUploadMessage = null;
        }
    }
}
