/*
 * Runs on the UI thread when a comment delete fails and passes the ActionData's message to the
 * detail page's showMessage, leaving the comment in the list.
 */
package unnamed;

import cn.ralrotra.client3779080.view.WeShopDetailPageView;

/**
 * 显示评论删除任务的执行结果
 */
final class ShowCommentMessageRunnable implements Runnable {
    private CommentDeleteWorker worker;
    private ActionData result;

    /**
     * 根据工作对象和执行结果构造任务
     * @param worker 工作对象
     * @param result 执行结果
     */
    ShowCommentMessageRunnable(CommentDeleteWorker worker, ActionData result) {
        this.worker = worker;
        this.result = result;
    }

    @Override
    public final void run() {
        WeShopDetailPageView.showMessage(this.worker.clickListener.adapter.pageView, WeShopDetailPageView.getActivity(this.worker.clickListener.adapter.pageView), this.result.message);
    }
}
