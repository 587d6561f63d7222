/*
 * Hands the chosen receiver address back to the calling screen. The entry at the stored position
 * goes into the result intent under ReceiverInfo with result code 10002, and the activity
 * finishes. The progress dialog is shown before and dismissed after.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3779080.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

final class ReceiverSelectListener
  implements View.OnClickListener
{
  private ReceiverAddressAdapter adapter;
  private int position;

  ReceiverSelectListener(ReceiverAddressAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  public final void onClick(View v)
  {
    WeShopReceiverAddressMgtView.getProgressDialog(this.adapter.view).show();
    Intent intent = new Intent();
    intent.putExtra("ReceiverInfo", (Serializable)WeShopReceiverAddressMgtView.getAddressList(this.adapter.view).items.get(this.position));
    this.adapter.activity.setResult(10002, intent);
    this.adapter.activity.finish();
    WeShopReceiverAddressMgtView.getProgressDialog(this.adapter.view).dismiss();
  }
}
