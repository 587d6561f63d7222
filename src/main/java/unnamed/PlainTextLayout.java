/*
 * Inflates a fixed layout resource into this LinearLayout and exposes the FrameTextView inside it
 * as text, which callers fill and style themselves.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.component.FrameTextView;
import cn.ralrotra.client3779080.component.ModulePageLayout;

/**
 * 文本布局
 */
public final class PlainTextLayout extends LinearLayout {

    /** 文本视图 */
	public FrameTextView      text;

    /**
     * 构造方法
     *
     * @param context
     *            上下文视图
     */
    public PlainTextLayout(ModulePageLayout pageLayout, Context context)
    {
        super(context);
        inflate(context, 2130903119, this);
        
        // The cast requires the view with this id to be a FrameTextView.
        this.text = (FrameTextView) this.findViewById(R.id.text);
    }
}
