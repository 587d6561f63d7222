/*
 * Menu handler that flips the ShowImg preference between 1 and 0, relabels the item, and reloads
 * content from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.view.ContentShowView;

public final class ToggleImageMenuListener implements MenuItem.OnMenuItemClickListener
{
	private ContentShowView view;

	public ToggleImageMenuListener(ContentShowView view)
	{
		this.view=view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item)
	{
		SharedPreferences sharedPreferences=view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sharedPreferences.edit();
		// The value defaults to 1, so the first toggle stores (1+1)%2 = 0 and the next stores
		// (0+1)%2 = 1.
		int ShowImg=(sharedPreferences.getInt("ShowImg", 1)+1)%2;
		edit.putInt("ShowImg", ShowImg);
		edit.commit();
		item.setTitle(ShowImg==0?view.context.getString(R.string.noimage):view.context.getString(R.string.image));
		view.CurrentPage=1;
		(new Thread(view.loadContent)).start();
		return false;
	}
}
