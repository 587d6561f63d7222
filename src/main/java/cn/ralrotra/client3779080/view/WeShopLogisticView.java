/*
 * Shows a row of carrier buttons above a result text, with a loading dialog created up front. The
 * loader fetches the tracking data for the item's action parameter, wraps each node of "companies"
 * as an ActionItem and passes the list to bindCompanies. Each button gets a listener that holds
 * this view, the whole list and its own item. Through the static getters, that listener can reach
 * the dialog, the handler, the carrier row and the result text.
 */
package cn.ralrotra.client3779080.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.ralrotra.client3779080.BaseActivity;
import unnamed.ActionItem;
import unnamed.JsonNode;
import unnamed.LoadingDialog;
import unnamed.LogisticClickListener;

/** An order's tracking (type 246): the carriers to pick from and the tracking of the one picked. */
public class WeShopLogisticView extends LinearLayout {
    private final BaseActivity activity;
    private final Handler uiHandler = new Handler();
    private final Dialog progressDialog;
    private final LinearLayout companyLayout;
    private final TextView resultView;

    public WeShopLogisticView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        progressDialog = LoadingDialog.create(activity);
        companyLayout = new LinearLayout(activity);
        resultView = new TextView(activity);
        resultView.setPadding(32, 32, 32, 32);
        addView(companyLayout);
        addView(resultView);
        new ViewLoader(activity, "/weshop/order/WsLogistic.json?" + item.actionParam) {
            void done(JsonNode node) {
                ArrayList<ActionItem> companies = new ArrayList<ActionItem>();
                for (JsonNode company : node.getList("companies"))
                    companies.add(new ActionItem(company));
                // Passes the field's row, and bindCompanies clears it first, so a repeated load
                // replaces the buttons rather than adding more.
                bindCompanies(companies, companyLayout);
            }
        };
    }

    /** One button per carrier; the one picked is blue. */
    public void bindCompanies(List items, ViewGroup layout) {
        // Clearing first makes each call redraw the row from scratch, so calling it again after
        // the selection flags change still leaves one button per carrier.
        layout.removeAllViews();
        for (Object company : items) {
            // The list is raw, so each element is cast; an element that is not an ActionItem
            // throws ClassCastException.
            ActionItem item = (ActionItem) company;
            TextView view = new TextView(activity);
            view.setText(item.title);
            view.setPadding(32, 32, 32, 32);
            // Picked items are blue and the others grey; if several items are flagged, all of them
            // turn blue.
            view.setTextColor(item.selected ? 0xff1565c0 : 0xff555555);
            view.setOnClickListener(new LogisticClickListener(this, items, item));
            layout.addView(view);
        }
    }

    public static Activity getActivity(WeShopLogisticView view) {
        return view.activity;
    }

    public static ViewGroup getCompanyLayout(WeShopLogisticView view) {
        return view.companyLayout;
    }

    public static Dialog getProgressDialog(WeShopLogisticView view) {
        return view.progressDialog;
    }

    public static Handler getUiHandler(WeShopLogisticView view) {
        return view.uiHandler;
    }

    public static TextView getResultView(WeShopLogisticView view) {
        return view.resultView;
    }
}
