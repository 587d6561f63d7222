/*
 * Queries tracking for the selected company's actionParam off the UI thread, dismisses the page's
 * progress dialog, and posts ShowLogisticResultRunnable with the result to the UI handler.
 */
package unnamed;

import android.content.Context;

import cn.ralrotra.client3779080.view.WeShopLogisticView;

/**
 * 查询物流轨迹的线程
 */
final class LogisticQueryRunnable implements Runnable {
    final LogisticClickListener owner;

    LogisticQueryRunnable(LogisticClickListener owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
            //获取物流轨迹结果
            LogisticResult logisticResult = AppUtil.queryLogistic((Context) WeShopLogisticView.getActivity(owner.view), owner.item.actionParam);
            //关闭进度框
            WeShopLogisticView.getProgressDialog(owner.view).dismiss();
            //更新视图
            WeShopLogisticView.getUiHandler(owner.view).post(new ShowLogisticResultRunnable(this, logisticResult));
        } catch (Exception ex) {
            // On an exception the dialog is still dismissed, but no result task is posted, so the
            // earlier tracking display stays.
            WeShopLogisticView.getProgressDialog(owner.view).dismiss();
            ex.printStackTrace();
        }
    }
}
