/*
 * Acts on the choice made in a dialog built from an ActionData result.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3779080.view.ModulePageView;

public final class ModuleChoiceListener implements DialogInterface.OnClickListener
{
	private ModulePageView view;
	
	private ActionData result;
	
	private Context context;
	
	private CharSequence[] items;
	
	public ModuleChoiceListener(ModulePageView view, ActionData result, Context context, CharSequence[] items)
	{
		this.view = view;
		this.result = result;
		this.context = context;
		this.items = items;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Indexes below the action count open that action. With 3 actions, choices 0 to 2 open an
		// action, and 3 restarts the load task on a new thread unless noRetry is set. Any other
		// choice does nothing.
		if(which < this.result.actions.size())
		{
			ActionHandler.open(this.context,(ActionItem)(this.result.actions.get(which)),null);
		}
		else if(which == this.result.actions.size() &&
				!this.result.noRetry)
		{
			new Thread(ModulePageView.getLoadTask(this.view)).start();
		}
		else
		{
			CharSequence[] menuUpdateString = items;
		}
	}
}
