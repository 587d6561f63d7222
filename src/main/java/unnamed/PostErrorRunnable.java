package unnamed;

import android.widget.Toast;

/** A page of the reader failed to load: its error description as a toast. */
public final class PostErrorRunnable implements Runnable {
    private ContentWebViewClient client;
    private String description;

    public PostErrorRunnable(ContentWebViewClient client, String description) {
        this.client = client;
        this.description = description;
    }

    @Override
    public final void run() {
        Toast.makeText(client.webView.context, description, Toast.LENGTH_LONG).show();
    }
}
