package unnamed;

import android.app.Activity;

import payment.PaySdk;

/** Starts the card-payment plugin (payment type 2); 0 when it started. */
public final class PaymentHelper {
    public static int pay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        return PaySdk.startPay(activity, orderInfo, mode);
    }
}
