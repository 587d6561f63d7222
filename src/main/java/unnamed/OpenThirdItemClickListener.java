/*
 * Launches the link of the detail data's third shop item entry when clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.WeShopDetailPageView;

public final class OpenThirdItemClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;
    
    public OpenThirdItemClickListener(WeShopDetailPageView view) {this.view = view;}
    
    @Override
    public final void onClick(View view) {
        // Needs at least three entries in shopItems, otherwise get(2) throws.
        ActionLauncher.launch(WeShopDetailPageView.getActivity(this.view), ((ShopItemEntry)WeShopDetailPageView.getDetailData(this.view).shopItems.get(2)).link, null);
    }
}
