/*
 * Launches the link of the detail data's second shop item entry when clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.WeShopDetailPageView;

public final class OpenSecondItemClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;
    
    public OpenSecondItemClickListener(WeShopDetailPageView view) {this.view = view;}
    
    @Override
    public final void onClick(View view) {
        // Needs at least two entries in shopItems, otherwise get(1) throws.
        ActionLauncher.launch(WeShopDetailPageView.getActivity(this.view), ((ShopItemEntry)WeShopDetailPageView.getDetailData(this.view).shopItems.get(1)).link, null);
    }
}
