/*
 * Lays out the login form from a layout resource and wires the send-code, submit, profile-link and
 * alt-link controls to listeners that each receive this view. Those listeners reach the phone and
 * code fields, the send-code button, a handler and the keyboard service through the static
 * getters. showMessage gives them an info dialog. All shared state is fixed at construction, and
 * the view holds no login logic of its own.
 */
package cn.ralrotra.client3779080.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.R;
import unnamed.LoginEmptyDialogClickListener;
import unnamed.WeShopLoginClickListener;
import unnamed.OpenAltLinkClickListener;
import unnamed.OpenProfileLinkClickListener;
import unnamed.PhoneCodeClickListener;

/** Login with a phone number and the code the server sends to it (type 200011). */
public class WeShopLoginView extends LinearLayout {
    private final BaseActivity activity;
    /**
     * Bound to the thread that builds the view, so anything posted through it runs on that thread.
     */
    private final Handler uiHandler = new Handler();
    private final EditText phoneInput;
    private final EditText codeInput;
    private final TextView sendCodeButton;

    public WeShopLoginView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        setPadding(32, 32, 32, 32);
        // The layout must be inflated into this view before the findViewById calls, which search
        // its children; each cast assumes the id has that widget type.
        inflate(activity, R.layout.weshop_login_view, this);
        phoneInput = (EditText) findViewById(R.id.login_phone);
        codeInput = (EditText) findViewById(R.id.login_code);
        sendCodeButton = (TextView) findViewById(R.id.login_send_code);
        sendCodeButton.setOnClickListener(new PhoneCodeClickListener(this));
        findViewById(R.id.login_submit).setOnClickListener(new WeShopLoginClickListener(this));
        findViewById(R.id.login_profile_link).setOnClickListener(new OpenProfileLinkClickListener(this));
        findViewById(R.id.login_alt_link).setOnClickListener(new OpenAltLinkClickListener(this));
    }

    public static BaseActivity getActivity(WeShopLoginView view) {
        return view.activity;
    }

    public static EditText getPhoneInput(WeShopLoginView view) {
        return view.phoneInput;
    }

    public static EditText getCodeInput(WeShopLoginView view) {
        return view.codeInput;
    }

    public static TextView getSendCodeButton(WeShopLoginView view) {
        return view.sendCodeButton;
    }

    public static Handler getUiHandler(WeShopLoginView view) {
        return view.uiHandler;
    }

    /**
     * Looked up from the activity on each call rather than cached.
     */
    public static InputMethodManager getInputMethodManager(WeShopLoginView view) {
        return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * The dialog is built on the given activity; the view only goes to the confirm button's
     * listener.
     */
    public static void showMessage(WeShopLoginView view, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle(R.string.dialog_title_info).setMessage(message)
                .setPositiveButton(R.string.confirm, new LoginEmptyDialogClickListener(view)).show();
    }
}
