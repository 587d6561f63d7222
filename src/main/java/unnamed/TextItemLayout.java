/*
 * Builds one text cell from a ModuleConfig. It inflates the shared text layout, narrows the text
 * view to a column width in grid styles, and applies the frame style and one of two text colors
 * chosen by mode. It then sets the text alignment from config.textAlign.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.component.FrameTextView;
import cn.ralrotra.client3779080.component.ModulePageLayout;

/**
 * 文本布局
 */
public final class TextItemLayout extends LinearLayout {

    /** 文本视图 */
	public FrameTextView      text;

    /**
     * 构造方法
     *
     * @param context
     *            上下文视图
     */
    public TextItemLayout(ModulePageLayout pageLayout, Context context, ModuleConfig config, boolean mode)
    {
        super(context);
        inflate(context, 2130903119, this);
        
        this.text = (FrameTextView) this.findViewById(R.id.text);
        // Grid sizing applies only when columns is positive and displayStyle is above 1. For
        // example, a 720 px page with 2 columns gives (720 - 20) / 2 - 3 = 347 px.
        if (config.columns > 0 && config.displayStyle > 1)
        {// 网格形式，设定项目宽度
            this.text.getLayoutParams().width = (ModulePageLayout.getPageWidth(pageLayout) - 20)
                    / config.columns - 3;
            if (config.displayStyle == 3)
            {// 文本网格设定为单排文本
                this.text.setSingleLine(true);
            }
        }
        // A true mode passes 1 to applyFrameStyle and uses secondaryTextColor; a false mode passes
        // 2 and uses textColor.
        this.text.applyFrameStyle(config, mode?1:2, ModulePageLayout.getColorScheme(pageLayout));
        if (mode)
        {
            this.text.setTextColor(config.secondaryTextColor);
        } else
        {
            this.text.setTextColor(config.textColor);
        }
        // setTextSize with a bare float uses sp units, whereas the padding is in raw pixels.
        this.text.setTextSize(15.0F);
        this.text.setPadding(10, 10, 10, 10);
        // textAlign 1 centers the text, 2 aligns it left and 3 aligns it right, each also centered
        // vertically; any other value keeps the inflated gravity.
        switch (config.textAlign)
        {
        case 1:
            this.text.setGravity(Gravity.CENTER_HORIZONTAL
                    | Gravity.CENTER_VERTICAL);
            break;
        case 2:
            this.text.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            break;
        case 3:
            this.text.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            break;
        }
    }
}
