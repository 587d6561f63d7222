/*
 * Menu handler that inverts the NightMode preference in htmlshow, relabels the item from the new
 * state, and reloads content from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.view.ContentShowView;

public final class ToggleNightModeMenuListener implements MenuItem.OnMenuItemClickListener
{
	private ContentShowView view;

	public ToggleNightModeMenuListener(ContentShowView view)
	{
		this.view=view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item)
	{
		SharedPreferences sharedPreferences=view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sharedPreferences.edit();
		boolean nightmode=sharedPreferences.getBoolean("NightMode", false);
		edit.putBoolean("NightMode",!nightmode);
		edit.commit();
		item.setTitle(!nightmode?view.context.getString(R.string.nightmode):view.context.getString(R.string.daymode));
		// Resetting to page 1 makes LoadContentRunnable start a fresh content buffer instead of
		// keeping earlier pages.
		view.CurrentPage=1;
		(new Thread(view.loadContent)).start();
		
		return false;
	}
}
