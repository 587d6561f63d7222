/*
 * Backs an order detail list with OrderDetailData: one row per entry in its items list, with the
 * position used as the item id. Rows whose item has a product are inflated from the order item
 * layout and show the item's fields and up to two action buttons. Rows with no product show the
 * shared order summary and promotion figures from the data. Clicks on the row and on each action
 * button go to listener classes that receive this adapter and the row's item.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.view.WeShopOrderDetailPage;

public final class OrderDetailAdapter extends BaseAdapter
  {
	/**
	 * Supplies the strings, resources and image loader used while binding, and is also the context
	 * passed to image loading.
	 */
	BaseActivity activity;
    public OrderDetailAdapter(WeShopOrderDetailPage detailPage,BaseActivity context,OrderDetailData data)
    {
        activity = context;
        // The inflater is taken once from the activity and reused for every row.
        inflater = (LayoutInflater)context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        this.data = data;
    }

    /**
     * Must be non-null with a non-null items list, since getCount and getView read it without
     * checks.
     */
    private OrderDetailData data;
    private LayoutInflater inflater;

    public final int getCount() {
        // The count includes summary rows, because they are items without a product.
        return data.items.size();
    }

    public final Object getItem(int position)
    {
        return data.items.get(position);
    }

    public final long getItemId(int position)
    {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // Each item is cast to OrderItem, so the list may hold only OrderItem or null entries.
        OrderItem orderItem = (OrderItem)data.items.get(position);
        if (orderItem == null)
        {
            // A null item returns the recycled view unchanged, which may itself be null.
            return convertView;
        }

        // rows with a product show the order item, the others show the order summary
        if (orderItem.product != null)
        {
            OrderItemViewHolder holder;
            // A new row is inflated when there is no recycled view or the view has no tag;
            // otherwise the holder stored as the view's tag is reused.
            if ((convertView == null) || (convertView.getTag() == null)) {
                holder = new OrderItemViewHolder(this);
                convertView = inflater.inflate(R.layout.weshop_order_item, null);
                holder.imageView = (ImageView)convertView.findViewById(R.id.itemImage);
                holder.nickNameView = (TextView)convertView.findViewById(R.id.nickNameView);
                holder.titleView = (TextView)convertView.findViewById(R.id.itemTitle);
                holder.descriptionView = (TextView)convertView.findViewById(R.id.descriptionView);
                holder.valueView = (TextView)convertView.findViewById(R.id.valueView);
                holder.totalView = (TextView)convertView.findViewById(R.id.timeValueView);
                holder.firstActionView = (TextView)convertView.findViewById(R.id.actionButton1);
                holder.secondActionView = (TextView)convertView.findViewById(R.id.actionButton2);
            } else {
                holder = (OrderItemViewHolder)convertView.getTag();
            }
            activity.imageLoader.loadImage(this.activity, AppUtil.getImageUrl(this.activity, orderItem.imageUrl, 0), holder.imageView, 0, 0, null, 0);
            // A null or empty nickname hides the view rather than leaving an empty
            // line.
            if ((orderItem.nickName == null) || (orderItem.nickName.equals(""))) {
                holder.nickNameView.setVisibility(View.GONE);
            } else {
                holder.nickNameView.setVisibility(View.VISIBLE);
                holder.nickNameView.setText(orderItem.nickName);
            }
            holder.titleView.setText(orderItem.title);
            holder.descriptionView.setText(orderItem.description);
            holder.valueView.setText(orderItem.amount.format());
            // The total is appended straight after the weshop_total string with no separator; for
            // example, a label "Total:" and a total of 3 give "Total:3".
            holder.totalView.setText(this.activity.getString(R.string.weshop_total) + orderItem.total);

            // A null actions list hides both buttons. Otherwise each button shows only when its
            // index exists and holds a non-null entry; for example, a one-item list shows the
            // first button and hides the second.
            if (orderItem.actions != null) {
                if ((orderItem.actions.size() > 0) && (orderItem.actions.get(0) != null)) {
                    holder.firstActionView.setVisibility(View.VISIBLE);
                    holder.firstActionView.setText(((ActionItem)orderItem.actions.get(0)).title);
                    // Types 244 and 245 get the gray style. All other types get the blue style
                    // with white text.
                    if ((((ActionItem)orderItem.actions.get(0)).type == 244) || (((ActionItem)orderItem.actions.get(0)).type == 245)) {
                        holder.firstActionView.setBackgroundResource(R.drawable.ic_button_gray_normal);
                        holder.firstActionView.setTextColor(this.activity.getResources().getColor(R.color.weshop_text_color_dark_gray));
                    } else {
                        holder.firstActionView.setBackgroundResource(R.drawable.ic_button_blue_normal);
                        holder.firstActionView.setTextColor(Color.WHITE);
                    }
                    // A new listener is set on every bind, so a recycled button acts on the item
                    // now shown and not on the one it was first built for.
                    holder.firstActionView.setOnClickListener(new OrderFirstActionClickListener(this,orderItem));
                } else {
                    holder.firstActionView.setVisibility(View.GONE);
                }

                if ((orderItem.actions.size() > 1) && (orderItem.actions.get(1) != null)) {
                    holder.secondActionView.setVisibility(View.VISIBLE);
                    holder.secondActionView.setText(((ActionItem)orderItem.actions.get(1)).title);
                    if ((((ActionItem)orderItem.actions.get(1)).type == 244) || (((ActionItem)orderItem.actions.get(1)).type == 245)) {
                        holder.secondActionView.setBackgroundResource(R.drawable.ic_button_gray_normal);
                        holder.secondActionView.setTextColor(this.activity.getResources().getColor(R.color.weshop_text_color_dark_gray));
                    } else {
                        holder.secondActionView.setBackgroundResource(R.drawable.ic_button_blue_normal);
                        holder.secondActionView.setTextColor(Color.WHITE);
                    }
                    holder.secondActionView.setOnClickListener(new OrderSecondActionClickListener(this,orderItem));
                } 
                else {
                    holder.secondActionView.setVisibility(View.GONE);
                }
            } 
            else {
                holder.firstActionView.setVisibility(View.GONE);
                holder.secondActionView.setVisibility(View.GONE);
            }
            // The whole row also gets a fresh listener for its item, separate from the action
            // buttons' listeners.
            convertView.setOnClickListener(new OrderItemClickListener(this,orderItem));
        } 
        else {
            // Summary rows ignore the row item's own fields, so every summary row shows the same
            // data.summary and data.promotion values.
            OrderSummaryViewHolder summaryHolder;
            if ((convertView == null) || (convertView.getTag() == null)) {
                summaryHolder = new OrderSummaryViewHolder(this);
                convertView = inflater.inflate(R.layout.weshop_order_summary_view, null);
                summaryHolder.orderCountView = (TextView)convertView.findViewById(R.id.orderCountValue);
                summaryHolder.orderAmountView = (TextView)convertView.findViewById(R.id.orderAmountValue);
                summaryHolder.shopAmountView = (TextView)convertView.findViewById(R.id.shopAmountValue);
                summaryHolder.promotionDescriptionView = (TextView)convertView.findViewById(R.id.promotionDescription);
                summaryHolder.promotionAmountView = (TextView)convertView.findViewById(R.id.totalPromotionAmount);
            } else {
                summaryHolder = (OrderSummaryViewHolder)convertView.getTag();
            }
            // data.summary and data.promotion must both be non-null whenever any item lacks a
            // product.
            summaryHolder.orderCountView.setText(this.data.summary.orderCount);
            summaryHolder.orderAmountView.setText(this.data.summary.orderAmount);
            summaryHolder.shopAmountView.setText(this.data.summary.shopAmount);
            summaryHolder.promotionDescriptionView.setText(this.data.promotion.description);
            summaryHolder.promotionAmountView.setText(this.data.promotion.totalAmount);
        }
        return convertView;
    }
}
