package cn.ralrotra.client3779080.component;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A quantity picker: minus, the value, plus; the value stays between 1 and the maximum. */
public class MyRange extends LinearLayout implements View.OnClickListener {
    private final Button minus;
    private final TextView valueText;
    private int value = 1;
    private int max = 99999;

    public MyRange(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        minus = new Button(context);
        minus.setText("-");
        minus.setOnClickListener(this);
        valueText = new TextView(context);
        valueText.setPadding(24, 0, 24, 0);
        Button plus = new Button(context);
        plus.setText("+");
        plus.setOnClickListener(this);
        addView(minus);
        addView(valueText);
        addView(plus);
        setValue(1);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = Math.max(1, Math.min(max, value));
        valueText.setText(String.valueOf(this.value));
    }

    public void setMax(int max) {
        this.max = max;
        setValue(value);
    }

    public void onClick(View v) {
        setValue(v == minus ? value - 1 : value + 1);
    }
}
