/*
 * Opens the detail data's pictures in a BaseActivity, passing the picture list and an ActionItem
 * of type 200002 as intent extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.view.WeShopDetailPageView;

public final class OpenPicturesClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;
    
    public OpenPicturesClickListener(WeShopDetailPageView view) {this.view = view;}
    
    @Override
    public final void onClick(View view) {
        // The activity is started directly from the detail page's activity, not through
        // ActionLauncher as the other detail listeners do.
        Intent intent = new Intent(WeShopDetailPageView.getActivity(this.view), BaseActivity.class);
        intent.putExtra("Pictures", WeShopDetailPageView.getDetailData(this.view).pictures);
        ActionItem action = new ActionItem();
        action.type = 200002;
        intent.putExtra("ActionItem", action);
        WeShopDetailPageView.getActivity(this.view).startActivity(intent);
    }
}
