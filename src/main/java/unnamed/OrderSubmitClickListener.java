/*
 * Submits the order by passing the order info's action to ActionHandler.handle, together with the
 * submit view's activity and a null third argument.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.WeShopOrderSubmitView;

public final class OrderSubmitClickListener implements View.OnClickListener {

	private WeShopOrderSubmitView submitView;

    
    public OrderSubmitClickListener(
    		WeShopOrderSubmitView view)
    {
       this.submitView = view;
    }
    
    public final void onClick(View v)
    {
    	ActionHandler.handle(WeShopOrderSubmitView.getActivity(submitView), WeShopOrderSubmitView.getOrderInfo(submitView).action, null);
    }
}
