/*
 * Inflates the same list layout resource as ListViewLayout into this LinearLayout and exposes its
 * MyListView as list for a caller to fill with an adapter.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.component.ModulePageLayout;
import cn.ralrotra.client3779080.component.MyListView;

/**
 * 列表视图布局
 */
public final class ScrollListLayout extends LinearLayout {

    /** 列表视图 */
	public MyListView          list;

    /**
     * 构造方法
     *
     * @param context
     *            上下文视图
     */
    public ScrollListLayout(ModulePageLayout pageLayout, Context context)
    {
        super(context);
        inflate(context, 2130903116, this);
        
        // This searches the views attached by inflate above.
        this.list = (MyListView) this.findViewById(R.id.list);
    }
}
