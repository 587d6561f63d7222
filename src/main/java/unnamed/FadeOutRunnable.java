/*
 * Runnable that fades the HTML mode banner from opaque to transparent over one second and sets it
 * to GONE.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3779080.HtmlModeActivity;

public final class FadeOutRunnable implements Runnable {
    private HtmlModeActivity activity;

    public FadeOutRunnable(HtmlModeActivity htmlModeActivity) {
        this.activity = htmlModeActivity;
    }

    @Override
    public final void run() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(1000L);
        HtmlModeActivity.getBannerLayout(this.activity).startAnimation(alphaAnimation);
        // Visibility is set right after the animation starts, without waiting for its second to
        // pass.
        HtmlModeActivity.getBannerLayout(this.activity).setVisibility(View.GONE);
    }
}
