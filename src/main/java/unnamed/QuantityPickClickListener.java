/*
 * Confirms a quantity chosen in a picker dialog during order submission. The click closes the
 * dialog, stores the range's value as the submit info's quantity, and shows it in the quantity
 * view through the weshop_quantity_detail format string.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.component.MyRange;
import cn.ralrotra.client3779080.view.WeShopOrderSubmitView;

public final class QuantityPickClickListener implements View.OnClickListener
    {

       private Dialog dialog;
       private MyRange range;
       private WeShopOrderSubmitView submitView;
       
       public QuantityPickClickListener(WeShopOrderSubmitView view,Dialog d, MyRange r)
       {
           submitView = view;
           dialog = d;
           range = r;
       }
       public final void onClick(View v)
       {
           dialog.dismiss();
           WeShopOrderSubmitView.getSubmitInfo(submitView).quantity = range.getValue();
           // The value is wrapped in a one-element array for String.format, so the format string
           // must take one integer argument; for example, a %d placeholder and a value of 3 show 3
           // in its place.
           WeShopOrderSubmitView.getQuantityView(submitView).setText(String.format(submitView.getResources().getString(R.string.weshop_quantity_detail), 
        		   new Object[] { Integer.valueOf(range.getValue()) }));
       }
    }
