/*
 * Inflates the member layout, adds five order-state cells whose red counts start hidden and a row
 * of action buttons, then calls reload. reload shows the loading view and starts two independent
 * threads: one loads the user info and posts show to the UI handler, the other runs
 * OrderCountLoader. show fills the name, starts the avatar task, fills the extra item panel and
 * builds the group rows. It keeps member and extraInfo for later use. The helper click, result and
 * loader classes work on this view only through its static getters and setters.
 */
package cn.ralrotra.client3779080.view;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.R;
import unnamed.ActionClickListener;
import unnamed.ActionDispatcher;
import unnamed.AppUtil;
import unnamed.UserInfoGroup;
import unnamed.FilterClickListener;
import unnamed.UserInfoSectionClickListener;
import unnamed.OrderCountLoader;
import unnamed.UserInfoImageTask;
import unnamed.UserInfoResult;
import unnamed.UserInfoResultListener;

/**
 * The member page (type 200012): avatar and name, the item of the extra info, the orders with a
 * count per state, the action buttons and the groups from the server.
 */
public class WeShopUserInfoView extends LinearLayout {
    /** The types the action buttons open: cart, coupons, the user's home page. */
    private static final int[] ACTION_TYPES = { 234, 200013, 200009 };

    private final BaseActivity activity;
    /**
     * Made in the constructor, so posts from worker threads run show on the UI thread.
     */
    private final Handler uiHandler = new Handler();
    private final ImageView avatarView;
    private final TextView nameView;
    private final View itemPanel;
    private final View loadingView;
    private final LinearLayout groupLayout;
    /**
     * One count per order state, in the order of R.array.order_states; the first to fifth getters
     * return indices 0 to 4.
     */
    private final TextView[] countViews = new TextView[5];
    /**
     * Touched only through setActionType and getActionType.
     */
    private int actionType;
    private UserInfoResult.Member member;
    private UserInfoResult.ExtraInfo extraInfo;

    public WeShopUserInfoView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        inflate(activity, R.layout.weshop_user_info_view, this);
        avatarView = (ImageView) findViewById(R.id.member_avatar);
        nameView = (TextView) findViewById(R.id.member_name);
        itemPanel = findViewById(R.id.member_item);
        loadingView = findViewById(R.id.member_loading);
        groupLayout = (LinearLayout) findViewById(R.id.member_groups);
        findViewById(R.id.member_orders).setOnClickListener(new FilterClickListener(this));
        // order_states must hold at least five strings, one for each count view.
        String[] states = getResources().getStringArray(R.array.order_states);
        for (int i = 0; i < countViews.length; i++) {
            // Each cell is added with width 0 and weight 1, which splits the row evenly across the
            // five cells.
            LinearLayout cell = new LinearLayout(activity);
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER);
            cell.addView(text(states[i]));
            countViews[i] = text("");
            countViews[i].setTextColor(0xffd32f2f);
            // Hidden at first, so each cell shows only its state label.
            countViews[i].setVisibility(GONE);
            cell.addView(countViews[i]);
            ((LinearLayout) findViewById(R.id.member_counts)).addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        String[] actions = getResources().getStringArray(R.array.member_actions);
        for (int i = 0; i < actions.length; i++) {
            TextView button = text(actions[i]);
            // The i-th label pairs with ACTION_TYPES[i], so member_actions must list its labels in
            // that same order and have no more than three. Each button is added with a fixed
            // height of 96 pixels.
            button.setOnClickListener(new ActionClickListener(this, ACTION_TYPES[i]));
            ((LinearLayout) findViewById(R.id.member_actions)).addView(button, new LayoutParams(0, 96, 1));
        }
        activity.addResultListener(new UserInfoResultListener(this));
        reload(this);
    }

    private TextView text(String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /** Loads the user's info and the order counts again. */
    public static void reload(final WeShopUserInfoView view) {
        // Shown before either thread starts; show leaves it as it is.
        view.loadingView.setVisibility(VISIBLE);
        new Thread(new Runnable() {
            public void run() {
                try {
                    final UserInfoResult result = AppUtil.loadUserInfo(view.activity);
                    view.uiHandler.post(new Runnable() {
                        public void run() {
                            view.show(result);
                        }
                    });
                } catch (Exception e) {
                    // A failed load is only logged: show never runs, so the page keeps its
                    // previous content.
                    e.printStackTrace();
                }
            }
        }).start();
        // Runs at the same time as the info load, and the two may finish in either order.
        new Thread(new OrderCountLoader(view)).start();
    }

    private void show(UserInfoResult result) {
        // On a failed status the error is reported, and member, extraInfo and the shown content
        // all keep their earlier values.
        if (!result.status.success) {
            showError(this, activity, result.status.message);
            return;
        }
        member = result.member;
        // Joins the user name and level with two spaces.
        nameView.setText(member.userName + "  " + member.level);
        // member is set first because the image task is given this view and may read it through
        // getMember.
        new UserInfoImageTask(this).run();
        extraInfo = result.extraInfo;
        // The panel is hidden when there is no item, and showItem fills it only when an item
        // exists; the item's own details become the second text.
        itemPanel.setVisibility(extraInfo.item != null ? VISIBLE : GONE);
        if (extraInfo.item != null)
            showItem(extraInfo.item, extraInfo.item.details);
        // Cleared first so that a reload replaces the group rows instead of adding to them.
        groupLayout.removeAllViews();
        for (UserInfoGroup group : result.groups) {
            TextView row = text(group.title);
            row.setOnClickListener(new UserInfoSectionClickListener(this, group));
            groupLayout.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 96));
        }
    }

    /**
     * Sets the title from the item and the second text from details, which need not be the item's
     * own.
     */
    public void showItem(UserInfoResult.Item item, String details) {
        ((TextView) findViewById(R.id.member_item_title)).setText(item.title);
        ((TextView) findViewById(R.id.member_item_details)).setText(details);
    }

    /** Shows the message in a dialog; callable from any thread. */
    public static void showError(WeShopUserInfoView view, BaseActivity activity, String message) {
        ActionDispatcher.showError(activity, message, null);
    }

    public static BaseActivity getActivity(WeShopUserInfoView view) {
        return view.activity;
    }

    public static int getActionType(WeShopUserInfoView view) {
        return view.actionType;
    }

    public static void setActionType(WeShopUserInfoView view, int actionType) {
        view.actionType = actionType;
    }

    public static ImageView getAvatarView(WeShopUserInfoView view) {
        return view.avatarView;
    }

    public static UserInfoResult.Member getMember(WeShopUserInfoView view) {
        return view.member;
    }

    public static UserInfoResult.ExtraInfo getExtraInfo(WeShopUserInfoView view) {
        return view.extraInfo;
    }

    public static void setExtraInfo(WeShopUserInfoView view, UserInfoResult.ExtraInfo extraInfo) {
        view.extraInfo = extraInfo;
    }

    public static View getItemPanel(WeShopUserInfoView view) {
        return view.itemPanel;
    }

    public static View getLoadingView(WeShopUserInfoView view) {
        return view.loadingView;
    }

    public static Handler getUiHandler(WeShopUserInfoView view) {
        return view.uiHandler;
    }

    public static TextView getFirstCountView(WeShopUserInfoView view) {
        return view.countViews[0];
    }

    public static TextView getSecondCountView(WeShopUserInfoView view) {
        return view.countViews[1];
    }

    public static TextView getThirdCountView(WeShopUserInfoView view) {
        return view.countViews[2];
    }

    public static TextView getFourthCountView(WeShopUserInfoView view) {
        return view.countViews[3];
    }

    public static TextView getFifthCountView(WeShopUserInfoView view) {
        return view.countViews[4];
    }
}
