/*
 * Builds a LinearLayout from a fixed layout resource and publishes the FrameImageView inside it as
 * cover, ready for a caller to set its picture.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client3779080.component.FrameImageView;
import cn.ralrotra.client3779080.component.ModulePageLayout;

/**
 * 框图视图布局
 */
public final class FrameImageLayout extends LinearLayout {

    /** 封面图像 */
	public FrameImageView           cover;

    /**
     * 构造方法
     *
     * @param context
     *            上下文视图
     */
    public FrameImageLayout(ModulePageLayout pageLayout, Context context)
    {
        super(context);
        inflate(context, 2130903115, this);
        
        // The cast requires the view with this id in the inflated layout to be a FrameImageView.
        this.cover = (FrameImageView) this
                .findViewById(2131362096);
    }
}
