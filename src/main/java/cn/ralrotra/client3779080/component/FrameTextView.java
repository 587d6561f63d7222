package cn.ralrotra.client3779080.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.ColorScheme;
import unnamed.ModuleConfig;

/** Text of a module block, on a framed background. */
public class FrameTextView extends TextView {
    public FrameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Style 1 puts the text on a band colour, style 2 on a stripe colour. */
    public void applyFrameStyle(ModuleConfig config, int style, ColorScheme scheme) {
        setBackgroundColor(style == 1 ? scheme.bandEvenColor : scheme.stripeEvenColor);
    }
}
