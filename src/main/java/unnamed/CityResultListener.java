/*
 * Passes on the outcome of a deeper city selector screen started with request code 60234. Result
 * 10000 is set again with the same intent and this screen finishes. Result 10001 only finishes
 * this screen, so a final choice or a close made deeper also closes this one.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3779080.view.WeShopSelectCityView;

public final class CityResultListener
  implements OnActivityResultListener
{
  private WeShopSelectCityView view;

  public CityResultListener(WeShopSelectCityView view)
  {
    this.view = view;
  }

  public final void onActivityResult(int requestCode, int resultCode, Intent intent)
  {
    if ((requestCode == 60234) && (resultCode == 10000))
    {
      WeShopSelectCityView.getActivity(this.view).setResult(10000, intent);
      WeShopSelectCityView.getActivity(this.view).finish();
      return;
    }
    if ((requestCode == 60234) && (resultCode == 10001))
    {
      WeShopSelectCityView.getActivity(this.view).finish();
    }
  }
}
