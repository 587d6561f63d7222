/*
 * Shows one receiver address taken from the intent's "ReceiverInfo". Edit and Delete are wired to
 * listeners that reach the activity, handler, progress dialog and address through the static
 * getters. The view also listens for activity results. A result with request code 60234 and result
 * code 10001 carries a new ReceiverInfo, which replaces the shown one and is passed on as this
 * activity's own 10001 result.
 */
package cn.ralrotra.client3779080.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.R;
import unnamed.AddressDetailDeleteClickListener;
import unnamed.AddressDetailEditClickListener;
import unnamed.LoadingDialog;
import unnamed.OnActivityResultListener;
import unnamed.ReceiverInfo;

/**
 * One receiver address ("ReceiverInfo") with Edit and Delete. A changed address is shown and handed
 * back to the list with 10001.
 */
public final class WeShopReceiverAddressDetailView extends FrameLayout implements OnActivityResultListener {
    private BaseActivity activity;
    private Handler handler = new Handler();
    private ProgressDialog progressDialog;
    private ReceiverInfo receiverInfo;

    public WeShopReceiverAddressDetailView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        inflate(activity, R.layout.weshop_address_detail, this);
        progressDialog = LoadingDialog.create(activity);
        receiverInfo = (ReceiverInfo) activity.getIntent().getSerializableExtra("ReceiverInfo");
        // Fills the fields from the intent's address before the buttons are wired; it needs a
        // non-null "ReceiverInfo" extra.
        show();
        findViewById(R.id.address_detail_edit).setOnClickListener(new AddressDetailEditClickListener(this));
        findViewById(R.id.address_detail_delete).setOnClickListener(new AddressDetailDeleteClickListener(this));
        activity.addResultListener(this);
    }

    private void show() {
        ((TextView) findViewById(R.id.address_detail_receiver)).setText(receiverInfo.receiverName);
        ((TextView) findViewById(R.id.address_detail_mobile)).setText(receiverInfo.mobileNumber);
        ((TextView) findViewById(R.id.address_detail_full)).setText(receiverInfo.fullAddress);
        ((TextView) findViewById(R.id.address_detail_post_code)).setText(receiverInfo.postCode);
        // GONE removes the default marker from the layout, so it takes no space for an address
        // that is not the default.
        findViewById(R.id.address_detail_default).setVisibility(receiverInfo.isDefault ? View.VISIBLE : View.GONE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request or result code is ignored.
        if (requestCode == 60234 && resultCode == 10001) {
            receiverInfo = (ReceiverInfo) data.getSerializableExtra("ReceiverInfo");
            show();
            // Passes the same intent on, so the screen that opened this one gets the edited
            // address with 10001.
            activity.setResult(10001, data);
        }
    }

    public static BaseActivity getActivity(WeShopReceiverAddressDetailView v) { return v.activity; }
    public static Handler getHandler(WeShopReceiverAddressDetailView v) { return v.handler; }
    public static ProgressDialog getProgressDialog(WeShopReceiverAddressDetailView v) { return v.progressDialog; }
    public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressDetailView v) { return v.receiverInfo; }
}
