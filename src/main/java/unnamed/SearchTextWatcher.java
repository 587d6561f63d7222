/*
 * Reloads the unfiltered shop list when the search text becomes empty: clears the keyword, resets
 * to page 1, empties the list and starts the load task on a new thread. Non-empty edits do nothing
 * here.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client3779080.view.WeShopAroundView;

public final class SearchTextWatcher implements TextWatcher {

	private WeShopAroundView aroundView;

    public SearchTextWatcher(WeShopAroundView aroundView) {
		this.aroundView = aroundView;
	}

	public final void afterTextChanged(Editable s) {
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.length() <= 0) {
			WeShopAroundView.setKeyword(aroundView, "");

			WeShopAroundView.setCurrentPage(aroundView, 1);
			WeShopAroundView.getShops(aroundView).clear();

			new Thread(WeShopAroundView.getLoadTask(aroundView)).start();
		}
	}
}
