/*
 * Sends the add-to-cart request, reading item id, SKU id and quantity from the detail page;
 * ExpandClickListener starts it on a new thread. The response is parsed into a ShopCartResult, and
 * a success, server-failure or exception runnable is posted to the page handler. The loading
 * dialog that ExpandClickListener showed is dismissed on every path.
 */
package unnamed;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.view.WeShopDetailPageView;

final class AddToCartRunnable implements Runnable {
	
	final ExpandClickListener listener;
	
	AddToCartRunnable(ExpandClickListener expandClickListener){
		super();
		this.listener = expandClickListener;
	}
	
	public final void run(){

		
		try{
            BaseActivity activity = WeShopDetailPageView.getActivity(listener.view);
            
         
           long itemId = WeShopDetailPageView.getItemId(listener.view);
           long skuId = WeShopDetailPageView.getSkuId(listener.view);
           int qty = WeShopDetailPageView.getQuantityBar(listener.view).getValue();

            
            // SkuId is the value the option listeners last stored. They set it to -1 when an
            // option is cleared.
            String url = ServerConfig.getBaseUrl(activity, "") + "/weshop/order/WsShopCartAdd" + 
            										"." + ServerConfig.extension + "?ItemID=" + itemId + "&SkuId=" + skuId + "&Num=" + qty + ServerConfig.getParams(activity);

            ShopCartResult response = new ShopCartResult(HttpClient.get(activity, url, 0, true, false));
            
            if(response.status.success)
            {
                // A successful response with a count of zero posts nothing, so no toast or badge
                // update follows.
                if(response.count > 0)
                {
                	WeShopDetailPageView.getHandler(listener.view).post(new AddToCartSuccessRunnable(this,response));
                }
            } else
            {
            	WeShopDetailPageView.getHandler(listener.view).post(new AddToCartFailRunnable(this,response));
            }
            
            WeShopDetailPageView.getLoadingDialog(listener.view).dismiss();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            WeShopDetailPageView.getLoadingDialog(listener.view).dismiss();
            WeShopDetailPageView.getHandler(listener.view).post(new AddToCartErrorRunnable(this,exception));
        }
		
	}
	
	
}
