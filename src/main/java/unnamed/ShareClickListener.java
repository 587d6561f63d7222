package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3779080.ShareActivity;
import cn.ralrotra.client3779080.view.ContentShowView;

public final class ShareClickListener implements View.OnClickListener
{
	private ContentShowView view;
	private ActionItem item;
	private ShareInfo sharenfo;
	public ShareClickListener(ContentShowView view,ActionItem item,ShareInfo sharenfo)
	{
		this.view=view;
		this.item=item;
		this.sharenfo=sharenfo;
	}

	@Override
	public final void onClick(View v)
	{
		// ShareActivity receives the action item under "ActionItem" and the share title under
		// "Title", and the shown page's address under "Url"; sharenfo must be non-null.
		Intent intent = new Intent(view.context, ShareActivity.class );
		intent.putExtra("ActionItem", item);
		intent.putExtra("Title", sharenfo.title);
		intent.putExtra("Url", view.webUrl);
		view.context.startActivity(intent);
	}
	
}
