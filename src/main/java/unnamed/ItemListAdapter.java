/*
 * Supplies list rows with an optional image, a plain-text title and a plain-text description, all
 * taken from the ModuleItem at each position. The constructor converts config.iconSize to a pixel
 * size once. getView passes that size to the URL builder and the page's image loader, and colors
 * the two texts with config.textColor and config.secondaryTextColor. Rows are recycled through a
 * ListItemHolder stored as the view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.component.ModulePageLayout;

import java.util.ArrayList;

/**
 * 垂直主题项目适配器
 */
public final class ItemListAdapter extends BaseAdapter
{

    /* 上下文实例 */
    private Context                context;

    /* 布局填充模版 */
    private LayoutInflater         inflater;

    /* 主题子项列表 */
    private ArrayList              items;

    /* 模块配置 */
    private ModuleConfig                config;

    /* 图标尺寸 */
    private int             itemSize;

    /* 模块页面布局 */
    private ModulePageLayout  pageLayout;

    /**
     * 构造方法
     * 
     * @param pageLayout
     *            模块页面布局
     * @param context
     *            上下文
     * @param items
     *            主题子项列表
     * @param config
     *            模块配置数据
     */
    public ItemListAdapter(ModulePageLayout pageLayout, Context context, ArrayList items,
            ModuleConfig config)
    {
    	this.pageLayout = pageLayout;
        this.context = context;
        this.items = items;
        // context must be set first because the inflater is looked up through it.
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.config = config;
        // iconSize 1, 2 and 3 give 32, 64 and 96 dp, and any other value also gives 96 dp, all
        // converted to pixels once here.
        switch (this.config.iconSize)
        {
        case 1:
            this.itemSize = AppUtils.dipToPx(this.context,
                    32.0F);
            break;
        case 2:
            this.itemSize = AppUtils.dipToPx(this.context,
                    64.0F);
            break;
        case 3:
            this.itemSize = AppUtils.dipToPx(this.context,
                    96.0F);
            break;
        default:
            this.itemSize = AppUtils.dipToPx(this.context,
                    96.0F);
            break;
        }
    }

    /**
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public final int getCount()
    {
        // The items list is held by reference, so the count follows the caller's list as it is at
        // call time.
        return this.items.size();
    }

    /**
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public final Object getItem(int position)
    {
        return this.items.get(position);
    }

    /**
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public final long getItemId(int position)
    {
        // The position serves as the id, so ids shift when items are inserted or removed.
        return position;
    }

    /**
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getView(int, android.view.View,
     *      android.view.ViewGroup)
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        ListItemHolder itemHolder;
        final ModuleItem item = (ModuleItem) this.items
                .get(position);
        // A missing convertView or one without a tag gets a freshly inflated row; otherwise its
        // holder is reused.
        if ((convertView == null) || (convertView.getTag() == null))
        {
            itemHolder = new ListItemHolder(this);
            // With a null parent the row is inflated unattached, and the list view adds it itself.
            convertView = this.inflater
                    .inflate(2130903095,
                            null);
            itemHolder.title = (TextView) convertView
                    .findViewById(R.id.title);
            itemHolder.description = (TextView) convertView
                    .findViewById(R.id.description);
            itemHolder.image = (ImageView) convertView
                    .findViewById(2131362050);
            convertView.setTag(itemHolder);
        } else
        {
            itemHolder = (ListItemHolder) convertView.getTag();
        }
        // item.image must not be null; an empty string hides the image view for this row.
        if (!item.image.equals(""))
        {
            itemHolder.image.setVisibility(View.VISIBLE);
            // The URL is requested at itemSize pixels, and the picture goes into the row's image
            // view through the page's shared cache.
            ModulePageLayout.getImageLoader(this.pageLayout).loadImage(
                    this.context,
                    AppUtil.getImageUrl(this.context,
                            item.image, this.itemSize), itemHolder.image, ModulePageLayout.getImageCache(this.pageLayout),
                    this.itemSize, 0, null, 0);
        } else
        {
            itemHolder.image.setVisibility(View.GONE);
        }
        // The title and subtitle are set as plain text, unlike the HTML article rows. A null or
        // empty value hides its view, so a recycled row never shows stale text.
        if (item.title != null && !item.title.equals(""))
        {
            itemHolder.title.setVisibility(View.VISIBLE);
            itemHolder.title.setText(item.title);
            // Colors are reapplied on every bind, so every row uses the current config colors.
            itemHolder.title.setTextColor(this.config.textColor);
        } else
        {
            itemHolder.title.setVisibility(View.GONE);
        }
        if (item.subtitle != null && !item.subtitle.equals(""))
        {
            itemHolder.description.setVisibility(View.VISIBLE);
            itemHolder.description.setText(item.subtitle);
            itemHolder.description.setTextColor(this.config.secondaryTextColor);
        } else
        {
            itemHolder.description.setVisibility(View.GONE);
        }
        return convertView;
    }

}
