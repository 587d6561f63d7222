/*
 * Starts an ACTION_VIEW intent on the parsed address and lets the system pick the handler; the
 * options argument is never read.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens an address in the browser. */
public final class IntentHelper {
    public static void open(Context context, String url, Object options) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
