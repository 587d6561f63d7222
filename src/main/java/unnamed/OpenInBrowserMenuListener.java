/*
 * Menu handler that opens the content view's webUrl with an ACTION_VIEW intent, letting the system
 * pick an app such as a browser. It does nothing when webUrl is null.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import cn.ralrotra.client3779080.view.ContentShowView;

public final class OpenInBrowserMenuListener implements MenuItem.OnMenuItemClickListener
{
	private ContentShowView view;

	public OpenInBrowserMenuListener(ContentShowView view)
	{
		this.view=view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item)
	{
		if(view.webUrl!=null)
		{
			Intent intent = new Intent( Intent.ACTION_VIEW );
			intent.setData( Uri.parse(view.webUrl) );
			view.context.startActivity(intent); 
		}
		return false;
	}
}
