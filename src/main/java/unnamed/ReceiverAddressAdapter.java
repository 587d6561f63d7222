package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.view.WeShopReceiverAddressMgtView;

/**
 * Reads the view's address list on every call, so the list and its count always follow the list
 * the view currently holds. getCount and getItem must stay in step with that list.
 */
public final class ReceiverAddressAdapter extends BaseAdapter
{
  final WeShopReceiverAddressMgtView view;
  BaseActivity activity;
  private LayoutInflater inflater;

  public ReceiverAddressAdapter(WeShopReceiverAddressMgtView paramWeShopReceiverAddressMgtView, BaseActivity paramBaseActivity)
  {
    this.view = paramWeShopReceiverAddressMgtView;
    this.activity = paramBaseActivity;
    this.inflater = LayoutInflater.from(paramBaseActivity);
  }

  public final int getCount()
  {
    return WeShopReceiverAddressMgtView.getAddressList(this.view).items.size();
  }

  public final Object getItem(int paramInt)
  {
    return WeShopReceiverAddressMgtView.getAddressList(this.view).items.get(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ReceiverViewHolder localReceiverViewHolder;
    if (paramView == null)
    {
      paramView = this.inflater.inflate(2130903165, null);
      // A new row gets its views looked up once and cached as the tag. Recycled rows take the
      // holder back from the tag.
      localReceiverViewHolder = new ReceiverViewHolder(this.view);
      localReceiverViewHolder.nameView = ((TextView)paramView.findViewById(2131362246));
      localReceiverViewHolder.phoneView = ((TextView)paramView.findViewById(2131362247));
      localReceiverViewHolder.zipView = ((TextView)paramView.findViewById(2131362250));
      localReceiverViewHolder.addressView = ((TextView)paramView.findViewById(2131362248));
      localReceiverViewHolder.defaultView = ((TextView)paramView.findViewById(2131362238));
      paramView.setTag(localReceiverViewHolder);
    }
    else
    {
      localReceiverViewHolder = (ReceiverViewHolder)paramView.getTag();
    }
    ReceiverInfo localReceiverInfo = (ReceiverInfo)WeShopReceiverAddressMgtView.getAddressList(this.view).items.get(paramInt);
    // The default badge is shown or hidden explicitly because a recycled row may carry the
    // previous address's state.
    if (localReceiverInfo.isDefault)
      localReceiverViewHolder.defaultView.setVisibility(View.VISIBLE);
    else
      localReceiverViewHolder.defaultView.setVisibility(View.GONE);
    localReceiverViewHolder.nameView.setText(localReceiverInfo.receiverName);
    localReceiverViewHolder.phoneView.setText(localReceiverInfo.mobileNumber);
    localReceiverViewHolder.zipView.setText(localReceiverInfo.postCode);
    localReceiverViewHolder.addressView.setText(localReceiverInfo.address);
    // Tapping the name selects the address and tapping the phone edits it. Both listeners capture
    // the position at bind time.
    localReceiverViewHolder.nameView.setOnClickListener(new ReceiverSelectListener(this, paramInt));
    localReceiverViewHolder.phoneView.setOnClickListener(new ReceiverEditListener(this, paramInt));
    return paramView;
  }
}
