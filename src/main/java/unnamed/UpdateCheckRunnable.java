/*
 * Worker-thread update check. It calls the update endpoint and, on success, builds a multi-line
 * message from resource strings plus the reported version and size, then posts UpdateSuccessTask
 * with that message and the download url. A failed status posts UpdateFailureTask with the
 * response, and any exception posts UpdateErrorTask with the exception.
 */
package unnamed;

import cn.ralrotra.client3779080.OptionListActivity;
import cn.ralrotra.client3779080.R;

final class UpdateCheckRunnable implements Runnable {
	final UpdateTaskHolder holder;

	UpdateCheckRunnable(UpdateTaskHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		try {
			OptionListActivity activity = this.holder.host.activity;
			String apiUrl = ServerConfig.getApiUrl(activity, "");
			String url = apiUrl + "/utility/Update." + ServerConfig.suffix
					+ "?" + ServerConfig.getCommonParams(activity);
			UpdateResponse result = new UpdateResponse(HttpClient.request(activity, url, 0, true, true));
			if (result.status.success) {
				// Each label is followed by a full-width colon, and the lines are joined with
				// newlines.
				String message = this.holder.host.activity.getString(R.string.option_upgrade) + "："
						+ this.holder.host.activity.getString(2131165706)
						+ "\n" + this.holder.host.activity.getString(2131165295) + "："
						+ result.version + "\n" + this.holder.host.activity.getString(2131165296)
						+ "：" + result.size;
				String updateUrl = result.url;
				this.holder.host.activity.handler.post(new UpdateSuccessTask(this, message, updateUrl));
			} else {
				this.holder.host.activity.handler.post(new UpdateFailureTask(this,
						result));
			}
		} catch (Exception e) {
			this.holder.host.activity.handler.post(new UpdateErrorTask(this, e));
		}
	}

}
