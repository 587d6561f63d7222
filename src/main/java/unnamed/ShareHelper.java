/*
 * Sends an ACTION_SEND text intent through a chooser. The subject is the item's title, and the
 * text is the title, a space and the URL from AppUtil.getImageUrl.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3779080.BaseActivity;

/** Shares a title and link through the apps that take text. */
public final class ShareHelper {
    public static void share(BaseActivity activity, ActionItem item, Object options) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, item.title);
        intent.putExtra(Intent.EXTRA_TEXT, item.title + " " + AppUtil.getImageUrl(activity, item.url, 0, 0));
        activity.startActivity(Intent.createChooser(intent, item.title));
    }
}
