/*
 * Retries a module page through the reload callback, doing the same reload as ModuleReloadAction.
 */
package unnamed;

import cn.ralrotra.client3779080.view.ModulePageView;

public final class ModuleRetryAction implements ReloadCallback
{
	private ModulePageView view;
	
	public ModuleRetryAction(ModulePageView view)
	{
		this.view = view;
	}
	
	@Override
	public final void onReload()
	{
		ModulePageView.reload(this.view);
	}
}
