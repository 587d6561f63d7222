package unnamed;

import android.app.Activity;
import android.os.Handler;

import payment.PaySdk;

/** Pays an order string through the wallet (payment type 1); its answer comes to the handler as message what. */
public final class PayRequester {
    public boolean request(final String orderInfo, final Handler handler, final int what, Activity activity) {
        new Thread(new Runnable() {
            public void run() {
                handler.sendMessage(handler.obtainMessage(what, PaySdk.pay(orderInfo)));
            }
        }).start();
        return true;
    }
}
