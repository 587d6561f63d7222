/*
 * Gives city-list rows pressed feedback. A touch down paints the row with a pressed colour from
 * resources. When the touch ends or is cancelled, the row gets back the background CityListAdapter
 * gave it for the current level and position.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3779080.view.WeShopSelectCityView;

final class CityItemTouchListener
  implements View.OnTouchListener
{
  private CityListAdapter adapter;
  private int position;

  CityItemTouchListener(CityListAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  public final boolean onTouch(View v, MotionEvent event)
  {
    // ACTION_MOVE leaves the pressed colour as it is. Any other action
    // restores the normal background.
    if (event.getAction() == MotionEvent.ACTION_DOWN)
    {
      // The pressed colour is the same for every level and position.
      v.setBackgroundColor(v.getResources().getColor(2131230815));
    }
    else if (event.getAction() != MotionEvent.ACTION_MOVE)
    {
      // Restore the row's normal background once the press ends
      switch (WeShopSelectCityView.getLevel(this.adapter.view))
      {
      // Level 1 has one leading row, position 0, which takes the highlight colour parsed from a
      // resource string.
      case 1:
        if (this.position == 0)
        {
          v.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.adapter.view).getString(2131230814)));
          break;
        }
        // Opaque white stands in for the default row background.
        v.setBackgroundColor(Color.WHITE);
        break;
      case 2:
        if (this.position == 0)
        {
          v.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.adapter.view).getString(2131230814)));
          break;
        }
        // The second leading row on level 2 uses the highlight string with "#ff" replaced by
        // "#7f", as the adapter does, so it lands on the same background again.
        if (this.position == 1)
        {
          v.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.adapter.view).getString(2131230814).replace("#ff", "#7f")));
          break;
        }
        v.setBackgroundColor(Color.WHITE);
        break;
      default:
        v.setBackgroundColor(Color.WHITE);
        break;
      }
    }
    // Returning false leaves the event unconsumed, so the row's click listener still receives the
    // tap.
    return false;
  }
}
