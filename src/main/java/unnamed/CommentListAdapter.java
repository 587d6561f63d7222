/*
 * Binds a list of CommentItem objects to the rows of the detail page's comment list. getView
 * reuses a recycled row's CommentViewHolder when there is one, sets each field's visibility and
 * content from the item, and attaches new delete, reply and avatar click listeners. The items list
 * is shared: after a delete animates out, DetailCommentFadeOutListener removes the comment from
 * this list and refreshes the page's comment adapter, so positions after it shift down by one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.component.LayoutImageView;
import cn.ralrotra.client3779080.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * 商品评论列表的适配器
 */
public final class CommentListAdapter extends BaseAdapter {
    final WeShopDetailPageView pageView;
    private LayoutInflater inflater;
    /**
     * Avatar edge in pixels, 40 dp converted by AppUtils.dipToPx for the page's activity; it is
     * used both as the size requested in the image URL and as the loader's target width and
     * height.
     */
    private int avatarSize;
    /**
     * Raw list whose entries are cast to CommentItem in getView; it is package-visible so the
     * fade-out listener can remove a deleted comment from it.
     */
    ArrayList items;

    /**
     * 根据评论条目列表重建适配器
     * @param pageView 父容器
     * @param items 评论条目列表
     */
    public CommentListAdapter(WeShopDetailPageView pageView, ArrayList items) {
        this.pageView = pageView;
        // The inflater comes from the page's activity, so row layouts are inflated with that
        // context.
        this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(pageView));
        this.items = items;
        //根据DP获取像素
        this.avatarSize = AppUtils.dipToPx(WeShopDetailPageView.getActivity(pageView), 40.0F);
    }


    @Override
    public final int getCount() {
        //返回列表大小
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        //返回指定位置条目
        return items.get(position);
    }

    /**
     * The row position doubles as the ID, so an item's ID changes when an earlier item is removed.
     */
    @Override
    public final long getItemId(int position) {
        //返回指定ID
        return position;
    }


    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        //获取当前位置条目
        final CommentItem item = (CommentItem)items.get(position);
        //如果条目对象为空，则中止
        if (item == null) {
            // A null entry returns convertView unchanged, which is null when no recycled row was
            // passed in.
            return convertView;
        }

        //定义视图持有者对象
        CommentViewHolder holder;

        //根据原视图是否为空，进行不同的初始化操作
        if (convertView == null) {
            //为新的视图对象绑定布局
            convertView = inflater.inflate(R.layout.ws_item_mainbrand_ranking_comment, null);

            //创建新的视图持有者对象
            holder = new CommentViewHolder(this);

            //关联视图元素
            holder.avatar = ((ImageView)convertView.findViewById(R.id.detail_comment_avatar));
            // Views are looked up only when a row is first inflated; recycled rows get the same
            // references back from the tag set below.
            holder.nickname = ((TextView)convertView.findViewById(R.id.comment_nickname));
            holder.badge = ((ImageView)convertView.findViewById(R.id.ws_img_trade));
            holder.content = ((TextView)convertView.findViewById(R.id.detail_comment_content));
            holder.extra = ((TextView)convertView.findViewById(R.id.comment_extra));
            holder.replyButton = ((ImageView)convertView.findViewById(R.id.detail_comment_comment));
            holder.deleteLabel = ((TextView)convertView.findViewById(R.id.img_comment));
            holder.images = ((LayoutImageView)convertView.findViewById(R.id.detail_comment_imgs));

            //给视图添加(存储)持有者标签
            convertView.setTag(holder);
        } else {
            //获取视图持有者对象
            holder = (CommentViewHolder)convertView.getTag();
        }

        //如果评论图片列表为空
        if ((item.images == null) || (item.images.size() <= 0)) {
            // Every field below is set in both branches because a recycled row still shows the
            // previous item's visibility and text.
            holder.images.setVisibility(View.GONE);
        }
        //否则显示图片列表
        else {
            holder.images.setVisibility(View.VISIBLE);
            holder.images.setImageResource(WeShopDetailPageView.getActivity(this.pageView), item.images);
        }

        //如果头像地址不为空
        if (!item.avatarUrl.equals("")) {
            // The avatar URL is built from the item's address with the 40 dp size for both sides,
            // and the activity's default image is passed to the loader along with that size.
            holder.avatar.setVisibility(View.VISIBLE);
            //加载头像图片
            WeShopDetailPageView.getActivity(this.pageView).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.pageView), AppUtil.getImageUrl(WeShopDetailPageView.getActivity(this.pageView), item.avatarUrl, avatarSize, avatarSize), holder.avatar,
                    WeShopDetailPageView.getActivity(this.pageView).defaultImage, avatarSize, avatarSize, null, 0);
        }
        //否则隐藏头像
        else {
            holder.avatar.setVisibility(View.GONE);
        }

        //如果昵称不为空
        if (!item.nickname.equals("")) {
            holder.nickname.setVisibility(View.VISIBLE);
            //显示昵称
            holder.nickname.setText(item.nickname);
        }
        //否则隐藏昵称
        else {
            holder.nickname.setVisibility(View.GONE);
        }

        //如果标记值不为0，显示相应标记
        if (item.badgeType != 0) {
            holder.badge.setVisibility(View.VISIBLE);

            // badgeType 1 picks the picture-and-word drawable; any other non-zero value, such as 2
            // or -1, picks the gold-coins drawable.
            if (item.badgeType == 1) {
                holder.badge.setImageResource(R.drawable.ws_picandword);
            } else {
                holder.badge.setImageResource(R.drawable.ws_goldcoins);
            }
        }
        //否则隐藏标记
        else {
            holder.badge.setVisibility(View.GONE);
        }

        //如果内容不为空
        if (!item.content.equals("")) {
            holder.content.setVisibility(View.VISIBLE);
            //显示评论内容
            holder.content.setText(item.content);
        }
        //否则隐藏评论内容
        else {
            holder.content.setVisibility(View.GONE);
        }

        //如果额外内容不为空
        if (!item.extra.equals("")) {
            holder.extra.setVisibility(View.VISIBLE);
            //显示额外内容
            holder.extra.setText(item.extra);
        }
        //否则隐藏额外内容
        else {
            holder.extra.setVisibility(View.GONE);
        }

        //如果显示回复标签
        if (item.deletable) {
            // deletable controls only whether the delete label is visible; its click listener is
            // attached either way.
            holder.deleteLabel.setVisibility(View.VISIBLE);
        }
        //否则隐藏回复标签
        else {
            holder.deleteLabel.setVisibility(View.GONE);
        }

        //设置点击监听器
        holder.deleteLabel.setOnClickListener(new DeleteCommentClickListener(this, item, position));
        // Listeners are created anew on every bind so a recycled row's buttons act on the current
        // item and position, not the ones it showed before.
        holder.replyButton.setOnClickListener(new DetailReplyClickListener(this, item, position));
        // The avatar listener opens a homepage only when the item's homepageUid is positive.
        holder.avatar.setOnClickListener(new UserProfileClickListener(this, item));

        return convertView;
    }
}
