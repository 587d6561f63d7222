/*
 * Opens the action group at the clicked position, taken from the activity's app data. Clicks
 * coming from the menu view, and positions at or past the end of the group list, are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3779080.main;

public final class ItemClickListener
  implements AdapterView.OnItemClickListener
{
  private main activity;

  public ItemClickListener(main main)
  {
    activity = main;
  }

  @Override
  public final void onItemClick(AdapterView adapterview, View view, int id, long l)
  {
      if ((adapterview != main.getMenuView(activity)) && (main.getAppData(activity).groups.size() > id))
      {
        // A group with several items opens its first item with options that carry the whole group.
        // A group with exactly one item opens that item without options. An empty group does
        // nothing.
        if (((ActionGroup)main.getAppData(activity).groups.get(id)).items.size() > 1)
        {
          ActionGroupOptions actiongroupoptions = new ActionGroupOptions(true, (ActionGroup)main.getAppData(activity).groups.get(id), null);
          ActionLauncher.open(activity, (ActionItem)((ActionGroup)main.getAppData(activity).groups.get(id)).items.get(0), actiongroupoptions);
        }
        else
          if (((ActionGroup)main.getAppData(activity).groups.get(id)).items.size() == 1)
            ActionLauncher.open(activity, (ActionItem)((ActionGroup)main.getAppData(activity).groups.get(id)).items.get(0), null);
      }
  }
}
