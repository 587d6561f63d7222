/*
 * Launches the link of the detail data's first shop item entry when clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.WeShopDetailPageView;

public final class OpenFirstItemClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;
    
    public OpenFirstItemClickListener(WeShopDetailPageView view) {this.view = view;}
    
    @Override
    public final void onClick(View view) {
        // Needs at least one entry in shopItems, otherwise get(0) throws.
        ActionLauncher.launch(WeShopDetailPageView.getActivity(this.view), ((ShopItemEntry)WeShopDetailPageView.getDetailData(this.view).shopItems.get(0)).link, null);
    }
}
