/*
 * Main-thread callback for a failed comment post on the detail page: it shows the server's status
 * message as a toast.
 */
package unnamed;

import cn.ralrotra.client3779080.view.WeShopDetailPageView;

final class DetailCommentSendFailRunnable implements Runnable {
    private DetailPageWrapper holder;
    private CommentResult item;
    
    DetailCommentSendFailRunnable(DetailPageWrapper holder, CommentResult comment) {this.holder = holder; this.item = comment;}
    
    @Override
    public final void run() {
        // The input and comment list are left as they were, so the typed text stays in place.
        WeShopDetailPageView.showToast(holder.host.view, WeShopDetailPageView.getActivity(holder.host.view), this.item.status.message);
    }
}
