/*
 * Shows a list of WeShopPicItem entries as square thumbnails, each one eighth of the screen width
 * wide. A click on a thumbnail dispatches an action for that picture's uid. The page view supplies
 * the activity, which holds the screen width and the image loader.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3779080.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class WeShopDetailImageAdapter extends BaseAdapter {

  /**
   * Package-visible so the click listener can reach the page's activity.
   */
  final WeShopDetailPageView view;
  /**
   * Raw list; getView casts every element to WeShopPicItem.
   */
  private ArrayList items;

  public WeShopDetailImageAdapter(WeShopDetailPageView pageView, ArrayList items) {
    view = pageView;
    this.items = items;
  }

  public int getCount() {
    return items.size();
  }

  public Object getItem(int position) {
    return items.get(position);
  }

  public long getItemId(int position) {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    WeShopPicItem item = (WeShopPicItem) items.get(position);
    // A new ImageView is built on every call and convertView is never reused; a null item returns
    // convertView as it was passed, which may be null.
    if (item != null) {
      ImageView img = new ImageView(WeShopDetailPageView.getActivity(view));
      // For example, a 1080-pixel-wide screen gives 135 by 135 pixel cells, and the loader is
      // asked for the same size.
      img.setLayoutParams(new AbsListView.LayoutParams(WeShopDetailPageView.getActivity(view).screenWidth / 8,
          WeShopDetailPageView.getActivity(view).screenWidth / 8));
      WeShopDetailPageView.getActivity(view).imageLoader.loadImage(WeShopDetailPageView.getActivity(view),
          item.picUrl,
          img,
          null,
          WeShopDetailPageView.getActivity(view).screenWidth / 8,
          WeShopDetailPageView.getActivity(view).screenWidth / 8,
          null,
          0);
      img.setOnClickListener(new WeShopDetailImageClickListener(this, item));
      convertView = img;
    }
    return convertView;
  }
}
