/*
 * Lays out a reload button above a list that fills the remaining height, then loads the shop's
 * items at once. loadData fetches on a plain thread, checks the StatusInfo and hands the item list
 * to the UI thread. There the items are cut into pairs for the adapter. Errors at every step go to
 * ActionDispatcher.showError, which switches to the UI thread itself.
 */
package cn.ralrotra.client3779080.view;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.R;
import unnamed.ActionData;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.HttpClient;
import unnamed.JsonNode;
import unnamed.ListItemData;
import unnamed.ServerConfig;
import unnamed.ShopHomeAdapter;
import unnamed.ShopHomeRefresher;
import unnamed.ShopItemPair;

/** A shop's home (action 200010, "&shopId=N"): its items two by two, and a reload button. */
public class WeShopShopHomeView extends LinearLayout {
    private final BaseActivity activity;
    private final ActionItem actionItem;
    private final ShopHomeAdapter adapter;

    public WeShopShopHomeView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.actionItem = item;
        setOrientation(VERTICAL);
        Button reload = new Button(activity);
        reload.setText(R.string.shop_reload);
        reload.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View v) {
                // The refresher is run directly from the click, not on a new thread.
                new ShopHomeRefresher(WeShopShopHomeView.this).run();
            }
        });
        addView(reload);
        // The adapter starts with an empty list; loadData later swaps in the pair list with
        // setList.
        adapter = new ShopHomeAdapter(this, activity, new ArrayList());
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        // Height 0 with weight 1 makes the list take all the space left under the button.
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        loadData(this);
    }

    public static int getDisplayWidth(WeShopShopHomeView v) {
        return v.activity.screenWidth;
    }

    /** Loads the shop's items on a worker thread and shows them in pairs. */
    public static void loadData(final WeShopShopHomeView v) {
        new Thread() {
            public void run() {
                try {
                    // The URL is the server page path, then '?', then the item's actionParam, then
                    // the common parameters. With actionParam '&shopId=N' the query begins
                    // '?&shopId=N'.
                    final JsonNode node = HttpClient.request(v.activity, ServerConfig.getServerUrl(v.activity, "/weshop/shop/WsShopItems." + ServerConfig.pageSuffix + "?")
                            + v.actionItem.actionParam + ServerConfig.getCommonParams(v.activity), 0, true, false);
                    final ActionData status = new ActionData(node.getObject("StatusInfo"));
                    // showError posts to the UI thread itself, so it is called straight from this
                    // worker.
                    if (!status.success) {
                        ActionDispatcher.showError(v.activity, status.message, status);
                        return;
                    }
                    v.activity.runOnUiThread(new Runnable() {
                        public void run() {
                            ArrayList<ShopItemPair> pairs = new ArrayList<ShopItemPair>();
                            ArrayList<JsonNode> items = node.getList("items");
                            // Steps two items at a time, and an odd count leaves the last pair's
                            // right side null. For example, five items give the pairs (0,1), (2,3)
                            // and (4,null).
                            for (int i = 0; i < items.size(); i += 2) {
                                ShopItemPair pair = new ShopItemPair(v);
                                pair.left = new ListItemData(items.get(i));
                                pair.right = i + 1 < items.size() ? new ListItemData(items.get(i + 1)) : null;
                                pairs.add(pair);
                            }
                            v.adapter.setList(pairs);
                            v.adapter.notifyDataSetChanged();
                        }
                    });
                } catch (Exception e) {
                    // Network or parsing failures land here and show the exception's message,
                    // which may be null.
                    ActionDispatcher.showError(v.activity, e.getMessage(), null);
                }
            }
        }.start();
    }
}
