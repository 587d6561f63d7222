/*
 * Holds the five text views of one receiver address row so ReceiverAddressAdapter can rebind them
 * without looking them up again.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3779080.view.WeShopReceiverAddressMgtView;

public final class ReceiverViewHolder
{
  TextView addressView;
  TextView defaultView;
  TextView nameView;
  TextView phoneView;
  TextView zipView;

  ReceiverViewHolder(WeShopReceiverAddressMgtView view)
  {
  }
}
