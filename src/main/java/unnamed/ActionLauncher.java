package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.MapCardActivity;
import cn.ralrotra.client3779080.PaylistActivity;

/**
 * Opens an action: the screen that shows its type, with the group's items as tabs when options
 * are given. ActionDispatcher and ActionHandler are other names for the same router.
 */
public final class ActionLauncher {
    public static final int REQUEST_CODE = 60234;

    public static void open(Context context, ActionItem item, ActionGroupOptions options) {
        switch (item.type) {
        case 305: // a place's business card
            start(context, item, MapCardActivity.class);
            break;
        case 306: // paying an order
            start(context, item, PaylistActivity.class);
            break;
        default:
            show(context, item, options);
        }
    }

    /** Starts BaseActivity with the item; it shows the screen for the item's type. */
    static void show(Context context, ActionItem item, ActionGroupOptions options) {
        Intent intent = new Intent(context, BaseActivity.class);
        intent.putExtra("ActionItem", item);
        if (options != null)
            intent.putExtra("InnerItem", options);
        if (context instanceof Activity)
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        else
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Starts the activity of its own that shows the item. */
    static void start(Context context, ActionItem item, Class<? extends Activity> screen) {
        Intent intent = new Intent(context, screen).putExtra("ActionItem", item);
        if (context instanceof Activity)
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        else
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void launch(Context context, ActionItem item, ActionGroupOptions options) {
        open(context, item, options);
    }
}
