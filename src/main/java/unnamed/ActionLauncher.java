package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.FileListActivity;
import cn.ralrotra.client3779080.HtmlModeActivity;
import cn.ralrotra.client3779080.ImageViewDialogActivity;
import cn.ralrotra.client3779080.MediaPlayerActivity;
import cn.ralrotra.client3779080.MyCouponActivity;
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
        case 290:
            new FriendDynamicLoadTask(context, item, 1, options, null, null).execute();
            break;
        case 3: // a web page, with its banner
            start(context, new Intent(context, HtmlModeActivity.class).putExtra("advInfo", item.advInfo)
                    .putExtra("WebModeInfo", new WebModeInfo(AppUtil.getImageUrl(context, item.url, 0, 0), item.actionParam)));
            break;
        case 4: // a picture
            start(context, new Intent(context, ImageViewDialogActivity.class).putExtra("SourceID", item.sourceId));
            break;
        case 5: // audio or video
            start(context, new Intent(context, MediaPlayerActivity.class).setData(Uri.parse(AppUtil.getImageUrl(context, item.url, 0, 0))));
            break;
        case 10: // a page by its source id, in the reader
            item.itemId = item.sourceId;
            show(context, item, options);
            break;
        case 6: // the file browser
            start(context, new Intent(context, FileListActivity.class));
            break;
        // screens whose data is loaded before they open
        case 200009:
            new LoadHomePageTask(context, item, context instanceof Activity ? 1 : 0, options, null, null).execute();
            break;
        case 232:
            new ActionTask(context, item, context instanceof Activity ? 1 : 0, options, null, null).execute();
            break;
        case 200013:
            start(context, new Intent(context, MyCouponActivity.class));
            break;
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
        start(context, intent);
    }

    /** Starts the activity of its own that shows the item. */
    static void start(Context context, ActionItem item, Class<? extends Activity> screen) {
        start(context, new Intent(context, screen).putExtra("ActionItem", item));
    }

    static void start(Context context, Intent intent) {
        if (context instanceof Activity)
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        else
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void launch(Context context, ActionItem item, ActionGroupOptions options) {
        open(context, item, options);
    }
}
