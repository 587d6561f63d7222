/*
 * Adapts the reload callback to a reload of the module page.
 */
package unnamed;

import cn.ralrotra.client3779080.view.ModulePageView;

public final class ModuleReloadAction implements ReloadCallback
{
	private ModulePageView view;
	
	public ModuleReloadAction(ModulePageView view)
	{
		this.view = view;
	}
	
	@Override
	public final void onReload()
	{
		ModulePageView.reload(this.view);
	}
}
