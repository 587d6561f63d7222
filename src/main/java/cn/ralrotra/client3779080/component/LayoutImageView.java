/*
 * Fills a row with one square picture per URL, each a sixth of the screen width, loading each
 * through the activity's image loader.
 */
package cn.ralrotra.client3779080.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import cn.ralrotra.client3779080.BaseActivity;
import unnamed.AppUtil;

/** A row of small pictures, such as the pictures of a comment. */
public class LayoutImageView extends LinearLayout {
    public LayoutImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageResource(BaseActivity activity, List urls) {
        // Clears earlier pictures so a repeat call replaces the row instead of adding to it.
        removeAllViews();
        // A 1080-pixel-wide screen gives 180-pixel squares.
        int size = activity.screenWidth / 6;
        for (Object url : urls) {
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setPadding(2, 2, 2, 2);
            addView(image, size, size);
            // Each list element must be a String or the cast fails.
            activity.imageLoader.loadImage(activity, AppUtil.getImageUrl(activity, (String) url, size, size), image, null, size, size, null, 0);
        }
    }
}
