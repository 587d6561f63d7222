/*
 * Shows the failure message of a send-code request through the login page's showMessage;
 * SendPhoneCodeRunnable posts it to the UI handler.
 */
package unnamed;

import cn.ralrotra.client3779080.view.WeShopLoginView;

final class ShowPhoneCodeMessageRunnable implements Runnable {
    private SendPhoneCodeRunnable runnable;
    private ActionData actionData;

    ShowPhoneCodeMessageRunnable(SendPhoneCodeRunnable runnable, ActionData actionData) {
        this.runnable = runnable;
        this.actionData = actionData;
    }

    public final void run() {
        WeShopLoginView.showMessage(this.runnable.clickListener.pageView, WeShopLoginView.getActivity(this.runnable.clickListener.pageView), this.actionData.message);
    }
}
