/*
 * Finishes a comment delete once the fade-out ends: it removes the comment from the adapter's
 * shared list, refreshes the page's comment adapter, and switches to the empty-comment layout when
 * no comments remain. Start and repeat events are ignored.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.view.WeShopDetailPageView;

/**
 * 淡出动画的事件监听器类
 */
final class DetailCommentFadeOutListener implements Animation.AnimationListener {
    private DetailCommentFadeOutRunnable task;

    /**
     * 根据任务对象创建监听器
     * @param task 任务对象
     */
    DetailCommentFadeOutListener(DetailCommentFadeOutRunnable task) {
        this.task = task;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    /**
     * Removal waits for the animation to end so the faded row stays in place while it plays;
     * remove takes out the first entry equal to the comment object, not the entry at its position.
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
        //删除对应的条目
        this.task.worker.clickListener.adapter.items.remove(this.task.worker.clickListener.comment);
        //更新显示
        WeShopDetailPageView.getCommentAdapter(this.task.worker.clickListener.adapter.pageView).notifyDataSetChanged();

        //如果删除后大小不大于0
        if (this.task.worker.clickListener.adapter.items.size() <= 0) {
            //隐藏列表，显示没有任何评论
            WeShopDetailPageView.getCommentListLayout(this.task.worker.clickListener.adapter.pageView).setVisibility(View.GONE);
            WeShopDetailPageView.getEmptyCommentLayout(this.task.worker.clickListener.adapter.pageView).setVisibility(View.VISIBLE);
            // The empty layout replaces the hidden list only when the removed comment was the last
            // one.
            WeShopDetailPageView.getEmptyCommentText(this.task.worker.clickListener.adapter.pageView).setText(R.string.ws_mybrand_label_nocomment);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
