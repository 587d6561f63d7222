package cn.ralrotra.client3779080.component;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/** The content area of a BaseActivity screen. A screen may watch every touch that passes through it. */
public class LayoutRelative extends RelativeLayout {
    private View.OnTouchListener dispatchListener;

    public LayoutRelative(Context context) {
        super(context);
    }

    public void setOndispatchTouchEvent(View.OnTouchListener listener) {
        dispatchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (dispatchListener != null)
            dispatchListener.onTouch(this, event);
        return super.dispatchTouchEvent(event);
    }
}
