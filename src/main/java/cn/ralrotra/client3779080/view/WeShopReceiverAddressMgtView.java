/*
 * Builds a vertical screen with an add button above a list, then fetches the address list on a
 * worker thread while a loading dialog shows. The worker posts its result back through a handler,
 * which closes the dialog and then either reports an error or stores the list and attaches a new
 * adapter. That adapter reads the list back through getAddressList. The add button starts a screen
 * for a result with request code 60234, and onActivityResult calls load again for the result codes
 * it accepts.
 */
package cn.ralrotra.client3779080.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.view.View;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.AppUtil;
import unnamed.LoadingDialog;
import unnamed.OnActivityResultListener;
import unnamed.ReceiverAddressAdapter;
import unnamed.ReceiverListResult;

/**
 * The user's receiver addresses from the server, with a button to add one. The list loads again
 * when an address was added, changed or deleted.
 */
public final class WeShopReceiverAddressMgtView extends LinearLayout implements Runnable, View.OnClickListener, OnActivityResultListener {
    private BaseActivity activity;
    /**
     * The handler is created with the view, so posted runnables run on the thread that built it,
     * where the dialog and list may be touched.
     */
    private Handler handler = new Handler();
    private ProgressDialog progressDialog;
    private ReceiverListResult addressList;
    private ListView listView;

    public WeShopReceiverAddressMgtView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        progressDialog = LoadingDialog.create(activity);
        Button add = new Button(activity);
        add.setText(R.string.add_address);
        add.setOnClickListener(this);
        addView(add, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        listView = new ListView(activity);
        addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Registers with the activity so that onActivityResult can trigger a reload.
        activity.addResultListener(this);
        load();
    }

    private void load() {
        progressDialog.show();
        new Thread(this).start();
    }

    public void run() {
        ReceiverListResult result = null;
        try {
            result = AppUtil.getReceivers(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A final copy for the posted runnable; null means getReceivers threw, and the UI step
        // then shows the network error string instead of a server message.
        final ReceiverListResult loaded = result;
        handler.post(new Runnable() {
            public void run() {
                progressDialog.dismiss();
                if (loaded == null || !loaded.status.success) {
                    ActionDispatcher.showError(activity, loaded == null ? activity.getString(R.string.network_error) : loaded.status.message, null);
                    return;
                }
                // Stored before the adapter is built, because the adapter is given this view and
                // can read the list through getAddressList.
                addressList = loaded;
                listView.setAdapter(new ReceiverAddressAdapter(WeShopReceiverAddressMgtView.this, activity));
            }
        });
    }

    /** The add button opens an empty address form. */
    public void onClick(View v) {
        ActionItem item = new ActionItem();
        item.type = 213;
        // Request code 60234 is the one onActivityResult checks before reloading.
        activity.startActivityForResult(new Intent(activity, BaseActivity.class).putExtra("ActionItem", item), 60234);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 60234 && (resultCode == 10001 || resultCode == 10003))
            load();
    }

    public static ReceiverListResult getAddressList(WeShopReceiverAddressMgtView v) { return v.addressList; }
    public static ProgressDialog getProgressDialog(WeShopReceiverAddressMgtView v) { return v.progressDialog; }
}
