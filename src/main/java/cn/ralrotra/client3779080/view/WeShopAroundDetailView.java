/*
 * Shows one nearby shop's details, with its introduction page in a WebView. The constructor only
 * inflates the layout and finds the views; setData must follow, storing the activity and shop,
 * configuring the WebView and the phone row's click, and posting DetailUpdater to uiHandler.
 * Filling the fields is thereby deferred until the looper runs that message, after setData
 * returns. The static accessors hand the stored state and views to code outside the class, such as
 * the helpers built with this view.
 */
package cn.ralrotra.client3779080.view;

import android.content.Context;
import android.os.Handler;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.R;
import unnamed.AlertWebChromeClient;
import unnamed.AroundWebViewClient;
import unnamed.DetailUpdater;
import unnamed.DialClickListener;
import unnamed.ShopInfo;
import unnamed.WebDownloadListener;

/**
 * A shop location's detail: logo, name, discount tag, hours, product, address, phone and its intro
 * page.
 */
public final class WeShopAroundDetailView extends FrameLayout {
    /**
     * activity and shopInfo stay null until setData runs.
     */
    private BaseActivity activity;
    private ShopInfo shopInfo;
    /**
     * Bound to the looper of the thread that constructs the view, which is where DetailUpdater
     * runs.
     */
    private Handler uiHandler = new Handler();
    private TextView nameText, hoursText, productText, addressText, phoneText, recommendText, tagText;
    private ImageView logoImage;
    private WebView introWebView;

    public WeShopAroundDetailView(Context context) {
        super(context);
        // Inflates into this frame, so the lookups below search the newly added children.
        inflate(context, R.layout.weshop_around_detail, this);
        nameText = (TextView) findViewById(R.id.around_detail_name);
        hoursText = (TextView) findViewById(R.id.around_detail_hours);
        productText = (TextView) findViewById(R.id.around_detail_product);
        addressText = (TextView) findViewById(R.id.around_detail_address);
        phoneText = (TextView) findViewById(R.id.around_detail_phone);
        recommendText = (TextView) findViewById(R.id.around_detail_recommend);
        tagText = (TextView) findViewById(R.id.around_detail_tag);
        logoImage = (ImageView) findViewById(R.id.around_detail_logo);
        introWebView = (WebView) findViewById(R.id.around_detail_intro);
    }

    public void setData(BaseActivity activity, ShopInfo shopInfo) {
        this.activity = activity;
        this.shopInfo = shopInfo;
        // CookieSyncManager needs an instance before WebView cookies are synced; createInstance
        // returns the existing one on later calls.
        CookieSyncManager.createInstance(activity);
        introWebView.getSettings().setJavaScriptEnabled(true);
        // Images from the network stay blocked in the intro page.
        introWebView.getSettings().setBlockNetworkImage(true);
        // Page loading, JavaScript alerts and downloads each go to a helper given this view.
        introWebView.setWebViewClient(new AroundWebViewClient(this));
        introWebView.setWebChromeClient(new AlertWebChromeClient(this, new WebChromeClient()));
        introWebView.setDownloadListener(new WebDownloadListener(this));
        // The click helper receives the shop passed here, so a later setData with another shop
        // installs a new listener.
        phoneText.setOnClickListener(new DialClickListener(this, shopInfo));
        // Posting rather than calling directly fills the views on the handler's thread once the
        // current message finishes.
        uiHandler.post(new DetailUpdater(this));
    }

    public static BaseActivity getActivity(WeShopAroundDetailView v) { return v.activity; }
    public static ShopInfo getShopInfo(WeShopAroundDetailView v) { return v.shopInfo; }
    public static TextView getNameText(WeShopAroundDetailView v) { return v.nameText; }
    public static TextView getHoursText(WeShopAroundDetailView v) { return v.hoursText; }
    public static TextView getProductText(WeShopAroundDetailView v) { return v.productText; }
    public static TextView getAddressText(WeShopAroundDetailView v) { return v.addressText; }
    public static TextView getPhoneText(WeShopAroundDetailView v) { return v.phoneText; }
    public static TextView getRecommendText(WeShopAroundDetailView v) { return v.recommendText; }
    public static TextView getTagText(WeShopAroundDetailView v) { return v.tagText; }
    public static ImageView getLogoImage(WeShopAroundDetailView v) { return v.logoImage; }
    public static WebView getIntroWebView(WeShopAroundDetailView v) { return v.introWebView; }
    public static Handler getUiHandler(WeShopAroundDetailView v) { return v.uiHandler; }
}
