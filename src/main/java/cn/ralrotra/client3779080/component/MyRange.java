/*
 * Builds three text views in a row, minus, value and plus, and keeps the value clamped by routing
 * every change through setValue; the two signs step it by one.
 */
package cn.ralrotra.client3779080.component;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A number picker: minus, the value, plus; the value stays between 1 and the maximum. */
public class MyRange extends LinearLayout implements View.OnClickListener {
    /**
     * Field initialisers run in declaration order, so the views are added as minus, value, plus.
     */
    private final TextView minusView = text("-");
    private final TextView valueView = text("1");
    private final TextView plusView = text("+");
    private int value = 1;
    private int max = Integer.MAX_VALUE;

    public MyRange(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        minusView.setOnClickListener(this);
        plusView.setOnClickListener(this);
    }

    private TextView text(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(22);
        view.setPadding(32, 16, 32, 16);
        addView(view);
        return view;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        // Clamps to 1..max: with max 5, setValue(9) gives 5 and setValue(0) gives 1; a max below 1
        // leaves the value at 1.
        this.value = Math.max(1, Math.min(max, value));
        valueView.setText(String.valueOf(this.value));
    }

    public void setMax(int max) {
        this.max = max;
        // Reapplies the clamp so a lowered max pulls the current value down at once.
        setValue(value);
    }

    public void onClick(View view) {
        setValue(value + (view == plusView ? 1 : -1));
    }
}
