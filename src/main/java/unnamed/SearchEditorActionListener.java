/*
 * Handles the keyboard's search, next, go and done actions on the shop search box. It hides the
 * keyboard, ends edit mode and stores the text as the keyword. If the keyword is non-empty, it
 * starts a fresh shop load. Those four actions return true; others return false.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.ralrotra.client3779080.view.WeShopAroundView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

	private WeShopAroundView aroundView;

    public SearchEditorActionListener(WeShopAroundView aroundView) {
		this.aroundView = aroundView;
	}

	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean isOver = false;

		if ((actionId == EditorInfo.IME_ACTION_SEARCH)
				|| (actionId == EditorInfo.IME_ACTION_NEXT)
				|| (actionId == EditorInfo.IME_ACTION_GO)
				|| (actionId == EditorInfo.IME_ACTION_DONE)) {
			if (aroundView.inputMethodManager.isActive()) {
				aroundView.inputMethodManager.hideSoftInputFromWindow(
						v.getApplicationWindowToken(), 0);

				// An empty box gets its hint and icon back, as in the scroll listener.
				if (WeShopAroundView.getSearchInput(aroundView).getText().toString().equals("")) {
					WeShopAroundView.getSearchInput(aroundView).setHint(0x7f070206);
					WeShopAroundView.getSearchIcon(aroundView).setVisibility(View.VISIBLE);

				}
				WeShopAroundView.getSearchInput(aroundView).setCursorVisible(false);
			}
			WeShopAroundView.setKeyword(aroundView,
					WeShopAroundView.getSearchInput(aroundView).getText().toString());

			// An empty keyword starts no load here; when the box is cleared, the text watcher does
			// the reload.
			if (!WeShopAroundView.getKeyword(aroundView).equals("")) {

				WeShopAroundView.setCurrentPage(aroundView, 1);
				WeShopAroundView.getShops(aroundView).clear();

				new Thread(WeShopAroundView.getLoadTask(aroundView)).start();

				isOver = true;
			}
			isOver = true;
		}
		return isOver;
	}

}
