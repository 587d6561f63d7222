/*
 * Supplies grid cells that each show an image sized to one column and, depending on mode and
 * config.hideTitle, an HTML title. The constructor fixes a column width by dividing the page width
 * by config.columns and derives the image height from config.displayStyle. getView applies both
 * sizes to every new cell and asks the page's image loader for a picture of that size;
 * getColumnWidth exposes the width to callers. When an item has no image of its own, the source
 * can fall back to a linked module's cover or icon.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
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
 * 主题网格适配器
 */
public final class ItemGridAdapter extends BaseAdapter
{

    /* 上下文实例 */
    private Context context;

    /* 布局填充器 */
    private LayoutInflater inflater;

    /* 主题列表 */
    private ArrayList         items;

    /* 模块配置 */
    private ModuleConfig           config;

    /* 图片列宽 */
    private int               columnWidth;

    /* 图片行高 */
    private int               imageHeight;

    /* 显示模式 */
    private int               mode = 0;

    /* 模块页面布局 */
    private ModulePageLayout  pageLayout;

    /**
     * 构造方法
     * @param pageLayout 模块页面布局
     * @param context 上下文视图
     * @param items 主题数据列表
     * @param mode 显示模式
     * @param config 模块配置数据
     */
    public ItemGridAdapter(ModulePageLayout pageLayout, Context context, ArrayList items, int mode,
            ModuleConfig config)
    {
        super();
        this.pageLayout = pageLayout;
        this.items = items;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.config = config;

        // A columns value of zero or less is treated as one column, which also avoids dividing by
        // zero. For example, a 720 px page with 3 columns gives 240 px.
        if (this.config.columns > 0)
        {//设置列宽
            this.columnWidth = ModulePageLayout.getPageWidth(pageLayout)
                    / this.config.columns;
        } else
        {
            this.columnWidth = ModulePageLayout.getPageWidth(pageLayout);
        }
        // displayStyle picks the height as a fraction of the column width. Style 1 is square, 2 is
        // 3/4, 3 is 1/2, 4 is 9/16, 6 is 1/6 and 7 is 1/3. Styles 0 and 5 use 1000/1618, which
        // gives 148 px for a 240 px column. Any other value falls back to 3/4.
        switch (this.config.displayStyle)
        {
        case 1:
            this.imageHeight = this.columnWidth;
            break;
        case 2:
            // Multiplying before dividing keeps integer precision: 240 * 3 / 4 is 180, whereas 3 /
            // 4 alone would be 0.
            this.imageHeight = this.columnWidth * 3 / 4;
            break;
        case 3:
            this.imageHeight = this.columnWidth / 2;
            break;
        case 4:
            this.imageHeight = this.columnWidth * 9 / 16;
            break;
        case 6:
            this.imageHeight = this.columnWidth / 6;
            break;
        case 7:
            this.imageHeight = this.columnWidth / 3;
            break;
        case 0:
        case 5:
            this.imageHeight = this.columnWidth * 1000 / 1618;
            break;
        default:
            this.imageHeight = this.columnWidth * 3 / 4;
            break;
        }
        // mode decides title handling in getView: 0, 1 and 3 follow hideTitle, and 2 always hides
        // the title.
        this.mode = mode;

    }

    /** (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public final int getCount()
    {
        return this.items.size();
    }

    /** (non-Javadoc)
     * @see android.widget.Adapter#getItem(int) */
    @Override
    public final Object getItem(int position)
    {
        return this.items.get(position);
    }

    /**
     * (non-Javadoc) @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    /**
     * 返回列宽
     */
    public final int getColumnWidth()
    {
        // Returns the same pixel width that every cell's image and title use.
        return this.columnWidth;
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
        GridItemHolder itemHolder;
        final ModuleItem item = (ModuleItem) this.items.get(position);
        // src starts empty, so any branch below that finds no picture ends in the image being
        // cleared.
        String src = "";
        // Only a null convertView creates a cell, so any view offered for reuse must carry a
        // GridItemHolder tag.
        if (convertView == null)
        {
            itemHolder = new GridItemHolder(this);
            convertView = this.inflater.inflate(2130903120,
                    null);

            itemHolder.image = (ImageView) convertView.findViewById(R.id.image);
            // Sizes are set once per cell because they depend only on the config, not on the item.
            itemHolder.image.getLayoutParams().width = this.columnWidth;
            itemHolder.image.getLayoutParams().height = this.imageHeight;
            itemHolder.title = (TextView) convertView.findViewById(R.id.title);
            // Modes other than 0 to 3 leave the title's inflated visibility as it is.
            switch (this.mode)
            {
            case 0:
            case 1:
            case 3:
                if (!this.config.hideTitle)
                {
                    itemHolder.title.setVisibility(View.VISIBLE);
                    itemHolder.title.getLayoutParams().width = this.columnWidth;
                } else
                {
                    itemHolder.title.setVisibility(View.GONE);
                }
                break;
            case 2:
                itemHolder.title.setVisibility(View.GONE);
                break;
            }

            convertView.setTag(itemHolder);
        } else
        {
            itemHolder = (GridItemHolder) convertView.getTag();
        }

        // An item whose action type is 2, with a linked module and no image of its own, borrows a
        // picture. It uses the module's cover image if a cover exists, otherwise the module's
        // icon. An empty cover image gives no picture even when the icon is set. Every other item
        // uses item.image, which may itself be empty.
        if (item.action.type == 2 && item.action.module != null && item.image.equals(""))
        {
            if (item.action.module.cover != null)
            {
                if (!item.action.module.cover.image.equals(""))
                {
                    src = item.action.module.cover.image;
                }
            } else
            {
                if (!item.action.module.icon.equals(""))
                {
                    src = item.action.module.icon;
                }
            }
        } else
        {
            src = item.image;
        }
        if (!src.equals(""))
        {
            // Both the URL and the loader receive the column width and image height, so the
            // fetched picture matches the cell's layout size.
            ModulePageLayout.getImageLoader(this.pageLayout).loadImage(
                    this.context,
                    AppUtil.getImageUrl(this.context, src, this.columnWidth,
                            this.imageHeight), itemHolder.image,
                    ModulePageLayout.getImageCache(this.pageLayout), this.columnWidth, this.imageHeight,
                    null, 0);
        } else
        {
            // A recycled cell drops the picture of the item it showed before.
            itemHolder.image.setImageDrawable(null);
        }
        // Titles are filled only when mode is at most 1 and hideTitle is off. item.title is
        // dereferenced without a null check, and an empty title hides the text view for that cell.
        if (this.mode <= 1 && !this.config.hideTitle)
        {
            if (!item.title.equals(""))
            {
                itemHolder.title.setVisibility(View.VISIBLE);
                itemHolder.title.setText(Html.fromHtml(item.title));
            } else
            {
                itemHolder.title.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

}
