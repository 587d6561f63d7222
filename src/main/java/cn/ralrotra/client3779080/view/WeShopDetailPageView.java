/*
 * Builds an item page entirely in code: a top bar with a tab spinner, a scroll area that takes all
 * spare height, and a bottom bar with buy and cart buttons. When the page is attached with no data
 * task yet, a loader starts, and the item and picture answers come back through showItem and
 * showPictures, which fill one shared ItemDetail and rebuild the spec buttons, shop links and
 * comment list. Clicks, scrolling and requests are handled by separate listener, runnable and task
 * classes. Those classes reach the page's private state only through the static accessors, so
 * fields such as skuId, the spec indices, unitPrice and the collapsed and sliding flags are shared
 * among them. Every touch goes to a touch callback before normal dispatch.
 */
package cn.ralrotra.client3779080.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.*;

import java.util.ArrayList;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.component.MyBorderTextView;
import cn.ralrotra.client3779080.component.MyRange;
import unnamed.*;

/**
 * An item page: the picture gallery and buyers, title and price, the "added" switch, the spec
 * panel that slides open (specs, quantity, stock, total), three tabs (comments, description,
 * shop) and the buy and cart buttons. The item and its pictures load when the page is shown.
 */
public class WeShopDetailPageView extends LinearLayout {
    private final BaseActivity activity;
    private final ActionItem actionItem;
    private final long itemId;
    /**
     * Bound to the main looper, so background threads post UI work through it; getHandler and
     * getUiHandler both return this same handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Filled in place by readItem and readPictures, so its item fields are only meaningful once
     * the item answer has been shown.
     */
    private final ItemDetail data = new ItemDetail();
    private final ProgressDialog loadingDialog;
    private final InputMethodManager inputManager;
    /**
     * Given every touch event ahead of the child views, through dispatchTouchEvent.
     */
    private final DetailTouchCallback touchCallback = new DetailTouchListener(this);
    /**
     * Null until setDataTask stores one; onAttachedToWindow only starts a load while this is still
     * null.
     */
    private WeShopDetailDataTask dataTask;
    private WeShopDetailPicTask picTask;
    /**
     * -1 here and in both spec indices means nothing is chosen; clearSecondarySelection puts
     * secondaryIndex back to -1.
     */
    private long skuId = -1;
    private int primaryIndex = -1;
    private int secondaryIndex = -1;
    /**
     * Set from the product price in showItem and replaceable through setUnitPrice; showTotal
     * multiplies it by the chosen count.
     */
    private double unitPrice;
    /**
     * Empty arrays rather than null, so loops over the spec buttons do nothing before showItem
     * builds them.
     */
    private MyBorderTextView[] sizeViews = new MyBorderTextView[0];
    private MyBorderTextView[] colorViews = new MyBorderTextView[0];
    /**
     * TRUE means the spec panel is closed; isDetailCollapsed unboxes this, so it must not be set
     * to null.
     */
    private Boolean collapsed = Boolean.TRUE;
    private boolean sliding;
    private boolean reverseScroll;
    private boolean userScrolling;
    private String replyPrefix;
    private long replyUserId;
    private long replyCommentId;
    private CommentListAdapter commentAdapter;
    private final LinearLayout content, descriptionLayout, primaryRow, secondaryRow, emptyCommentLayout, shopItemsRow;
    /**
     * Field initializers run after super(activity), so getContext() here is already the activity.
     */
    private final Gallery gallery = new Gallery(getContext());
    private final GridView buyersGrid = new GridView(getContext());
    private final TextView titleText, priceText, actionButton, cartBadge, arrowView, stockText, totalPriceText, emptyCommentText, descriptionText, shopName;
    /**
     * Holds the spec panel; it is added at height 0 and only shows as changeDescriptionHeight
     * grows it.
     */
    private final ScrollView clip = new ScrollView(getContext());
    /**
     * The total is only refreshed once showItem has set data.product, because showTotal reads the
     * product's price symbol.
     */
    private final MyRange quantityBar = new MyRange(getContext()) {
        @Override
        public void onClick(View view) { // + and - change the count; the total follows it
            super.onClick(view);
            if (data.product != null)
                showTotal();
        }
    };
    /**
     * Mirrors the three tab buttons; setTab keeps the spinner's selection and the visible tab in
     * step.
     */
    private final Spinner tabSpinner = new Spinner(getContext());
    private final View[] tabs = new View[3];
    /**
     * A FullListView so every comment row is measured inside the outer scroll view.
     */
    private final ListView commentListView = new FullListView(getContext());
    private final EditText commentInput = new EditText(getContext());

    public WeShopDetailPageView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.actionItem = item;
        // The item id comes from the "ItemID" entry of the action's parameters.
        this.itemId = AppUtil.getParam(item.actionParam, "ItemID");
        setOrientation(VERTICAL);
        loadingDialog = LoadingDialog.create(activity);
        inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        LinearLayout topBar = row(this, HORIZONTAL);
        button(topBar, R.string.detail_share, new DetailShareClickListener(this), 0);
        button(topBar, R.string.detail_orders, new OrderClickListener(this), 0);
        // The badge starts hidden; nothing in this class makes it visible again.
        cartBadge = text(topBar, "");
        cartBadge.setBackgroundColor(0xffd32f2f);
        cartBadge.setTextColor(0xffffffff);
        cartBadge.setVisibility(GONE);
        button(topBar, R.string.detail_filter, new DetailFilterClickListener(this), 0);
        // Entries are in the same order as the tabs array: 0 comments, 1 description, 2 shop.
        tabSpinner.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, new String[] {
                activity.getString(R.string.detail_tab_comments), activity.getString(R.string.detail_tab_description), activity.getString(R.string.detail_tab_shop) }));
        // Choosing an entry shows that tab; setTab only calls setSelection when the position
        // differs, so the two do not call each other endlessly.
        tabSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setTab(position);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        topBar.addView(tabSpinner);
        ScrollView scroll = new ScrollView(activity);
        // Height 0 with weight 1 lets the scroll area take all the height left between the top and
        // bottom bars.
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        content = row(scroll, VERTICAL);
        // The gallery is 739/1000 of the screen width high, the same ratio as picturesView; at
        // 1080 px wide that is 1080 * 739 / 1000 = 798 px after integer division.
        content.addView(gallery, LayoutParams.MATCH_PARENT, activity.screenWidth * 739 / 1000);
        gallery.setOnItemClickListener(new WeShopDetailAlbumItemListener(this));
        buyersGrid.setNumColumns(8);
        // One row high: screenWidth / 8, for example 135 px at 1080 px, the width of one of the 8
        // columns.
        content.addView(buyersGrid, LayoutParams.MATCH_PARENT, activity.screenWidth / 8);
        button(content, R.string.detail_all_pictures, new OpenPicturesClickListener(this), 0);
        titleText = text(content, "");
        priceText = text(content, "");
        // The label is an int resource id; button() resolves it with getString.
        actionButton = button(content, 0x7f070192, new View.OnClickListener() {
            public void onClick(View v) {
                // The add or remove request runs on a new thread, off the UI thread, and which one
                // is chosen follows data.cart.added.
                new Thread(data.cart.added ? new FavoriteRemoveRunnable(WeShopDetailPageView.this) : new FavoriteAddRunnable(WeShopDetailPageView.this)).start();
            }
        }, 0);

        LinearLayout specHeader = row(content, HORIZONTAL);
        // Tapping the header row toggles the spec panel.
        specHeader.setOnClickListener(new WeShopDetailToggleListener(this));
        text(specHeader, activity.getString(R.string.detail_choose_spec)).setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // The arrow shows whether the panel is open or closed.
        arrowView = text(specHeader, "\u25bc");
        content.addView(clip, LayoutParams.MATCH_PARENT, 0);
        descriptionLayout = row(clip, VERTICAL);
        // The panel's contents stay invisible, while the clip around them starts at height 0.
        descriptionLayout.setVisibility(INVISIBLE);
        primaryRow = row(descriptionLayout, HORIZONTAL);
        secondaryRow = row(descriptionLayout, HORIZONTAL);
        descriptionLayout.addView(quantityBar);
        stockText = text(descriptionLayout, "");
        totalPriceText = text(descriptionLayout, "");

        LinearLayout tabRow = row(content, HORIZONTAL);
        button(tabRow, R.string.detail_tab_comments, new DetailTabClickListener(this), 1);
        button(tabRow, R.string.detail_tab_description, new WeShopDetailFirstTabListener(this), 1);
        button(tabRow, R.string.detail_tab_shop, new WeShopDetailSecondTabListener(this), 1);
        LinearLayout comments = row(content, VERTICAL);
        comments.addView(commentListView);
        emptyCommentLayout = row(comments, HORIZONTAL);
        emptyCommentText = text(emptyCommentLayout, "");
        LinearLayout inputRow = row(comments, HORIZONTAL);
        commentInput.setBackgroundResource(R.drawable.comment_default_bg_transparent);
        inputRow.addView(commentInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        button(inputRow, R.string.detail_send, new CommentSendClickListener(this), 0);
        descriptionText = text(content, "");
        LinearLayout shop = row(content, VERTICAL);
        shopName = text(shop, "");
        button(shop, R.string.detail_shop_home, new ShopHomeClickListener(this), 0);
        button(shop, R.string.detail_shop_profile, new ShopProfileClickListener(this), 0);
        button(shop, R.string.detail_shop_enter, new ShopIdClickListener(this), 0);
        button(shop, R.string.detail_contact, new ShopContactClickListener(this), 0);
        button(shop, R.string.detail_inquiry, new ShopInquiryClickListener(this), 0);
        shopItemsRow = row(shop, VERTICAL);
        // Indices here are what setTab and the spinner positions use.
        tabs[0] = comments;
        tabs[1] = descriptionText;
        tabs[2] = shop;
        // Comments show first, and the spinner is set to match.
        setTab(0);
        // Added after the scroll view, so it stays pinned under it.
        LinearLayout bottomBar = row(this, HORIZONTAL);
        button(bottomBar, R.string.detail_buy, new DetailToggleClickListener(this), 1);
        button(bottomBar, R.string.detail_add_cart, new ExpandClickListener(this), 1);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A page that is attached again after a task was stored does not reload.
        if (dataTask == null)
            new WeShopDetailLoader(this, new WeShopDetailContext()).onRefresh();
    }

    /**
     * The new row is added with the parent's default layout params.
     */
    private LinearLayout row(ViewGroup parent, int orientation) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(orientation);
        parent.addView(row);
        return row;
    }

    private TextView text(ViewGroup parent, String value) {
        TextView view = new TextView(activity);
        view.setText(value);
        view.setPadding(8, 8, 8, 8);
        parent.addView(view);
        return view;
    }

    /**
     * label must be a String or an Integer resource id, since any other type fails the cast.
     * Weight 0 gives a wrap-content button; any other weight gives width 0 so the button shares
     * the row by weight.
     */
    private Button button(ViewGroup parent, Object label, View.OnClickListener listener, int weight) {
        Button button = new Button(activity);
        button.setText(label instanceof String ? (String) label : activity.getString((Integer) label));
        button.setOnClickListener(listener);
        parent.addView(button, weight == 0 ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT) : new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return button;
    }

    /** The item page shown in the activity. */
    public static WeShopDetailPageView of(BaseActivity activity) {
        // Assumes the page is the first child of the activity's content layout; the cast fails if
        // it is not.
        return (WeShopDetailPageView) activity.contentLayout.getChildAt(0);
    }

    /** Shows the unit price times the count. */
    private void showTotal() {
        // For example, a unit price of 12.5 with a count of 3 shows the symbol followed by
        // "37.50".
        totalPriceText.setText(data.product.price.symbol + String.format("%.2f", unitPrice * quantityBar.getValue()));
    }

    /** Shows the answer of the item request. */
    public static void showItem(WeShopDetailPageView v, JsonNode node) {
        // readItem must come first, because every line below reads the fields it fills.
        v.data.readItem(node);
        ItemDetail.Product product = v.data.product;
        v.titleText.setText(v.data.title);
        v.priceText.setText(product.price.getDisplayText());
        v.descriptionText.setText(v.data.description);
        // Picks one of two string resource ids by whether the item is already added.
        v.actionButton.setText(v.data.cart.added ? 0x7f070193 : 0x7f070192);
        // The price is parsed before showTotal so the total uses it; a non-numeric value throws
        // NumberFormatException.
        v.unitPrice = Double.parseDouble(product.price.value);
        v.showTotal();
        // specButtons clears the row first, so each call replaces the old buttons.
        v.sizeViews = specButtons(v, v.primaryRow, product.primarySpecs, new PrimarySelectClickListener(v));
        // A single-spec product gets an empty secondary row, so colorViews becomes empty and
        // clearSecondarySelection's loop does nothing.
        v.colorViews = specButtons(v, v.secondaryRow, product.multiSpec ? product.secondarySpecs : new ArrayList<String>(), new SecondarySelectClickListener(v));
        v.shopName.setText(v.data.shopInfo.name);
        // At most three shop items get a button, each with its own opener in the same order.
        View.OnClickListener[] openers = { new OpenFirstItemClickListener(v), new OpenSecondItemClickListener(v), new OpenThirdItemClickListener(v) };
        for (int i = 0; i < v.data.shopItems.size() && i < 3; i++)
            v.button(v.shopItemsRow, v.data.shopItems.get(i).title, openers[i], 0);
        ArrayList items = v.data.commentPage.items;
        // With no comments, the list is hidden and the empty message shows instead.
        v.commentListView.setVisibility(items.isEmpty() ? GONE : VISIBLE);
        v.emptyCommentLayout.setVisibility(items.isEmpty() ? VISIBLE : GONE);
        v.emptyCommentText.setText(R.string.ws_mybrand_label_nocomment);
        // Kept in a field so other classes can reach it through getCommentAdapter.
        v.commentAdapter = new CommentListAdapter(v, items);
        v.commentListView.setAdapter(v.commentAdapter);
    }

    /**
     * Builds one bordered button per spec string, all sharing one listener, so the listener must
     * find which button was clicked by itself.
     */
    private static MyBorderTextView[] specButtons(WeShopDetailPageView v, LinearLayout row, ArrayList<String> specs, View.OnClickListener listener) {
        MyBorderTextView[] buttons = new MyBorderTextView[specs.size()];
        row.removeAllViews();
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = new MyBorderTextView(v.activity);
            buttons[i].setText(specs.get(i));
            buttons[i].setOnClickListener(listener);
            row.addView(buttons[i]);
        }
        return buttons;
    }

    /** Shows the answer of the picture request; the gallery then moves on by itself. */
    public static void showPictures(WeShopDetailPageView v, JsonNode node) {
        // readPictures fills the picture urls and buyers that the two adapters below read.
        v.data.readPictures(node);
        v.gallery.setAdapter(new DetailImageListAdapter(v, v.data.shopInfo.picUrls));
        v.buyersGrid.setAdapter(new WeShopDetailImageAdapter(v, v.data.buyers));
        // Auto-scrolling only starts with more than one picture; as a daemon thread it does not
        // keep the process alive.
        if (v.data.shopInfo.picUrls.size() > 1) {
            Thread scroller = new Thread(new WeShopDetailAutoScroller(v));
            scroller.setDaemon(true);
            scroller.start();
        }
    }

    /** The pictures screen (action 200002): every picture at the screen's width. */
    public static View picturesView(BaseActivity activity, ArrayList<String> urls) {
        ScrollView scroll = new ScrollView(activity);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(VERTICAL);
        scroll.addView(list);
        // The same 739/1000 ratio as the page's gallery.
        int height = activity.screenWidth * 739 / 1000;
        // Null or empty urls give an empty scroll view.
        for (int i = 0; urls != null && i < urls.size(); i++) {
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            list.addView(image, LayoutParams.MATCH_PARENT, height);
            // Each image asks the loader for a url sized to the screen width and this height.
            activity.imageLoader.loadImage(activity, AppUtil.getImageUrl(activity, urls.get(i), activity.screenWidth, height), image, activity.defaultImage, activity.screenWidth, height, null, 0);
        }
        return scroll;
    }

    /** Shows tab 0 (comments), 1 (description) or 2 (shop). */
    public void setTab(int tab) {
        // A tab outside 0 to 2 hides all three.
        for (int i = 0; i < tabs.length; i++)
            tabs[i].setVisibility(i == tab ? VISIBLE : GONE);
        // Only when the spinner differs, to avoid re-firing its listener for the same position.
        if (tabSpinner.getSelectedItemPosition() != tab)
            tabSpinner.setSelection(tab);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The callback's result is ignored; the event always carries on to the children.
        touchCallback.onTouch(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Several accessors below return the same field under different names, for example getData,
     * getDetailData and getDetail, so callers may use any of them.
     */
    public static BaseActivity getActivity(WeShopDetailPageView v) { return v.activity; }
    public static Handler getHandler(WeShopDetailPageView v) { return v.handler; }
    public static Handler getUiHandler(WeShopDetailPageView v) { return v.handler; }
    public static View getContentView(WeShopDetailPageView v) { return v.content; }
    public static ProgressDialog getLoadingDialog(WeShopDetailPageView v) { return v.loadingDialog; }
    public static ItemDetail getData(WeShopDetailPageView v) { return v.data; }
    public static ItemDetail getDetailData(WeShopDetailPageView v) { return v.data; }
    public static ItemDetail getDetail(WeShopDetailPageView v) { return v.data; }
    public static ActionItem getDetailInfo(WeShopDetailPageView v) { return v.actionItem; }
    public static ActionItem getActionItem(WeShopDetailPageView v) { return v.actionItem; }
    public static long getItemId(WeShopDetailPageView v) { return v.itemId; }
    public static long getSkuId(WeShopDetailPageView v) { return v.skuId; }
    public static void setSkuId(WeShopDetailPageView v, long skuId) { v.skuId = skuId; }
    public static int getPrimaryIndex(WeShopDetailPageView v) { return v.primaryIndex; }
    public static void setPrimaryIndex(WeShopDetailPageView v, int index) { v.primaryIndex = index; }
    public static int getSecondaryIndex(WeShopDetailPageView v) { return v.secondaryIndex; }
    public static void setSecondaryIndex(WeShopDetailPageView v, int index) { v.secondaryIndex = index; }
    public static double getUnitPrice(WeShopDetailPageView v) { return v.unitPrice; }
    public static void setUnitPrice(WeShopDetailPageView v, double price) { v.unitPrice = price; }
    public static MyBorderTextView[] getSizeViews(WeShopDetailPageView v) { return v.sizeViews; }
    public static MyBorderTextView[] getColorViews(WeShopDetailPageView v) { return v.colorViews; }
    public static MyRange getQuantityBar(WeShopDetailPageView v) { return v.quantityBar; }
    public static MyRange getCountSelector(WeShopDetailPageView v) { return v.quantityBar; }
    public static TextView getStockText(WeShopDetailPageView v) { return v.stockText; }
    public static TextView getTotalPriceText(WeShopDetailPageView v) { return v.totalPriceText; }
    public static TextView getCartBadge(WeShopDetailPageView v) { return v.cartBadge; }
    public static TextView getActionButton(WeShopDetailPageView v) { return v.actionButton; }
    public static Boolean isCollapsed(WeShopDetailPageView v) { return v.collapsed; }
    public static void setCollapsed(WeShopDetailPageView v, Boolean collapsed) { v.collapsed = collapsed; }
    public static boolean isDetailCollapsed(WeShopDetailPageView v) { return v.collapsed; }
    public static boolean isSliding(WeShopDetailPageView v) { return v.sliding; }
    public static void setSliding(WeShopDetailPageView v, boolean sliding) { v.sliding = sliding; }
    public static View getDescriptionLayout(WeShopDetailPageView v) { return v.descriptionLayout; }
    public static View getDetailPanel(WeShopDetailPageView v) { return v.descriptionLayout; }
    public static View getExpandPanel(WeShopDetailPageView v) { return v.descriptionLayout; }
    public static View getArrowView(WeShopDetailPageView v) { return v.arrowView; }
    public static View getExpandArrow(WeShopDetailPageView v) { return v.arrowView; }
    /**
     * Returned typed as AdapterViewFlipper.
     */
    public static AdapterViewFlipper getGallery(WeShopDetailPageView v) { return v.gallery; }
    public static boolean isReverseScroll(WeShopDetailPageView v) { return v.reverseScroll; }
    public static void setReverseScroll(WeShopDetailPageView v, boolean reverse) { v.reverseScroll = reverse; }
    public static void setUserScrolling(WeShopDetailPageView v, boolean scrolling) { v.userScrolling = scrolling; }
    public static WeShopDetailDataTask getDataTask(WeShopDetailPageView v) { return v.dataTask; }
    public static void setDataTask(WeShopDetailPageView v, WeShopDetailDataTask task) { v.dataTask = task; }
    public static WeShopDetailPicTask getPicTask(WeShopDetailPageView v) { return v.picTask; }
    public static void setPicTask(WeShopDetailPageView v, WeShopDetailPicTask task) { v.picTask = task; }
    public static EditText getCommentInput(WeShopDetailPageView v) { return v.commentInput; }
    public static InputMethodManager getInputMethodManager(WeShopDetailPageView v) { return v.inputManager; }
    public static ListView getCommentListView(WeShopDetailPageView v) { return v.commentListView; }
    public static View getCommentListLayout(WeShopDetailPageView v) { return v.commentListView; }
    public static View getEmptyCommentLayout(WeShopDetailPageView v) { return v.emptyCommentLayout; }
    public static TextView getEmptyCommentText(WeShopDetailPageView v) { return v.emptyCommentText; }
    public static CommentListAdapter getCommentAdapter(WeShopDetailPageView v) { return v.commentAdapter; }
    public static void setCommentAdapter(WeShopDetailPageView v, CommentListAdapter adapter) { v.commentAdapter = adapter; }
    public static String getReplyPrefix(WeShopDetailPageView v) { return v.replyPrefix; }
    public static void setReplyPrefix(WeShopDetailPageView v, String prefix) { v.replyPrefix = prefix; }
    public static long getReplyUserId(WeShopDetailPageView v) { return v.replyUserId; }
    public static void setReplyUserId(WeShopDetailPageView v, long id) { v.replyUserId = id; }
    public static long getReplyCommentId(WeShopDetailPageView v) { return v.replyCommentId; }
    public static void setReplyCommentId(WeShopDetailPageView v, long id) { v.replyCommentId = id; }
    public static boolean isTabSpinnerVisible(WeShopDetailPageView v) { return v.tabSpinner.getVisibility() == VISIBLE; }
    public static Spinner getTabSpinner(WeShopDetailPageView v) { return v.tabSpinner; }

    /** Grows the open spec panel by delta pixels (shrinks it when negative). */
    public static void changeDescriptionHeight(WeShopDetailPageView v, int delta) {
        // Clamped at 0; for example, height 30 with delta -50 gives 0, not -20.
        v.clip.getLayoutParams().height = Math.max(0, v.clip.getLayoutParams().height + delta);
        v.clip.requestLayout();
    }

    /**
     * With a primary spec chosen, the secondary specs that have no SKU with it are disabled; a
     * chosen one among them is unchosen.
     */
    public static void clearSecondarySelection(WeShopDetailPageView v) {
        ItemDetail.Product product = v.data.product;
        for (int i = 0; i < v.colorViews.length; i++) {
            // SKUs are stored flat, row by primary spec: with 3 secondary specs, primary 1 and
            // secondary 2 map to 1 * 3 + 2 = 5. primaryIndex must be 0 or more here, otherwise the
            // index goes negative.
            boolean available = product.skus[v.primaryIndex * product.secondarySpecs.size() + i] != null;
            v.colorViews[i].setEnabled(available);
            if (!available && v.secondaryIndex == i) {
                v.colorViews[i].setChecked(false);
                v.secondaryIndex = -1;
            }
            // Redraws each button so the enabled and checked changes show.
            v.colorViews[i].invalidate();
        }
    }

    /** A message dialog; callable from any thread. */
    public static void showMessage(final WeShopDetailPageView v, final BaseActivity activity, final String message) {
        // Posted to the UI thread because callers may run on worker threads.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.confirm, new DismissClickListener(v)).show();
            }
        });
    }

    /** A toast; callable from any thread. */
    public static void showToast(WeShopDetailPageView v, final BaseActivity activity, final String message) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The picture gallery; its selected position is the picture shown. */
    static final class Gallery extends AdapterViewFlipper {
        Gallery(Context context) {
            super(context);
        }

        /**
         * Gives the flipper's displayed child as its selection, so code reading the selected
         * position gets the picture on screen.
         */
        @Override
        public int getSelectedItemPosition() {
            return getDisplayedChild();
        }
    }

    /** A list that is as high as all its rows, to sit in the page's scroll view. */
    static final class FullListView extends ListView {
        FullListView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            // AT_MOST with a very large size lets the list measure all its rows; the shift by 2
            // keeps the value inside the size bits of a MeasureSpec.
            super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        }
    }
}
