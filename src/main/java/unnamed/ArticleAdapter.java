/*
 * Supplies article rows to a list view, each showing an optional square image, an HTML title, an
 * optional HTML date line and an optional HTML tag taken from the ModuleItem at that position. The
 * constructor turns config.iconSize into a pixel edge once, and getView uses it both for the
 * image's layout size and for the requested image URL. Colors, the image loader and the image
 * cache all come from the shared ModulePageLayout. Each row gets an ArticleTouchListener, which
 * repeats the background styling after a touch, and an ArticleClickListener bound to that row's
 * item.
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

public final class ArticleAdapter extends BaseAdapter
{

    /* 上下文实例 */
    Context                   context;

    /* 布局填充模版 */
    private LayoutInflater    inflater;

    /* 主题子项列表 */
    private ArrayList         items;

    /* 模块配置 */
    ModuleConfig              config;

    /* 图片尺寸 */
    private int               imageSize;

    /* 模块页面布局 */
    final ModulePageLayout  pageLayout;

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
    public ArticleAdapter(ModulePageLayout pageLayout, Context context, ArrayList items,
            ModuleConfig config)
    {
    	// pageLayout and config are package-visible because ArticleTouchListener reads them
    	// through its owner reference when it restyles a touched row.
    	this.pageLayout = pageLayout; 
        this.items = items;
        this.context = context;
        // context must be assigned first because the inflater is looked up through it; getView
        // then uses this one inflater for every new row.
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // config is stored before the switch below, which reads iconSize from it.
        this.config = config;
        // imageSize holds the image edge in pixels. Codes 1 and 2 give 32 and 64
        // dp, and 3 or any other value gives 96 dp.
        switch (this.config.iconSize)
        {
        case 1:
            this.imageSize = AppUtils.dipToPx(this.context,
                    32.0F);
            break;
        case 2:
            this.imageSize = AppUtils.dipToPx(this.context,
                    64.0F);
            break;
        case 3:
            this.imageSize = AppUtils.dipToPx(this.context,
                    96.0F);
            break;
        default:
            this.imageSize = AppUtils.dipToPx(this.context,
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
        // The list is held by reference, so the count always reflects the caller's list as it is
        // at call time.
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
        // The id is the position itself, so ids shift when items are inserted or removed.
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
        ArticleItemHolder itemHolder;
        // Each element is cast to ModuleItem, so the list may hold only that type or the cast
        // throws.
        final ModuleItem item = (ModuleItem) this.items
                .get(position);
        // A fresh row is built when there is no view to recycle or the offered view carries no
        // holder tag; otherwise the tagged holder is reused and only the content below is
        // refreshed.
        if ((convertView == null) || (convertView.getTag() == null))
        {
            // With a null parent the row layout is inflated unattached, and the list view adds it
            // itself.
            convertView = this.inflater.inflate(
                    2130903092, null);
            // The holder caches the child views so that recycled rows skip the findViewById
            // lookups.
            itemHolder = new ArticleItemHolder(this);
            itemHolder.title = (TextView) convertView
                    .findViewById(R.id.article_title);
            itemHolder.image = (ImageView) convertView
                    .findViewById(R.id.article_image);
            itemHolder.tag = (TextView) convertView
                    .findViewById(R.id.article_tag);
            itemHolder.date = (TextView) convertView
                    .findViewById(R.id.article_date);
            // applyItemStyle receives the row and config.itemStyle, and its return value becomes
            // the text color for the title, date and tag below.
            int textColor = ModulePageLayout.applyItemStyle(
    				this.pageLayout, convertView, config.itemStyle);
    		// Styles 8 and 9 alternate the background by row parity. Even positions take the first
    		// color of the pair and odd positions the second, so position 3 under style 8 gets
    		// stripeOddColor. Any other style above 7 adds nothing here.
    		if (config.itemStyle > 7)
    		{
    			if (config.itemStyle == 8)
    			{
    				if (position % 2 == 0)
    					convertView.setBackgroundColor(
    						ModulePageLayout.getColorScheme(this.pageLayout).stripeEvenColor);
    				else
    					convertView.setBackgroundColor(
    							ModulePageLayout.getColorScheme(this.pageLayout).stripeOddColor);
    			} else if (config.itemStyle == 9)
    			{
    				if (position % 2 == 0)
    					convertView.setBackgroundColor(
    						ModulePageLayout.getColorScheme(this.pageLayout).bandEvenColor);
    				else
    					convertView.setBackgroundColor(
    							ModulePageLayout.getColorScheme(this.pageLayout).bandOddColor);
    			}
    		}
    		itemHolder.title.setTextColor(textColor);
    		itemHolder.date.setTextColor(textColor);
    		itemHolder.tag.setTextColor(textColor); 
    		// A dividerStyle of 0 leaves the divider untouched and holder.divider unset; 1 colors
    		// it with dividerColor, and any other nonzero value uses dividerAltColor.
    		if(config.dividerStyle!=0){
    			itemHolder.divider = convertView.findViewById(R.id.article_div);
    			itemHolder.divider.setVisibility(View.VISIBLE);
    			if (config.dividerStyle==1)
        			itemHolder.divider.setBackgroundColor(
        					ModulePageLayout.getColorScheme(this.pageLayout).dividerColor);   
    			else itemHolder.divider.setBackgroundColor(
    					ModulePageLayout.getColorScheme(this.pageLayout).dividerAltColor); 
    		} 
            // The tag is set only after every lookup, so later calls always find a complete
            // holder.
            convertView.setTag(itemHolder);
        } else
        {
            itemHolder = (ArticleItemHolder) convertView.getTag();
        }
        // item.image is dereferenced without a null check, so it must not be null; an empty string
        // hides the image view.
        if (!item.image.equals(""))
        {
            itemHolder.image.setVisibility(View.VISIBLE);
            // The view becomes an imageSize square; for example, iconSize 2 gives a 64 dp edge on
            // both sides.
            itemHolder.image.getLayoutParams().width = this.imageSize;
            itemHolder.image.getLayoutParams().height = this.imageSize;
            // The URL is built for the same pixel size, and the loaded picture goes into this
            // row's image view through the page's shared cache.
            ModulePageLayout.getImageLoader(this.pageLayout).loadImage(
                    this.context,
                    AppUtil.getImageUrl(this.context,
                            item.image, this.imageSize), itemHolder.image, ModulePageLayout.getImageCache(this.pageLayout),
                    this.imageSize, 0, null, 0);
        } else
        {
            itemHolder.image.setVisibility(View.GONE);
        }
        itemHolder.title.setVisibility(View.VISIBLE);
        // Html.fromHtml renders markup in the title, subtitle and tag instead of showing it
        // literally.
        itemHolder.title.setText(Html.fromHtml(item.title));
        if (item.subtitle != null && !item.subtitle.equals(""))
        {
            // A recycled row may still hold the two-line minimum of a row without a date.
            itemHolder.title.setMinLines(1);
            itemHolder.date.setText(Html.fromHtml(item.subtitle));
            itemHolder.date.setVisibility(View.VISIBLE);
        } else
        {
            // Without a subtitle, the date view is removed and the title is given at least two
            // lines instead.
            itemHolder.title.setMinLines(2);
            itemHolder.date.setVisibility(View.GONE);
        }
        // A null or empty tag hides the tag view, so a recycled row never shows the tag of the
        // item it held before.
        if (item.tag != null && !item.tag.equals(""))
        {
            itemHolder.tag.setText(Html.fromHtml(item.tag));
            itemHolder.tag.setVisibility(View.VISIBLE);
        } else
        {
            itemHolder.tag.setVisibility(View.GONE);
        }
        // Both listeners are replaced on every call, so a recycled row reports its current
        // position and item rather than the ones it was built for.
        convertView.setClickable(true);
        convertView.setOnTouchListener(new ArticleTouchListener(this, position));
        convertView.setOnClickListener(new ArticleClickListener(this, item));

        return convertView;
    }

}
