/*
 * Opens the shop page for the detail data's shop id through action type 200010.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.WeShopDetailPageView;

public final class ShopIdClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;
    
    public ShopIdClickListener(WeShopDetailPageView view) {this.view = view;}
    
    @Override
    public final void onClick(View view) {
        ActionItem action = new ActionItem();
        action.type = 200010;
        // For shopId 34 the parameter reads "&shopId=34"; unlike the contact listeners, this
        // launches without a network check.
        action.actionParam = "&shopId=" + WeShopDetailPageView.getDetailData(this.view).shopInfo.shopId;
        ActionLauncher.launch(WeShopDetailPageView.getActivity(this.view), action, null);
    }
}
