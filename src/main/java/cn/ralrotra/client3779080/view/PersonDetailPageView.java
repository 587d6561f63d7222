/*
 * Shows one person's detail page, fetched off the UI thread and redrawn on each load. The
 * constructor hands the activity two callbacks built with this view and calls reload, which raises
 * the loading dialog and runs loadTask on a new thread. initViews draws the page held in pageData
 * through uiHandler, while handleActionData closes the dialog and offers the server's actions plus
 * an optional Retry that calls reload again. The static accessors give code outside this class its
 * private state, and pageData and loading are volatile so a write on one thread is seen on
 * another.
 */
package cn.ralrotra.client3779080.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.R;
import unnamed.ActionData;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.AppUtil;
import unnamed.AppUtils;
import unnamed.LoadingDialog;
import unnamed.PageData;
import unnamed.PersonLoadTask;
import unnamed.PersonRefreshAction;
import unnamed.PersonReloadAction;

/** A person's detail page, loaded from the server and shown by its view type (1: with the picture). */
public class PersonDetailPageView extends LinearLayout {
    private final BaseActivity activity;
    private final ActionItem sourceItem;
    /**
     * Handler() binds to the looper of the thread that builds this view, so the work initViews
     * posts runs on that thread.
     */
    private final Handler uiHandler = new Handler();
    /**
     * One task per view: every reload starts a new Thread on this same Runnable instance.
     */
    private final Runnable loadTask = new PersonLoadTask(this);
    private final Dialog loadingDialog;
    private volatile PageData pageData;
    private volatile boolean loading;

    public PersonDetailPageView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.sourceItem = item;
        setOrientation(VERTICAL);
        loadingDialog = LoadingDialog.create(activity);
        // The activity calls back into this view through these two helpers, each constructed with
        // this view.
        activity.contentShowCallback = new PersonRefreshAction(this);
        activity.reloadCallback = new PersonReloadAction(this);
        // The first load starts as soon as the view is built, so the loading dialog is up right
        // away.
        reload(this, activity);
    }

    /** A failed load: the server's message with its actions and, unless it says not to, Retry. */
    public void handleActionData(final Activity activity, final ActionData data) {
        // Clears the loading flag and closes the dialog before offering choices, so a chosen Retry
        // starts from a clean state.
        loading = false;
        loadingDialog.dismiss();
        // One label per server action plus a final slot for Retry unless noRetry; for example two
        // actions with retry give three labels, Retry at index 2.
        CharSequence[] labels = new CharSequence[data.actions.size() + (data.noRetry ? 0 : 1)];
        for (int i = 0; i < data.actions.size(); i++)
            labels[i] = data.actions.get(i).title;
        if (!data.noRetry)
            labels[labels.length - 1] = activity.getString(R.string.retry);
        new AlertDialog.Builder(activity).setTitle(data.message).setItems(labels, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Indexes below the action count open that action; only the extra last index,
                // present only without noRetry, reloads. With two actions, which 2 calls reload.
                if (which < data.actions.size())
                    ActionHandler.open(activity, data.actions.get(which), null);
                else
                    reload(PersonDetailPageView.this, activity);
            }
        }).show();
    }

    /**
     * Static accessors expose this view's private fields to code outside the class.
     */
    public static BaseActivity getActivity(PersonDetailPageView view) {
        return view.activity;
    }

    public static Runnable getLoadTask(PersonDetailPageView view) {
        return view.loadTask;
    }

    public static Dialog getLoadingDialog(PersonDetailPageView view) {
        return view.loadingDialog;
    }

    public static PageData getPageData(PersonDetailPageView view) {
        return view.pageData;
    }

    public static void setPageData(PersonDetailPageView view, PageData data) {
        view.pageData = data;
    }

    public static ActionItem getSourceItem(PersonDetailPageView view) {
        return view.sourceItem;
    }

    public static Handler getUiHandler(PersonDetailPageView view) {
        return view.uiHandler;
    }

    public static boolean isLoading(PersonDetailPageView view) {
        return view.loading;
    }

    public static void setLoading(PersonDetailPageView view, boolean loading) {
        view.loading = loading;
    }

    /** Shows the loaded page (on the UI thread); view type 1 shows the person's picture too. */
    public static void initViews(final PersonDetailPageView view, Activity activity, final int viewType) {
        // The detail is read on the calling thread before posting, so pageData must already hold
        // the loaded page and a later change does not alter this post.
        final PageData.Detail detail = view.pageData.detail;
        view.uiHandler.post(new Runnable() {
            public void run() {
                // Removing the old children first makes a reload replace the page instead of
                // stacking a second copy of the layout.
                view.removeAllViews();
                inflate(view.activity, R.layout.person_detail, view);
                ((TextView) view.findViewById(R.id.person_name)).setText(detail.title);
                ((TextView) view.findViewById(R.id.person_content)).setText(detail.content);
                ImageView image = (ImageView) view.findViewById(R.id.person_image);
                // Only view type 1 shows the picture; any other type sets it GONE so it takes no
                // space.
                image.setVisibility(viewType == 1 ? View.VISIBLE : View.GONE);
                // 96 dip converted to pixels is used both as the requested image size and as the
                // display size.
                int size = AppUtils.dipToPx(view.activity, 96);
                if (viewType == 1)
                    view.activity.imageLoader.loadImage(view.activity, AppUtil.getImageUrl(view.activity, detail.image, size, size), image,
                            view.activity.defaultImage, size, size, null, 0);
            }
        });
    }

    public static void reload(PersonDetailPageView view, Activity activity) {
        // The dialog shows on the caller's thread before the load thread starts; each call starts
        // another thread, even while an earlier load is still running.
        view.loadingDialog.show();
        new Thread(view.loadTask).start();
    }
}
