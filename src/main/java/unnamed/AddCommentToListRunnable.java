/*
 * Runs after a comment is posted on the detail page, and touches views, so it belongs on the main
 * thread. It first resets the comment input: clears the text, hides the soft keyboard, restores
 * the transparent background and drops focus. It then puts the posted comment at the head of the
 * detail data's comment page list. It builds a list and adapter when there were none, and
 * otherwise notifies the adapter already attached. Every path ends by selecting tab 0.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.view.WeShopDetailPageView;

import java.util.ArrayList;

final class AddCommentToListRunnable implements Runnable {
    private DetailPageWrapper holder;
    private CommentResult item;
    
    AddCommentToListRunnable(DetailPageWrapper holder, CommentResult comment) {this.holder = holder; this.item = comment;}
    
    @Override
    public final void run() {
        WeShopDetailPageView.getCommentInput(holder.host.view).setText("");
        // The keyboard is hidden with the input's own window token, so the input must still be
        // attached to a window when this runs.
        WeShopDetailPageView.getInputMethodManager(holder.host.view).hideSoftInputFromWindow(WeShopDetailPageView.getCommentInput(holder.host.view).getWindowToken(),0);
        WeShopDetailPageView.getCommentInput(holder.host.view).setBackgroundResource(R.drawable.comment_default_bg_transparent);
        WeShopDetailPageView.getCommentInput(holder.host.view).clearFocus();
        // With no list or an empty one, a new list and a new adapter are built around it and the
        // list view is made visible in place of the no-comment text.
        if (WeShopDetailPageView.getDetailData(holder.host.view).commentPage.items == null || WeShopDetailPageView.getDetailData(holder.host.view).commentPage.items.size() <= 0) {
            WeShopDetailPageView.getDetailData(holder.host.view).commentPage.items = new ArrayList();
            WeShopDetailPageView.getCommentListView(holder.host.view).setVisibility(View.VISIBLE);
            WeShopDetailPageView.getEmptyCommentLayout(holder.host.view).setVisibility(View.GONE);
            WeShopDetailPageView.getDetailData(holder.host.view).commentPage.items.add(this.item.comment);
            // The new adapter wraps the same list object that later insertions modify, so
            // notifyDataSetChanged alone is enough to show comments added after this.
            WeShopDetailPageView.setCommentAdapter(holder.host.view, new CommentListAdapter(holder.host.view, WeShopDetailPageView.getDetailData(holder.host.view).commentPage.items));
            WeShopDetailPageView.getCommentListView(holder.host.view).setAdapter(WeShopDetailPageView.getCommentAdapter(holder.host.view));
        } else {
            // Only sizes above 2 reach the first branch, since the outer test already caught empty
            // lists. For example, 3 entries drop to 2 and go back to 3, so the count stays fixed.
            // With 1 or 2 entries the list simply grows by one.
            if (WeShopDetailPageView.getDetailData(holder.host.view).commentPage.items.size() <= 0 || WeShopDetailPageView.getDetailData(holder.host.view).commentPage.items.size() > 2) {
                // Drop the third entry before putting the new comment at the top.
                WeShopDetailPageView.getDetailData(holder.host.view).commentPage.items.remove(2);
                WeShopDetailPageView.getDetailData(holder.host.view).commentPage.items.add(0, this.item.comment);
                WeShopDetailPageView.getCommentAdapter(holder.host.view).notifyDataSetChanged();
            } else {
                WeShopDetailPageView.getDetailData(holder.host.view).commentPage.items.add(0, this.item.comment);
                WeShopDetailPageView.getCommentAdapter(holder.host.view).notifyDataSetChanged();
            }
        }
        // Tab 0 is selected on every path, both first and later insertions.
        holder.host.view.setTab(0);
    }
}
