/*
 * Worker-thread logout request. It calls the logout endpoint with the common parameters, reads the
 * reply's StatusInfo object as ActionData, and posts LogoutSuccessRunnable or
 * LogoutFailureRunnable to the activity's handler.
 */
package unnamed;

import cn.ralrotra.client3779080.OptionListActivity;

final class LogoutRunnable implements Runnable {
	final LogoutClickListener host;

	LogoutRunnable(LogoutClickListener host) {
		this.host = host;
	}

	@Override
	public final void run() {
		try {
			OptionListActivity activity = host.host.host.activity;
			String apiUrl = ServerConfig.getApiUrl(activity, "");
			String url = apiUrl + "/weshop/login/WsUserLogout."
					+ ServerConfig.suffix + "?"
					+ ServerConfig.getCommonParams(activity);
			ActionData result = new ActionData(
					HttpClient.request(activity, url, 0, true, false).getObject("StatusInfo"));
			if (result.success) {
				host.host.host.activity.handler.post(new LogoutSuccessRunnable(this));
			} else {
				host.host.host.activity.handler.post(new LogoutFailureRunnable(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// An exception also posts the failure task, so the progress dialog shown by
			// LogoutClickListener is closed on every path.
			host.host.host.activity.handler.post(new LogoutFailureRunnable(this));
		}
	}

}
