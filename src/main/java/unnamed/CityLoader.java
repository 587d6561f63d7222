/*
 * Background job, started from a city row click, that fetches the children of the clicked region
 * by its code. On a failed status, or when the region has no children, it shows an alert on the UI
 * thread. When children exist, it opens a selector screen one level deeper and starts it for
 * result with request code 60234. That screen gets the child list with the path so far in front,
 * the next level and a copy of the path. The progress dialog is dismissed on every outcome,
 * exceptions included.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.view.WeShopSelectCityView;

import java.util.ArrayList;

final class CityLoader
  implements Runnable
{
  private CityItemClickListener owner;

  CityLoader(CityItemClickListener owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    try
    {
      // The clicked row is looked up again by position, so the adapter's list must not change
      // between the click and this run.
      CityListInfo cityListInfo = AppUtil.loadCityList(WeShopSelectCityView.getActivity(this.owner.adapter.view), ((RegionItem)this.owner.adapter.items.get(this.owner.position)).code);
      if (!cityListInfo.status.success)
      {
        WeShopSelectCityView.getActivity(this.owner.adapter.view).runOnUiThread(() -> new AlertDialog.Builder(WeShopSelectCityView.getActivity(this.owner.adapter.view)).setIcon(2130837672).setTitle(2131165224).setMessage(cityListInfo.status.message).setNeutralButton(2131165225, new CityErrorDialogListener(this)).show());
      }
      else if (cityListInfo.hasChildren)
      {
        // The clicked region stays on the path only while the extras are built.
        WeShopSelectCityView.getPreCities(this.owner.adapter.view).add(this.owner.adapter.items.get(this.owner.position));
        Intent intent = new Intent(WeShopSelectCityView.getActivity(this.owner.adapter.view), BaseActivity.class);
        Bundle bundle = new Bundle();
        // Putting the path in front makes earlier choices the leading rows of the next list,
        // matching the adapter's level-many leading rows. For example, from level 1 with one
        // region already on the path, the push makes it two long, and the level-2 list starts with
        // those two rows.
        cityListInfo.cities.addAll(0, WeShopSelectCityView.getPreCities(this.owner.adapter.view));
        bundle.putSerializable("cityListInfo", cityListInfo);
        bundle.putInt("level", 1 + WeShopSelectCityView.getLevel(this.owner.adapter.view));
        // A clone is stored so the removal below does not shorten the list handed to the next
        // screen.
        bundle.putParcelableArrayList("preCity", (ArrayList)WeShopSelectCityView.getPreCities(this.owner.adapter.view).clone());
        // The selection only travels with the next screen, so take it off again here
        WeShopSelectCityView.getPreCities(this.owner.adapter.view).remove(WeShopSelectCityView.getPreCities(this.owner.adapter.view).size() - 1);
        intent.putExtras(bundle);
        ActionItem actionItem = new ActionItem();
        actionItem.type = 200005;
        intent.putExtra("ActionItem", actionItem);
        // Request code 60234 is the one CityResultListener checks before passing on results 10000
        // and 10001.
        WeShopSelectCityView.getActivity(this.owner.adapter.view).startActivityForResult(intent, 60234);
      }
      else
      {
        // A region without children gets an alert with a fixed message instead of a new screen.
        WeShopSelectCityView.getActivity(this.owner.adapter.view).runOnUiThread(() -> new AlertDialog.Builder(WeShopSelectCityView.getActivity(this.owner.adapter.view)).setIcon(2130837672).setTitle(2131165224).setMessage(2131165562).setNeutralButton(2131165225, new NoCityDialogListener(this)).show());
      }
      WeShopSelectCityView.getProgressDialog(this.owner.adapter.view).dismiss();
    }
    catch (Exception e)
    {
      // The dialog must also be dismissed here, because an exception skips the dismiss above.
      WeShopSelectCityView.getProgressDialog(this.owner.adapter.view).dismiss();
      e.printStackTrace();
    }
  }
}
