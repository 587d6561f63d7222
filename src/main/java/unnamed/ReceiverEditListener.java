/*
 * Opens the editor for one receiver address. The entry at the stored position goes into an intent
 * for BaseActivity together with an action item of type 200004. That intent is started for result
 * with request code 60234. The progress dialog is shown before the launch and dismissed after it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

final class ReceiverEditListener
  implements View.OnClickListener
{
  private ReceiverAddressAdapter adapter;
  private int position;

  ReceiverEditListener(ReceiverAddressAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  public final void onClick(View v)
  {
    WeShopReceiverAddressMgtView.getProgressDialog(this.adapter.view).show();
    Intent intent = new Intent(this.adapter.activity, BaseActivity.class);
    intent.putExtra("ReceiverInfo", (Serializable)WeShopReceiverAddressMgtView.getAddressList(this.adapter.view).items.get(this.position));
    ActionItem actionItem = new ActionItem();
    actionItem.type = 200004;
    intent.putExtra("ActionItem", actionItem);
    this.adapter.activity.startActivityForResult(intent, 60234);
    WeShopReceiverAddressMgtView.getProgressDialog(this.adapter.view).dismiss();
  }
}
