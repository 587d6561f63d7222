/*
 * Handles taps on the detail page's secondary option buttons, using the same clearable radio style
 * as the primary buttons. A secondary choice disables each primary button whose combination has no
 * SKU. If a primary choice is also set, it resolves the SKU and updates stock, quantity limit,
 * prices and the stored SKU id. Clearing the secondary choice re-enables all primary buttons and
 * returns to the base price with a SKU id of -1.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.component.MyBorderTextView;
import cn.ralrotra.client3779080.view.WeShopDetailPageView;

public final class SecondarySelectClickListener implements android.view.View.OnClickListener{
	 private WeShopDetailPageView view;
	
	 public SecondarySelectClickListener(WeShopDetailPageView view){
		super(); 
		this.view = view;
	}
	
	 public final void onClick(View v){
        MyBorderTextView myBorderTextView = (MyBorderTextView)v;
        if(myBorderTextView.isChecked()){
            myBorderTextView.setChecked(false);
            WeShopDetailPageView.setSecondaryIndex(view, -1);
            WeShopDetailPageView.getStockText(view).setText("");
            myBorderTextView.invalidate();
            for(MyBorderTextView swichButton : WeShopDetailPageView.getSizeViews(view)){                
                swichButton.setEnabled(true);
            }
        } else
        {
            
       	 // Checks the tapped button, unchecks the others and stores its position as the secondary
       	 // index.
       	 for(int i = 0; i < WeShopDetailPageView.getColorViews(view).length; i++){
       		 if(v != WeShopDetailPageView.getColorViews(view)[i]){
                    WeShopDetailPageView.getColorViews(view)[i].setChecked(false);
                    WeShopDetailPageView.getColorViews(view)[i].invalidate();
       		 }else{
                    WeShopDetailPageView.getColorViews(view)[i].setChecked(true);
                    WeShopDetailPageView.setSecondaryIndex(view, i);
                    WeShopDetailPageView.getColorViews(view)[i].invalidate();
       		 }
           }
        }
        if(WeShopDetailPageView.getSecondaryIndex(view) != -1){
            // disable primary options that have no SKU for the selected secondary option
            for(int i = 0; i < WeShopDetailPageView.getData(view).product.primarySpecs.size(); i++)
            {
                // The index picks the chosen column in row i: with 4 primary specs, 3 secondary
                // specs and secondary index 2, the loop checks indices 2, 5, 8 and 11.
                if(WeShopDetailPageView.getData(view).product.skus[i * WeShopDetailPageView.getData(view).product.secondarySpecs.size() + WeShopDetailPageView.getSecondaryIndex(view)] == null)
                	WeShopDetailPageView.getSizeViews(view)[i].setEnabled(false);
                else
                	WeShopDetailPageView.getSizeViews(view)[i].setEnabled(true);
            }

            // Without a primary choice, the stock text, limit, prices and SKU id keep their
            // earlier values.
            if(WeShopDetailPageView.getPrimaryIndex(view) != -1)
            {
                // Unlike the primary listener, this index always uses the two-level layout:
                // primary times the secondary count, plus the secondary index.
                int stock = WeShopDetailPageView.getData(view).product.skus[WeShopDetailPageView.getPrimaryIndex(view) * WeShopDetailPageView.getData(view).product.secondarySpecs.size() + WeShopDetailPageView.getSecondaryIndex(view)].stock;
                // The '#' in the string resource template becomes the stock count.
                WeShopDetailPageView.getStockText(view).setText(WeShopDetailPageView.getActivity(view).getString(0x7f0701aa).replace("#", String.valueOf(stock)));
                
                WeShopDetailPageView.getQuantityBar(view).setMax(stock);
                WeShopDetailPageView.setUnitPrice(view, Double.parseDouble(WeShopDetailPageView.getData(view).product.skus[ WeShopDetailPageView.getPrimaryIndex(view) * WeShopDetailPageView.getData(view).product.secondarySpecs.size() +
                		WeShopDetailPageView.getSecondaryIndex(view)].price));
                // The total is unit price times current quantity in two decimals; for example, 9.9
                // times 2 gives 19.80 after the symbol.
                WeShopDetailPageView.getTotalPriceText(view).setText(WeShopDetailPageView.getData(view).product.price.symbol + String.format("%.2f", WeShopDetailPageView.getUnitPrice(view) * (double)WeShopDetailPageView.getQuantityBar(view).getValue()));
                WeShopDetailPageView.setSkuId(view, (long)WeShopDetailPageView.getData(view).product.skus[WeShopDetailPageView.getPrimaryIndex(view) * WeShopDetailPageView.getData(view).product.secondarySpecs.size() + 
                     WeShopDetailPageView.getSecondaryIndex(view)].skuId);
            }
            
        } else
        { 
       	 // Clearing the secondary choice resets the price and SKU id even when a primary choice is
       	 // still set.
       	 WeShopDetailPageView.getQuantityBar(view).setMax(99999); 
       	 WeShopDetailPageView.setUnitPrice(view, Double.parseDouble(WeShopDetailPageView.getData(view).product.price.value));
       	 WeShopDetailPageView.getTotalPriceText(view).setText(WeShopDetailPageView.getData(view).product.price.symbol + String.format("%.2f", WeShopDetailPageView.getUnitPrice(view) * (double)WeShopDetailPageView.getQuantityBar(view).getValue()));
       	 WeShopDetailPageView.setSkuId(view, -1L);
        }
    }
}
