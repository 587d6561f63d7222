/*
 * Opens the shop's contact link from the detail data, but only when a network is available;
 * otherwise the click does nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import cn.ralrotra.client3779080.view.WeShopDetailPageView;

public final class ShopInquiryClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;
    
    public ShopInquiryClickListener(WeShopDetailPageView view) {this.view = view;}
    
    @Override
    public final void onClick(View view) {
        // Uses the same contactLink as ShopContactClickListener, so both lead to the same
        // destination.
        if (AppUtils.isNetworkAvailable((Context) WeShopDetailPageView.getActivity(this.view))) ActionLauncher.launch(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getDetailData(this.view).shopInfo.contactLink, null);
    }
}
