/*
 * Menu handler that toggles the NoOptimize preference between 0 and 1, relabels the item, and
 * reloads content from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.view.ContentShowView;

public final class ToggleOptimizeMenuListener implements MenuItem.OnMenuItemClickListener
{
	private ContentShowView view;

	public ToggleOptimizeMenuListener(ContentShowView view)
	{
		this.view=view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item)
	{
		SharedPreferences sharedPreferences=view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sharedPreferences.edit();
		// A missing value counts as 0, so the first toggle stores (0+1)%2 = 1 and the label
		// becomes startoptimize.
		int NoOptimize=(sharedPreferences.getInt("NoOptimize", 0)+1)%2;
		edit.putInt("NoOptimize", NoOptimize);
		edit.commit();
		item.setTitle(NoOptimize==0?view.context.getString(R.string.stopoptimize):view.context.getString(R.string.startoptimize));
		view.CurrentPage=1;
		(new Thread(view.loadContent)).start();
		return false;
	}
}
