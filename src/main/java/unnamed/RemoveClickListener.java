package unnamed;

import android.view.View;

/** The delete label of a comment in the comment list: deletes it on a worker thread. */
final class RemoveClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentItem item;
    final int position;

    RemoveClickListener(CommentAdapter adapter, CommentItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        new Thread(new RemoveCommentRunnable(this)).start();
    }
}
