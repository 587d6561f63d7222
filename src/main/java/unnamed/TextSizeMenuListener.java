/*
 * Menu handler that opens a single-choice dialog of small, medium and large text sizes,
 * preselecting the size stored under txtSize in the htmlshow preferences. TextSizeChoiceListener
 * handles the pick, and the dialog is kept in view.dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.view.ContentShowView;

public final class TextSizeMenuListener implements MenuItem.OnMenuItemClickListener
{
	final ContentShowView view;

	public TextSizeMenuListener(ContentShowView view)
	{
		this.view=view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item)
	{
		int txtSize;
		int checkedItem;
		SharedPreferences sharedPreferences = view.context
				.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		txtSize = sharedPreferences.getInt("txtSize",
				android.R.style.TextAppearance_Small);
		// Stored values are Android text-appearance style ids. A missing value defaults to small
		// (index 0) and medium maps to 1. Any other id, including large, selects 2.
		if (txtSize == android.R.style.TextAppearance_Small)
			checkedItem = 0;
		else if (txtSize == android.R.style.TextAppearance_Medium)
			checkedItem = 1;
		else
			checkedItem = 2;
		view.dialog = new AlertDialog.Builder(view.context)
				.setIcon(R.drawable.icon)
				.setTitle(R.string.txtsz)
				.setSingleChoiceItems(
						new CharSequence[] {
								view.context.getString(R.string.S),
								view.context.getString(R.string.M),
								view.context.getString(R.string.L) },
						checkedItem,
						new TextSizeChoiceListener(this)).show();
		return false;
	}
}
