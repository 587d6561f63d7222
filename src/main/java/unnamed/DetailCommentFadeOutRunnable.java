/*
 * Runs on the UI thread after a successful delete and fades the deleted comment's row from opaque
 * to transparent over 500 ms, leaving the list update to DetailCommentFadeOutListener.
 */
package unnamed;

import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3779080.view.WeShopDetailPageView;

/**
 * 播放指定条目淡出动画的任务
 */
final class DetailCommentFadeOutRunnable implements Runnable {
    final CommentDeleteWorker worker;

    /**
     * 根据工作对象构造对象
     * @param worker 工作对象
     */
    DetailCommentFadeOutRunnable(CommentDeleteWorker worker) {
        this.worker = worker;
    }

    /**
     * The row is found by subtracting the list's first visible position from the comment's adapter
     * position, because getChildAt counts only on-screen rows; position 7 with first visible 5
     * picks child 2.
     */
    @Override
    public final void run() {
        //使用透明度动画，透明度值从1变化到0，历时500ms
        AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setDuration(500L);
        //设置动画事件监听器
        animation.setAnimationListener(new DetailCommentFadeOutListener(this));

        //对指定条目播放动画
        WeShopDetailPageView.getCommentListView(this.worker.clickListener.adapter.pageView).getChildAt(this.worker.clickListener.position - WeShopDetailPageView.getCommentListView(this.worker.clickListener.adapter.pageView).getFirstVisiblePosition()).startAnimation(animation);
    }
}
