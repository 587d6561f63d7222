package cn.ralrotra.client3779080;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.ralrotra.client3779080.component.MoreListView;
import unnamed.CouponAdapter;
import unnamed.CouponDrawClickListener;
import unnamed.CouponDrawRunnable;
import unnamed.CouponHandler;
import unnamed.CouponItemClickListener;
import unnamed.CouponListResponse;
import unnamed.CouponLoadRunnable;
import unnamed.CouponPageLoadRunnable;
import unnamed.CouponRefreshRunnable;
import unnamed.CouponReloadRunnable;
import unnamed.DialogDismissListener;
import unnamed.DismissDialogListener;
import unnamed.LoadingDialog;

/**
 * The user's coupons (type 200013): all of them at first, by pages of 20 after a change, a code to
 * redeem in the header row, more pages from the footer. coupons and couponList name one list.
 */
public class MyCouponActivity extends BaseActivity implements View.OnClickListener {
    private final Handler handler = new CouponHandler(this);
    private ProgressDialog progressDialog;
    private TextView emptyView;
    private TextView moreView;
    private MoreListView listView;
    private List coupons;
    private CouponListResponse couponResponse;
    private int currentPage = 1;
    private int totalPages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderTitle(getString(R.string.my_coupons), null);
        progressDialog = LoadingDialog.create(this);
        emptyView = text(getString(R.string.no_coupons));
        emptyView.setVisibility(View.GONE);
        emptyView.setOnClickListener(this);
        listView = new MoreListView(this);
        TextView header = text(getString(R.string.coupon_code));
        header.setOnClickListener(this);
        listView.addHeaderView(header, null, false);
        moreView = text(getString(R.string.load_more));
        moreView.setOnClickListener(this);
        moreView.setVisibility(View.GONE);
        listView.addFooterView(moreView, null, false);
        listView.setOnItemClickListener(new CouponItemClickListener(this));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(emptyView);
        layout.addView(listView);
        contentLayout.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        handler.post(new CouponRefreshRunnable(this));
    }

    private TextView text(CharSequence text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setPadding(32, 32, 32, 32);
        return view;
    }

    /** The empty view reloads, the footer loads the next page, the header asks for a code. */
    public void onClick(View view) {
        if (view == emptyView) {
            handler.post(new CouponReloadRunnable(this));
        } else if (view == moreView) {
            currentPage++;
            new Thread(new CouponPageLoadRunnable(this)).start();
        } else {
            Dialog dialog = new Dialog(this);
            EditText input = new EditText(this);
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(input);
            layout.addView(text(getString(R.string.confirm)));
            layout.getChildAt(1).setOnClickListener(new CouponDrawClickListener(this, input, dialog));
            layout.addView(text(getString(R.string.cancel)));
            layout.getChildAt(2).setOnClickListener(new DialogDismissListener(this, dialog));
            dialog.setContentView(layout);
            dialog.show();
        }
    }

    public static Context getContext(MyCouponActivity activity) {
        return activity;
    }

    public static Handler getHandler(MyCouponActivity activity) {
        return activity.handler;
    }

    public static ProgressDialog getProgressDialog(MyCouponActivity activity) {
        return activity.progressDialog;
    }

    public static View getEmptyView(MyCouponActivity activity) {
        return activity.emptyView;
    }

    public static MoreListView getCouponListView(MyCouponActivity activity) {
        return activity.listView;
    }

    public static List getCoupons(MyCouponActivity activity) {
        return activity.coupons;
    }

    public static void setCoupons(MyCouponActivity activity, List coupons) {
        activity.coupons = coupons;
    }

    public static List getCouponList(MyCouponActivity activity) {
        return activity.coupons;
    }

    public static void setCouponList(MyCouponActivity activity, List coupons) {
        activity.coupons = coupons;
    }

    public static CouponListResponse getCouponResponse(MyCouponActivity activity) {
        return activity.couponResponse;
    }

    public static void setCouponResponse(MyCouponActivity activity, CouponListResponse response) {
        activity.couponResponse = response;
    }

    public static int getCurrentPage(MyCouponActivity activity) {
        return activity.currentPage;
    }

    public static void setCurrentPage(MyCouponActivity activity, int page) {
        activity.currentPage = page;
    }

    public static int getTotalPages(MyCouponActivity activity) {
        return activity.totalPages;
    }

    public static void setTotalPages(MyCouponActivity activity, int pages) {
        activity.totalPages = pages;
    }

    /** Loads all the coupons. */
    public static void loadCoupons(MyCouponActivity activity) {
        new Thread(new CouponLoadRunnable(activity)).start();
    }

    /** Loads the first page again. */
    public static void refresh(MyCouponActivity activity) {
        activity.currentPage = 1;
        new Thread(new CouponPageLoadRunnable(activity)).start();
    }

    /** Shows the pages loaded so far, and the footer while more pages remain. */
    public static void updateCouponList(MyCouponActivity activity) {
        activity.listView.setVisibility(View.VISIBLE);
        activity.emptyView.setVisibility(View.GONE);
        activity.moreView.setVisibility(activity.listView.hasMore ? View.VISIBLE : View.GONE);
        activity.listView.setAdapter(new CouponAdapter(activity, activity, activity.coupons));
    }

    public static void drawCoupon(MyCouponActivity activity, String code) {
        activity.progressDialog.show();
        new Thread(new CouponDrawRunnable(activity, code)).start();
    }

    /** The server's answer to a code; its OK button refreshes the list. */
    public static void showDrawResult(MyCouponActivity activity, String message) {
        Dialog dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(activity.text(message));
        layout.addView(activity.text(activity.getString(R.string.confirm)));
        layout.getChildAt(1).setOnClickListener(new DismissDialogListener(activity, dialog));
        dialog.setContentView(layout);
        dialog.show();
    }
}
