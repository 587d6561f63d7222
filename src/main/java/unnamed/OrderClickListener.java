/*
 * On tap, starts an order action from the detail page by running OrderActionTask with a new action
 * of type 250 and no parameter.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.WeShopDetailPageView;

public final class OrderClickListener implements View.OnClickListener{
	private WeShopDetailPageView view;
	
	public OrderClickListener(WeShopDetailPageView view){
		super();
		this.view = view;
	}
	
	public final void onClick(View v){
		
		try
        { 
			ActionItem orderAction = new ActionItem();
			orderAction.type = 250;
			// Any exception from creating or starting the task is printed, and the tap then does
			// nothing more.
			new OrderActionTask(WeShopDetailPageView.getActivity(view), orderAction, 0, null, null, null).execute();
            
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
		
	}
}
