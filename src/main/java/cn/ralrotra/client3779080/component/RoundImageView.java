/*
 * A plain image view with only the attribute-set constructor, so it can be inflated from layouts.
 */
package cn.ralrotra.client3779080.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An avatar or shop picture. */
public class RoundImageView extends ImageView {
    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
