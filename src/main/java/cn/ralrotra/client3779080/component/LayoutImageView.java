package cn.ralrotra.client3779080.component;

import android.content.Context;
import android.widget.ImageView;

/** The image view of a row's badge. */
public class LayoutImageView extends ImageView {
    public LayoutImageView(Context context) {
        super(context);
    }
}
