/*
 * Sends the payment request in the background, then starts the client-side payment step.
 * doInBackground fetches the order data from the pay endpoint and stores it on the activity.
 * onPostExecute reads that data back on the UI thread and starts the flow chosen by payType: 1
 * goes through PayRequester, and 2 goes through PaymentHelper in mode "00". Any other payType does
 * nothing further, and a failed request or an exception in that step shows the alipay_failure
 * toast.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.ralrotra.client3779080.PaylistActivity;
import cn.ralrotra.client3779080.R;

/**
 * 异步支付线程
 */
public final class PayTask
		extends
		AsyncTask {

	final PaylistActivity activity;

	private ActionItem payParams;

	private Context context;

	// 支付类型
	private int payType;

	public PayTask(PaylistActivity activity,
			ActionItem payParams, Context context, int payType) {
		this.activity = activity;
		this.payParams = payParams;
		this.context = context;
		this.payType = payType;
	}

	// 请求支付参数
	private Boolean requestPay() {
		// Stays true unless the status is unsuccessful or the request throws; the returned value
		// becomes onPostExecute's argument.
		boolean success = true;
		try {
			// 请求支付成功获取数据，否则返回无数据
			String payReqUrl = ServerConfig.getApiUrl(context, payParams.serverName);
			// ZID is zoneId and subId joined directly as text, so 12 and 3 give ZID=123.
			String url = payReqUrl
					+ "/pay/PayGet." + ServerConfig.suffix + "?ActionID="
					+ payParams.actionId + "&SourceID="
					+ payParams.sourceId + "&ZID="
					+ payParams.zoneId + payParams.subId
					+ "&PayType=" + payType
					+ "&UIControl=" + payParams.uiControl
					+ ServerConfig.getCommonParams(context);
			// A negative cacheSeconds passes false as the cache flag.
			PaylistActivity.setPayResponse(activity, new PayResponse(
					HttpClient.request(context, url,
							payParams.cacheSeconds,
							payParams.cacheSeconds >= 0, false)));

			if (!PaylistActivity.getPayResponse(activity).status.success) {
				success = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			success = false;
		}
		return success;
	}

	/**
	 * 支付主方法
	 */
	@Override
	protected final Object doInBackground(Object... params) {
		return this.requestPay();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// Runs on the UI thread; when requestPay returned false the progress goes and the failure toast shows.
		boolean success = (Boolean) result;
		if (success) {// 请求支付成功
			try {
				String orderId;
				switch (payType) {
				case 1:
					PayRequester requester = new PayRequester();
					if (requester.request(PaylistActivity.getPayResponse(activity).orderInfo,
							PaylistActivity.getPayRequest(activity), 1, activity)) {
						activity.hideProgress();
						// If the request succeeds, the current progress is replaced by a new
						// submitting progress dialog, which is stored on the activity.
						PaylistActivity.setProgressDialog(activity,
								AppUtil.showProgress(activity, null, activity
										.getString(R.string.submitting),
										false));
					}
					break;
				case 2:
					activity.hideProgress();
					orderId = PaylistActivity.getPayResponse(activity).orderInfo;
					String mMode = "00";
					int ret = PaymentHelper.pay(activity, null, null, orderId, mMode);
					// A nonzero return opens the install-confirm dialog, whose buttons go to
					// PayConfirmListener and PayCancelListener.
					if (ret != 0) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								activity);
						builder.setIcon(R.drawable.app_icon)
								.setTitle(R.string.dialog_title_info)
								.setMessage(R.string.install_confirm)
								.setPositiveButton(R.string.confirm,
										new PayConfirmListener(this))
								.setNegativeButton(R.string.cancel,
										new PayCancelListener(this));
						builder.create().show();
					}
					break;
				default:
					break;
				}
			} catch (Exception e) {
				Toast.makeText(activity, R.string.alipay_failure,
						Toast.LENGTH_SHORT).show();
			}
		} else {
			activity.hideProgress();
			Toast.makeText(activity, R.string.alipay_failure, Toast.LENGTH_SHORT).show();
		}
		super.onPostExecute(result);
	}
}
