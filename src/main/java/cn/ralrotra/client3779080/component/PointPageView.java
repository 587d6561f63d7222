package cn.ralrotra.client3779080.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The page dots under a gallery: one dot per page, the current one filled. */
public class PointPageView extends TextView {
    private int pageCount;

    public PointPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageCount(int count) {
        pageCount = count;
        setPageIndex(0);
    }

    public void setPageIndex(int index) {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < pageCount; i++)
            dots.append(i == index ? '●' : '○');
        setText(dots);
    }
}
