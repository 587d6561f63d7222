/*
 * Opens a user page for the shop's owner uid through action type 200009.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.WeShopDetailPageView;

public final class ShopProfileClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;
    
    public ShopProfileClickListener(WeShopDetailPageView view) {this.view = view;}
    
    @Override
    public final void onClick(View view) {
        ActionItem action = new ActionItem();
        action.type = 200009;
        // Passes ownerUid, not hpUid as ShopHomeClickListener does, e.g. "&hpUid=56" for owner 56.
        action.actionParam = "&hpUid=" + WeShopDetailPageView.getDetailData(this.view).shopInfo.ownerUid;
        ActionLauncher.launch(WeShopDetailPageView.getActivity(this.view), action, null);
    }
}
