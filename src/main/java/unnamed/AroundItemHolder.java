/*
 * Per-row view cache for the shop list; the adapter fills its five views on inflate and reuses
 * them through the row tag.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3779080.component.RoundImageView;
import cn.ralrotra.client3779080.view.WeShopAroundView;

public final class AroundItemHolder {

	RoundImageView avatar;

	TextView discountText;

	TextView nameText;

	TextView openTimeText;

	TextView addressText;

	public AroundItemHolder(WeShopAroundView aroundView) {
	}
}
