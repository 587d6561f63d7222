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
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client3779080.view.WeShopAroundView;
import unnamed.ActionItem;
import unnamed.AroundShopDetailTask;
import unnamed.ServerConfig;

public class ShopAroundAddressTest extends AppTestBase {
    private static BaseActivity screen(int type, Intent extras) {
        ActionItem item = new ActionItem();
        item.type = type;
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BaseActivity.class).putExtra("ActionItem", item);
        if (extras != null)
            intent.putExtras(extras);
        return open(BaseActivity.class, intent);
    }

    private static String row(ListView list, int position, int id) {
        shadowOf(list).populateItems();
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void nearbyShopsComeNearestFirstAndPageOnScroll() throws Exception {
        ServerConfig.location = "39.937,116.403";
        BaseActivity activity = screen(280, null);
        ListView list = activity.findViewById(R.id.around_shop_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        assertEquals("南锣鼓巷酸奶", row(list, 0, R.id.around_shop_item_name));
        assertEquals("营业时间: 10:00-22:00", row(list, 0, R.id.around_shop_item_opentime));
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
        search.performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.around_search_icon).getVisibility());
        search.setText("咖啡");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("三里屯咖啡", row(list, 0, R.id.around_shop_item_name));
        search.setText("");
        waitFor(() -> list.getAdapter().getCount() == 10);
        activity.findViewById(R.id.around_region_label).performClick();
        ListView regions = (ListView) shadowOf((AlertDialog) WeShopAroundView.getRegionDialog()).getView();
        shadowOf(regions).populateItems();
        shadowOf(regions).performItemClick(2);
        waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals("海淀区", ((TextView) activity.findViewById(R.id.around_region_label)).getText().toString());
        assertEquals("中关村数码", row(list, 0, R.id.around_shop_item_name));
    }

    /** Taps a nearby shop and opens the detail screen the task starts. */
    private static BaseActivity openShop(String name) throws Exception {
        ServerConfig.location = "";
        BaseActivity activity = screen(280, null);
        ListView list = activity.findViewById(R.id.around_shop_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(shadowOf(list).findIndexOfItemContainingText(name));
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        return open(BaseActivity.class, next);
    }

    @Test
    public void aShopsDetailShowsItsInfoAndIntroPage() throws Exception {
        BaseActivity detail = openShop("三里屯咖啡");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("三里屯咖啡", detail.titleText.getText().toString());
        assertEquals("三里屯路19号", ((TextView) detail.findViewById(R.id.around_detail_address)).getText().toString());
        assertEquals("010-65120004", ((TextView) detail.findViewById(R.id.around_detail_phone)).getText().toString());
        assertEquals("折", ((TextView) detail.findViewById(R.id.around_detail_tag)).getText().toString());
        assertEquals("营业时间: 8:00-23:00", ((TextView) detail.findViewById(R.id.around_detail_hours)).getText().toString());
        assertEquals("http://127.0.0.1:" + server.port() + "/pages/shop4.html",
                shadowOf((WebView) detail.findViewById(R.id.around_detail_intro)).getLastLoadedUrl());
    }

    @Test
    public void detailLoadFailuresShowTheirMessages() throws Exception {
        BaseActivity activity = screen(280, null);
        ListView list = activity.findViewById(R.id.around_shop_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        ActionItem item = new ActionItem();
        item.type = 281;
        new AroundShopDetailTask(activity, item, 1, 999, null, null, null).execute();
        waitFor(() -> dialogWith(activity.getString(R.string.shop_detail_fail)) != null);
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
        assertTrue(client.shouldOverrideUrlLoading(web, "actiongroup:3"));
        assertFalse(client.shouldOverrideUrlLoading(web, "http://redirect.simba.taobao.com/item"));
        client.onReceivedError(web, -2, "host lookup", "http://127.0.0.1/more.html");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("网页加载失败: host lookup"));
        boolean[] cancelled = { false };
        client.onReceivedSslError(web, new SslErrorHandler() {
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);
        client.onPageFinished(web, "http://127.0.0.1/more.html");
        assertFalse(web.getSettings().getBlockNetworkImage());
        assertTrue(shadowOf(web).getWebChromeClient().onJsAlert(web, "", "hello from the page", new JsResult(r -> { })));
        assertNotNull(dialogWith("hello from the page"));
        shadowOf(web).getDownloadListener().onDownloadStart("http://127.0.0.1/menu.pdf", "", "", "", 1);
        click(dialogWith(detail.getString(R.string.downloadconfirm)), AlertDialog.BUTTON_POSITIVE);
        assertEquals("http://127.0.0.1/menu.pdf", shadowOf(detail).getNextStartedActivity().getDataString());
    }
}
