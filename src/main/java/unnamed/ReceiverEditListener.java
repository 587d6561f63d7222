package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

/**
 * Opens the edit screen, action type 200004, for one address.
 */
final class ReceiverEditListener
  implements View.OnClickListener
{
  private ReceiverAddressAdapter adapter;
  private int position;

  ReceiverEditListener(ReceiverAddressAdapter paramReceiverAddressAdapter, int paramInt)
  {
    this.adapter = paramReceiverAddressAdapter;
    this.position = paramInt;
  }

  public final void onClick(View paramView)
  {
    WeShopReceiverAddressMgtView.getProgressDialog(this.adapter.view).show();
    Intent localIntent = new Intent(this.adapter.activity, BaseActivity.class);
    localIntent.putExtra("ReceiverInfo", (Serializable)WeShopReceiverAddressMgtView.getAddressList(this.adapter.view).items.get(this.position));
    ActionItem localActionItem = new ActionItem();
    localActionItem.type = 200004;
    localIntent.putExtra("ActionItem", localActionItem);
    // Request code 60234 is the code the activity-result listeners check, so the edit screen's
    // result comes back through them.
    this.adapter.activity.startActivityForResult(localIntent, 60234);
    WeShopReceiverAddressMgtView.getProgressDialog(this.adapter.view).dismiss();
  }
}
