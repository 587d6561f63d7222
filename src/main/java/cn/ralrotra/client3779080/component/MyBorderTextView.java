/*
 * Draws a centred text view with a rectangle outline whose colour, shared with the text, follows
 * its state; setChecked only stores the flag, which shows at the next draw.
 */
package cn.ralrotra.client3779080.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.TextView;

/** A spec button: text in a border, red when checked, grey when disabled. */
public class MyBorderTextView extends TextView {
    private final Paint paint = new Paint();
    private boolean checked;

    public MyBorderTextView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(16, 8, 16, 8);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Disabled wins over checked: a disabled checked button is grey, not red.
        int color = !isEnabled() ? 0xffcccccc : checked ? 0xffd32f2f : 0xff666666;
        paint.setColor(color);
        setTextColor(color);
        canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, paint);
        // The outline is drawn first and the text over it.
        super.onDraw(canvas);
    }
}
