/*
 * Inflates a layout named by a resource string, resolved at run time through AppUtils.getLayoutId,
 * and sizes it to the full page width with a height of five eighths of that width.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.ralrotra.client3779080.component.ModulePageLayout;

/**
 * 视图布局
 */
public final class SingleViewLayout extends LinearLayout {

    /** 填充的视图 */
	public View          view;

    /**
     * 构造方法
     *
     * @param context
     *            上下文视图
     */
    public SingleViewLayout(ModulePageLayout pageLayout, Context context, String resource)
    {
        super(context);
        // View.inflate with this as the root attaches the inflated content and returns this layout
        // itself, so view refers to the SingleViewLayout.
        this.view = View.inflate(context, AppUtils.getLayoutId(context, resource), this);
        // For example, a 720 px page gives a size of 720 by 450 px.
        android.widget.LinearLayout.LayoutParams linearParams = new android.widget.LinearLayout.LayoutParams(ModulePageLayout.getPageWidth(pageLayout),
				ModulePageLayout.getPageWidth(pageLayout)*5/8);
        this.view.setLayoutParams(linearParams);
    }
}
