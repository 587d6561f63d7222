/*
 * Opens OptionListActivity from the menu's options cell, passing isExtends as true and the app
 * data's hideAccount flag under HideAccount.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3779080.OptionListActivity;
import cn.ralrotra.client3779080.main;

final class OptionsClickListener
  implements View.OnClickListener
{
  private MenuItemListAdapter adapter;

  OptionsClickListener(MenuItemListAdapter menuItemListAdapter)
  {
    adapter = menuItemListAdapter;
  }

  @Override
  public final void onClick(View view)
  {
    Intent intent = new Intent(adapter.activity, OptionListActivity.class);
    intent.putExtra("isExtends", true);
    // App data must already be loaded here, because its hideAccount flag is read directly.
    intent.putExtra("HideAccount", main.getAppData(adapter.activity).hideAccount);
    adapter.activity.startActivity(intent);
  }
}
