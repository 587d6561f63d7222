package cn.ralrotra.client3779080.component;

import android.content.Context;
import android.widget.RelativeLayout;

/** The content area of a BaseActivity screen. */
public class LayoutRelative extends RelativeLayout {
    public LayoutRelative(Context context) {
        super(context);
    }
}
