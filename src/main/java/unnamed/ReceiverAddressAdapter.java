/*
 * Adapter for the receiver address list. It reads count and rows live from the address list held
 * by the management view, so it follows that list as it changes. Each row shows name, mobile
 * number, post code and address, and the default marker appears only on the default entry. Tapping
 * the name hands the entry back through ReceiverSelectListener; tapping the phone opens the editor
 * through ReceiverEditListener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.view.WeShopReceiverAddressMgtView;

public final class ReceiverAddressAdapter extends BaseAdapter
{
  final WeShopReceiverAddressMgtView view;
  /**
   * Package-visible so the row listeners can start activities, set results and finish on it.
   */
  BaseActivity activity;
  private LayoutInflater inflater;

  public ReceiverAddressAdapter(WeShopReceiverAddressMgtView view, BaseActivity activity)
  {
    this.view = view;
    this.activity = activity;
    this.inflater = LayoutInflater.from(activity);
  }

  public final int getCount()
  {
    return WeShopReceiverAddressMgtView.getAddressList(this.view).items.size();
  }

  public final Object getItem(int position)
  {
    return WeShopReceiverAddressMgtView.getAddressList(this.view).items.get(position);
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ReceiverViewHolder holder;
    // The text views are looked up once per inflated row and kept in the tag for reuse.
    if (convertView == null)
    {
      convertView = this.inflater.inflate(2130903165, null);
      holder = new ReceiverViewHolder(this.view);
      holder.nameView = ((TextView)convertView.findViewById(2131362246));
      holder.phoneView = ((TextView)convertView.findViewById(2131362247));
      holder.zipView = ((TextView)convertView.findViewById(2131362250));
      holder.addressView = ((TextView)convertView.findViewById(2131362248));
      holder.defaultView = ((TextView)convertView.findViewById(2131362238));
      convertView.setTag(holder);
    }
    else
    {
      holder = (ReceiverViewHolder)convertView.getTag();
    }
    ReceiverInfo info = (ReceiverInfo)WeShopReceiverAddressMgtView.getAddressList(this.view).items.get(position);
    // Visibility is set both ways because a recycled row may still show the marker from an earlier
    // default entry.
    if (info.isDefault)
      holder.defaultView.setVisibility(View.VISIBLE);
    else
      holder.defaultView.setVisibility(View.GONE);
    holder.nameView.setText(info.receiverName);
    holder.phoneView.setText(info.mobileNumber);
    holder.zipView.setText(info.postCode);
    holder.addressView.setText(info.address);
    // Listeners are rebuilt on each bind so they carry the current position and not that of the
    // row's earlier item.
    holder.nameView.setOnClickListener(new ReceiverSelectListener(this, position));
    holder.phoneView.setOnClickListener(new ReceiverEditListener(this, position));
    return convertView;
  }
}
