/*
 * Starts a reply to one comment on an item page by putting an "@nickname:" prefix in the comment
 * input and opening the keyboard on it. It then records which user and which comment the reply
 * targets, and the send step reads these back.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.view.WeShopDetailPageView;

/**
 * 回复按钮点击事件响应器
 */
final class DetailReplyClickListener implements View.OnClickListener {
    private CommentListAdapter adapter;
    private CommentItem item;
    private int position;

    /**
     * 初始化回复按钮点击事件响应器
     * @param adapter 父适配器
     * @param item 被评论项
     * @param position 被评论项位置
     */
    DetailReplyClickListener(CommentListAdapter adapter, CommentItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    /**
     * The steps run in order: restyle and focus the input, set the prefix and put it in the field,
     * move the cursor past it, show the keyboard, then store the reply target IDs. The IDs come
     * from the adapter's list at the saved position, not from the item field.
     */
    @Override
    public final void onClick(View view) {
        //变更评论输入框
        WeShopDetailPageView.getCommentInput(this.adapter.pageView).setBackgroundResource(R.drawable.ws_newinputbg);
        WeShopDetailPageView.getCommentInput(this.adapter.pageView).requestFocus();
        // The send step treats the text as a reply only while it still starts with this exact
        // prefix; if the user deletes it, the comment goes out as a plain comment.
        WeShopDetailPageView.setReplyPrefix(this.adapter.pageView, "@" + this.item.nickname + ":");
        WeShopDetailPageView.getCommentInput(this.adapter.pageView).setText(WeShopDetailPageView.getReplyPrefix(this.adapter.pageView));
        // '@' and ':' add 2 to the nickname length; "abc" gives "@abc:" and cursor offset 5.
        WeShopDetailPageView.getCommentInput(this.adapter.pageView).setSelection(this.item.nickname.length() + 2);

        //获取输入管理器显示键盘
        InputMethodManager inputManager = (InputMethodManager)WeShopDetailPageView.getCommentInput(this.adapter.pageView).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The input already has focus, so the keyboard opens on it.
        inputManager.showSoftInput(WeShopDetailPageView.getCommentInput(this.adapter.pageView), 0);

        //变更回复对象
        WeShopDetailPageView.setReplyUserId(this.adapter.pageView, ((CommentItem)this.adapter.items.get(this.position)).userId);
        //变更被回复的评论ID
        WeShopDetailPageView.setReplyCommentId(this.adapter.pageView, ((CommentItem)this.adapter.items.get(this.position)).commentId);
    }
}
