/*
 * Opens the commenter's homepage when the avatar is tapped by dispatching an action of type 200009
 * whose param carries the homepage user ID; an ID of zero or below does nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.WeShopDetailPageView;

/**
 * 用户档案点击事件监听器
 */
final class UserProfileClickListener implements View.OnClickListener {
    private CommentItem item;
    private CommentListAdapter adapter;

    /**
     * 根据二级适配器和评论对象创建事件监听器
     * @param adapter 二级适配器
     * @param item 评论对象
     */
    UserProfileClickListener(CommentListAdapter adapter, CommentItem item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        //如果用户ID大于0
        if (this.item.homepageUid > 0L) {
            //创建页面跳转行为对象
            ActionItem actionItem = new ActionItem();
            actionItem.type = 200009;
            // For uid 123 the param is &hpUid=123.
            actionItem.actionParam = ("&" + "hpUid" + "=" + this.item.homepageUid);
            //跳转至页面
            ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.adapter.pageView), actionItem, null);
        }
    }
}
