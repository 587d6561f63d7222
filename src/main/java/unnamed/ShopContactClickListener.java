/*
 * Opens the shop's contact link from the detail data, but only when a network is available;
 * otherwise the click does nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import cn.ralrotra.client3779080.view.WeShopDetailPageView;

public final class ShopContactClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;
    
    public ShopContactClickListener(WeShopDetailPageView view) {this.view = view;}
    
    @Override
    public final void onClick(View view) {
        // Same check and link as ShopInquiryClickListener, so both buttons lead to the same place.
        if (AppUtils.isNetworkAvailable((Context) WeShopDetailPageView.getActivity(this.view))) ActionLauncher.launch(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getDetailData(this.view).shopInfo.contactLink, null);
    }
}
