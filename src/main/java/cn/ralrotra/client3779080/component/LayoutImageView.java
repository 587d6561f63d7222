package cn.ralrotra.client3779080.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A row of pictures. */
public class LayoutImageView extends LinearLayout {
    public LayoutImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
