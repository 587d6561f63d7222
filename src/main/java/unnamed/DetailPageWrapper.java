package unnamed;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.view.WeShopDetailPageView;

/**
 * Posts a comment on the item; it is a reply while the text still starts with the reply prefix.
 * The result goes to the page's UI handler.
 */
final class DetailPageWrapper implements Runnable {
    final CommentSendClickListener host;
    private String text;

    DetailPageWrapper(CommentSendClickListener host, String text) {
        this.host = host;
        this.text = text;
    }

    @Override
    public final void run() {
        BaseActivity activity = WeShopDetailPageView.getActivity(host.view);
        try {
            String prefix = WeShopDetailPageView.getReplyPrefix(host.view);
            boolean reply = prefix != null && text.startsWith(prefix);
            CommentResult result = AppUtil.sendComment(activity, WeShopDetailPageView.getItemId(host.view), text,
                    reply ? WeShopDetailPageView.getReplyCommentId(host.view) : 0, reply ? WeShopDetailPageView.getReplyUserId(host.view) : 0, 0, "", "");
            if (result.status.success)
                WeShopDetailPageView.getUiHandler(host.view).post(new AddCommentToListRunnable(this, result));
            else
                WeShopDetailPageView.getUiHandler(host.view).post(new DetailCommentSendFailRunnable(this, result));
        } catch (Exception e) {
            WeShopDetailPageView.showToast(host.view, activity, e.getMessage());
        }
    }
}
