package unnamed;

import cn.ralrotra.client3779080.view.WeShopReceiverAddressDetailView;

/** Shows why the delete failed; posted through the detail view's handler. */
final class AddressDeleteFailRunnable implements Runnable {
    private AddressDetailDeleteTask task;
    private ActionData result;

    AddressDeleteFailRunnable(AddressDetailDeleteTask task, ActionData result) {
        this.task = task;
        this.result = result;
    }

    public final void run() {
        ActionDispatcher.showError(WeShopReceiverAddressDetailView.getActivity(task.outer.view), result.message, result);
    }
}
