package unnamed;

import android.view.View;

/** The delete label of a comment on an item page: deletes it on a worker thread. */
final class DeleteCommentClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    final CommentItem comment;
    final int position;

    DeleteCommentClickListener(CommentListAdapter adapter, CommentItem comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        new Thread(new CommentDeleteWorker(this)).start();
    }
}
