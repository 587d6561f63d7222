/*
 * Lets a content-show callback redraw the module page by calling its refreshView.
 */
package unnamed;

import cn.ralrotra.client3779080.view.ModulePageView;

public final class ModuleRefreshAction implements ContentShowCallback
{
	private ModulePageView view;
	
	public ModuleRefreshAction(ModulePageView view)
	{
		this.view = view;
	}
	
	@Override
	public final void onRefresh()
	{
		ModulePageView.refreshView(this.view);
	}
}
