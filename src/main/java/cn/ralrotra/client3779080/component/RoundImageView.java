package cn.ralrotra.client3779080.component;

import android.content.Context;
import android.widget.ImageView;

/** The image view of a round avatar. */
public class RoundImageView extends ImageView {
    public RoundImageView(Context context) {
        super(context);
    }
}
