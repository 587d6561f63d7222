package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.ralrotra.client3779080.MapCardActivity;

/**
 * Opens the phone dialer with the number of the map card the activity currently shows.
 */
final class CallClickListener implements View.OnClickListener {
    private MapCardLoader parent;

    CallClickListener(MapCardLoader parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        // The number is read from the card at tap time, so it reflects whichever card is loaded by
        // then.
        Uri uri = Uri.parse("tel:" + MapCardActivity.getCardInfo(this.parent.activity).phone);
        // ACTION_DIAL only fills in the dialer, and the user must still place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        this.parent.activity.startActivity(intent);
    }
}
