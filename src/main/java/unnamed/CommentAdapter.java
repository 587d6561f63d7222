/*
 * List adapter for the comment list view. It inflates or reuses a row, caches its widgets in a
 * WeShopCommentViewHolder stored as the row's tag, and binds one CommentItem. Binding sets the
 * visibility of each part and attaches fresh reply, delete, like and avatar click listeners. The
 * item list is shared with WeShopCommentListView, so additions and removals made there show after
 * notifyDataSetChanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.component.LayoutImageView;
import cn.ralrotra.client3779080.view.WeShopCommentListView;

import java.util.ArrayList;

public final class CommentAdapter extends BaseListAdapter {
    /**
     * Owning list view, reached by the click listeners for its handler, dialog, input and request
     * parameters.
     */
    final WeShopCommentListView view;
    BaseActivity activity;
    private LayoutInflater inflater;
    /**
     * Same list object passed to the superclass; getCount, getItem and createView all read from
     * it.
     */
    ArrayList items;
    private int avatarSize;
    
    public CommentAdapter(WeShopCommentListView view, BaseActivity context, AdapterConfig config, ArrayList list) {
        super(context, config, list);
        this.view = view;
        this.activity = context;
        this.inflater = LayoutInflater.from(context);
        this.items = list;
        // 40 dp converted to pixels, used both for the requested image size and the displayed
        // avatar size.
        this.avatarSize = AppUtils.dipToPx(context, 40.0F);
    }
    
    @Override
    public final int getCount() {
        return this.items.size();
    }
    
    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }
    
    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when items are inserted or
        // removed.
        return position;
    }
    
    /**
     * Both visibility states are set explicitly for every part, because a recycled row may still
     * show the previous item's state.
     */
    @Override
    public final View createView(int position, View convertView, ViewGroup parent) {
        CommentItem item = (CommentItem)this.items.get(position);
        // Rows with no item get convertView back as given, without binding.
        if (item == null) return convertView;
        WeShopCommentViewHolder holder = null;
        // A row without a tag is treated as new and inflated again, since only rows built here
        // carry a holder tag.
        if (convertView == null || convertView.getTag() == null) {
            convertView = this.inflater.inflate(R.layout.comment_list_content, null);
            holder = new WeShopCommentViewHolder(this.view);
            holder.avatar = (ImageView)convertView.findViewById(R.id.img_profile);
            holder.nickname = (TextView)convertView.findViewById(R.id.txt_name);
            holder.levelIcon = (ImageView)convertView.findViewById(R.id.img_expert);
            holder.content = (TextView)convertView.findViewById(R.id.txt_content);
            holder.time = (TextView)convertView.findViewById(R.id.txt_time);
            holder.replyButton = (ImageView)convertView.findViewById(R.id.ib_quote);
            holder.deleteLabel = (TextView)convertView.findViewById(R.id.txt_pic_count);
            holder.pictures = (LayoutImageView)convertView.findViewById(R.id.comment_pics);
            holder.likeCountText = (TextView)convertView.findViewById(R.id.txt_rating);
            holder.likeContainer = (LinearLayout)convertView.findViewById(R.id.ll_pic_count);
            // The holder is stored as the tag so later calls can reuse the looked-up widgets
            // without calling findViewById again.
            convertView.setTag(holder);
        } else {
            holder = (WeShopCommentViewHolder)convertView.getTag();
        }
        
        
        // Type 222 shows the like container with its label and count, e.g. the label followed by "
        // 5", and hides the reply icon; other types do the reverse.
        if (WeShopCommentListView.getRequestParams(this.view).type == 222) {
            holder.likeContainer.setVisibility(View.VISIBLE);
            holder.replyButton.setVisibility(View.GONE);
            holder.likeCountText.setText(this.activity.getResources().getString(R.string.approve) + " " + item.likeCount);
        } else {
            holder.replyButton.setVisibility(View.VISIBLE);
            holder.likeContainer.setVisibility(View.GONE);
        }
        
        if (item.pictures != null && item.pictures.size() > 0) {
            holder.pictures.setVisibility(View.VISIBLE);
            // Each bind passes the item's picture list to the image layout, replacing the pictures
            // shown for the row's previous item.
            holder.pictures.setImageResource(this.activity, item.pictures);
        } else holder.pictures.setVisibility(View.GONE);
        
        // Each field is hidden when empty, and the avatar also when it has no URL. nickname, content
        // and time must be non-null, because equals is called on each.
        if (item.avatarUrl != null && !item.avatarUrl.equals("")) {
            holder.avatar.setVisibility(View.VISIBLE);
            // The image URL is requested at the avatar pixel size in both dimensions, with the
            // activity's default image used as the placeholder.
            this.activity.imageLoader.displayImage(this.activity, AppUtil.getImageUrl(this.activity, item.avatarUrl, this.avatarSize, this.avatarSize), holder.avatar, this.activity.defaultImage, this.avatarSize, this.avatarSize, null, 0);
        } else holder.avatar.setVisibility(View.GONE);
        
        if (!item.nickname.equals("")) {
            holder.nickname.setVisibility(View.VISIBLE);
            holder.nickname.setText(item.nickname);
        } else holder.nickname.setVisibility(View.GONE);
        
        // Badge 0 hides the icon, 1 shows the expert drawable and any other value shows the noob
        // drawable.
        if (item.badge != 0) {
            holder.levelIcon.setVisibility(View.VISIBLE);
            if (item.badge == 1) holder.levelIcon.setImageResource(R.drawable.badge_expert);
            else holder.levelIcon.setImageResource(R.drawable.badge_noob);
        } else holder.levelIcon.setVisibility(View.GONE);
        
        if (!item.content.equals("")) {
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(item.content);
        } else holder.content.setVisibility(View.GONE);
        
        if (!item.time.equals("")) {
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(item.time);
        } else holder.time.setVisibility(View.GONE);
        
        // The delete label carries the remove action and is shown only for comments the user may
        // delete.
        if (item.deletable) {
            holder.deleteLabel.setVisibility(View.VISIBLE);
            // The listener captures the current position, which the remove flow later uses to find
            // the visible row to fade out.
            holder.deleteLabel.setOnClickListener(new RemoveClickListener(this, item, position));
        } else holder.deleteLabel.setVisibility(View.GONE);
        // The reply listener is attached even in type 222 lists, where the reply icon is hidden.
        holder.replyButton.setOnClickListener(new ReplyClickListener(this, item, position));
        // The like listener keeps the holder so that a successful like can update this row's
        // like count.
        holder.likeContainer.setOnClickListener(new LikeClickListener(this, item, holder));
        holder.avatar.setOnClickListener(new AuthorClickListener(this, item));
        return convertView;
    }
}
