/*
 * Runs on the view's handler after a commit returns an unsuccessful status, passes that status to
 * the view's showResult and then marks the view completed.
 */
package unnamed;

import cn.ralrotra.client3779080.view.ActionView;

final class ActionFailRunnable  implements Runnable{

    private ActionCommitTask task;
    private ActionData result;

    ActionFailRunnable(ActionCommitTask task,ActionData actionData) {
      this.task = task;
      this.result = actionData;
    }

    @Override
    public final void run() {
        this.task.view.showResult(this.result);
        ActionView.setCompleted(this.task.view, Boolean.valueOf(true));
    }
}
