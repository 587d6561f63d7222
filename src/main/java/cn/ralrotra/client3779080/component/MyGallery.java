package cn.ralrotra.client3779080.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** The sliding pictures of a gallery block. */
public class MyGallery extends Gallery {
    public MyGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
