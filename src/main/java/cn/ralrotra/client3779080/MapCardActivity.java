package cn.ralrotra.client3779080;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import unnamed.AppUtils;
import unnamed.CardInfo;
import unnamed.HttpClient;
import unnamed.JsonNode;
import unnamed.MapCardHeaderLayout;
import unnamed.MapCardLoader;
import unnamed.ServerConfig;

/** A place's business card from the map: logo, name, address, feature and phone, with a call button. */
public class MapCardActivity extends BaseActivity {
    private CardInfo cardInfo;
    private ImageView logoView;
    private TextView nameView;
    private TextView addressView;
    private TextView characterView;
    private TextView phoneView;
    private RelativeLayout logoLayout;
    private View callButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentLayout.addView(new MapCardHeaderLayout(this, this));
        callButton = findViewById(R.id.business_call);
    }

    /** Fetches the card of the place the action names and shows it. */
    public static void loadCard(final MapCardActivity activity) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    JsonNode node = HttpClient.request(activity, ServerConfig.getServerUrl(activity, "/weshop/map/MapCard." + ServerConfig.suffix
                            + "?SourceID=" + activity.actionItem.sourceId + ServerConfig.getCommonParams(activity)), 0, true, true);
                    if (!node.getObject("StatusInfo").getBoolean("success"))
                        throw new Exception(node.getObject("StatusInfo").getString("message"));
                    activity.cardInfo = new CardInfo(node);
                    activity.runOnUiThread(new MapCardLoader(activity));
                } catch (final Exception e) {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    public static CardInfo getCardInfo(MapCardActivity activity) {
        return activity.cardInfo;
    }

    public static ImageView getLogoView(MapCardActivity activity) {
        return activity.logoView;
    }

    public static void setLogoView(MapCardActivity activity, ImageView view) {
        activity.logoView = view;
    }

    public static TextView getNameView(MapCardActivity activity) {
        return activity.nameView;
    }

    public static void setNameView(MapCardActivity activity, TextView view) {
        activity.nameView = view;
    }

    public static TextView getAddressView(MapCardActivity activity) {
        return activity.addressView;
    }

    public static void setAddressView(MapCardActivity activity, TextView view) {
        activity.addressView = view;
    }

    public static TextView getCharacterView(MapCardActivity activity) {
        return activity.characterView;
    }

    public static void setCharacterView(MapCardActivity activity, TextView view) {
        activity.characterView = view;
    }

    public static TextView getPhoneView(MapCardActivity activity) {
        return activity.phoneView;
    }

    public static void setPhoneView(MapCardActivity activity, TextView view) {
        activity.phoneView = view;
    }

    public static void setLogoLayout(MapCardActivity activity, RelativeLayout layout) {
        activity.logoLayout = layout;
    }

    public static View getCallButton(MapCardActivity activity) {
        return activity.callButton;
    }

    public static int getImageWidth(MapCardActivity activity) {
        return AppUtils.dipToPx(activity, 80);
    }

    public static int getImageHeight(MapCardActivity activity) {
        return AppUtils.dipToPx(activity, 80);
    }
}
