/*
 * Runs off the main thread to send an approval request for the comment of the owning
 * LikeClickListener. It parses the StatusInfo field of the reply into ActionData. It then posts a
 * success or fail runnable to the list view's handler, and both of those dismiss the loading
 * dialog.
 */
package unnamed;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.view.WeShopCommentListView;

final class ApproveCommentRequestRunnable implements Runnable {
    final LikeClickListener owner;
    
    ApproveCommentRequestRunnable(LikeClickListener parent) {this.owner = parent;}
    
    @Override
    public final void run() {
        try {
            BaseActivity activity = owner.adapter.activity;
            long commentId = owner.item.commentId;
            // For commentId 42 the path ends in "/weshop/item/WsCommentApproval.", then the script
            // extension, then "?commentId=42", followed by the common parameters.
            String url = ServerConfig.getBaseUrl(activity, "") + "/weshop/item/WsCommentApproval." + ServerConfig.scriptExt + "?commentId=" + commentId
                    + ServerConfig.getCommonParams(activity);
            ActionData actionData = new ActionData(HttpClient.request(activity, url, 0, true, false).getField("StatusInfo"));
            if (actionData.success) {
                WeShopCommentListView.getHandler(owner.adapter.view).post(new ApproveSuccessRunnable(this, actionData));
            } else {
                WeShopCommentListView.getHandler(owner.adapter.view).post(new ApproveFailRunnable(this, actionData));
            }
        } catch (Exception e) {
           e.printStackTrace();
           // Any exception, including one from parsing, still posts the error runnable, so the
           // loading dialog shown by the click does not stay up.
           WeShopCommentListView.getHandler(owner.adapter.view).post(new ApproveErrorRunnable(this));
        }
    }
}
