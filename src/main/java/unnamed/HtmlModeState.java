package unnamed;

import android.widget.ImageView;

import java.util.concurrent.TimeUnit;

import cn.ralrotra.client3779080.HtmlModeActivity;
import cn.ralrotra.client3779080.R;

/**
 * Background setup of a web page screen: the banner's icon loads first (without one the banner
 * goes at once), then the page is set up on the UI thread and the banner fades after its time.
 */
public final class HtmlModeState implements Runnable {
    /** How long a loaded banner stays. */
    public static final long BANNER_MILLIS = 3000;

    public final HtmlModeActivity activity;

    public HtmlModeState(HtmlModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final AdvInfo advInfo = activity.advInfo;
        if (advInfo != null && advInfo.imageUrl.length() > 0) {
            activity.handler.post(new Runnable() {
                public void run() {
                    new IconLoadTask(activity, activity, (ImageView) activity.findViewById(R.id.webBannerIcon), advInfo.items)
                            .execute((Object[]) new String[] { AppUtil.getImageUrl(activity, advInfo.imageUrl, 0, 0) });
                }
            });
            try {
                HtmlModeActivity.getLoadLatch().await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                AppUtil.log("banner: " + e);
            }
        }
        activity.handler.post(new HtmlModeInitializer(this));
        activity.handler.postDelayed(HtmlModeActivity.getBannerFadeTask(activity), HtmlModeActivity.isBannerIconLoaded(activity) ? BANNER_MILLIS : 0);
    }
}
