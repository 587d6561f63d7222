/*
 * Lists nearby shops page by page, narrowed by a search keyword and a chosen region. The
 * constructor wires the search box, list scrolling and item taps to helper classes and starts the
 * first load on a new thread. Those helpers reach this view's private state only through the
 * static accessors below. currentPage, pageCount, keyword, lastVisibleIndex, loading and region
 * carry the query and paging state between loads, shops holds the rows shown, and regions feeds
 * the dialog opened by a tap on the region label.
 */
package cn.ralrotra.client3779080.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.R;
import unnamed.ActionItem;
import unnamed.AdapterConfig;
import unnamed.AroundItemClickListener;
import unnamed.AroundLoadDoneRunnable;
import unnamed.AroundLoadTask;
import unnamed.AroundScrollListener;
import unnamed.AroundShopAdapter;
import unnamed.AroundShopsResult;
import unnamed.AroundDialogDismissListener;
import unnamed.RegionAdapter;
import unnamed.RegionItem;
import unnamed.RegionSelectListener;
import unnamed.SearchBoxClickListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchTextWatcher;

/**
 * The shops near the device, 10 a page, with a keyword search and a region filter.
 */
public final class WeShopAroundView extends FrameLayout implements View.OnClickListener {
    /**
     * Static, so one field serves every instance: it holds the dialog most recently opened by any
     * WeShopAroundView.
     */
    private static Dialog regionDialog;
    public InputMethodManager inputMethodManager;
    private BaseActivity activity;
    private ActionItem action;
    /**
     * Bound to the constructing thread's looper; postShopsLoaded posts through it.
     */
    private Handler handler = new Handler();
    private AroundShopsResult aroundResult;
    /**
     * Pages are counted from 1.
     */
    private int currentPage = 1;
    private int pageCount;
    private String keyword = "";
    /**
     * -1 until a list position is recorded through setLastVisibleIndex.
     */
    private int lastVisibleIndex = -1;
    private boolean loading;
    private ArrayList shops = new ArrayList();
    private AroundShopAdapter shopAdapter;
    private ListView shopList;
    private AdapterConfig scrollListener;
    private RegionItem region;
    /**
     * Filled once, from the first answer that carries regions; see setAroundResult.
     */
    private ArrayList regions = new ArrayList();
    private TextView regionLabel;
    private EditText searchInput;
    private View searchIcon;

    public WeShopAroundView(BaseActivity activity, ActionItem action) {
        super(activity);
        this.activity = activity;
        this.action = action;
        inflate(activity, R.layout.weshop_around, this);
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        regionLabel = (TextView) findViewById(R.id.around_region_label);
        regionLabel.setOnClickListener(this);
        searchInput = (EditText) findViewById(R.id.around_search_input);
        searchInput.setOnClickListener(new SearchBoxClickListener(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchIcon = findViewById(R.id.around_search_icon);
        shopList = (ListView) findViewById(R.id.around_shop_list);
        // The scroll helper is wrapped in an AdapterConfig; that wrapper is what the list calls
        // and what getScrollListener returns.
        scrollListener = new AdapterConfig(new AroundScrollListener(this));
        shopList.setOnScrollListener(scrollListener);
        shopList.setOnItemClickListener(new AroundItemClickListener(this));
        // Runs after all views are found and wired, so the first load starts with every field
        // assigned.
        new Thread(getLoadTask(this)).start();
    }

    /** A tap on the region label opens the region list. */
    public void onClick(View v) {
        // A new list and dialog are built on every tap from regions as they stand, so regions
        // filled by a later answer appear on the next tap.
        ListView list = new ListView(activity);
        list.setAdapter(new RegionAdapter(this, activity, regions));
        list.setOnItemClickListener(new RegionSelectListener(this));
        // Only the latest dialog is kept in the static field, replacing any earlier one.
        regionDialog = new AlertDialog.Builder(activity).setView(list).setNegativeButton(R.string.cancel, new AroundDialogDismissListener(this)).show();
    }

    public static BaseActivity getActivity(WeShopAroundView v) { return v.activity; }
    public static ActionItem getAction(WeShopAroundView v) { return v.action; }
    public static AroundShopsResult getAroundResult(WeShopAroundView v) { return v.aroundResult; }

    /** Keeps the answer; its regions fill the region list the first time. */
    public static void setAroundResult(WeShopAroundView v, AroundShopsResult result) {
        v.aroundResult = result;
        // Regions are copied only while the list is empty, so later answers never replace or
        // duplicate them; an answer with null regions leaves the list empty for the next one to
        // fill.
        if (v.regions.isEmpty() && result.regions != null)
            v.regions.addAll(result.regions);
    }

    public static int getCurrentPage(WeShopAroundView v) { return v.currentPage; }
    public static void setCurrentPage(WeShopAroundView v, int page) { v.currentPage = page; }
    /**
     * Adds one with no check against pageCount.
     */
    public static void nextPage(WeShopAroundView v) { v.currentPage++; }
    public static int getPageCount(WeShopAroundView v) { return v.pageCount; }
    public static void setPageCount(WeShopAroundView v, int count) { v.pageCount = count; }
    public static String getKeyword(WeShopAroundView v) { return v.keyword; }
    public static void setKeyword(WeShopAroundView v, String keyword) { v.keyword = keyword; }
    public static int getLastVisibleIndex(WeShopAroundView v) { return v.lastVisibleIndex; }
    public static void setLastVisibleIndex(WeShopAroundView v, int index) { v.lastVisibleIndex = index; }
    public static boolean isLoading(WeShopAroundView v) { return v.loading; }
    public static void setLoading(WeShopAroundView v, boolean loading) { v.loading = loading; }
    /** The list has no pull-to-refresh header, so there is no refresh to stop. */
    public static void setRefreshing(WeShopAroundView v, boolean refreshing) { }
    /**
     * Returns a new AroundLoadTask on every call, so each load gets its own Runnable.
     */
    public static Runnable getLoadTask(WeShopAroundView v) { return new AroundLoadTask(v); }
    /**
     * Runs AroundLoadDoneRunnable on the handler's thread, so this may be called from the load
     * thread.
     */
    public static void postShopsLoaded(WeShopAroundView v) { v.handler.post(new AroundLoadDoneRunnable(v)); }
    public static ArrayList getShops(WeShopAroundView v) { return v.shops; }
    public static AroundShopAdapter getShopAdapter(WeShopAroundView v) { return v.shopAdapter; }
    public static void setShopAdapter(WeShopAroundView v, AroundShopAdapter adapter) { v.shopAdapter = adapter; }
    public static ListView getShopList(WeShopAroundView v) { return v.shopList; }
    public static AdapterConfig getScrollListener(WeShopAroundView v) { return v.scrollListener; }
    public static RegionItem getRegion(WeShopAroundView v) { return v.region; }
    public static void setRegion(WeShopAroundView v, RegionItem region) { v.region = region; }
    public static ArrayList getRegions(WeShopAroundView v) { return v.regions; }
    public static Dialog getRegionDialog() { return regionDialog; }
    public static TextView getRegionLabel(WeShopAroundView v) { return v.regionLabel; }
    public static EditText getSearchInput(WeShopAroundView v) { return v.searchInput; }
    public static View getSearchIcon(WeShopAroundView v) { return v.searchIcon; }

    /**
     * The Confirm button is given the same listener type as the region dialog's Cancel button.
     */
    public static void showMessage(WeShopAroundView v, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setTitle(R.string.dialog_title_info).setMessage(message)
                .setPositiveButton(R.string.confirm, new AroundDialogDismissListener(v)).show();
    }
}
