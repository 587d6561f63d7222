/*
 * Covers the nearby-shop list, shop detail, receiver addresses with the three-level region picker,
 * and friend updates. Each screen is opened by putting an ActionItem of a given type into
 * BaseActivity and checked against the stub server's store. Screens that hand data back are tested
 * by reading the result code and result intent a finishing activity set, then passing them to the
 * opener with receiveResult, because Robolectric does not route results between activities by
 * itself. login registers a user in the store and copies its login string into the static
 * ServerConfig. Tests that expect the server's login message clear that field instead.
 */
package cn.ralrotra.client3779080;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client3779080.view.WeShopAroundView;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AroundShopDetailTask;
import unnamed.JsonNode;
import unnamed.ReceiverInfo;
import unnamed.RegionItem;
import unnamed.ServerConfig;
import unnamed.ShopInfo;
import stubs.server.Store;

public class ShopAroundAddressTest extends AppTestBase {
    /**
     * Only type is set on the item. Extras such as those a picker needs can be merged into the
     * intent.
     */
    private static BaseActivity screen(int type, Intent extras) {
        ActionItem item = new ActionItem();
        item.type = type;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class).putExtra("ActionItem", item);
        if (extras != null)
            intent.putExtras(extras);
        return open(BaseActivity.class, intent);
    }

    private static String row(ListView list, int position, int id) {
        // populateItems lays out the adapter's rows in the shadow before a row view is read at the
        // position.
        shadowOf(list).populateItems();
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void nearbyShopsComeNearestFirstAndPageOnScroll() throws Exception {
        // The location is static. A fixed point here orders the shops nearest first, and other
        // tests set it to an empty string.
        ServerConfig.location = "39.937,116.403";
        BaseActivity activity = screen(280, null);
        ListView list = activity.findViewById(R.id.around_shop_list);
        // The first page holds 10 shops.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        assertEquals("南锣鼓巷酸奶", row(list, 0, R.id.around_shop_item_name));
        assertEquals("营业时间: 10:00-22:00", row(list, 0, R.id.around_shop_item_opentime));
        // The plain row 1 is passed back as convertView for row 0. The discount view must become
        // VISIBLE again, which shows that a recycled row is fully rebound.
        View plain = list.getAdapter().getView(1, null, list), reused = list.getAdapter().getView(0, plain, list);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.around_shop_item_discount).getVisibility());
        ((ShopInfo) list.getAdapter().getItem(1)).address = "";
        // An empty address on the item shows as empty text, not as leftover text from the recycled
        // row.
        assertEquals("", ((TextView) list.getAdapter().getView(1, reused, list).findViewById(R.id.around_shop_item_address)).getText().toString());
        // First visible 4 plus 6 visible rows reaches the total of 10, so the next page is
        // requested, and the stub has 2 more shops.
        shadowOf(list).getOnScrollListener().onScroll(list, 4, 6, 10);
        waitFor(() -> list.getAdapter().getCount() == 12);
    }

    @Test
    public void searchClearAndRegionFilterReloadTheList() throws Exception {
        ServerConfig.location = "";
        BaseActivity activity = screen(280, null);
        ListView list = activity.findViewById(R.id.around_shop_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        EditText search = activity.findViewById(R.id.around_search_input);
        // Tapping the search box hides its icon.
        search.performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.around_search_icon).getVisibility());
        search.setText("咖啡");
        // The IME search action runs the query, and here only one shop matches.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("三里屯咖啡", row(list, 0, R.id.around_shop_item_name));
        search.setText("");
        // Clearing the text alone reloads the full first page of 10 without a search action.
        waitFor(() -> list.getAdapter().getCount() == 10);
        activity.findViewById(R.id.around_region_label).performClick();
        ListView regions = (ListView) shadowOf((AlertDialog) WeShopAroundView.getRegionDialog()).getView();
        shadowOf(regions).populateItems();
        // Picking region 2 filters the list to 4 shops and puts the region's name in the label.
        shadowOf(regions).performItemClick(2);
        waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals("海淀区", ((TextView) activity.findViewById(R.id.around_region_label)).getText().toString());
        assertEquals("中关村数码", row(list, 0, R.id.around_shop_item_name));
        server.stop();
        search.setText("咖啡");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // With the server stopped, a search shows the network error dialog and must still clear
        // the loading flag, or later searches would stay blocked.
        waitFor(() -> dialogWith(activity.getString(R.string.network_error)) != null);
        assertFalse(WeShopAroundView.isLoading((WeShopAroundView) activity.contentLayout.getChildAt(0)));
    }

    /** Taps a nearby shop and opens the detail screen the task starts. */
    private static BaseActivity openShop(String name) throws Exception {
        ServerConfig.location = "";
        BaseActivity activity = screen(280, null);
        ListView list = activity.findViewById(R.id.around_shop_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        shadowOf(list).populateItems();
        // The row is found by its name text, so the test does not depend on distance order.
        shadowOf(list).performItemClick(shadowOf(list).findIndexOfItemContainingText(name));
        // peek leaves the intent queued, and the following get takes it out for opening.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        return open(BaseActivity.class, next);
    }

    @Test
    public void aShopsDetailShowsItsInfoAndIntroPage() throws Exception {
        BaseActivity detail = openShop("三里屯咖啡");
        // The detail fills its views from data posted to the main thread, so the looper is drained
        // before reading them.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("三里屯咖啡", detail.titleText.getText().toString());
        assertEquals("三里屯路19号", ((TextView) detail.findViewById(R.id.around_detail_address)).getText().toString());
        assertEquals("010-65120004", ((TextView) detail.findViewById(R.id.around_detail_phone)).getText().toString());
        assertEquals("折", ((TextView) detail.findViewById(R.id.around_detail_tag)).getText().toString());
        assertEquals("营业时间: 8:00-23:00", ((TextView) detail.findViewById(R.id.around_detail_hours)).getText().toString());
        String intro = shadowOf((WebView) detail.findViewById(R.id.around_detail_intro)).getLastLoadedUrl();
        // The intro is loaded as a URL on the stub server, on the port it is running on now.
        assertEquals("http://127.0.0.1:" + server.port() + "/pages/shop4.html", intro);
        assertTrue(WebMediaTest.get(intro).contains("露台座位"));
    }

    @Test
    public void detailLoadFailuresShowTheirMessages() throws Exception {
        BaseActivity activity = screen(280, null);
        ListView list = activity.findViewById(R.id.around_shop_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        ActionItem item = new ActionItem();
        item.type = 281;
        // The task is built directly, not through a row tap, with arguments the stub server
        // returns no detail for, so the detail failure dialog appears.
        new AroundShopDetailTask(activity, item, 1, 999, null, null, null).execute();
        waitFor(() -> dialogWith(activity.getString(R.string.shop_detail_fail)) != null);
        // With no active network, tapping a real row shows the no-network dialog and starts no
        // detail screen.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        waitFor(() -> dialogWith(activity.getString(R.string.net_no)) != null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void detailDialsRoutesLinksAndConfirmsAlertsAndDownloads() throws Exception {
        BaseActivity detail = openShop("三里屯咖啡");
        detail.findViewById(R.id.around_detail_phone).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-65120004", dial.getDataString());
        WebView web = detail.findViewById(R.id.around_detail_intro);
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(web, "http://127.0.0.1/more.html"));
        // An actiongroup: link is taken over, and the screen it starts carries no data URI.
        assertTrue(client.shouldOverrideUrlLoading(web, "actiongroup:3"));
        assertNull(nextStarted(detail).getData());
        // Links on other hosts are left to the WebView, just as links on the stub server are.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://redirect.simba.taobao.com/item"));
        // The error description is shown in a toast after the fixed prefix.
        client.onReceivedError(web, -2, "host lookup", "http://127.0.0.1/more.html");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("加载失败: host lookup"));
        boolean[] cancelled = { false };
        // An SSL error is answered by cancelling through the handler, which the flag records.
        client.onReceivedSslError(web, new SslErrorHandler() {
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);
        client.onPageFinished(web, "http://127.0.0.1/more.html");
        // Finishing a page turns network image loading back on.
        assertFalse(web.getSettings().getBlockNetworkImage());
        // Returning true means the client handled the alert itself, here by showing the page's
        // message in a dialog.
        assertTrue(shadowOf(web).getWebChromeClient().onJsAlert(web, "", "hello from the page", new JsResult(r -> { })));
        assertNotNull(dialogWith("hello from the page"));
        shadowOf(web).getDownloadListener().onDownloadStart("http://127.0.0.1/menu.pdf", "", "", "", 1);
        click(dialogWith(detail.getString(R.string.downloadconfirm)), AlertDialog.BUTTON_POSITIVE);
        assertEquals("http://127.0.0.1/menu.pdf", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    /** A fresh user, logged in. */
    private static String login() {
        Store.User user = server.store().register("test");
        ServerConfig.loginString = user.loginString;
        return user.userName;
    }

    /**
     * Map.of returns an immutable map, so it is copied into a HashMap before isDefault is added.
     * The store's id for the new address is returned.
     */
    private static int saveAddress(String user, String street, boolean isDefault) {
        Map<String, Object> a = new HashMap<>(Map.of("provinceId", 11, "cityId", 1101, "districtId", 110105, "receiverName", "张三",
                "mobileNumber", "13800000000", "postCode", "100020", "address", street, "fullAddress", "北京市 北京市 朝阳区 " + street));
        a.put("isDefault", isDefault);
        return server.store().saveReceiver(user, 0, a);
    }

    private static ListView addressList(BaseActivity activity) throws Exception {
        // The address list is the second child of the screen's root view, and the test waits for
        // its adapter before reading rows.
        ListView list = (ListView) ((ViewGroup) activity.contentLayout.getChildAt(0)).getChildAt(1);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    private static String text(BaseActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void addressListPicksOpensAndDeletes() throws Exception {
        String user = login();
        int home = saveAddress(user, "三里屯路1号", true);
        saveAddress(user, "工体北路2号", false);
        BaseActivity picker = screen(211, null);
        ListView list = addressList(picker);
        // Only the default address shows its marker, so row 0 shows it and row 1 hides it.
        View first = list.getAdapter().getView(0, null, list), second = list.getAdapter().getView(1, null, list);
        assertEquals("三里屯路1号", ((TextView) first.findViewById(R.id.receiver_address)).getText().toString());
        assertEquals("100020", ((TextView) first.findViewById(R.id.receiver_zip)).getText().toString());
        assertEquals("张三", ((TextView) first.findViewById(R.id.receiver_select)).getText().toString());
        assertEquals("13800000000", ((TextView) first.findViewById(R.id.receiver_open)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.receiver_default).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.receiver_default).getVisibility());
        // Tapping the name of row 0 returns it to the caller, result code 10002 with the
        // ReceiverInfo of the home address.
        first.findViewById(R.id.receiver_select).performClick();
        assertEquals(10002, shadowOf(picker).getResultCode());
        assertEquals(home, ((ReceiverInfo) shadowOf(picker).getResultIntent().getSerializableExtra("ReceiverInfo")).id);

        BaseActivity manager = screen(211, null);
        ListView rows = addressList(manager);
        // Tapping the phone view of row 1 opens that address's detail screen for a result.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.receiver_open).performClick();
        Intent open = shadowOf(manager).getNextStartedActivityForResult().intent;
        BaseActivity detail = open(BaseActivity.class, open);
        assertEquals("北京市 北京市 朝阳区 工体北路2号", text(detail, R.id.address_detail_full));
        detail.findViewById(R.id.address_detail_delete).performClick();
        waitFor(detail::isFinishing);
        // Deleting finishes the detail with 10003 and removes the address from the store. Handing
        // that result to the list reloads it with one row.
        assertEquals(10003, shadowOf(detail).getResultCode());
        assertEquals(1, server.store().receivers(user).size());
        shadowOf(manager).receiveResult(open, 10003, new Intent());
        waitFor(() -> rows.getAdapter().getCount() == 1);
    }

    @Test
    public void addressListWithoutLoginShowsTheServersMessage() throws Exception {
        // An empty login string makes the server answer with its login message, which appears in a
        // dialog.
        ServerConfig.loginString = "";
        screen(211, null);
        waitFor(() -> dialogWith("please log in first") != null);
    }

    @Test
    public void addressFormChecksEachFieldInOrderThenSaves() throws Exception {
        String user = login();
        BaseActivity form = screen(213, null);
        View save = form.findViewById(R.id.address_save);
        save.performClick();
        // The region is checked first, so the first save without any input toasts region_not_null.
        assertEquals(form.getString(R.string.region_not_null), ShadowToast.getTextOfLatestToast());
        ArrayList<RegionItem> chain = new ArrayList<>();
        for (String region : new String[] { "{id:11,code:110000,name:'北京市'}", "{id:1101,code:110100,name:'北京市'}", "{id:110105,code:110105,name:'朝阳区'}" })
            chain.add(new RegionItem(new JsonNode(region)));
        // Passes a region chain to the form as the picker would, using the request code and result
        // code the form expects from it.
        form.onActivityResult(60234, 10000, new Intent().putParcelableArrayListExtra("preCity", chain));
        assertEquals("朝阳区", text(form, R.id.address_district));
        int[] fields = { R.id.address_street, R.id.address_receiver, R.id.address_mobile, R.id.address_post_code };
        int[] checks = { R.string.address_not_null, R.string.receiver_not_null, R.string.mobile_not_null, R.string.post_code_not_null };
        String[] values = { "三里屯路1号", "李四", "13900000000", "100027" };
        // Each save stops at the first empty field and toasts its message in the order street,
        // receiver, mobile, post code. The field is filled after its toast, so the next save
        // reaches the next check.
        for (int k = 0; k < fields.length; k++) {
            save.performClick();
            assertEquals(form.getString(checks[k]), ShadowToast.getTextOfLatestToast());
            ((EditText) form.findViewById(fields[k])).setText(values[k]);
        }
        save.performClick();
        // A complete form saves to the server and finishes with 10003, and the returned
        // ReceiverInfo id matches the stored address.
        waitFor(form::isFinishing);
        assertEquals(10003, shadowOf(form).getResultCode());
        Map<String, Object> saved = server.store().receivers(user).get(0);
        assertEquals(((ReceiverInfo) shadowOf(form).getResultIntent().getSerializableExtra("ReceiverInfo")).id, ((Number) saved.get("id")).intValue());
        assertEquals("北京市 北京市 朝阳区 三里屯路1号", saved.get("fullAddress"));
        assertEquals("李四", saved.get("receiverName"));
    }

    @Test
    public void editingFromTheDetailChangesTheAddressOnTheServer() throws Exception {
        String user = login();
        saveAddress(user, "三里屯路1号", false);
        BaseActivity manager = screen(211, null);
        ListView rows = addressList(manager);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.receiver_open).performClick();
        BaseActivity detail = open(BaseActivity.class, shadowOf(manager).getNextStartedActivityForResult().intent);
        detail.findViewById(R.id.address_detail_edit).performClick();
        Intent edit = shadowOf(detail).getNextStartedActivityForResult().intent;
        // The edit intent is marked IsModify, so the form opens filled with the stored address,
        // region included.
        assertTrue(edit.getBooleanExtra("IsModify", false));
        BaseActivity form = open(BaseActivity.class, edit);
        assertEquals("朝阳区", text(form, R.id.address_district));
        ((EditText) form.findViewById(R.id.address_receiver)).setText("王五");
        form.findViewById(R.id.address_save).performClick();
        waitFor(form::isFinishing);
        // An edit finishes with 10001 and changes the stored receiver.
        assertEquals(10001, shadowOf(form).getResultCode());
        assertEquals("王五", server.store().receivers(user).get(0).get("receiverName"));
        // Handing the form's result to the detail screen updates its receiver text, and the detail
        // passes 10001 on as its own result.
        shadowOf(detail).receiveResult(edit, 10001, shadowOf(form).getResultIntent());
        assertEquals("王五", text(detail, R.id.address_detail_receiver));
        assertEquals(10001, shadowOf(detail).getResultCode());
    }

    /** Taps a row of a picker level and opens the level it starts. */
    private static BaseActivity pick(BaseActivity activity, View row) throws Exception {
        row.performClick();
        // Waits for the tap's launch to be queued, then opens it as the next picker level.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        return open(BaseActivity.class, shadowOf(activity).getNextStartedActivityForResult().intent);
    }

    private static View cityRow(BaseActivity level, int position) {
        // The region list is the first child of each picker level's root view.
        ListView list = (ListView) ((ViewGroup) level.contentLayout.getChildAt(0)).getChildAt(0);
        return list.getAdapter().getView(position, null, list);
    }

    private static String cityName(BaseActivity level, int position) {
        return ((TextView) cityRow(level, position).findViewById(R.id.city_name)).getText().toString();
    }

    /** Hands a finished level's result to the level (or form) that opened it. */
    private static void back(BaseActivity opener, BaseActivity level) {
        assertTrue(level.isFinishing());
        // The level's own intent stands for the request that started it, and its result code and
        // intent are handed to the opener as if the level had just returned.
        shadowOf(opener).receiveResult(level.getIntent(), shadowOf(level).getResultCode(), shadowOf(level).getResultIntent());
    }

    @Test
    public void cityPickerWalksThreeLevelsAndReturnsTheChain() throws Exception {
        login();
        BaseActivity form = screen(213, null);
        BaseActivity provinces = pick(form, form.findViewById(R.id.address_region_row));
        assertEquals("广东省", cityName(provinces, 1));
        BaseActivity cities = pick(provinces, cityRow(provinces, 0));
        assertEquals("北京市", cityName(cities, 0));
        BaseActivity districts = pick(cities, cityRow(cities, 1));
        assertEquals("东城区", cityName(districts, 2));
        // Row 0 of the district list has a fully opaque background and row 1 has the same colour
        // at alpha 0x7f.
        assertEquals(0xffe0e0e0, ((ColorDrawable) cityRow(districts, 0).getBackground()).getColor());
        assertEquals(0x7fe0e0e0, ((ColorDrawable) cityRow(districts, 1).getBackground()).getColor());
        // Choosing a district finishes that level with 10000. The result then passes back level by
        // level, and the form shows the province and district of the chain.
        cityRow(districts, 3).performClick();
        assertEquals(10000, shadowOf(districts).getResultCode());
        back(cities, districts);
        back(provinces, cities);
        back(form, provinces);
        assertEquals("北京市", text(form, R.id.address_province));
        assertEquals("朝阳区", text(form, R.id.address_district));
    }

    @Test
    public void cityPickerShowsNoSubRegionAndLoadErrorDialogs() throws Exception {
        BaseActivity form = screen(213, null);
        BaseActivity provinces = pick(form, form.findViewById(R.id.address_region_row));
        BaseActivity cities = pick(provinces, cityRow(provinces, 1));
        // Row 2 has no sub-regions, so tapping it shows the no_sub_region dialog instead of
        // opening a level.
        cityRow(cities, 2).performClick();
        waitFor(() -> dialogWith(form.getString(R.string.no_sub_region)) != null);
        // Removing region 440100 from the store makes tapping row 1 fail with the server's error
        // naming that region.
        server.store().removeRegion(440100);
        cityRow(cities, 1).performClick();
        waitFor(() -> dialogWith("unknown region 440100") != null);
        cityRow(cities, 0).performClick();
        // Row 0 is expected to finish the cities level instead of opening another.
        assertTrue(cities.isFinishing());
    }

    @Test
    public void friendUpdatesOpenFromTheHomeMenu() throws Exception {
        main home = startMain();
        GridView menu = home.findViewById(R.id.menu_grid);
        // Waits both for the home menu and for the login string that startMain's login sets, since
        // the friends screen needs a logged-in user.
        waitFor(() -> menu.getVisibility() == View.VISIBLE && ServerConfig.loginString.length() > 0);
        homeCell(home, "Friends").performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        BaseActivity friends = open(BaseActivity.class, shadowOf(home).getNextStartedActivityForResult().intent);
        ListView list = (ListView) ((ViewGroup) friends.contentLayout.getChildAt(0)).getChildAt(0);
        View first = list.getAdapter().getView(0, null, list), second = list.getAdapter().getView(1, null, list);
        assertEquals("小李", ((TextView) first.findViewById(R.id.friend_name)).getText().toString());
        // Each friend row shows one child view per image in that update.
        assertEquals(2, ((ViewGroup) first.findViewById(R.id.friend_images)).getChildCount());
        assertEquals("3件商品", ((TextView) second.findViewById(R.id.friend_count)).getText().toString());
    }

    @Test
    public void friendUpdatesWithoutLoginShowTheServersMessage() throws Exception {
        ServerConfig.loginString = "";
        BaseActivity activity = open(BaseActivity.class, new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class));
        ActionItem item = new ActionItem();
        item.type = 290;
        // Launching type 290 through ActionLauncher without a login shows the server's login
        // message and starts no screen.
        ActionLauncher.open(activity, item, null);
        waitFor(() -> dialogWith("please log in first") != null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
