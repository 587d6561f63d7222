/*
 * Dispatches action type 200009 for the clicked picture, with the picture's uid as an hpUid
 * parameter.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.WeShopDetailPageView;

final class WeShopDetailImageClickListener implements View.OnClickListener {

  private WeShopDetailImageAdapter adapter;
  private WeShopPicItem picItem;

  WeShopDetailImageClickListener(WeShopDetailImageAdapter adapter, WeShopPicItem picItem) {
    this.adapter = adapter;
    this.picItem = picItem;
  }

  public void onClick(View v) {
    ActionItem actionItem = new ActionItem();
    actionItem.type = 200009;
    // For example, uid 42 gives "&hpUid=42".
    actionItem.actionParam = "&hpUid=" + picItem.uid;
    ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(adapter.view), actionItem, null);
  }
}
