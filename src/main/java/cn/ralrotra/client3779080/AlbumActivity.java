/*
 * Hosts a photo album view inside BaseActivity's content area. onCreate replaces that area's
 * children with an AlbumView and routes the area's touch dispatch to an ApiClient. The static
 * accessor pairs let other classes read and write the gallery, image loader, page URLs, title view
 * and a recorded touch start point. Each setter returns the value it stored, so a caller can
 * assign and use it in one expression.
 */
package cn.ralrotra.client3779080;

import android.os.Bundle;
import android.widget.Gallery;
import android.widget.TextView;

import unnamed.AlbumView;
import unnamed.ApiClient;
import unnamed.ImageLoader;

public class AlbumActivity extends BaseActivity {
    private Gallery gallery;
    private ImageLoader imageLoader;
    /**
     * startX and startY hold a touch start point that this class itself never sets. They change
     * only through the static setters.
     */
    private float startX;
    private float startY;
    private String[] pageUrls;
    private TextView titleView;
    
    public static String[] getPageUrls(AlbumActivity activity)
    {
        return activity.pageUrls;
    }
    
    public static float getStartX(AlbumActivity activity)
    {
        return activity.startX;
    }
    
    public static float setStartX(AlbumActivity activity, float startX)
    {
        activity.startX = startX;
        return startX;
    }
    
    public static float getStartY(AlbumActivity activity)
    {
        return activity.startY;
    }
    
    public static float setStartY(AlbumActivity activity, float startY)
    {
        activity.startY = startY;
        return startY;
    }
    
    public static TextView getTitleView(AlbumActivity activity)
    {
        return activity.titleView;
    }
    
    public static Gallery getGallery(AlbumActivity activity)
    {
        return activity.gallery;
    }
    
    public static ImageLoader getImageLoader(AlbumActivity activity)
    {
        return activity.imageLoader;
    }
    
    public static ImageLoader setImageLoader(AlbumActivity activity, ImageLoader imageLoader)
    {
        activity.imageLoader = imageLoader;
        return imageLoader;
    }
    
    public static Gallery setGallery(AlbumActivity activity, Gallery gallery)
    {
        activity.gallery = gallery;
        return gallery;
    }
    
    public static TextView setTitleView(AlbumActivity activity, TextView titleView)
    {
        activity.titleView = titleView;
        return titleView;
    }
    
    public static String[] setPageUrls(AlbumActivity activity, String[] pageUrls)
    {
        activity.pageUrls = pageUrls;
        return pageUrls;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Any exception while building the album, including one from super.onCreate, finishes the
        // activity at once.
        try {
            super.onCreate(savedInstanceState);
            // contentLayout is cleared first so the AlbumView becomes its only child.
            this.contentLayout.removeAllViews();
            this.contentLayout.addView(new AlbumView(this, this));
            this.contentLayout.setOndispatchTouchEvent(new ApiClient(this));
        } catch (Exception e) {
            this.finish();
        }
    }
}
