// Stand-in for the payment SDKs behind PaylistActivity (a wallet and a card-payment plugin; no
// registry serves them). It is a billing stand-in: every payment answers unpaid, unless a test's own
// call to setPaid has made it answer paid.
package payment;

import android.app.Activity;

public final class PaySdk {
    private static volatile boolean paid;

    /** Only for tests: whether the next payments answer paid. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    /** The wallet's answer to an order string: code 9000 (paid, signed over the order) or 6001 (not paid). */
    public static String pay(String orderInfo) {
        if (paid)
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        return "resultStatus={6001};memo={not paid};result={}";
    }

    /** Starts the plugin for a trade number: 0 when it pays, -1 (no plugin installed) when not. */
    public static int startPay(Activity activity, String tradeNo, String mode) {
        return paid ? 0 : -1;
    }

    /** No plugin comes with the stand-in, so there is nothing to install. */
    public static void installPlugin(Activity activity) {
    }
}
