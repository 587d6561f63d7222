package cn.ralrotra.client3779080.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/** Pictures of a module block that roll by in turn. */
public class MyRoller extends ViewFlipper {
    public MyRoller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
