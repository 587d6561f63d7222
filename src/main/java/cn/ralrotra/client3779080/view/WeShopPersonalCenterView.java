/*
 * Draws a user's page: a header with a square avatar and four text lines, then one row per list
 * item with a title, a "more" image in a badge container and a one-pixel divider. bindData clears
 * and rebuilds everything, so it can be called again with fresh data. The view registers itself
 * for activity results once. When a result arrives and needRefresh was set through the static
 * setter, it reloads the page data with arguments 1 and 20 on a worker thread. If the load reports
 * success, it rebinds on the UI thread.
 */
package cn.ralrotra.client3779080.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.component.LayoutImageView;
import unnamed.ActionItem;
import unnamed.AppUtil;
import unnamed.AppUtils;
import unnamed.HomePageData;
import unnamed.ListItemData;
import unnamed.OnActivityResultListener;
import unnamed.PersonalCenterHeaderViewHolder;
import unnamed.PersonalCenterHolder;
import unnamed.PersonalCenterItemViewHolder;

/**
 * A user's home page (types 200009 and 240): the header of the user and a row per item. A row that
 * ran its action marks the page, and the page loads again when that screen returns.
 */
public class WeShopPersonalCenterView extends LinearLayout implements OnActivityResultListener {
    private BaseActivity activity;
    private ActionItem actionItem;
    /**
     * Cleared before the reload starts, so one set flag leads to at most one reload.
     */
    private boolean needRefresh;

    public WeShopPersonalCenterView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public static void setNeedRefresh(WeShopPersonalCenterView view, boolean needRefresh) {
        view.needRefresh = needRefresh;
    }

    public void bindData(BaseActivity activity, ActionItem item, HomePageData homePage) {
        // Registers only on the first bind, while the activity field is still null, so a rebind
        // does not add the listener twice.
        if (this.activity == null)
            activity.addResultListener(this);
        this.activity = activity;
        actionItem = item;
        // Drops the earlier header and rows so a rebind replaces them.
        removeAllViews();
        // The size from AppUtils.dipToPx for 70 sets the avatar's width and height, the image URL
        // and the load size.
        int size = AppUtils.dipToPx(activity, 70);
        PersonalCenterHeaderViewHolder header = new PersonalCenterHeaderViewHolder(this);
        header.headerLayout = new LinearLayout(activity);
        header.headerLayout.setPadding(32, 32, 32, 32);
        header.avatarView = new ImageView(activity);
        header.headerLayout.addView(header.avatarView, size, size);
        activity.imageLoader.displayImage(activity, AppUtil.getSizedImageUrl(activity, homePage.avatar, size), header.avatarView, 0, size, size, null, 0);
        header.contentLayout = new LinearLayout(activity);
        header.contentLayout.setOrientation(VERTICAL);
        header.contentLayout.setPadding(32, 0, 0, 0);
        header.nameView = text(header.contentLayout, homePage.name);
        header.levelView = text(header.contentLayout, homePage.level);
        header.balanceView = text(header.contentLayout, homePage.balance);
        header.countView = text(header.contentLayout, homePage.count);
        header.headerLayout.addView(header.contentLayout);
        addView(header.headerLayout);
        // A single holder, given the activity and this view, binds every row.
        PersonalCenterHolder holder = new PersonalCenterHolder(activity, this);
        for (ListItemData data : homePage.items) {
            PersonalCenterItemViewHolder row = new PersonalCenterItemViewHolder(this);
            row.rowLayout = new LinearLayout(activity);
            row.rowLayout.setPadding(32, 24, 32, 24);
            row.titleView = text(row.rowLayout, data.title);
            // Zero width with weight 1 makes the title take the row's spare width, which pushes
            // the badge to the end.
            row.titleView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            row.badgeView = new LayoutImageView(activity, null);
            ImageView more = new ImageView(activity);
            more.setImageResource(R.drawable.more);
            row.badgeView.addView(more);
            row.rowLayout.addView(row.badgeView);
            row.divider = new View(activity);
            row.divider.setBackgroundColor(0xffdddddd);
            holder.bind(row, data);
            addView(row.rowLayout);
            addView(row.divider, LayoutParams.MATCH_PARENT, 1);
        }
    }

    /**
     * Reads the activity field, so it works only after bindData has set it.
     */
    private TextView text(LinearLayout parent, String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        parent.addView(view);
        return view;
    }

    /** A screen opened from a row returned: loads the page again. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!needRefresh)
            return;
        needRefresh = false;
        // The load runs off the UI thread; bindData, which touches views, is posted back through
        // runOnUiThread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    final HomePageData homePage = AppUtil.loadHomePage(activity, actionItem.actionParam, 1, 20);
                    if (homePage.statusInfo.success)
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                bindData(activity, actionItem, homePage);
                            }
                        });
                } catch (Exception e) {
                    // A failed load only prints the stack trace, so the page keeps its old content
                    // and needRefresh stays cleared.
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
