/*
 * Finishes the removal of a deleted comment after its row's fade-out animation ends. The start and
 * repeat callbacks do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client3779080.view.WeShopCommentListView;

final class FadeOutAnimationListener implements Animation.AnimationListener {
    private FadeOutCommentRunnable owner;
    
    FadeOutAnimationListener(FadeOutCommentRunnable parent) {this.owner = parent;}
    
    @Override
    public final void onAnimationStart(Animation animation) {}
    
    @Override
    public final void onAnimationEnd(Animation animation) {
        // The item is removed only after the animation, so the row stays on screen while it fades.
        // Removal goes through the same list object the adapter reads.
        WeShopCommentListView.getItems(this.owner.owner.parent.adapter.view).remove(this.owner.owner.parent.item);
        // Without this notify the list view would keep drawing the removed comment's row.
        WeShopCommentListView.getCommentAdapter(this.owner.owner.parent.adapter.view).notifyDataSetChanged();
    }
    
    @Override
    public final void onAnimationRepeat(Animation animation) {}
}
