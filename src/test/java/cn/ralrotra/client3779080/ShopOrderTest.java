/*
 * Robolectric tests for the order flow against the stub server: order submit, the finish page, the
 * cart, my orders, order detail, logistics and coupons. Each test calls login itself, seeds the
 * stub store, and opens screens by ActionItem type and parameter. It reads them through texts(),
 * which flattens every TextView's text, and through child(), which walks child-index paths. Where
 * a screen starts another, the test takes that ActionItem and opens it as the next screen, then
 * checks both the UI text and the store.
 */
package cn.ralrotra.client3779080;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client3779080.component.MyRange;
import stubs.server.Store;
import unnamed.ActionItem;
import unnamed.HomePageData;
import unnamed.OrderListResult;
import unnamed.ServerConfig;

public class ShopOrderTest extends AppTestBase {
    private Store.User user;

    private Store.User login() {
        user = server.store().register("test");
        ServerConfig.loginString = user.loginString;
        return user;
    }

    private static BaseActivity screen(int type, String param) {
        ActionItem item = new ActionItem();
        item.type = type;
        item.actionParam = param;
        return open(BaseActivity.class, new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class).putExtra("ActionItem", item));
    }

    /** The text of every TextView under the view, one per line. */
    private static String texts(View view) {
        // Depth-first; each TextView (buttons and EditTexts included) adds its text and a newline,
        // other leaves add nothing, and hidden views are not skipped.
        if (view instanceof TextView)
            return ((TextView) view).getText() + "\n";
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    /**
     * Each index picks a child of the current view; a step through a non-ViewGroup throws
     * ClassCastException.
     */
    private static View child(View view, int... path) {
        for (int i : path)
            view = ((ViewGroup) view).getChildAt(i);
        return view;
    }

    private static ViewGroup dialogLayout() {
        // The first child of the latest dialog's content frame is the dialog's own layout, which
        // the tests index into.
        return (ViewGroup) child(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), 0);
    }

    private static ActionItem next(Activity activity) throws Exception {
        return (ActionItem) nextStarted(activity).getSerializableExtra("ActionItem");
    }

    private Store.Order order(int state, String carrier) {
        // Creates an order for goods 101 with SKU 11 ("White M") and quantity 1; a positive state
        // also sets the carrier and one tracking note, which the logistics test later expects.
        Store.Order order = server.store().createOrder(user, server.store().goods(101, 11), "White M", 1);
        if (state > 0)
            server.store().setState(order, state, carrier, "顺丰已揽件");
        return order;
    }

    @Test
    public void orderSubmitShowsTheOrderPicksTheQuantityAndRunsTheSubmitAction() throws Exception {
        login();
        // Saves three receivers, only one of them the default, and the order screen must show that
        // default one.
        for (String name : new String[] { "张三", "李四", "王五" })
            server.store().saveReceiver(user.userName, 0, new HashMap<>(Map.of("receiverName", name, "mobileNumber", "13800000000", "fullAddress", "世纪大道100号",
                    "isDefault", name.equals("李四"))));
        BaseActivity activity = screen(230, "&ItemID=101&SkuID=11&BuyCount=1");
        View page = activity.contentLayout.getChildAt(0);
        waitFor(() -> texts(page).contains("数量：1"));
        assertTrue(texts(page).contains("Cotton T-shirt\nWhite M\n¥59.00\n李四 13800000000 世纪大道100号"));
        ((View) child(page, 1)).performClick();
        MyRange range = (MyRange) dialogLayout().getChildAt(0);
        range.getChildAt(2).performClick();
        range.getChildAt(2).performClick();
        dialogLayout().getChildAt(1).performClick();
        assertEquals("数量：3", ((TextView) child(page, 1)).getText().toString());
        // Submitting starts type 231, whose parameter carries the submit operation; the server
        // order then records quantity 3.
        child(page, 2).performClick();
        ActionItem submit = next(activity);
        assertEquals(231, submit.type);
        BaseActivity finish = screen(231, submit.actionParam);
        waitFor(() -> texts(finish.contentLayout).contains("订单已提交"));
        assertEquals(3, server.store().orders(user).get(0).quantity);
        assertEquals("White M", server.store().orders(user).get(0).sku);
    }

    @Test
    public void finishPageRefusesPastTheStockAndLeadsToOrdersSellerAndHome() throws Exception {
        login();
        // A count of 999 is beyond the SKU stock, so the finish screen shows the stock dialog
        // instead of an order.
        BaseActivity refused = screen(231, "&op=submit&ItemID=101&SkuID=12&BuyCount=999");
        waitFor(() -> dialogWith("库存不足") != null);
        BaseActivity activity = screen(231, "&op=submit&ItemID=101&SkuID=12&BuyCount=1");
        View page = activity.contentLayout.getChildAt(0);
        waitFor(() -> texts(page).contains("订单已提交"));
        child(page, 1).performClick();
        Intent orders = nextStarted(activity);
        // The orders screen is opened with FilterType=0 and the order list already in the intent.
        assertEquals("FilterType=0", ((ActionItem) orders.getSerializableExtra("ActionItem")).actionParam);
        assertEquals(1, ((OrderListResult) orders.getSerializableExtra("OrderList")).orders.size());
        child(page, 2).performClick();
        assertEquals("shop", ((HomePageData) nextStarted(activity).getSerializableExtra("HomePage")).name);
        child(page, 3).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(main.class.getName(), home.getComponent().getClassName());
        // Home is reached with FLAG_ACTIVITY_CLEAR_TOP, so the intent must carry that flag.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void cartShowsTheRowsAndChecksAndRemovesThemOnTheServer() throws Exception {
        login();
        server.store().addToCart(user, 101L, 11L, 2);
        BaseActivity activity = screen(234, "");
        ViewGroup cart = (ViewGroup) activity.contentLayout.getChildAt(0);
        // Worked total: 2 × 59.00 = 118.00, and the 9折 discount (× 0.9) gives 106.20.
        waitFor(() -> texts(cart).contains("合计 ¥106.20"));
        assertTrue(texts(cart).contains("Cotton T-shirt White M\n¥59.00\nx2\n小计 ¥106.20\n库存 12\n9折\n删除"));
        child(cart, 0, 0).performClick();
        // Unchecking the row drops the total to 0.00 and stores checked=false on the server.
        waitFor(() -> texts(cart).contains("合计 ¥0.00"));
        assertFalse((Boolean) server.store().cart(user).get(0).get("checked"));
        // Child 3 of the row deletes it; only one child of the cart then remains.
        child(cart, 0, 3).performClick();
        waitFor(() -> cart.getChildCount() == 1);
        assertTrue(server.store().cart(user).isEmpty());
    }

    @Test
    public void itemPageGoodsGoToTheCartAndOrderAtTheirSkuPrice() throws Exception {
        login();
        server.store().addToCart(user, 1L, 16L, 2);
        BaseActivity cart = screen(234, "");
        // SKU 16 costs 26.00, so 2 give 52.00, and its stock is 2.
        waitFor(() -> texts(cart.contentLayout).contains("Green tea 250g Winter\n¥26.00\nx2\n小计 ¥52.00\n库存 2"));
        BaseActivity order = screen(230, "&ItemID=1&SkuID=16&BuyCount=1");
        waitFor(() -> texts(order.contentLayout).contains("Green tea\n250g Winter\n¥26.00"));
        // Ordering both units uses up the stock, so the next order screen for one unit shows the
        // stock dialog; SKU -1 gives the server's spec message instead.
        BaseActivity finish = screen(231, "&op=submit&ItemID=1&SkuID=16&BuyCount=2");
        waitFor(() -> texts(finish.contentLayout).contains("订单已提交"));
        screen(230, "&ItemID=1&SkuID=16&BuyCount=1");
        waitFor(() -> dialogWith("库存不足") != null);
        screen(230, "&ItemID=1&SkuID=-1&BuyCount=1");
        waitFor(() -> dialogWith("please choose a spec") != null);
    }

    @Test
    public void myOrdersListTheUsersOrdersAndOpenTheirDetail() throws Exception {
        login();
        Store.Order first = order(0, null);
        order(2, "sf");
        BaseActivity member = screen(200012, "");
        member.findViewById(R.id.member_orders).performClick();
        BaseActivity activity = open(BaseActivity.class, nextStarted(member));
        ViewGroup list = (ViewGroup) activity.contentLayout.getChildAt(0);
        // Each row shows the discounted price, 59.00 × 0.9 = 53.10, and the rows follow creation
        // order.
        assertEquals("Cotton T-shirt  待付款  ¥53.10\nCotton T-shirt  已发货  ¥53.10\n", texts(list));
        list.getChildAt(0).performClick();
        ActionItem detail = next(activity);
        assertEquals(233, detail.type);
        assertEquals("&OrderID=" + first.id, detail.actionParam);
    }

    @Test
    public void orderDetailShowsTheRowsAndRunsTheirActions() throws Exception {
        login();
        Store.Order order = order(0, null);
        BaseActivity activity = screen(233, "&OrderID=" + order.id);
        ListView list = (ListView) activity.contentLayout.getChildAt(0);
        waitFor(() -> list.getAdapter() != null);
        View row = list.getAdapter().getView(0, null, list);
        // An unpaid order shows only a cancel button; the second action button is GONE.
        assertEquals("shop\nCotton T-shirt\nWhite M x1 待付款\n¥59.00\n合计：¥53.10\n取消订单\n\n", texts(row));
        assertEquals(View.GONE, row.findViewById(R.id.actionButton2).getVisibility());
        // The summary row lists the count, the totals, the discount and the saving: 59.00 − 53.10
        // = 5.90.
        assertEquals("共 1 件\n¥53.10\n¥53.10\n9折\n¥5.90\n", texts(list.getAdapter().getView(1, null, list)));
        row.findViewById(R.id.actionButton1).performClick();
        ActionItem cancel = next(activity);
        assertEquals(244, cancel.type);
        BaseActivity finish = screen(244, cancel.actionParam);
        waitFor(() -> texts(finish.contentLayout).contains("订单已取消"));
        // The cancel screen's request sets the stored order's state to 4.
        assertEquals(4, order.state);
        row.performClick();
        assertEquals("/pages/goods1.html", next(activity).url);
    }

    @Test
    public void logisticsShowsTheTrackingOfTheCarrierPicked() throws Exception {
        login();
        Store.Order order = order(2, "sf");
        BaseActivity detail = screen(233, "&OrderID=" + order.id);
        ListView list = (ListView) detail.contentLayout.getChildAt(0);
        waitFor(() -> list.getAdapter() != null);
        View row = list.getAdapter().getView(0, null, list);
        // A shipped order (state 2) shows two actions, tracking and confirm receipt.
        assertEquals("查看物流", ((TextView) row.findViewById(R.id.actionButton1)).getText().toString());
        assertEquals("确认收货", ((TextView) row.findViewById(R.id.actionButton2)).getText().toString());
        row.findViewById(R.id.actionButton1).performClick();
        ActionItem tracking = next(detail);
        BaseActivity activity = screen(tracking.type, tracking.actionParam);
        ViewGroup page = (ViewGroup) activity.contentLayout.getChildAt(0);
        // The tracking screen lists one tab per carrier; the second carrier has no record and its
        // tab takes the highlight colour.
        waitFor(() -> texts(page).startsWith("顺丰\nEMS\n"));
        child(page, 0, 1).performClick();
        waitFor(() -> texts(page).endsWith("该快递公司没有此订单的记录\n"));
        assertEquals(0xff1565c0, ((TextView) child(page, 0, 1)).getCurrentTextColor());
        child(page, 0, 0).performClick();
        // Back on the first carrier, the entries are the order's creation and the note set by
        // order().
        waitFor(() -> texts(page).endsWith("订单已提交\n顺丰已揽件\n"));
    }

    @Test
    public void couponsAcceptRejectRedeemAndOpenTheirLinks() throws Exception {
        login();
        MyCouponActivity activity = open(MyCouponActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyCouponActivity.class));
        ListView list = MyCouponActivity.getCouponListView(activity);
        // Four rows; row 0 opens the redeem-code dialog and row 1 is a pending coupon with accept
        // and reject buttons.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        assertEquals("新人券 ¥5\n接受\n拒绝\n", texts(list.getAdapter().getView(1, null, list)));
        child(list.getAdapter().getView(1, null, list), 1).performClick();
        // Accepting removes both buttons from the row and marks the coupon accepted on the server.
        waitFor(() -> texts(list.getAdapter().getView(1, null, list)).equals("新人券 ¥5\n"));
        assertTrue(server.store().coupons(user).get(0).accepted);
        // Rejecting row 2 removes it, leaving 3 rows and one coupon in the store.
        child(list.getAdapter().getView(2, null, list), 2).performClick();
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals(1, server.store().coupons(user).size());
        // Tries an empty code, an unknown code and a valid one; the invalid ones give the toast
        // and the valid one gives a success dialog.
        for (String code : new String[] { "", "BAD", "GIFT10" }) {
            list.getAdapter().getView(0, null, list).performClick();
            ((EditText) dialogLayout().getChildAt(0)).setText(code);
            dialogLayout().getChildAt(1).performClick();
        }
        waitFor(() -> ShadowToast.showedToast("优惠码无效或已领取"));
        waitFor(() -> texts(dialogLayout()).equals("领取成功：满100减10\n确定\n"));
        dialogLayout().getChildAt(1).performClick();
        waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals(2, server.store().coupons(user).size());
        shadowOf(list).performItemClick(2);
        // A coupon row opens its page on the local stub server.
        assertEquals("http://127.0.0.1:" + server.port() + "/pages/coupon_gift10.html", shadowOf(activity).getNextStartedActivity().getDataString());
        server.stop();
        ShadowToast.reset();
        list.getAdapter().getView(0, null, list).performClick();
        ((EditText) dialogLayout().getChildAt(0)).setText("GIFT10");
        dialogLayout().getChildAt(1).performClick();
        // With the server stopped, a network error toast appears and the progress dialog must be
        // closed.
        waitFor(() -> ShadowToast.showedToast(activity.getString(R.string.network_error)));
        assertFalse(MyCouponActivity.getProgressDialog(activity).isShowing());
    }

    @Test
    public void couponPagesLoadWhileMoreRemain() throws Exception {
        login();
        // Adds 24 accepted coupons so the list needs more than one page.
        for (int i = 0; i < 24; i++)
            server.store().coupons(user).add(new Store.Coupon(9000 + i, Map.of("title", "C" + i), true));
        MyCouponActivity activity = open(MyCouponActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyCouponActivity.class));
        ListView list = MyCouponActivity.getCouponListView(activity);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 28);
        child(list.getAdapter().getView(1, null, list), 1).performClick();
        // After a reject, the reload shows a shorter first page whose last row, 21, is the visible
        // "more" footer.
        waitFor(() -> list.getAdapter().getCount() == 22);
        View more = list.getAdapter().getView(21, null, list);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        // Clicking the footer loads the remaining coupons back to 28 rows and hides it; row 26 is
        // then the last added coupon.
        waitFor(() -> list.getAdapter().getCount() == 28);
        assertEquals(View.GONE, more.getVisibility());
        assertEquals("C23\n", texts(list.getAdapter().getView(26, null, list)));
    }
}
