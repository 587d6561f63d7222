package unnamed;

import android.content.Intent;

import cn.ralrotra.client3779080.view.WeShopSelectCityView;

/**
 * Both branches act only on results from the next screen under request code 60234.
 */
public final class CityResultListener
  implements OnActivityResultListener
{
  private WeShopSelectCityView view;

  public CityResultListener(WeShopSelectCityView paramWeShopSelectCityView)
  {
    this.view = paramWeShopSelectCityView;
  }

  public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    // 10000 means a city was picked deeper in the chain. The intent is passed up unchanged, so the
    // selection reaches the first caller.
    if ((paramInt1 == 60234) && (paramInt2 == 10000))
    {
      WeShopSelectCityView.getActivity(this.view).setResult(10000, paramIntent);
      WeShopSelectCityView.getActivity(this.view).finish();
      return;
    }
    // 10001 closes this screen too, unwinding one more level.
    if ((paramInt1 == 60234) && (paramInt2 == 10001))
    {
      WeShopSelectCityView.getActivity(this.view).finish();
    }
  }
}
