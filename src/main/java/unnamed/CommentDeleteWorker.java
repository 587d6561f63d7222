/*
 * Deletes one comment on a background thread through AppUtil.deleteComment, using the page and
 * comment ID reached through the click listener. The result decides which task is posted to the
 * page's UI handler: a message task on failure, or the fade-out animation task on success.
 */
package unnamed;

import cn.ralrotra.client3779080.view.WeShopDetailPageView;

/**
 * 评论删除任务的工作线程
 */
final class CommentDeleteWorker implements Runnable {
    final DeleteCommentClickListener clickListener;

    /**
     * 根据点击监听器构建工作线程
     * @param clickListener 点击监听器
     */
    CommentDeleteWorker(DeleteCommentClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        try {
            //获取执行结果
            ActionData result = AppUtil.deleteComment(WeShopDetailPageView.getActivity(clickListener.adapter.pageView), clickListener.comment.commentId);

            //如果执行失败
            if (!result.success) {
                //显示错误消息
                WeShopDetailPageView.getUiHandler(clickListener.adapter.pageView).post(new ShowCommentMessageRunnable(this, result));
            }
            //否则播放删除动画
            else {
                WeShopDetailPageView.getUiHandler(clickListener.adapter.pageView).post(new DetailCommentFadeOutRunnable(this));
            }
        } catch (Exception ex) {
            // An exception is only printed, and nothing is posted, so the comment row stays in the
            // list.
            ex.printStackTrace();
        }
    }
}
