/*
 * Builds one plain row per coupon in code: a title that takes the free width and, for coupons not
 * yet accepted, accept and reject labels. A tap on either label starts a worker thread that
 * carries the coupon's logId to the matching task; what happens next is decided in those tasks.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.ralrotra.client3779080.MyCouponActivity;
import cn.ralrotra.client3779080.R;

/** The coupon rows; an offered coupon has accept and reject buttons. Keeps its own copy of the list. */
public final class CouponAdapter extends BaseAdapter {
    private final MyCouponActivity activity;
    private final Context context;
    private final ArrayList<CouponItem> coupons;

    public CouponAdapter(MyCouponActivity activity, Context context, List coupons) {
        this.activity = activity;
        this.context = context;
        this.coupons = new ArrayList<CouponItem>(coupons);
    }

    public int getCount() {
        return coupons.size();
    }

    public Object getItem(int position) {
        return coupons.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * convertView is never reused, so every call builds a fresh row and fresh listeners.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        final CouponItem coupon = coupons.get(position);
        LinearLayout row = new LinearLayout(context);
        TextView title = new TextView(context);
        title.setText(coupon.title);
        title.setPadding(32, 32, 32, 32);
        // A width of zero with weight 1 makes the title take whatever space the two labels leave.
        row.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        // Accepted coupons get no buttons, so their row holds only the title.
        if (!coupon.accepted) {
            button(row, R.string.accept).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // coupon is final, so each listener keeps the coupon of its own row even after
                    // the list scrolls.
                    new Thread(new CouponAcceptTask(activity, coupon.logId)).start();
                }
            });
            button(row, R.string.reject).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    new Thread(new CouponRejectTask(activity, coupon.logId)).start();
                }
            });
        }
        return row;
    }

    private TextView button(LinearLayout row, int text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setPadding(24, 32, 24, 32);
        // In a ListView, focusable children keep the row from taking clicks, so the labels are
        // made non-focusable.
        button.setFocusable(false);
        row.addView(button);
        return button;
    }
}
