/*
 * Loads a module from the server on a worker thread and shows it either in a WebView or as native
 * blocks in a ScrollView holding a ModulePageLayout; both are stacked in this frame. The
 * constructor builds both views, installs this page's refresh and reload actions on the activity
 * and starts the first load through reload. After a load, updateTitle moves to the UI thread to
 * set the header title and run ModuleContentUpdater, while failures go to handleActionData, which
 * offers the server's actions. moduleData and loading are volatile because the load thread and the
 * UI thread share them, and the static accessors give the helper classes the private state.
 */
package cn.ralrotra.client3779080.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.component.ModulePageLayout;
import unnamed.ActionData;
import unnamed.ActionItem;
import unnamed.LoadingDialog;
import unnamed.ModuleChoiceListener;
import unnamed.ModuleContentUpdater;
import unnamed.ModuleData;
import unnamed.ModuleDownloadListener;
import unnamed.ModuleLoadTask;
import unnamed.ModuleRefreshAction;
import unnamed.ModuleReloadAction;
import unnamed.ModuleWebViewClient;

/**
 * A module page: loaded from the server, shown as HTML in a WebView or as native blocks in a
 * scrolling ModulePageLayout.
 */
public class ModulePageView extends FrameLayout {
    private final BaseActivity activity;
    private final ActionItem item;
    private final Handler handler = new Handler();
    private final Runnable loadTask = new ModuleLoadTask(this);
    private final Dialog loadingDialog;
    private final WebView webView;
    private final ScrollView contentLayout;
    private final ModulePageLayout pageLayout;
    private volatile ModuleData moduleData;
    private volatile boolean loading;

    public ModulePageView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.item = item;
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(true);
        webView.setWebViewClient(new ModuleWebViewClient(this));
        webView.setDownloadListener(new ModuleDownloadListener(this));
        addView(webView);
        contentLayout = new ScrollView(activity);
        pageLayout = new ModulePageLayout(activity);
        contentLayout.addView(pageLayout);
        // Added after the web view, so the block layout draws above it in the frame.
        addView(contentLayout);
        loadingDialog = LoadingDialog.create(activity);
        // The activity's refresh and reload hooks now point at this page, replacing any that were
        // set before.
        activity.contentShowCallback = new ModuleRefreshAction(this);
        activity.reloadCallback = new ModuleReloadAction(this);
        // Construction already starts the first load and shows the loading dialog.
        reload(this);
    }

    /** A failed load: the server's message with its actions and, unless it says not to, Retry. */
    public void handleActionData(Activity activity, ActionData data) {
        // Loading state and dialog are cleared before the choice dialog appears.
        loading = false;
        loadingDialog.dismiss();
        // Retry, when allowed, takes the last slot: with 2 actions, labels has length 3 and Retry
        // sits at index 2.
        CharSequence[] labels = new CharSequence[data.actions.size() + (data.noRetry ? 0 : 1)];
        for (int i = 0; i < data.actions.size(); i++)
            labels[i] = data.actions.get(i).title;
        if (!data.noRetry)
            labels[labels.length - 1] = activity.getString(R.string.retry);
        // Shown directly rather than posted, so this is called on the UI thread.
        new AlertDialog.Builder(activity).setTitle(data.message).setItems(labels, new ModuleChoiceListener(this, data, activity, labels)).show();
    }

    public static BaseActivity getActivity(ModulePageView view) {
        return view.activity;
    }

    public static ModulePageLayout getBlockRenderer(ModulePageView view) {
        return view.pageLayout;
    }

    public static ViewGroup getContentLayout(ModulePageView view) {
        return view.contentLayout;
    }

    public static WebView getWebView(ModulePageView view) {
        return view.webView;
    }

    /**
     * The error and result handlers are the same Handler, so error and result posts run in the
     * order they were posted, on one thread.
     */
    public static Handler getErrorHandler(ModulePageView view) {
        return view.handler;
    }

    public static Handler getResultHandler(ModulePageView view) {
        return view.handler;
    }

    public static Runnable getLoadTask(ModulePageView view) {
        return view.loadTask;
    }

    public static Dialog getLoadingDialog(ModulePageView view) {
        return view.loadingDialog;
    }

    public static ModuleData getModuleData(ModulePageView view) {
        return view.moduleData;
    }

    public static void setModuleData(ModulePageView view, ModuleData data) {
        view.moduleData = data;
    }

    /**
     * The item's id and actionParam are exposed under module names.
     */
    public static int getModuleId(ModulePageView view) {
        return view.item.id;
    }

    public static String getModuleParams(ModulePageView view) {
        return view.item.actionParam;
    }

    public static boolean isLoading(ModulePageView view) {
        return view.loading;
    }

    public static void setLoading(ModulePageView view, boolean loading) {
        view.loading = loading;
    }

    /** Lays the shown content out again. */
    public static void refreshView(ModulePageView view) {
        // Asks for a new measure and then a redraw after the content inside the scroll view
        // changed.
        view.contentLayout.requestLayout();
        view.contentLayout.invalidate();
    }

    /** Loads the module again, with the loading dialog. */
    public static void reload(ModulePageView view) {
        view.loadingDialog.show();
        new Thread(view.loadTask).start();
    }

    /** After a load (on the worker thread): the module's title, then its content, on the UI thread. */
    public static void updateTitle(final ModulePageView view) {
        view.handler.post(new Runnable() {
            public void run() {
                // An empty title leaves the current header unchanged.
                if (view.moduleData.title.length() > 0)
                    view.activity.setHeaderTitle(view.moduleData.title, null);
                // Runs inside the posted runnable, so the content update follows the title on the
                // UI thread.
                new ModuleContentUpdater(view).run();
            }
        });
    }
}
