/*
 * Handles payment result messages on the handler's thread, and acts only on what 1. It hides the
 * progress and cuts the resultStatus value out of the result string. It then checks the full
 * result with PayResultParser against the stored verify data, and either shows a network error,
 * finishes the activity on success, or shows a mapped error text.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client3779080.PaylistActivity;
import cn.ralrotra.client3779080.R;

/**
 * 用于处理支付结果的回调
 */
public final class PayResultHandler extends Handler {
	private PaylistActivity activity;

	/**
	 * 构造方法，需要一个pay活动对象
	 * 
	 * @param activity
	 *            pay活动对象
	 */
	public PayResultHandler(PaylistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		String result;
		try {
			result = (String) msg.obj;
			switch (msg.what) {
			case 1:
				activity.hideProgress();
				try {
					int startIndex = result.indexOf("resultStatus=");
					startIndex += "resultStatus=".length();
					// The substring runs from just after "resultStatus=" up to and including the
					// next "}", so "resultStatus={9000};" yields "{9000}".
					int endIndex = result.indexOf("}", startIndex);
					String resultString = result
							.substring(startIndex, endIndex + 1);
					int status = new PayResultParser(result).parse(PaylistActivity.getPayResponse(activity).verifyData);
					if (status == 1) {
						AppUtil.showDialog(
								activity,
								activity.getString(R.string.dialog_title_info),
								activity.getResources().getString(
										R.string.network_error),
								android.R.drawable.ic_dialog_alert);
						break;
					} else if (resultString.equals("{9000}")) {
						activity.setResult(activity.actionItem.uiControl);
						activity.finish();
						break;
					} else {
						// The braces are stripped to form a resource name, so "{6001}" looks up
						// the string alpay_error_6001. A missing resource makes getString throw,
						// and the inner catch then shows the raw result text.
						int resId = activity
								.getResources()
								.getIdentifier(
										"alpay_error_"
												+ resultString.substring(1,
														resultString.length() - 1),
										"string",
										activity.getPackageName());
						AppUtil.showDialog(activity,
								activity.getString(R.string.dialog_title_info),
								activity.getString(resId),
								R.drawable.emo_im_angry);
					}
				} catch (Exception e) {
					e.printStackTrace();
					AppUtil.showDialog(activity,
							activity.getString(R.string.dialog_title_info),
							result, R.drawable.emo_im_angry);
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}
}
