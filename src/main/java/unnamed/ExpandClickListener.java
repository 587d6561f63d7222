/*
 * Handles taps on the detail page's expand control in two stages. The first tap opens and slides
 * in the option panel; later taps start the add-to-cart request on a new thread.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.ralrotra.client3779080.view.WeShopDetailPageView;

public final class ExpandClickListener implements android.view.View.OnClickListener{
	
	final WeShopDetailPageView view;
	
	public ExpandClickListener(WeShopDetailPageView view){
		super();
		this.view = view;
	}
	
	public final void onClick(View v){
		// While the panel is collapsed the tap shows and slides it; otherwise the tap adds to the
		// cart.
		if(WeShopDetailPageView.isCollapsed(view))
        {
			WeShopDetailPageView.getExpandPanel(view).setVisibility(View.VISIBLE);

            // View.setRotation exists only from API level 11, so older devices skip turning the
            // arrow.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            	WeShopDetailPageView.getExpandArrow(view).setRotation(180F);
            }
            
            (new WeShopDetailSlideTask(view)).execute(new Integer[] {
                Integer.valueOf(Math.abs(WeShopDetailPageView.getExpandPanel(view).getHeight())), Integer.valueOf(15)
            });
        } else
        {
        	
            // The dialog shown here is dismissed by AddToCartRunnable on success, server failure
            // or exception.
            WeShopDetailPageView.getLoadingDialog(view).show();
           new Thread(new AddToCartRunnable(this)).start();
        }
		
		
	}

}
