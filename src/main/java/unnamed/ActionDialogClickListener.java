/*
 * Maps a dialog choice index onto an ActionData's actions, an optional retry entry, and a
 * remaining entry that causes no action.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3779080.view.ContentShowView;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener
{
	private ContentShowView view;
	private ActionData info;
	private Context context;
	private CharSequence[] choices;

	public ActionDialogClickListener(ContentShowView view, ActionData info,Context context,
			CharSequence[] choices)
	{
		this.view=view;
		this.info=info;
		this.context=context;
		this.choices=choices;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// With three actions, indices 0 to 2 open that ActionItem. Index 3 retries by running
		// view.loadContent on a new thread, unless noRetry is set. Higher indices fall through.
		if(which<info.actions.size())
		{
			ActionHandler.open(context,(ActionItem) info.actions.get(which),null);
		}
		else if(which==info.actions.size()&&!info.noRetry)
		{
			(new Thread(view.loadContent)).start();
			
		}
		else
		{
			CharSequence[] choices = this.choices;
		}
	}
}
