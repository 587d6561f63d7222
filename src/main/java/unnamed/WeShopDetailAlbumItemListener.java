/*
 * A tap at any position opens AlbumActivity with every picture URL of the shop that is shown, not
 * only the picture that was tapped.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3779080.AlbumActivity;
import cn.ralrotra.client3779080.view.WeShopDetailPageView;

public final class WeShopDetailAlbumItemListener implements AdapterView.OnItemClickListener {

  private WeShopDetailPageView view;

  public WeShopDetailAlbumItemListener(WeShopDetailPageView view) {
    this.view = view;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // 打开相册浏览全部图片
    Intent intent = new Intent(WeShopDetailPageView.getActivity(this.view), AlbumActivity.class);
    // The tapped position is not used; the album gets the whole list as a String array under
    // piclist, with isExtends set to true.
    intent.putExtra("isExtends", true);
    intent.putExtra("piclist",
        (String[]) WeShopDetailPageView.getDetail(this.view).shopInfo.picUrls.toArray(new String[0]));
    WeShopDetailPageView.getActivity(this.view).startActivity(intent);
  }
}
