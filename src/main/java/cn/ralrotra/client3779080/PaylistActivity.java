/*
 * Reads the order from the intent, titles the screen with it and waits on two pay buttons; a click
 * shows a loading dialog and starts a PayTask with the chosen type. The result handler, response
 * and dialog are private, and helper code reaches them through the static accessors, which is how
 * it can store the response and later call hideProgress.
 */
package cn.ralrotra.client3779080;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import unnamed.ActionItem;
import unnamed.LoadingDialog;
import unnamed.PayResponse;
import unnamed.PayResultHandler;
import unnamed.PayTask;

/** Pays the order the action names: the user picks the wallet (type 1) or a bank card (type 2). */
public class PaylistActivity extends Activity implements View.OnClickListener {
    public ActionItem actionItem;
    private PayResponse payResponse;
    private final Handler payRequest = new PayResultHandler(this);
    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry a serializable ActionItem; when it is missing, reading its title
        // on the next line fails.
        actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        setTitle(actionItem.title);
        setContentView(R.layout.pay_list);
        findViewById(R.id.pay_type_1).setOnClickListener(this);
        findViewById(R.id.pay_type_2).setOnClickListener(this);
    }

    public void onClick(View view) {
        progressDialog = LoadingDialog.create(this);
        progressDialog.show();
        // Only the two pay views have this listener, so pay_type_1 gives type 1 and pay_type_2
        // gives 2.
        new PayTask(this, actionItem, this, view.getId() == R.id.pay_type_1 ? 1 : 2).execute();
    }

    public void hideProgress() {
        // Null before any click, since the dialog is only created in onClick or handed in through
        // setProgressDialog.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    public static PayResponse getPayResponse(PaylistActivity activity) {
        return activity.payResponse;
    }

    public static void setPayResponse(PaylistActivity activity, PayResponse response) {
        activity.payResponse = response;
    }

    public static Handler getPayRequest(PaylistActivity activity) {
        return activity.payRequest;
    }

    public static void setProgressDialog(PaylistActivity activity, Dialog dialog) {
        activity.progressDialog = dialog;
    }
}
