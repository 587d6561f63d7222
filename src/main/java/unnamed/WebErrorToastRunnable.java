/*
 * Shows a WebView load error as a long toast on the detail activity. The text is a fixed string
 * resource, then ": ", then the error description. The web client posts it to the UI handler.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.widget.Toast;

import cn.ralrotra.client3779080.view.WeShopAroundDetailView;

final class WebErrorToastRunnable implements Runnable {

	private AroundWebViewClient webClient;
	private String message;

    WebErrorToastRunnable(AroundWebViewClient webClient, String message) {
		this.webClient = webClient;
		this.message = message;
	}

	@TargetApi(Build.VERSION_CODES.FROYO)
	public final void run() {
		Toast.makeText(
				WeShopAroundDetailView.getActivity(webClient.detailView),
				(new StringBuilder()).append(
						WeShopAroundDetailView.getActivity(webClient.detailView).getString(0x7f07004f)).append(": ")
						.append(message).toString(), Toast.LENGTH_LONG).show();
	}
}
