/*
 * Holds a list of friend updates: the constructor leaves the frame empty, and bindData adds a
 * full-size list whose adapter gets this view, the activity and the result's items.
 */
package cn.ralrotra.client3779080.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.ralrotra.client3779080.BaseActivity;
import unnamed.FriendDynamicAdapter;
import unnamed.FriendDynamicResult;

/** The latest updates of the user's friends. */
public final class WeShopFriendDynamicView extends FrameLayout {
    public WeShopFriendDynamicView(Context context) {
        super(context);
    }

    /** Shows the loaded updates. */
    public void bindData(BaseActivity activity, FriendDynamicResult result) {
        // Nothing is removed first, so each call adds another list over any earlier one.
        ListView list = new ListView(activity);
        list.setAdapter(new FriendDynamicAdapter(this, activity, result.items));
        addView(list, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
}
