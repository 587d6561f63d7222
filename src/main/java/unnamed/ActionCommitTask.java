/*
 * Commits the view's action off the UI thread and hands the outcome back to it.
 * AppUtil.commitAction sends the action's type, id, URL and post data, and its response is stored
 * on the view. The progress dialog is then dismissed. A failed status or a thrown exception is
 * posted to the view's handler as a runnable, while success is applied directly by calling
 * onCommitSuccess and marking the view completed.
 */
package unnamed;

import cn.ralrotra.client3779080.view.ActionView;

public final class ActionCommitTask implements Runnable {
    final ActionView view;

    public ActionCommitTask(ActionView actionView) {
        this.view = actionView;
    }

    @Override
    public final void run() {
        try {
            // The response must be stored on the view before the status check below, because that
            // check reads it back through getResponse.
            ActionView.setResponse(view, AppUtil.commitAction(ActionView.getActivity(view), ActionView.getAction(view).type, ActionView.getAction(view).actionId, ActionView.getAction(view).actionUrl, ActionView.getAction(view).postData, ActionView.getAction(view), false));
            // Dismissing before the status check closes the dialog on both success and failure.
            ActionView.getProgressDialog(view).dismiss();
            if (!ActionView.getResponse(view).status.success) {
                ActionData actionData = ActionView.getResponse(view).status;
                // UI work goes through the handler because run is started on a plain Thread, as
                // the retry listener does.
                view.handler.post(new ActionFailRunnable(this, actionData));
                return;
            }
            // Only a successful status reaches this point. On every other path, the posted
            // runnable marks the view completed instead.
            ActionView.onCommitSuccess(view);
            ActionView.setCompleted(view, Boolean.valueOf(true));
        } catch (Exception e) {
            // Any exception, including one from commitAction or from a missing status, ends here
            // after the dialog is dismissed.
            ActionView.getProgressDialog(view).dismiss();
            view.handler.post(new ActionErrorDialog(this, e));
        }
    }
}
