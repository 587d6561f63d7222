package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.WeShopDetailPageView;

/** The send button of an item page's comments: posts the typed comment on a worker thread. */
public final class CommentSendClickListener implements View.OnClickListener {
    final WeShopDetailPageView view;

    public CommentSendClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        new Thread(new DetailPageWrapper(this, WeShopDetailPageView.getCommentInput(view).getText().toString())).start();
    }
}
