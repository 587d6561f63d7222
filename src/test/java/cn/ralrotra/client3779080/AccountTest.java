/*
 * Drives the account screens end to end against the local test server. Each test registers a user
 * in the server's store and opens real activities through Robolectric. It then types into fields
 * and clicks, polling the main looper until worker threads finish. Checks cover the store, the
 * saved "login" preferences, ServerConfig and MyApplication login state, the started intents, and
 * the dialogs or toasts shown.
 */
package cn.ralrotra.client3779080;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client3779080.view.ContentShowView;
import stubs.server.Store;
import unnamed.ActionItem;
import unnamed.HomePageData;
import unnamed.OrderListResult;
import unnamed.ServerConfig;

public class AccountTest extends AppTestBase {
    /** A new user of the stand-in, logged in on the app. */
    private static Store.User login() {
        // Registering alone does not log in. Setting ServerConfig.loginString is what makes the
        // app's requests carry this user's session.
        Store.User user = server.store().register("test");
        ServerConfig.loginString = user.loginString;
        return user;
    }

    /**
     * BaseActivity chooses its screen from the ActionItem extra's type, so only type is set; these
     * tests use 200011 for phone login and 200012 for the member page.
     */
    private static Intent screen(int type) {
        ActionItem item = new ActionItem();
        item.type = type;
        return new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class).putExtra("ActionItem", item);
    }

    private static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Removes the intent it reads, so consecutive calls see consecutive starts.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void optionListAccountRowOpensTheMenuWhoseRowsOpenTheirScreens() throws Exception {
        OptionListActivity options = open(OptionListActivity.class);
        // The account dialog shows the saved username, so it is written before the click and then
        // used to find the dialog.
        options.getSharedPreferences("login", 0).edit().putString("username", "u42").commit();
        options.findViewById(R.id.option_account).performClick();
        // click also idles the main looper, so the start posted by the positive button has been
        // recorded when it is read next.
        click(dialogWith("u42"), AlertDialog.BUTTON_POSITIVE);
        Intent next = shadowOf(options).getNextStartedActivity();
        assertEquals(ManageAccountActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isExtends", false));
        ManageAccountActivity menu = open(ManageAccountActivity.class, next);
        // This array must follow the menu's row order: row 0 opens the username change, 1 the
        // password change, 2 login, 3 user info.
        Class<?>[] screens = { ChangeUsernameActivity.class, ChangePasswordActivity.class, LoginActivity.class, UserInfoActivity.class };
        for (int i = 0; i < screens.length; i++) {
            shadowOf(menu.accountList).performItemClick(i);
            assertEquals(screens[i].getName(), started(menu));
        }
    }

    @Test
    public void passwordLoginSavesTheLoginAndReturnsOk() throws Exception {
        Store.User user = server.store().register("test");
        LoginActivity activity = open(LoginActivity.class);
        // The spaces around the name check that login trims it, since the saved username must
        // equal the bare name.
        type(activity, R.id.usernameFeild, " " + user.userName + " ");
        type(activity, R.id.passwordFeild, user.password);
        activity.findViewById(R.id.doLogin).performClick();
        // Login completes asynchronously, so the test polls until the activity finishes instead of
        // idling once.
        waitFor(activity::isFinishing);
        String token = activity.getSharedPreferences("login", 0).getString("loginstr", "");
        // The saved token must be a live session of this very user in the store and also the
        // app-wide login string.
        assertEquals(user, server.store().session(token));
        assertEquals(token, ServerConfig.loginString);
        assertEquals(user.userName, activity.getSharedPreferences("login", 0).getString("username", ""));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The password must have been sent in a request body, not in a query value.
        assertNoAddressHolds(user.password);
    }

    @Test
    public void wrongPasswordShowsTheFailureAndEmptyFieldsDoNothing() throws Exception {
        Store.User user = server.store().register("test");
        LoginActivity activity = open(LoginActivity.class);
        type(activity, R.id.usernameFeild, user.userName);
        activity.findViewById(R.id.doLogin).performClick();
        // With the password empty, the click must not lead to a failure dialog. Absence cannot be
        // awaited, so a fixed sleep and 100 ms of looper time come before the check.
        Thread.sleep(300);
        advance(100);
        assertNull(dialogWith("密码错误"));
        // A wrong password does reach the server, and its answer must appear in a dialog while the
        // screen stays open.
        type(activity, R.id.passwordFeild, "wrong");
        activity.findViewById(R.id.doLogin).performClick();
        waitFor(() -> dialogWith("用户名或密码错误") != null);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void loginErrorShowsTheNetworkMessage() throws Exception {
        LoginActivity activity = open(LoginActivity.class);
        // With the server stopped the connection fails, so the error path must show the app's
        // network_error string.
        stopServer();
        type(activity, R.id.usernameFeild, "u1");
        type(activity, R.id.passwordFeild, "x");
        activity.findViewById(R.id.doLogin).performClick();
        waitFor(() -> dialogWith(activity.getString(R.string.network_error)) != null);
    }

    @Test
    public void changePasswordChecksTheOldOneStoresTheNewOneAndCloses() throws Exception {
        Store.User user = login();
        ChangePasswordActivity activity = open(ChangePasswordActivity.class);
        // Seeds the saved password preference, which a successful change must leave as an empty
        // string (checked at the end).
        activity.getSharedPreferences("login", 0).edit().putString("password", user.password).commit();
        type(activity, R.id.oldPasswordFeild, "wrong");
        type(activity, R.id.newPasswordFeild, "secret");
        activity.findViewById(R.id.changePasswordSubmit).performClick();
        // A wrong old password only toasts and keeps the screen open, and the correct one then
        // finishes it.
        waitFor(() -> ShadowToast.showedToast("原密码错误"));
        assertFalse(activity.isFinishing());
        type(activity, R.id.oldPasswordFeild, user.password);
        activity.findViewById(R.id.changePasswordSubmit).performClick();
        waitFor(() -> ShadowToast.showedToast("密码已修改"));
        assertTrue(activity.isFinishing());
        // The store's user object itself now holds the new password, proving the change reached
        // the server.
        assertEquals("secret", user.password);
        assertEquals("", activity.getSharedPreferences("login", 0).getString("password", null));
        assertNoAddressHolds("secret");
    }

    @Test
    public void changeUsernameSendsTheNameWithThePassword() throws Exception {
        Store.User user = login();
        ChangeUsernameActivity activity = open(ChangeUsernameActivity.class);
        // Appending user.id makes the new name unique among the users the store has made.
        type(activity, R.id.newUsernameFeild, "alice" + user.id);
        type(activity, R.id.usernamePasswordFeild, "wrong");
        activity.findViewById(R.id.changeUsernameSubmit).performClick();
        // The wrong password is tried first, and the success toast must include the new name.
        waitFor(() -> ShadowToast.showedToast("密码错误"));
        type(activity, R.id.usernamePasswordFeild, user.password);
        activity.findViewById(R.id.changeUsernameSubmit).performClick();
        waitFor(() -> ShadowToast.showedToast("用户名已改为 alice" + user.id));
        assertEquals("alice" + user.id, user.userName);
        assertNoAddressHolds(user.password);
    }

    /** Passwords go in request bodies, never in an address that logs keep. */
    private static void assertNoAddressHolds(String password) {
        // server.requests holds the requested addresses, and an "=" followed by the password would
        // mean it went as a query value.
        assertTrue(server.requests.stream().noneMatch(address -> address.contains("=" + password)));
    }

    @Test
    public void userInfoShowsTheLoggedInUser() throws Exception {
        Store.User user = login();
        UserInfoActivity activity = open(UserInfoActivity.class);
        // The first child of the content layout is a TextView that is filled in after the request,
        // so the test waits for the name and then checks the level text "LV1".
        TextView info = (TextView) activity.contentLayout.getChildAt(0);
        waitFor(() -> info.getText().toString().contains(user.userName));
        assertTrue(info.getText().toString().contains("LV1"));
    }

    @Test
    public void phoneLoginChecksTheNumberAndTheCodeIssued() throws Exception {
        BaseActivity activity = open(BaseActivity.class, screen(200011));
        TextView send = activity.findViewById(R.id.login_send_code);
        send.performClick();
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.wsuser_loginlabel_nophone)));
        // A seven-digit number gets the wrong-number toast, and an empty field gets the no-phone
        // toast, both checked straight after the click.
        type(activity, R.id.login_phone, "1380000");
        send.performClick();
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.wsuser_loginlabel_wrongphone)));
        // The suffix is 10000000 plus less than 89999999, so it always has eight digits and the
        // number eleven, and a random one keeps this run's code apart in the store.
        String phone = "139" + (10000000 + (int) (Math.random() * 89999999));
        type(activity, R.id.login_phone, phone);
        send.performClick();
        // Waits both for the store to hold the issued code and for the countdown text, during
        // which the send button is disabled.
        waitFor(() -> server.store().phoneCode(phone) != null && send.getText().toString().equals("60秒后重新发送"));
        assertFalse(send.isEnabled());
        // Prefixing "x" gives a code that cannot match the issued one.
        type(activity, R.id.login_code, "x" + server.store().phoneCode(phone));
        activity.findViewById(R.id.login_submit).performClick();
        waitFor(() -> ShadowToast.showedToast("验证码错误"));
        type(activity, R.id.login_code, server.store().phoneCode(phone));
        activity.findViewById(R.id.login_submit).performClick();
        waitFor(activity::isFinishing);
        assertTrue(ShadowToast.showedToast("登录成功"));
        // MyApplication.loginId must be a session of the phone's user and also the login string
        // for later requests.
        assertEquals(phone, server.store().session(MyApplication.loginId).phone);
        assertEquals(MyApplication.loginId, ServerConfig.loginString);
        assertTrue(MyApplication.isLoggedIn);
    }

    @Test
    public void loginPageLinksOpenTheConfiguredPagesOrToast() throws Exception {
        // With no alt link source known, the alt link only toasts the error hint. Starting the
        // launcher loads the home data, which sets the source to "902".
        MyApplication.altLinkSourceId = null;
        BaseActivity activity = open(BaseActivity.class, screen(200011));
        activity.findViewById(R.id.login_alt_link).performClick();
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.errorHint)));
        main home = startMain();
        waitFor(() -> "902".equals(MyApplication.altLinkSourceId));
        home.finish();
        activity.findViewById(R.id.login_profile_link).performClick();
        // The profile link opens source 901 as action 20, and the screen it starts must load a
        // page whose text contains the expected terms.
        Intent profile = shadowOf(activity).getNextStartedActivity();
        ActionItem page = (ActionItem) profile.getSerializableExtra("ActionItem");
        assertEquals("901", page.sourceId);
        assertEquals(20, page.actionId);
        ContentShowView reader = (ContentShowView) open(BaseActivity.class, profile).contentLayout.getChildAt(0);
        waitFor(() -> shadowOf(reader.webView).getLastLoadDataWithBaseURL() != null
                && shadowOf(reader.webView).getLastLoadDataWithBaseURL().data.contains("Orders are paid"));
        // Once the home data has set the source, the same alt link starts a screen for source
        // "902" instead of toasting.
        activity.findViewById(R.id.login_alt_link).performClick();
        assertEquals("902", ((ActionItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem")).sourceId);
    }

    @Test
    public void memberPageShowsTheUserTheOrderCountsAndOpensItsActions() throws Exception {
        Store.User user = login();
        // Two orders are made before opening, so the first count cell must read 2 and the member
        // item must show the price formatted with two decimals.
        Map<String, Object> goods = Map.of("title", "Tea", "price", 8.0);
        server.store().createOrder(user, goods, "", 2);
        server.store().createOrder(user, goods, "", 1);
        BaseActivity activity = open(BaseActivity.class, screen(200012));
        waitFor(() -> text(activity, R.id.member_name).startsWith(user.userName) && activity.findViewById(R.id.member_loading).getVisibility() == View.GONE);
        // Each count cell is a group whose child 1 holds the number text.
        TextView first = (TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(R.id.member_counts)).getChildAt(0)).getChildAt(1);
        assertEquals("2", first.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.member_item).getVisibility());
        assertEquals("待付款 ¥8.00", text(activity, R.id.member_item_details));
        waitFor(() -> ((android.widget.ImageView) activity.findViewById(R.id.member_avatar)).getDrawable() != null);
        ((android.view.ViewGroup) activity.findViewById(R.id.member_actions)).getChildAt(0).performClick();
        assertEquals(234, ((ActionItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem")).type);
        ((android.view.ViewGroup) activity.findViewById(R.id.member_groups)).getChildAt(0).performClick();
        assertEquals(200011, ((ActionItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem")).type);
        activity.findViewById(R.id.member_orders).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The orders screen is started for a result with the list already loaded: filter 6 and
        // both orders.
        Intent orders = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("FilterType=6", ((ActionItem) orders.getSerializableExtra("ActionItem")).actionParam);
        assertEquals(2, ((OrderListResult) orders.getSerializableExtra("OrderList")).orders.size());
        // A third order followed by any returned result must make the page reload, so the first
        // count becomes 3.
        server.store().createOrder(user, goods, "", 1);
        shadowOf(activity).receiveResult(orders, Activity.RESULT_CANCELED, null);
        waitFor(() -> first.getText().toString().equals("3"));
    }

    @Test
    public void memberPageReloadsTheUserInfoAfterTheHomePageAndClosesAfterLogout() throws Exception {
        Store.User user = login();
        BaseActivity activity = open(BaseActivity.class, screen(200012));
        waitFor(() -> text(activity, R.id.member_name).startsWith(user.userName));
        // Without any order, the member item stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.member_item).getVisibility());
        ((android.view.ViewGroup) activity.findViewById(R.id.member_actions)).getChildAt(2).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent home = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(user.userName, ((HomePageData) home.getSerializableExtra("HomePage")).name);
        server.store().createOrder(user, Map.of("title", "Tea", "price", 8.0), "", 1);
        // Returning, even with RESULT_CANCELED, reloads the user info, which now includes the new
        // order, so the item shows its title.
        shadowOf(activity).receiveResult(home, Activity.RESULT_CANCELED, null);
        waitFor(() -> text(activity, R.id.member_item_title).equals("Tea"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.member_item).getVisibility());
        // Result code 10099 with isFromUserInfo true must close the member page.
        shadowOf(activity).receiveResult(home, 10099, new Intent().putExtra("isFromUserInfo", true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void personalCenterShowsTheRowsAndRefreshesAfterARowsScreen() throws Exception {
        Store.User user = login();
        BaseActivity member = open(BaseActivity.class, screen(200012));
        ((android.view.ViewGroup) member.findViewById(R.id.member_actions)).getChildAt(2).performClick();
        // The personal center is the screen that action 2 of the member page starts, opened here
        // from that intent.
        BaseActivity activity = open(BaseActivity.class, nextStarted(member));
        android.view.ViewGroup center = (android.view.ViewGroup) activity.contentLayout.getChildAt(0);
        // Child 3 of the header's second child shows the order count, which must read the
        // zero-order text before any order exists.
        assertTrue(center.getChildAt(0).toString(), ((TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) center.getChildAt(0)).getChildAt(1)).getChildAt(3)).getText().toString().equals("订单 0"));
        android.view.ViewGroup row = (android.view.ViewGroup) center.getChildAt(1);
        assertEquals("My orders", ((TextView) row.getChildAt(0)).getText().toString());
        server.store().createOrder(user, Map.of("title", "Tea", "price", 8.0), "", 1);
        // Opening the orders row, type 232, and coming back must refresh the header count to one
        // order.
        row.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent orders = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(232, ((ActionItem) orders.getSerializableExtra("ActionItem")).type);
        shadowOf(activity).receiveResult(orders, Activity.RESULT_CANCELED, null);
        waitFor(() -> {
            android.view.ViewGroup header = (android.view.ViewGroup) ((android.view.ViewGroup) center.getChildAt(0)).getChildAt(1);
            return ((TextView) header.getChildAt(3)).getText().toString().equals("订单 1");
        });
    }
}
