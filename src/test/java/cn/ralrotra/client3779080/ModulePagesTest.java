/*
 * Drives the app's content screens under Robolectric against the stub shop server that AppTestBase
 * shares as a static field. Each test builds an ActionItem whose type chooses what BaseActivity,
 * MapCardActivity or PaylistActivity shows. It opens the screen with that item and waits for the
 * server's data to reach the views. find and tap locate views by their visible text, while started
 * and shown read what a screen launched or which alert it raised. serverDown and serverUp stop and
 * restart the shared server, so any test that stops it restarts it in a finally block, which keeps
 * later tests from running without a server.
 */
package cn.ralrotra.client3779080;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client3779080.view.CListMapView;
import cn.ralrotra.client3779080.view.CShakeView;
import cn.ralrotra.client3779080.view.ContentShowView;
import cn.ralrotra.client3779080.view.MListView;
import cn.ralrotra.client3779080.view.ModulePageView;
import payment.PaySdk;
import stubs.server.ShopServer;
import unnamed.ActionGroupOptions;
import unnamed.ActionItem;

/** Module pages, list pages, the person page, shake, map, business card and payment. */
public class ModulePagesTest extends AppTestBase {
    /**
     * Application context used to build every intent in this class.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Only type and actionParam vary between tests. actionParam carries the query fragment a test
     * picks, such as &mid=1 or &lid=1, and title and url are the same in every item built here.
     */
    private static ActionItem item(int type, String param) {
        ActionItem item = new ActionItem();
        item.type = type;
        item.title = "screen";
        item.actionParam = param;
        item.url = "/weshop/person/Detail.json";
        return item;
    }

    /**
     * Puts the item under the ActionItem key, the same key that started reads back out of launched
     * intents.
     */
    private Intent intent(Class<?> screen, ActionItem item) {
        return new Intent(app, screen).putExtra("ActionItem", item);
    }

    /**
     * Opens a BaseActivity on a fresh item through AppTestBase.open and returns it. Tests then
     * poll contentLayout until the server's reply has been shown.
     */
    private BaseActivity screen(int type, String param) {
        return open(BaseActivity.class, intent(BaseActivity.class, item(type, param)));
    }

    /** The shown text view under root whose text contains the given one, or null. */
    private static TextView find(View root, String text) {
        // Matches on contains, not equality, so a search for Card also finds any longer label that
        // includes it. The first match in depth-first child order wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text))
            return (TextView) root;
        // ListView is never entered, so text that exists only inside list rows is not found from
        // the root. List tests read rows through the adapter instead.
        for (int i = 0; root instanceof ViewGroup && !(root instanceof ListView) && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null)
                return found;
        }
        return null;
    }

    /** Taps the view that shows the text, or the nearest of its parents that takes taps. */
    private static void tap(View root, String text) {
        View view = find(root, text);
        // Climbs from the matched label to the first ancestor that has a click listener. For
        // example, a title TextView inside a clickable article block passes the tap to that block.
        while (!view.hasOnClickListeners())
            view = (View) view.getParent();
        view.performClick();
    }

    private static ActionItem started(Activity activity) {
        // getNextStartedActivity removes the intent from the shadow's queue, so two calls in a row
        // return two different launches.
        return (ActionItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem");
    }

    /** The latest alert shown (not a progress dialog, not the given one), or null. */
    private static AlertDialog shown(AlertDialog not) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // ProgressDialog is a subclass of AlertDialog, so loading spinners are filtered out here.
        // Passing the previous dialog as not lets a test wait for a newer alert after one it has
        // already handled.
        return dialog == null || dialog instanceof ProgressDialog || dialog == not || !dialog.isShowing() ? null : dialog;
    }

    private static void serverDown() {
        // Stops the shared server so the next request fails at the connection level.
        server.stop();
    }

    private static void serverUp() throws Exception {
        // The greedy pattern strips everything up to the last colon of server_url, so a value
        // ending in :8080 restarts the server on port 8080, where the app still points.
        server = ShopServer.start(Integer.parseInt(RuntimeEnvironment.getApplication().getString(R.string.server_url).replaceAll(".*:", "")));
    }

    @Test
    public void moduleShowsItsTitleBlocksAndBackgroundAndReloads() throws Exception {
        BaseActivity activity = screen(2, "&mid=1");
        // The title changes only after the module's data has arrived, so it serves as the
        // load-finished signal.
        waitFor(() -> "Our shop".equals(activity.titleText.getText().toString()));
        ModulePageView page = (ModulePageView) activity.contentLayout.getChildAt(0);
        // A module built from blocks keeps its WebView hidden. The HTML module test below expects
        // that same WebView to become VISIBLE.
        assertEquals(View.GONE, ModulePageView.getWebView(page).getVisibility());
        for (String text : new String[] { "Welcome to our shop", "Meet the manager", "2026-12-01", "Fresh fruit", "Search", "●○", "Map" })
            assertNotNull(text, find(page, text));
        // The background image is loaded after the blocks, so it gets its own wait.
        waitFor(() -> ModulePageView.getContentLayout(page).getBackground() instanceof BitmapDrawable);
        shadowOf(activity).clickMenuItem(R.string.refresh);
        // The loading dialog is already showing right after the menu click, before the reload has
        // finished. The next wait then requires both that it is gone and that the blocks are back.
        assertTrue(ModulePageView.getLoadingDialog(page).isShowing());
        waitFor(() -> !ModulePageView.getLoadingDialog(page).isShowing() && find(page, "Fresh fruit") != null);
    }

    @Test
    public void tappingAnArticleOrAGridItemOpensItsAction() throws Exception {
        BaseActivity activity = screen(2, "&mid=1");
        waitFor(() -> find(activity.contentLayout, "Meet the manager") != null);
        tap(activity.contentLayout, "Meet the manager");
        // The article's action item, read from the launched intent, carries type 302, the same
        // type the person page tests open.
        assertEquals(302, started(activity).type);
        tap(activity.contentLayout, "Card");
        assertEquals(MapCardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messagesCellListsThePushedMessagesAndOpensWhatTheyPointAt() throws Exception {
        // The message is stored before main starts, so the messages list fetched later includes
        // it.
        server.store().addPushMessage("Tea sale", 2, 1);
        main home = startMain();
        waitFor(() -> home.findViewById(R.id.menu_grid).getVisibility() == View.VISIBLE);
        homeCell(home, "Messages").performClick();
        // Opens whatever the Messages cell launched, instead of building the intent in the test.
        BaseActivity activity = open(BaseActivity.class, shadowOf(home).getNextStartedActivity());
        waitFor(() -> find(activity.contentLayout, "New arrivals in the shop") != null);
        tap(activity.contentLayout, "Tea sale");
        assertEquals(1, started(activity).id);
    }

    @Test
    public void failedModuleOffersTheServerActionsAndRetry() throws Exception {
        // mid=99 names no module on the stub server. The failure alert takes its title from the
        // server's error, and its items list the server's actions with a retry item last.
        BaseActivity activity = screen(2, "&mid=99");
        waitFor(() -> shown(null) != null);
        AlertDialog dialog = shown(null);
        assertEquals("no such module", shadowOf(dialog).getTitle());
        CharSequence[] items = shadowOf(dialog).getItems();
        assertEquals("News", items[0]);
        assertEquals("重试", items[items.length - 1]);
        shadowOf(dialog).clickOnItem(0);
        // Item 0 launches the action with id 101. The dialog object is reused afterwards to click
        // its last item.
        assertEquals(101, started(activity).id);
        shadowOf(dialog).clickOnItem(items.length - 1);
        // Picking the last item reloads the module, and the failed reload raises a new alert.
        // shown(dialog) skips the old alert so the wait is satisfied only by the new one.
        waitFor(() -> shown(dialog) != null);
    }

    @Test
    public void moduleLoadErrorOffersRetryAndExit() throws Exception {
        // With the server down, the first load fails and the error alert offers retry on its
        // positive button.
        serverDown();
        try {
            BaseActivity activity = screen(2, "&mid=1");
            waitFor(() -> shown(null) != null);
            AlertDialog error = shown(null);
            assertEquals("重试", error.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
            serverUp();
            // The server is back up before the positive button is clicked, so the retry succeeds
            // and the title appears.
            click(error, AlertDialog.BUTTON_POSITIVE);
            waitFor(() -> "Our shop".equals(activity.titleText.getText().toString()));
            serverDown();
            // Stopping the server again and reloading yields a second error alert. Its negative
            // button is expected to finish the activity.
            ModulePageView.reload((ModulePageView) activity.contentLayout.getChildAt(0));
            waitFor(() -> shown(error) != null);
            click(shown(error), AlertDialog.BUTTON_NEGATIVE);
            assertTrue(activity.isFinishing());
        } finally {
            // Whichever step ended the try block, the test ends here with the server started again
            // for the tests after it.
            serverDown();
            serverUp();
        }
    }

    @Test
    public void htmlModuleShowsThePageAndFollowsItsLinks() throws Exception {
        CookieSyncManager.createInstance(app);
        BaseActivity activity = screen(2, "&mid=2");
        ModulePageView page = (ModulePageView) activity.contentLayout.getChildAt(0);
        WebView web = ModulePageView.getWebView(page);
        waitFor(() -> web.getVisibility() == View.VISIBLE);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Your cart is empty."));
        // The page is loaded with server_url as its base, so relative links inside it resolve
        // against the stub server.
        assertEquals(activity.getString(R.string.server_url), shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
        // A tel: link is taken over by the page and becomes an activity start with the same data,
        // while a plain http link returns false and stays in the WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:02112345678"));
        assertEquals("tel:02112345678", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/help"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "actiongroup:2");
        // An actiongroup: link starts a screen whose InnerItem extra holds the group. Group 2 on
        // the stub server has two items.
        ActionGroupOptions tabs = (ActionGroupOptions) nextStarted(activity).getSerializableExtra("InnerItem");
        assertEquals(2, tabs.group.items.size());
        shadowOf(web).getDownloadListener().onDownloadStart("http://127.0.0.1/app.apk", "", "", "", 1);
        // A download first asks for confirmation, and only the positive button launches an intent
        // for the file's URL.
        click(dialogWith(activity.getString(R.string.downloadconfirm)), AlertDialog.BUTTON_POSITIVE);
        assertEquals("http://127.0.0.1/app.apk", shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        // onPageFinished clears the page's loading flag whatever URL it reports.
        assertFalse(ModulePageView.isLoading(page));
    }

    @Test
    public void listLoadsPagesOfTwentyAsTheUserScrollsAndRowsOpen() throws Exception {
        BaseActivity activity = screen(301, "&lid=1");
        MListView view = (MListView) activity.contentLayout.getChildAt(0);
        ListView list = MListView.getListView(view);
        // The first page holds 20 rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20);
        View row = list.getAdapter().getView(3, null, list);
        assertEquals("Notice 4", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("2026-11-27", ((TextView) row.findViewById(R.id.date)).getText().toString());
        row.performClick();
        // Tapping a row opens a BaseActivity whose content is a ContentShowView. Its web view
        // receives the row's HTML.
        ContentShowView reader = (ContentShowView) open(BaseActivity.class, shadowOf(activity).getNextStartedActivity()).contentLayout.getChildAt(0);
        waitFor(() -> shadowOf(reader.webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(reader.webView).getLastLoadDataWithBaseURL().data.contains("Notice 4"));
        // First visible row 15 plus 5 visible rows reaches the total of 20, which is the list's
        // end, so the next page is fetched and the count grows to 40.
        view.onScroll(list, 15, 5, 20);
        waitFor(() -> list.getAdapter().getCount() == 40);
        // Scrolling to the end again, 35 plus 5 equals 40, fetches the last 5 rows. That gives 45
        // in all and sets lastPage.
        view.onScroll(list, 35, 5, 40);
        waitFor(() -> list.getAdapter().getCount() == 45);
        assertTrue(MListView.getListView(view).lastPage);
        shadowOf(activity).clickMenuItem(R.string.refresh);
        // Refresh drops the appended pages and loads only the first 20 rows again.
        waitFor(() -> list.getAdapter().getCount() == 20);
    }

    @Test
    public void listFailuresShowTheirToast() throws Exception {
        screen(301, "&lid=9");
        // An unknown list id shows the server's error text as a toast. A stopped server shows the
        // connection error text instead.
        waitFor(() -> ShadowToast.showedToast("no such list"));
        serverDown();
        try {
            screen(301, "&lid=1");
            waitFor(() -> ShadowToast.showedToast("Connection refused"));
        } finally {
            serverUp();
        }
    }

    @Test
    public void personPageShowsByViewTypeAndOffersRetry() throws Exception {
        BaseActivity activity = screen(302, "&pid=1");
        waitFor(() -> find(activity.contentLayout, "Ms. Li") != null);
        // pid 1 and pid 2 differ in whether the image view is shown, which the test name links to
        // the view type the server returns.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.person_image).getVisibility());
        assertNotNull(find(activity.contentLayout, "Store manager since 2020"));
        BaseActivity other = screen(302, "&pid=2");
        waitFor(() -> find(other.contentLayout, "Mr. Wang") != null);
        assertEquals(View.GONE, other.findViewById(R.id.person_image).getVisibility());
        shadowOf(other).clickMenuItem(R.string.refresh);
        waitFor(() -> find(other.contentLayout, "Mr. Wang") != null);

        screen(302, "&pid=9");
        waitFor(() -> shown(null) != null);
        AlertDialog failed = shown(null);
        assertEquals("no such person", shadowOf(failed).getTitle());
        // Item 0 of the failure alert reloads the person page, and the repeated failure raises a
        // new alert.
        shadowOf(failed).clickOnItem(0);
        waitFor(() -> shown(failed) != null);
        AlertDialog again = shown(failed);
        // The repeat alert is dismissed so that shown(again) later waits only for the alert caused
        // by the stopped server.
        again.dismiss();

        serverDown();
        try {
            BaseActivity broken = screen(302, "&pid=1");
            waitFor(() -> shown(again) != null);
            assertEquals("重试", shown(again).getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
            click(shown(again), AlertDialog.BUTTON_NEGATIVE);
            assertTrue(broken.isFinishing());
        } finally {
            serverUp();
        }
    }

    @Test
    public void shakePageWatchesTheAccelerometerWhileShown() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer must be registered with the shadow sensor manager before the activity
        // is set up, or the shake view has no sensor to listen to.
        shadowOf(sensors).addSensor(accelerometer);
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class, intent(BaseActivity.class, item(303, ""))).setup();
        CShakeView view = (CShakeView) controller.get().contentLayout.getChildAt(0);
        assertEquals(app.getString(R.string.shake_hint), view.getText().toString());
        assertTrue(shadowOf(sensors).hasListener(CShakeView.getShakeDetector(view), accelerometer));
        controller.pause().stop().destroy();
        // Taking the activity through pause, stop and destroy is expected to remove the listener
        // from every sensor.
        assertFalse(shadowOf(sensors).hasListener(CShakeView.getShakeDetector(view)));
    }

    @Test
    public void mapPausesResumesAndRestoresWithTheActivity() {
        Intent intent = intent(BaseActivity.class, item(304, ""));
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class, intent).setup();
        // The map view's paused state follows the activity's pause and resume.
        controller.pause();
        assertTrue(CListMapView.getMapView().isPaused());
        controller.resume();
        assertFalse(CListMapView.getMapView().isPaused());
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        // The saved state holds the zoom of 12. Rewriting it to 15 and creating a new activity
        // from that state shows that the zoom is restored from the bundle.
        assertEquals(12, state.getInt("map_zoom"));
        state.putInt("map_zoom", 15);
        Robolectric.buildActivity(BaseActivity.class, intent).setup(state);
        assertEquals(15, CListMapView.getMapView().getZoomLevel());
    }

    @Test
    public void businessCardShowsThePlaceAndItsButtonCalls() throws Exception {
        ActionItem card = item(305, "");
        // sourceId picks the place on the stub server. Later in the test, 9 matches none and
        // yields a toast.
        card.sourceId = "1";
        MapCardActivity activity = open(MapCardActivity.class, intent(MapCardActivity.class, card));
        waitFor(() -> "Shop on Nanjing Road".equals(activity.titleText.getText().toString()));
        for (int id : new int[] { R.id.businessName, R.id.business_address, R.id.business_character, R.id.business_phone })
            assertFalse(((TextView) activity.findViewById(id)).getText().toString().isEmpty());
        assertEquals("100 Nanjing Road", ((TextView) activity.findViewById(R.id.business_address)).getText().toString());
        // The call button starts ACTION_DIAL with the phone number as a tel: URI.
        activity.findViewById(R.id.business_call).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02112345678", dial.getDataString());
        card.sourceId = "9";
        open(MapCardActivity.class, intent(MapCardActivity.class, card));
        waitFor(() -> ShadowToast.showedToast("no such place"));
    }

    /**
     * uiControl is set to 7 so the asserts below can check that the activity returns that value as
     * its result code. The type argument chooses between the two payment buttons.
     */
    private PaylistActivity pay(String order, int type) {
        ActionItem item = item(306, "");
        item.sourceId = order;
        item.uiControl = 7;
        PaylistActivity activity = open(PaylistActivity.class, intent(PaylistActivity.class, item));
        activity.findViewById(type == 1 ? R.id.pay_type_1 : R.id.pay_type_2).performClick();
        return activity;
    }

    @Test
    public void paymentAnswersUnpaidUnlessPaidAndClosingTheDialogFinishes() throws Exception {
        PaylistActivity unpaid = pay("o1", 1);
        // PaySdk reports unpaid by default, so the first payment ends in the cancelled alert.
        waitFor(() -> dialogWith("支付已取消") != null);
        // The stub store records each pay request, which confirms that the order id and the chosen
        // pay type reached the server.
        assertTrue(server.store().payRequests.stream().anyMatch(r -> r.get("order").equals("o1") && r.get("payType").equals(1)));
        click(dialogWith("支付已取消"), AlertDialog.BUTTON_POSITIVE);
        assertTrue(unpaid.isFinishing());
        assertEquals(7, shadowOf(unpaid).getResultCode());

        // PaySdk holds the paid flag as static state, so it is reset in finally to keep later
        // payments unpaid.
        PaySdk.setPaid(true);
        try {
            PaylistActivity paid = pay("o1", 1);
            waitFor(paid::isFinishing);
            assertEquals(7, shadowOf(paid).getResultCode());
        } finally {
            PaySdk.setPaid(false);
        }
        // Pay type 2 is expected to ask for the payment plugin to be installed.
        pay("o1", 2);
        waitFor(() -> dialogWith("需要安装支付插件") != null);
    }

    @Test
    public void failedPayRequestHidesTheProgressAndShowsTheFailure() throws Exception {
        pay("o2", 1);
        waitFor(() -> ShadowToast.showedToast("支付失败"));
        // The latest alert is expected to be the progress dialog opened for the request, and it
        // must be hidden once the failure toast has appeared.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
