package cn.ralrotra.client3779080.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The cover picture of a module block. */
public class FrameImageView extends ImageView {
    public FrameImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
