/*
 * Shows one image in a dialog-like screen. onCreate sets the layout and passes the SourceID extra
 * and a size limit of four fifths of the display to ApiClient.loadImage. The result goes to
 * ImageLoader, which fills the ImageView, with a processed placeholder bitmap. The close button
 * gets an OpenImageViewerListener, and any touch on the activity finishes it.
 */
package cn.ralrotra.client3779080;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.nd.analytics.NdAnalytics;

import unnamed.ApiClient;
import unnamed.DisplayUtil;
import unnamed.ImageLoader;
import unnamed.OpenImageViewerListener;

public class ImageViewDialogActivity extends Activity {
    private ImageButton closeButton;
    private ImageView imageView;
    private int maxHeight;
    private int maxWidth;
    private Bitmap placeholderBitmap;
    /**
     * Read from the SourceID extra in onCreate and exposed through the static getSourceId.
     */
    private String sourceId;
    private ImageLoader imageHelper;
    
    public static String getSourceId(ImageViewDialogActivity activity)
    {
        return activity.sourceId;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        MyApplication.appTracker.register(this);
        if (this.getString(2131165723).equals("2")) {
            ApiClient.init(this);
        }
        this.setContentView(2130903085);
        this.imageHelper = new ImageLoader();
        // The placeholder comes from a drawable resource, is converted and run through
        // DisplayUtil.processBitmap, and is passed to the loader with the ImageView.
        this.placeholderBitmap = DisplayUtil.processBitmap(DisplayUtil.drawableToBitmap(this.getResources().getDrawable(2130837671)));
        this.sourceId = this.getIntent().getStringExtra("SourceID");
        this.imageView = ((ImageView) this.findViewById(2131362003));
        this.closeButton = ((ImageButton) this.findViewById(2131362004));
        // The image may take up to four fifths of the screen
        this.maxWidth = (this.getWindowManager().getDefaultDisplay().getWidth() * 4 / 5);
        // The multiplication comes before the division, so a 1080 by 1920 display gives 864 by
        // 1536. Written as 4 / 5 first, the integer factor would be 0.
        this.maxHeight = (this.getWindowManager().getDefaultDisplay().getHeight() * 4 / 5);
        this.imageHelper.loadImage(this, ApiClient.loadImage(this, this.sourceId, this.maxWidth, this.maxHeight), this.imageView, this.placeholderBitmap, this.maxWidth, this.maxHeight, null, 0);
        this.closeButton.setOnClickListener(new OpenImageViewerListener(this));
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        // The tracker resource works as in the other activities: "1" stops an NdAnalytics session,
        // "2" ends an ApiClient one, and anything else does nothing.
        if (this.getString(2131165723).equals("1")) {
            NdAnalytics.onStopSession(this);
        } else if (this.getString(2131165723).equals("2")) {
            ApiClient.endSession(this);
        }
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        if (this.getString(2131165723).equals("1")) {
            NdAnalytics.onStartSession(this);
        } else if (this.getString(2131165723).equals("2")) {
            ApiClient.startSession(this);
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Any touch event, including the first down, finishes the activity. The superclass is
        // still called to supply the return value.
        this.finish();
        return super.onTouchEvent(event);
    }
}
