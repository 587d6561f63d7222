/*
 * Main-thread step after a successful delete: it fades the deleted comment's row out. The listener
 * it attaches then removes the item from the list.
 */
package unnamed;

import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3779080.view.WeShopCommentListView;

final class FadeOutCommentRunnable implements Runnable {
    final RemoveCommentRunnable owner;
    
    FadeOutCommentRunnable(RemoveCommentRunnable parent) {this.owner = parent;}
    
    @Override
    public final void run() {
        AlphaAnimation mAnimation = new AlphaAnimation(1.0F, 0.0F);
        // Fades from fully opaque to fully transparent over 500 ms.
        mAnimation.setDuration(500L);
        mAnimation.setAnimationListener(new FadeOutAnimationListener(this));
        // The visible child index is the adapter position minus the first visible position, e.g.
        // position 7 with 5 first visible gives child 2.
        WeShopCommentListView.getCommentListView(this.owner.parent.adapter.view).getChildAt(this.owner.parent.position - WeShopCommentListView.getCommentListView(this.owner.parent.adapter.view).getFirstVisiblePosition()).startAnimation(mAnimation);
    }
}
