/*
 * Button handler for the payment dialog: after the dialog closes, the pay activity finishes with
 * its action item's uiControl value as the result code.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3779080.PaylistActivity;

/**
 * 关闭支付对话框的按钮点击事件
 */
public final class PayDialogDismissListener implements DialogInterface.OnClickListener {

	private PaylistActivity activity;

	/**
	 * 构造方法，需要一个 pay 活动对象
	 * 
	 * @param activity
	 *            pay 活动对象
	 */
	public PayDialogDismissListener(PaylistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 取消对话框
		dialog.dismiss();
		activity.setResult(activity.actionItem.uiControl);
		activity.finish();
	}
}
