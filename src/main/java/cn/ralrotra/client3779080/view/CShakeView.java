/*
 * Shows a centred shake hint, owns a ShakeDetector for the activity and starts a controller for it
 * from the constructor. The detector is stopped when the view leaves the window.
 */
package cn.ralrotra.client3779080.view;

import android.view.Gravity;
import android.widget.TextView;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.R;
import unnamed.ActionItem;
import unnamed.ShakeDetector;
import unnamed.ShakeViewController;

/** The shake page: asks the user to shake; the accelerometer is watched while the page is shown. */
public class CShakeView extends TextView {
    private final ShakeDetector shakeDetector;

    public CShakeView(BaseActivity activity, ActionItem item) {
        super(activity);
        setText(R.string.shake_hint);
        setGravity(Gravity.CENTER);
        shakeDetector = new ShakeDetector(activity);
        new ShakeViewController(this).startShake();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ties detection to the view being attached; getShakeDetector hands out this same
        // instance.
        shakeDetector.stop();
        super.onDetachedFromWindow();
    }

    public static ShakeDetector getShakeDetector(CShakeView view) {
        return view.shakeDetector;
    }
}
