/*
 * Inflates a fixed layout resource into this LinearLayout and exposes the MyRoller child as roller
 * for callers to configure.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client3779080.component.ModulePageLayout;
import cn.ralrotra.client3779080.component.MyRoller;

/**
 * 滚动布局
 */
public final class RollerLayout extends LinearLayout {

    /** 滚动图像 */
	public MyRoller          roller;

    /**
     * 构造方法
     *
     * @param context
     *            上下文视图
     */
    public RollerLayout(ModulePageLayout pageLayout, Context context)
    {
        super(context);
        inflate(context, 2130903117, this);
        
        // The view is found by a numeric id, and the cast requires it to be a MyRoller.
        this.roller = (MyRoller) this.findViewById(2131362098);
    }
}
