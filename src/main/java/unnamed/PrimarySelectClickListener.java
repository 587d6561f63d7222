/*
 * Handles taps on the detail page's primary option buttons, which act as a radio group that can
 * also be cleared. After the choice changes, it looks up the matching SKU in the product's flat
 * skus array. It then updates the stock text, quantity limit, unit price, total price and the
 * stored SKU id, which AddToCartRunnable sends. With no primary choice, the page falls back to the
 * product's base price and a SKU id of -1.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.component.MyBorderTextView;
import cn.ralrotra.client3779080.view.WeShopDetailPageView;

public final class PrimarySelectClickListener implements android.view.View.OnClickListener {
    
	private WeShopDetailPageView view;
	
	public PrimarySelectClickListener(WeShopDetailPageView view){
		super();
		this.view = view;
	}
	
	 public final void onClick(View v){
         MyBorderTextView myBorderTextView = (MyBorderTextView)v;
         
         // Tapping the checked button clears the choice and resets the SKU id to -1. For two-level
         // products, it also enables every secondary button.
         if(myBorderTextView.isChecked())
         {
             myBorderTextView.setChecked(false);
             WeShopDetailPageView.setPrimaryIndex(view, -1);
             WeShopDetailPageView.setSkuId(view, -1L);
             WeShopDetailPageView.getStockText(view).setText("");
             myBorderTextView.invalidate();
             
             if(WeShopDetailPageView.getData(view).product.multiSpec){
                 for(MyBorderTextView swichButton : WeShopDetailPageView.getColorViews(view)){
                     swichButton.setEnabled(true);
                 }
             }
         } else
         {
            
        	 // Checks the tapped button, unchecks the rest and stores its position as the primary
        	 // index.
        	 for(int i = 0; i < WeShopDetailPageView.getSizeViews(view).length; i++)
            {
        		 if(v != WeShopDetailPageView.getSizeViews(view)[i]){
                     WeShopDetailPageView.getSizeViews(view)[i].setChecked(false);
                     WeShopDetailPageView.getSizeViews(view)[i].invalidate();
        		 }else{
                     WeShopDetailPageView.getSizeViews(view)[i].setChecked(true);
                     WeShopDetailPageView.setPrimaryIndex(view, i);
                     WeShopDetailPageView.getSizeViews(view)[i].invalidate();
        		 }
            }
         }
         
         if(WeShopDetailPageView.getPrimaryIndex(view) != -1)
         {
             if(WeShopDetailPageView.getData(view).product.multiSpec)
                 WeShopDetailPageView.clearSecondarySelection(view);
             // A SKU is resolved only when the choice is complete: either a secondary option is
             // also set, or the product has a single level.
             if(WeShopDetailPageView.getSecondaryIndex(view) != -1 || !WeShopDetailPageView.getData(view).product.multiSpec)
             {
                 
                 // skus is laid out row by row: primary index times the number of secondary specs,
                 // plus the secondary index. With 3 secondary specs, primary 2 and secondary 1
                 // give index 7; a single-level product uses the primary index alone.
                 int stock = WeShopDetailPageView.getData(view).product.skus[ (WeShopDetailPageView.getPrimaryIndex(view) * (WeShopDetailPageView.getData(view).product.multiSpec ? 
                		 WeShopDetailPageView.getData(view).product.secondarySpecs.size() : 1)) + (
                         WeShopDetailPageView.getData(view).product.multiSpec ? WeShopDetailPageView.getSecondaryIndex(view) : 0)].stock;
                 
                 // The string resource is a template whose '#' is replaced by the stock count.
                 WeShopDetailPageView.getStockText(view).setText(WeShopDetailPageView.getActivity(view).getString(0x7f0701aa).replace("#", String.valueOf(stock)));
                 
                 // The quantity bar is capped at the SKU's stock.
                 WeShopDetailPageView.getQuantityBar(view).setMax(stock);
                 
                 WeShopDetailPageView.setUnitPrice(view, Double.parseDouble(WeShopDetailPageView.getData(view).product.skus[ (WeShopDetailPageView.getPrimaryIndex(view) * (WeShopDetailPageView.getData(view).product.multiSpec ? 
                		 WeShopDetailPageView.getData(view).product.secondarySpecs.size() : 1)) + (
                         WeShopDetailPageView.getData(view).product.multiSpec ? WeShopDetailPageView.getSecondaryIndex(view) : 0)].price));
                 
                 // The total is unit price times current quantity, shown with two decimals after
                 // the currency symbol: price "12.5" and quantity 3 give the symbol followed by
                 // 37.50.
                 WeShopDetailPageView.getTotalPriceText(view).setText(WeShopDetailPageView.getData(view).product.price.symbol + String.format("%.2f", WeShopDetailPageView.getUnitPrice(view) * (double)WeShopDetailPageView.getQuantityBar(view).getValue()));
                 
                 WeShopDetailPageView.setSkuId(view, (long)WeShopDetailPageView.getData(view).product.skus[ (WeShopDetailPageView.getPrimaryIndex(view) * (WeShopDetailPageView.getData(view).product.multiSpec ? 
                		 WeShopDetailPageView.getData(view).product.secondarySpecs.size() : 1)) + (
                         WeShopDetailPageView.getData(view).product.multiSpec ? WeShopDetailPageView.getSecondaryIndex(view) : 0)].skuId);
             }
             
         } else
         {
        	 // With nothing chosen, the quantity limit goes back to 99999 and the product's base
        	 // price is used.
        	 WeShopDetailPageView.getQuantityBar(view).setMax(99999); 
        	 WeShopDetailPageView.setUnitPrice(view, Double.parseDouble(WeShopDetailPageView.getData(view).product.price.value));
        	 WeShopDetailPageView.getTotalPriceText(view).setText(WeShopDetailPageView.getData(view).product.price.symbol + String.format("%.2f", WeShopDetailPageView.getUnitPrice(view) * (double)WeShopDetailPageView.getQuantityBar(view).getValue()));
        	 WeShopDetailPageView.setSkuId(view, -1L);
         }
     }

}
