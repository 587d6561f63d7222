/*
 * Handles a tap on a city-list row, and the selector view's level decides what the row means. Rows
 * whose position is below the level are the leading rows for upper levels; every other row is a
 * city. A city on a level below 2 starts a CityLoader thread to fetch its children, while on level
 * 2 the chosen path is returned with result 10000. The progress dialog is shown on entry and
 * dismissed on exit.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.ralrotra.client3779080.view.WeShopSelectCityView;

final class CityItemClickListener
  implements View.OnClickListener
{
  final CityListAdapter adapter;
  final int position;

  CityItemClickListener(CityListAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  public final void onClick(View v)
  {
    WeShopSelectCityView.getProgressDialog(this.adapter.view).show();
    // Example: on level 2, rows 0 and 1 are leading rows, so row 2 is the first city.
    if (this.position >= WeShopSelectCityView.getLevel(this.adapter.view))
    {
      if (WeShopSelectCityView.getLevel(this.adapter.view) < 2)
      {
        // Not the last level yet: load the next list in the background
        new Thread(new CityLoader(this)).start();
      }
      else
      {
        // Appending the final city completes the path that goes back to the caller under the
        // preCity key.
        WeShopSelectCityView.getPreCities(this.adapter.view).add(this.adapter.items.get(this.position));
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("preCity", WeShopSelectCityView.getPreCities(this.adapter.view));
        intent.putExtras(bundle);
        WeShopSelectCityView.getActivity(this.adapter.view).setResult(10000, intent);
        WeShopSelectCityView.getActivity(this.adapter.view).finish();
      }
    }
    else if (this.position == 1)
    {
      // Reached only when the level is above 1, since position 1 must be below it; this closes the
      // screen with no result set.
      WeShopSelectCityView.getActivity(this.adapter.view).finish();
    }
    else if (this.position == 0)
    {
      // Result 10001 lets a CityResultListener on the screen that started this one finish that
      // screen too.
      if (WeShopSelectCityView.getLevel(this.adapter.view) == 2)
        WeShopSelectCityView.getActivity(this.adapter.view).setResult(10001);
      WeShopSelectCityView.getActivity(this.adapter.view).finish();
    }
    WeShopSelectCityView.getProgressDialog(this.adapter.view).dismiss();
  }
}
