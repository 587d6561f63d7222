/*
 * Builds the album screen's content. It stores the intent's "piclist" addresses, a new
 * ImageLoader, the title view and a new Gallery on the AlbumActivity through its static setters,
 * then fills the gallery with one full-size image per address. The adapter and the selection
 * listener read the addresses back from the activity on each call, so the stored array sets the
 * gallery's count, its items and the position header.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralrotra.client3779080.AlbumActivity;

/** The album: a gallery of the "piclist" pictures; the header shows which one is in front. */
public final class AlbumView extends LinearLayout {
    public AlbumView(final AlbumActivity activity, final Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        AlbumActivity.setPageUrls(activity, activity.getIntent().getStringArrayExtra("piclist"));
        AlbumActivity.setImageLoader(activity, new ImageLoader());
        AlbumActivity.setTitleView(activity, activity.titleText);
        Gallery gallery = AlbumActivity.setGallery(activity, new Gallery(context));
        gallery.setAdapter(new BaseAdapter() {
            public int getCount() {
                return AlbumActivity.getPageUrls(activity).length;
            }

            public Object getItem(int position) {
                return AlbumActivity.getPageUrls(activity)[position];
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View view, ViewGroup parent) {
                // A recycled view is reused as an ImageView, and its layout params and scale type
                // are set again on each bind.
                ImageView image = view == null ? new ImageView(context) : (ImageView) view;
                image.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The address goes through AppUtil.getImageUrl, which keeps absolute addresses and
                // puts relative ones on the server.
                AlbumActivity.getImageLoader(activity).loadImage(context, AppUtil.getImageUrl(context, AlbumActivity.getPageUrls(activity)[position], 0, 0),
                        image, 0, 0, 0, null, 0);
                return image;
            }
        });
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is zero-based, so the third of five pictures shows "3/5".
                AlbumActivity.getTitleView(activity).setText((position + 1) + "/" + AlbumActivity.getPageUrls(activity).length);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        addView(gallery, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
