/*
 * Opens a user page for the shop's hpUid through action type 200009, the same action the comment
 * avatar uses.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.WeShopDetailPageView;

public final class ShopHomeClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;
    
    public ShopHomeClickListener(WeShopDetailPageView view) {this.view = view;}
    
    @Override
    public final void onClick(View view) {
        ActionItem action = new ActionItem();
        action.type = 200009;
        // For hpUid 12 the parameter reads "&hpUid=12"; no network check is made before launching.
        action.actionParam = "&hpUid=" + WeShopDetailPageView.getDetailData(this.view).shopInfo.hpUid;
        ActionLauncher.launch(WeShopDetailPageView.getActivity(this.view), action, null);
    }
}
